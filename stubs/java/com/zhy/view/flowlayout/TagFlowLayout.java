/* Replacement for the unserved zhy flowlayout (com.zhy.view.flowlayout): a FlowLayout of tags from a
 * TagAdapter that the user selects by tapping, up to a maximum count; selected tags are setSelected(true). */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        /** Returns true when it handled the click; false lets the layout toggle the tag. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** At most this many tags are selected at once; -1 (the default) means no limit. */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void changeAdapter() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.preselected);
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(tagView(adapter, i));
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, final int position) {
        final View view = adapter.getView(this, position, adapter.getItem(position));
        view.setSelected(selected.contains(position));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null && onTagClickListener.onTagClick(v, position, TagFlowLayout.this)) {
                    return;
                }
                toggle(position);
            }
        });
        return view;
    }

    private void toggle(int position) {
        if (selected.remove(position)) {
            getChildAt(position).setSelected(false);
            return;
        }
        if (maxSelectCount == 1) {
            for (int i : selected) {
                // A preselected position may lie past the last tag.
                if (i < getChildCount()) {
                    getChildAt(i).setSelected(false);
                }
            }
            selected.clear();
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        getChildAt(position).setSelected(true);
    }
}
