/*
 * Implements OkHttp's Callback to stream a successful response body into a file and report the
 * outcome on the main thread. onResponse takes the file name from the constructor, else from the
 * Content-Disposition header via getHeaderFileName, else from a timestamp via getTimeStr. It then
 * creates the folder if needed, copies the body in 8 KB chunks and posts onSuccess with the file.
 * Transport errors reach onFailure(int) with code 1, and non-successful HTTP replies reach it with
 * their status code.
 */
package com.telrelix.huiservers.http.okhttp;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallback implements Callback {

    /**
     * Bound to the main looper because OkHttp runs these callbacks on a background thread; every
     * result hook is posted through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String folder;
    /**
     * When null, onResponse fills this from the response and keeps it, so one instance reused for
     * a second download writes to the first derived name.
     */
    private String fileName;

    public abstract void onFailure(int errorCode);

    public abstract void onSuccess(File file);

    public FileCallback(Context context) {
        folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public FileCallback(Context context, String fileName) {
        folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        this.fileName = fileName;
    }

    public FileCallback(String folder) {
        this.folder = folder;
    }

    public FileCallback(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(1);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The response is closed before the code (for example 404) is posted, because no file is
        // written on this path.
        if (!response.isSuccessful()) {
            final int code = response.code();
            response.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(code);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getHeaderFileName(response.header("Content-Disposition"));
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getTimeStr() + ".tmp";
        }

        File fileDir = new File(folder);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        final File file = new File(fileDir, fileName);
        byte[] buf = new byte[8192];
        int len;

        FileOutputStream fos = null;
        try {
            InputStream is = response.body().byteStream();
            fos = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            // Closing inside the try lets a flush error reach the catch; the close in finally
            // covers the case where read or write throws first.
            fos.close();
        } catch (IOException e) {
            // If read or write throws, a failure is posted to the main thread.
            onFailure(call, e);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            response.close();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(file);
            }
        });

    }

    /**
     * One-second resolution in the default locale, so two unnamed downloads finishing in the same
     * second map to the same .tmp name.
     */
    private String getTimeStr() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * Finds filename= case-insensitively and takes a quoted value up to its closing quote, or an
     * unquoted one up to ';'. It then keeps only the part after the last '/' or '\'. For example,
     * filename="dir/a.pdf" gives a.pdf, and filename=b.bin; size=3 gives b.bin. Without the key,
     * the whole header is trimmed the same way; an empty, "." or ".." result returns null.
     */
    private String getHeaderFileName(String header) {
        if (header == null) {
            return null;
        }
        int idx = header.toLowerCase(Locale.ROOT).indexOf("filename=");
        if (idx >= 0) {
            String value = header.substring(idx + "filename=".length()).trim();
            if (value.startsWith("\"")) {
                int end = value.indexOf('"', 1);
                value = end > 0 ? value.substring(1, end) : value.substring(1);
            } else {
                int end = value.indexOf(';');
                if (end >= 0) {
                    value = value.substring(0, end);
                }
            }
            header = value;
        }
        int start = Math.max(header.lastIndexOf('/'), header.lastIndexOf('\\')) + 1;
        String name = header.substring(start).trim();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

}
