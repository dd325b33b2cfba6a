// Stand-in for hongyangAndroid's flowlayout (com.zhy.view.flowlayout), not on any registry: a FlowLayout of an adapter's tags, tap to select.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;
    /** At most this many tags are selected at once; -1 for no limit. */
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The max_select attribute is not read, so only setMaxSelectCount sets the limit, whereas the
     * library takes it from the layout.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tag views are added bare, whereas the library wraps each one in a TagView that holds
            // its checked state.
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    private void toggle(int position) {
        if (selected.remove(position)) {
            getChildAt(position).setSelected(false);
            return;
        }
        if (maxSelectCount == 1) {
            // One at a time: the new tap replaces the old choice.
            for (Integer old : selected) {
                getChildAt(old).setSelected(false);
            }
            selected.clear();
        } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        getChildAt(position).setSelected(true);
    }
}
