/* Replacement for the unserved XBanner library (com.stx.xhb.xbanner): an image banner that shows one
 * page per data item, filled in by the XBannerAdapter, and turns pages by swipe or on its own while
 * auto play runs. Page captions (setData's second list) are not shown: every caller passes none. */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.List;

public class XBanner extends ViewAnimator {
    private static final long AUTO_PLAY_MS = 5000;
    private List<?> models;
    private XBannerAdapter adapter;
    private boolean playing;
    private final int touchSlop;
    private float downX;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            turn(true);
            postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public void setData(List<?> models, List<String> tips) {
        this.models = models;
        fill();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setPageTransformer(Transformer transformer) {
        if (transformer == Transformer.Default) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
        }
    }

    public void startAutoPlay() {
        playing = true;
        removeCallbacks(next);
        postDelayed(next, AUTO_PLAY_MS);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    private void fill() {
        removeAllViews();
        if (models == null || adapter == null) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.loadBanner(this, models.get(i), page, i);
        }
        if (playing) {
            startAutoPlay();
        }
    }

    private void turn(boolean forward) {
        if (getChildCount() > 1) {
            if (forward) {
                showNext();
            } else {
                showPrevious();
            }
        }
    }

    private static Animation slide(float fromX, float toX) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        a.setDuration(300);
        return a;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        boolean swiping = ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
        if (swiping) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A swipe turns the page but leaves the auto-play timer running, so a timed turn may
        // follow soon after; XBanner instead stops auto play when a finger goes down and starts it
        // again when the finger lifts.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > touchSlop) {
            turn(ev.getX() < downX);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
