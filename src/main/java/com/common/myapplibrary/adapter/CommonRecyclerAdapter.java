/*
 * Fills a RecyclerView from the list in data: onCreateViewHolder inflates layoutId for each row,
 * and onBindViewHolder records the position in the holder before convert fills the row. setData,
 * addData and removeData change the list and send the matching notify call.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row in convert. The rows are kept in
 * data, which callers may also change directly before notifying.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerHolder> {
    private final Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public CommonRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonRecyclerHolder holder, T t);

    @NonNull
    @Override
    public CommonRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for its layout params but not attached, as RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonRecyclerHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonRecyclerHolder holder, int position) {
        // Recorded before convert, so click listeners set in convert carry the position being
        // bound.
        holder.setListPosition(position);
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces all rows; null leaves the list empty. */
    public void setData(List<T> list) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter.
        data = new ArrayList<>();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends rows after the current ones. */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: with 10 rows and 5 added, the range inserted is positions 10 to 14.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeData(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move up and must be bound again so their stored positions
        // match. Example: removing position 2 of 6 leaves 5 rows, so positions 2 to 4 (count 3)
        // are refreshed.
        notifyItemRangeChanged(position, data.size() - position);
    }
}
