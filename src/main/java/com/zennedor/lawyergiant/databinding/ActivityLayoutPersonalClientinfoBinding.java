/*
 * Gives typed access to the views of the personal client-info layout. inflate builds the view tree
 * from R.layout.activity_layout_personal_clientinfo and hands the root to bind. bind finds each
 * required child by id and creates the instance through the private constructor. The fields are
 * final, so an instance keeps pointing at the same views for its whole life. The root must be a
 * RelativeLayout, and the included list layout is exposed as a nested binding rather than as a raw
 * view.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.databinding.LayoutListviewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLayoutPersonalClientinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSex;

  /**
   * Not looked up by id: bind fills this with the root view itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * Wraps the view found under R.id.layoutInclud, so its inner views are reached through this
   * nested binding rather than by further lookups.
   */
  @NonNull
  public final LayoutListviewBinding layoutInclud;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private ActivityLayoutPersonalClientinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSex, @NonNull RelativeLayout layout,
      @NonNull LayoutListviewBinding layoutInclud, @NonNull RoundedImageView rivHead,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvDate, @NonNull TextView tvNickName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.layout = layout;
    this.layoutInclud = layoutInclud;
    this.rivHead = rivHead;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvNickName = tvNickName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalClientinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false and adds the root by hand afterwards, so parent only
   * supplies layout params unless attaching is requested; parent must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityLayoutPersonalClientinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_clientinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalClientinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      // The root itself becomes the layout field; this cast throws ClassCastException if the
      // inflated root is not a RelativeLayout, and it runs after the ivSex check but before the
      // remaining lookups.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.layoutInclud;
      View layoutInclud = rootView.findViewById(id);
      if (layoutInclud == null) {
        break missingId;
      }
      // Builds the nested binding over the included view, so it is ready before the outer
      // constructor runs.
      LayoutListviewBinding binding_layoutInclud = LayoutListviewBinding.bind(layoutInclud);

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

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ActivityLayoutPersonalClientinfoBinding((RelativeLayout) rootView, ivSex, layout,
          binding_layoutInclud, rivHead, titleBar, tvDate, tvNickName, tvPrice);
    }
    // Reached only through a break, so id still holds the first lookup that failed. For example,
    // if both tvDate and tvPrice were absent, only tvDate is named, because tvPrice is never
    // looked up. getResourceName returns the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
