/*
 * Backs a three-column RecyclerView grid from one list of image strings. Positions below
 * images.size() show an image with a delete button. One extra last position, present while fewer
 * than max images are held, is the upload cell; it opens SelectPicUtils for the remaining count.
 * setData replaces the list, picks append real paths, and the two getters split the list by an
 * http/https prefix.
 */
package com.common.myapplibrary.selectimage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zennedor.lawyergiant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of chosen images (up to max, 9 unless given), three to a row, with an upload cell after them while there is
 * room: tapping it opens the picker, and each image has a delete button. Images already on the
 * server (http URLs, set with setData) and files picked on the device are kept apart for the
 * upload.
 */
public class SelectedImgAdapter extends RecyclerView.Adapter<SelectedImgAdapter.Holder> {
    private final Activity activity;
    private final int max;
    /**
     * Holds server URLs and local paths together in display order; for every image cell the
     * adapter position equals the list index.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Stays 0 until setUploadImg is called, so until then the upload cell gets resource 0 and
     * shows no picture.
     */
    private int uploadImg;

    public SelectedImgAdapter(Activity activity, RecyclerView recyclerView) {
        this(activity, recyclerView, 9);
    }

    /** At most max images. */
    public SelectedImgAdapter(Activity activity, RecyclerView recyclerView, int max) {
        this.activity = activity;
        this.max = max;
        // The adapter sets the layout manager itself; the caller still attaches the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    /** The picture of the upload cell. */
    public void setUploadImg(int resId) {
        uploadImg = resId;
        notifyDataSetChanged();
    }

    /** Shows these images (URLs of the server, or paths) instead of the current ones. */
    public void setData(ArrayList<String> list) {
        images.clear();
        for (String image : list) {
            // Empty strings are dropped, so blank entries produce no empty cells.
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        notifyDataSetChanged();
    }

    /** The files picked on the device, still to be uploaded. */
    public ArrayList<String> getLocalImageData() {
        ArrayList<String> local = new ArrayList<>();
        for (String image : images) {
            // Anything without an http or https prefix, such as a picker path, counts as local.
            if (!isHttp(image)) {
                local.add(image);
            }
        }
        return local;
    }

    /** The images already on the server. */
    public ArrayList<String> getHttpImageData() {
        ArrayList<String> http = new ArrayList<>();
        for (String image : images) {
            if (isHttp(image)) {
                http.add(image);
            }
        }
        return http;
    }

    private static boolean isHttp(String image) {
        return image.startsWith("http://") || image.startsWith("https://");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selected_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // This position, one past the last image, exists only while the list is shorter than max
        // (see getItemCount).
        if (position == images.size()) {
            holder.ivImg.setImageResource(uploadImg);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImg.setOnClickListener(v -> pick());
            return;
        }
        ImageLoadUtils.showImageView(activity, images.get(position), holder.ivImg);
        // Clears a click listener left over from when this reused holder was the upload cell.
        holder.ivImg.setOnClickListener(null);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, because deletions shift
            // the later items.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < images.size()) {
                images.remove(adapterPosition);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // E.g. with max 9: 4 images give 5 items, the last being the upload cell; 9 images give 9
        // items and no upload cell.
        return images.size() < max ? images.size() + 1 : images.size();
    }

    private void pick() {
        // Passes the free slots as the picker's limit, e.g. 9 - 7 = 2.
        SelectPicUtils.getInstance(activity).openPictureSelector(max - images.size(),
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // getRealPath gives a device file path, which isHttp treats as local.
                            images.add(media.getRealPath());
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final ImageView ivDel;

        Holder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivDel = itemView.findViewById(R.id.ivDel);
        }
    }
}
