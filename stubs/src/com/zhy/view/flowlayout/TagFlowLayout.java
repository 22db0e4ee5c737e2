// Stand-in for FlowLayout (com.zhy.view.flowlayout, not served here): a small working tag layout with only the members the app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag toggles its selection (the tag's view
 * then has the checked state, for selector backgrounds and colours) and tells the click listener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.addObserver(() -> {
            if (this.adapter == adapter) {
                build();
            }
        });
        build();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void build() {
        removeAllViews();
        selected.clear();
        TagAdapter raw = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = raw.getView(this, i, raw.getItem(i));
            TagView tag = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            tag.addView(view, view.getLayoutParams() == null
                    ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(view.getLayoutParams()));
            MarginLayoutParams params = view.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) view.getLayoutParams())
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(tag, params);
            if (adapter.getPreCheckedList().contains(i)) {
                tag.setChecked(true);
                selected.add(i);
            }
            final int position = i;
            tag.setOnClickListener(v -> {
                // A tap toggles with no limit on how many tags are selected: the library's
                // max_select attribute, which caps the selection or moves a single selection to
                // the tapped tag, is not read here.
                tag.toggle();
                if (tag.isChecked()) {
                    selected.add(position);
                } else {
                    selected.remove(position);
                }
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** Holds one tag view and carries its checked state down to it. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
