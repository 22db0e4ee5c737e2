/*
 * Gives typed access to the views of one layout. Both inflate forms inflate the layout without
 * attaching it, add it to the parent if asked, and pass the root to bind. bind looks up every
 * field's id under that root and builds the instance only when all are found. A missing view ends
 * in a NullPointerException that names the id, so code holding an instance can use every field
 * without null checks.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zennedor.lawyergiant.R;

/**
 * Holds the views of R.layout.activity_layout_vip_setmeal (the plans screen, also used by
 * VipFragment2): the user header, the edition and spec lists, the plan image, the agreement box and
 * the buy button. All must exist.
 */
public final class ActivityLayoutVipSetmealBinding implements ViewBinding {
  /**
   * The root LinearLayout itself, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView bigImage;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final MyRecyclerView rcVipSku;

  @NonNull
  public final MyRecyclerView rcVipType;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivityLayoutVipSetmealBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView bigImage, @NonNull Button btnBuy, @NonNull CheckBox cbBox,
      @NonNull LinearLayout layoutVip, @NonNull MyRecyclerView rcVipSku,
      @NonNull MyRecyclerView rcVipType, @NonNull RoundedImageView rivHead,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.btnBuy = btnBuy;
    this.cbBox = cbBox;
    this.layoutVip = layoutVip;
    this.rcVipSku = rcVipSku;
    this.rcVipType = rcVipType;
    this.rivHead = rivHead;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVipSetmealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVipSetmealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the view passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.activity_layout_vip_setmeal, parent, false);
    // Passing true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVipSetmealBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bigImage;
      // findViewById searches the whole tree below the root, so a required view may sit at any
      // depth.
      SubsamplingScaleImageView bigImage = rootView.findViewById(id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cbBox;
      CheckBox cbBox = rootView.findViewById(id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.layoutVip;
      LinearLayout layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.rcVipSku;
      MyRecyclerView rcVipSku = rootView.findViewById(id);
      if (rcVipSku == null) {
        break missingId;
      }

      id = R.id.rcVipType;
      MyRecyclerView rcVipType = rootView.findViewById(id);
      if (rcVipType == null) {
        break missingId;
      }

      id = R.id.rivHead;
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityLayoutVipSetmealBinding((LinearLayout) rootView, bigImage, btnBuy, cbBox,
          layoutVip, rcVipSku, rcVipType, rivHead, titleBar, tvName, tvStatus);
    }
    // getResourceName gives the full package:type/name form, for example ending in id/btnBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
