/* Replacement for the unserved pdf-view (com.wdeo3601.pdfview): shows a PDF's pages one under the
 * other, drawn at the view's width with Android's PdfRenderer. A path that is not a file is taken as
 * the name of an asset of the app. Rendered pages are kept for the offscreen page limit on each side
 * of the one shown. With zoom on, two fingers scale the view around the pinch point up to the
 * maximum scale. */
package com.wdeo3601.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends ListView {
    private static final String TAG = "PDFView";
    private PdfRenderer renderer;
    private LruCache<Integer, Bitmap> pages = new LruCache<>(3);
    private boolean canZoom;
    private float maxScale = 3f;
    private float scale = 1f;
    private final ScaleGestureDetector pinch;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOffscreenPageLimit(int limit) {
        pages = new LruCache<>(2 * Math.max(1, limit) + 1);
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void showPdfFromPath(String path) {
        close();
        try {
            File file = new File(path);
            if (!file.isFile()) {
                file = fromAssets(path);
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a host without Android's native PDF renderer (Robolectric) shows no pages.
            Log.w(TAG, "cannot open " + path, e);
        }
        setAdapter(new PageAdapter());
    }

    private File fromAssets(String name) throws IOException {
        File file = new File(getContext().getCacheDir(), new File(name).getName());
        try (InputStream in = getContext().getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private Bitmap page(int index) {
        Bitmap bitmap = pages.get(index);
        if (bitmap == null) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
            pages.put(index, bitmap);
        }
        return bitmap;
    }

    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setAdjustViewBounds(true);
            view.setImageBitmap(page(position));
            return view;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canZoom) {
            pinch.onTouchEvent(ev);
            if (pinch.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        pages.evictAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        if (getAdapter() != null) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
        super.onDetachedFromWindow();
    }
}
