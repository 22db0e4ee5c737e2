/*
 * Keeps a row's views and the position it was last bound at, which CommonRecyclerAdapter sets
 * before convert. getView looks each id up in the row once and caches it in views. The setters
 * return this so they can be chained inside convert. setOnClickListener freezes the current
 * position into a ListenerWithPosition, so it must be called after the position is set.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.imageload.ImageLoadUtils;

/**
 * A row holder that finds its views by id once and keeps them.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the view found for it in this row.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private int listPosition;

    public CommonRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked: the type the caller assigns to must match the real view, or the assignment
        // throws ClassCastException.
        return (T) view;
    }

    public CommonRecyclerHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonRecyclerHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /** Loads the image at url into the given image view. */
    public CommonRecyclerHolder setImageByUrl(int viewId, String url) {
        // The view is handed on as found, so an id missing from the row gives null, which
        // showImageView ignores.
        ImageLoadUtils.showImageView(context, url, getView(viewId));
        return this;
    }

    /** Loads the image at url into the given image view, cropped to a circle. */
    public CommonRecyclerHolder setCircularImageByUrl(int viewId, String url) {
        ImageLoadUtils.showImageViewCircle(context, url, getView(viewId));
        return this;
    }

    /**
     * One listener for the given views; it is told which view was clicked, this row's position
     * and this holder.
     */
    @SuppressWarnings("unchecked")
    public <T> void setOnClickListener(ListenerWithPosition.OnClickWithPositionListener<T> listener, int... viewIds) {
        // Takes the position at the time of the call, which is why this belongs in convert. The
        // holder is cast unchecked to the listener's T, which must be CommonRecyclerHolder or a
        // supertype. Each call replaces the earlier listener on those views.
        ListenerWithPosition<T> click = new ListenerWithPosition<>(listPosition, (T) this);
        click.setOnClickListener(listener);
        for (int id : viewIds) {
            getView(id).setOnClickListener(click);
        }
    }

    /** The row position this holder was last bound at. */
    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public Context getContext() {
        return context;
    }
}
