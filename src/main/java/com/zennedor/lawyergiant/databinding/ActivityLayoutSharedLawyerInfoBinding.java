/*
 * Binds the views of the activity_layout_shared_lawyer_info layout, from a banner down to several
 * text views, to final fields of one object. The inflate overloads create the view tree and always
 * finish in bind. bind finds the nine children by id and casts the root to LinearLayout. A failed
 * lookup stops at the first absent id, and the constructor is reached only when every view was
 * found.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public final class ActivityLayoutSharedLawyerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLawfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so bind is the only way in, and every field it receives has already passed a null
   * check.
   */
  private ActivityLayoutSharedLawyerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner, @NonNull ImageView ivSex, @NonNull RoundedImageView rivHead,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvCity, @NonNull TextView tvIntro,
      @NonNull TextView tvLawfirm, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivSex = ivSex;
    this.rivHead = rivHead;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
    this.tvIntro = tvIntro;
    this.tvLawfirm = tvLawfirm;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutSharedLawyerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutSharedLawyerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so that bind always receives the layout's own root rather
    // than the parent. When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_layout_shared_lawyer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutSharedLawyerInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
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

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLawfirm;
      TextView tvLawfirm = rootView.findViewById(id);
      if (tvLawfirm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing view is reported before a root
      // of the wrong type; such a root throws ClassCastException here.
      return new ActivityLayoutSharedLawyerInfoBinding((LinearLayout) rootView, banner, ivSex,
          rivHead, titleBar, tvCity, tvIntro, tvLawfirm, tvName, tvNumber);
    }
    // id still holds the value set just before the failing break, and getResourceName spells it
    // out as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
