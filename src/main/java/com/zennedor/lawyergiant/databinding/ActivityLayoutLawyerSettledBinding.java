/*
 * Binds the views of the activity_layout_lawyer_settled layout, whose root is a RelativeLayout.
 * The layout holds six edit texts, three rounded images, a title bar and five text views. inflate
 * builds the tree and passes its root to bind. bind resolves fifteen views by id, in a fixed
 * order, and aborts on the first absent one. The root itself is stored twice, once as rootView and
 * once as the public layout field, so callers reach it without getRoot.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLayoutLawyerSettledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputLawfirm;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputNumber;

  @NonNull
  public final EditText etInputRemarks;

  @NonNull
  public final EditText etInputTel;

  /**
   * This is the same object as rootView. It is cast from the root rather than found by id, so it
   * has no lookup that can fail and no entry in the missing-view message.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView rivCyzz;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final RoundedImageView rivLsz;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvGoodat;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvYears;

  /**
   * Each argument is assigned to its field unchanged. Because bind is the only caller, every
   * argument has already been checked for null.
   */
  private ActivityLayoutLawyerSettledBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputCode, @NonNull EditText etInputLawfirm, @NonNull EditText etInputName,
      @NonNull EditText etInputNumber, @NonNull EditText etInputRemarks,
      @NonNull EditText etInputTel, @NonNull RelativeLayout layout,
      @NonNull RoundedImageView rivCyzz, @NonNull RoundedImageView rivHead,
      @NonNull RoundedImageView rivLsz, @NonNull BaseTitleBar titleBar, @NonNull TextView tvGoodat,
      @NonNull TextView tvReason, @NonNull TextView tvRegion, @NonNull TextView tvSex,
      @NonNull TextView tvYears) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.etInputLawfirm = etInputLawfirm;
    this.etInputName = etInputName;
    this.etInputNumber = etInputNumber;
    this.etInputRemarks = etInputRemarks;
    this.etInputTel = etInputTel;
    this.layout = layout;
    this.rivCyzz = rivCyzz;
    this.rivHead = rivHead;
    this.rivLsz = rivLsz;
    this.titleBar = titleBar;
    this.tvGoodat = tvGoodat;
    this.tvReason = tvReason;
    this.tvRegion = tvRegion;
    this.tvSex = tvSex;
    this.tvYears = tvYears;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutLawyerSettledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutLawyerSettledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only shapes layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_layout_lawyer_settled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutLawyerSettledBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if etInputName and tvSex are both missing, the break at the third lookup leaves
    // the block with id set to R.id.etInputName. The message names only etInputName, and the
    // remaining twelve lookups never run.
    missingId: {
      id = R.id.etInputCode;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.etInputLawfirm;
      EditText etInputLawfirm = rootView.findViewById(id);
      if (etInputLawfirm == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputNumber;
      EditText etInputNumber = rootView.findViewById(id);
      if (etInputNumber == null) {
        break missingId;
      }

      id = R.id.etInputRemarks;
      EditText etInputRemarks = rootView.findViewById(id);
      if (etInputRemarks == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, before the nine lookups that follow, so a missing view among
      // those is never reported for such a root.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.rivCyzz;
      RoundedImageView rivCyzz = rootView.findViewById(id);
      if (rivCyzz == null) {
        break missingId;
      }

      id = R.id.rivHead;
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.rivLsz;
      RoundedImageView rivLsz = rootView.findViewById(id);
      if (rivLsz == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGoodat;
      TextView tvGoodat = rootView.findViewById(id);
      if (tvGoodat == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvYears;
      TextView tvYears = rootView.findViewById(id);
      if (tvYears == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as layout, so the two
      // fields always refer to one view.
      return new ActivityLayoutLawyerSettledBinding((RelativeLayout) rootView, etInputCode,
          etInputLawfirm, etInputName, etInputNumber, etInputRemarks, etInputTel, layout, rivCyzz,
          rivHead, rivLsz, titleBar, tvGoodat, tvReason, tvRegion, tvSex, tvYears);
    }
    // Reached only by a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
