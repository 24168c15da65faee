/* Replacement for the unserved multi-image-selector (me.nereo.multi_image_selector): lets the user
 * pick pictures with the system's ACTION_GET_CONTENT picker (with the camera offered beside it when
 * "show_camera" is set; a camera shot comes back as the camera's small preview picture), copies them
 * into the app's cache folder and returns RESULT_OK with "select_result": the paths of "default_list"
 * followed by the new ones, at most "max_select_count" ("select_count_mode" 0 picks one). It has no
 * screen of its own. */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    private static final int PICK = 1;
    private int max;
    private ArrayList<String> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean multi = in.getIntExtra("select_count_mode", 1) == 1;
        max = multi ? in.getIntExtra("max_select_count", 9) : 1;
        ArrayList<String> defaults = in.getStringArrayListExtra("default_list");
        selected = multi && defaults != null ? new ArrayList<>(defaults) : new ArrayList<String>();
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max - selected.size() > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (in.getBooleanExtra("show_camera", false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(chooser, PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            try {
                Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
                if (uris.isEmpty() && shot instanceof Bitmap) {
                    add(saveShot((Bitmap) shot));
                }
                for (Uri uri : uris) {
                    add(copyToCache(uri));
                }
            } catch (IOException e) {
                // The pictures read so far are kept.
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        }
        finish();
    }

    private void add(File file) {
        if (selected.size() < max) {
            // Each path names a fresh copy in the cache, whereas the library returns the path of
            // the gallery's own file and saves a camera shot to a file at full size.
            selected.add(file.getPath());
        }
    }

    private File newCacheFile() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return new File(dir, "selected_" + System.nanoTime() + ".jpg");
    }

    private File saveShot(Bitmap shot) throws IOException {
        File file = newCacheFile();
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = newCacheFile();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
