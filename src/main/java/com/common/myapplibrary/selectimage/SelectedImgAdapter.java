package com.common.myapplibrary.selectimage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.DisplayUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked pictures (local files), each with a remove mark, followed by an add tile
 * (setUploadImg) while fewer than max are picked; the add tile opens the picker for the rest.
 */
public class SelectedImgAdapter extends RecyclerView.Adapter<SelectedImgAdapter.Holder> {
    private final Activity activity;
    private final int max;
    private final List<String> localImages = new ArrayList<>();
    private int uploadImg;

    public SelectedImgAdapter(Activity activity, RecyclerView list, int max) {
        this.activity = activity;
        this.max = max;
        list.setLayoutManager(new GridLayoutManager(activity, 4));
    }

    public void setUploadImg(int drawable) {
        uploadImg = drawable;
        notifyDataSetChanged();
    }

    /** The picked files' paths, in the order shown. */
    public List<String> getLocalImageData() {
        return localImages;
    }

    @Override
    public int getItemCount() {
        return localImages.size() + (localImages.size() < max ? 1 : 0);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = DisplayUtil.dip2px(activity, 80f);
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView remove = new TextView(activity);
        remove.setText("×");
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(0x80000000);
        remove.setGravity(Gravity.CENTER);
        int mark = DisplayUtil.dip2px(activity, 20f);
        cell.addView(remove, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position == localImages.size()) {
            holder.image.setImageResource(uploadImg);
            holder.remove.setVisibility(TextView.GONE);
            holder.itemView.setOnClickListener(v -> pick());
            return;
        }
        ImageLoadUtils.showImageView(activity, localImages.get(position), holder.image);
        holder.remove.setVisibility(TextView.VISIBLE);
        holder.itemView.setOnClickListener(null);
        holder.remove.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p >= 0 && p < localImages.size()) {
                localImages.remove(p);
                notifyDataSetChanged();
            }
        });
    }

    private void pick() {
        SelectPicUtils.getInstance(activity).openPictureSelector(max - localImages.size(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                for (LocalMedia media : result) {
                    if (localImages.size() < max) {
                        localImages.add(path(media));
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** The compressed file if any, else the cropped one, else the original. */
    private static String path(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getAndroidQToPath() : media.getRealPath();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView remove;

        Holder(FrameLayout cell, ImageView image, TextView remove) {
            super(cell);
            this.image = image;
            this.remove = remove;
        }
    }
}
