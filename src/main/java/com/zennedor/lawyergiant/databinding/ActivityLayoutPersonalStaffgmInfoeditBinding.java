/*
 * Builds a typed binding for the activity_layout_personal_staffgm_infoedit layout, whose root is a
 * RelativeLayout. The inflate overloads produce the view tree and pass it to bind, which resolves
 * each child by id and stops at the first one absent. The resulting object keeps the root for
 * getRoot and holds the children as final fields that callers read directly.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds nine views of activity_layout_personal_staffgm_infoedit. Eight are looked up by id, and
 * one is the root itself.
 */
public final class ActivityLayoutPersonalStaffgmInfoeditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputTel;

  /**
   * Holds the same object as rootView, so anything done through layoutRoot acts on the view
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSex;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final Switch swStatus;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvSex;

  private ActivityLayoutPersonalStaffgmInfoeditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputName, @NonNull EditText etInputTel,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutSex,
      @NonNull RoundedImageView rivHead, @NonNull Switch swStatus, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputName = etInputName;
    this.etInputTel = etInputTel;
    this.layoutRoot = layoutRoot;
    this.layoutSex = layoutSex;
    this.rivHead = rivHead;
    this.swStatus = swStatus;
    this.titleBar = titleBar;
    this.tvSex = tvSex;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalStaffgmInfoeditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout size attributes are not turned into layout parameters
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalStaffgmInfoeditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, not the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_layout_personal_staffgm_infoedit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalStaffgmInfoeditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first missing id reaches the error message.
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      // The root is cast here, before layoutSex and the views after it are looked up, so a root
      // that is not a RelativeLayout throws ClassCastException even when an id further down is
      // also missing.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSex;
      RelativeLayout layoutSex = rootView.findViewById(id);
      if (layoutSex == null) {
        break missingId;
      }

      id = R.id.rivHead;
      // The generic findViewById result is cast to RoundedImageView at this assignment, so a view
      // of another class under this id fails with ClassCastException instead of being reported as
      // missing.
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.swStatus;
      Switch swStatus = rootView.findViewById(id);
      if (swStatus == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      return new ActivityLayoutPersonalStaffgmInfoeditBinding((RelativeLayout) rootView, btnSubmit,
          etInputName, etInputTel, layoutRoot, layoutSex, rivHead, swStatus, titleBar, tvSex);
    }
    // The full resource name, in package:type/entry form, identifies which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
