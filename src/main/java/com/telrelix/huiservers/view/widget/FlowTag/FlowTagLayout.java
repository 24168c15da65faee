/*
 * Lays an adapter's tag views out in rows that wrap. The tags are (re)built when the adapter
 * reports a change. In single-choice mode (1) a tap selects that tag alone, and a tap on the
 * selected tag clears the selection; in any other mode but none (0) a tap toggles the tag.
 * Selected tags are shown with setSelected; an adapter implementing OnInitSelectedPosition sets
 * the starting selection.
 */
package com.telrelix.huiservers.view.widget.FlowTag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowTagLayout extends ViewGroup {

    /**
     * Check modes: 0 ignores taps and shows no starting selection, and 1 keeps at most one tag
     * selected. Any other value lets several tags be selected.
     */
    private static final int FLOW_TAG_CHECKED_NONE = 0;
    private static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Each adapter change rebuilds all tag views from scratch. The shown selection goes back to
     * what OnInitSelectedPosition reports, and earlier taps are lost.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置适配器；标签在适配器 notifyDataSetChanged 时生成
     */
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer rebuild this layout. The
        // new adapter must not be null.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
    }

    /**
     * Takes effect on the next tap and the next rebuild; tags already shown keep their current
     * state.
     */
    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    private void reloadData() {
        // Views are not recycled: getView always gets null as its convertView.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final View child = mAdapter.getView(i, null, this);
            // The starting selection applies only in a check mode, and only when the adapter also
            // implements OnInitSelectedPosition.
            child.setSelected(mTagCheckMode != FLOW_TAG_CHECKED_NONE && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i));
            addView(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v);
                }
            });
        }
    }

    private void onTagClick(View tag) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // Example with tags 0 to 3 and tag 1 selected: in single mode, tapping tag 2 reports [2],
        // and tapping it again reports []. In multi mode, tapping tag 2 reports [1, 2].
        boolean select = !tag.isSelected();
        List<Integer> selected = new ArrayList<>();
        // Child indexes equal adapter positions because reloadData adds one child per position, in
        // order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == tag) {
                child.setSelected(select);
            } else if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                child.setSelected(false);
            }
            if (child.isSelected()) {
                selected.add(i);
            }
        }
        // Called after every tap in a check mode, even when the list is empty.
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows may use the width left after padding. With no width constraint, all tags share one
        // row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A tag starts a new row when it would overflow the current one, unless the row is
            // still empty, so an over-wide tag gets a row to itself. Example: with a limit of 300
            // and slots 120, 120 and 100 wide, the rows are 240 and 100, and the width is 240.
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, lineWidth);
        }
        // Adds the last row, which the loop never closes. With no children, only the padding
        // remains.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses onMeasure's wrap rule against the actual width. Each tag goes inside its margins,
        // and each row sits below the tallest slot of the row before.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left + w > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * These four overrides give every child MarginLayoutParams, which onMeasure and onLayout cast
     * to without a check.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
