/*
 * Binds the views of the activity_layout_video_consultation layout to final fields: three EditText
 * inputs, a BaseTitleBar and four text views. Both inflate overloads build the view tree and pass
 * it to bind, which can also be called alone on an existing tree. bind looks up each child by id,
 * stops at the first absent one, and otherwise builds the instance. The root RelativeLayout is
 * stored as both rootView and layout, so getRoot and layout return one object.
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

public final class ActivityLayoutVideoConsultationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also passes this same object as layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputRemarks;

  @NonNull
  public final EditText etInputTel;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ActivityLayoutVideoConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputName, @NonNull EditText etInputRemarks, @NonNull EditText etInputTel,
      @NonNull RelativeLayout layout, @NonNull BaseTitleBar titleBar, @NonNull TextView tvDate,
      @NonNull TextView tvNum, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.etInputRemarks = etInputRemarks;
    this.etInputTel = etInputTel;
    this.layout = layout;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVideoConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout params reach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVideoConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The tree is inflated detached and then added
    // with addView, so parent must be non-null whenever attachment is requested.
    View root = inflater.inflate(R.layout.activity_layout_video_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVideoConsultationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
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

      // The root is used as the layout field with no findViewById. This cast sits after the three
      // EditText checks, so a root that is not a RelativeLayout throws ClassCastException here
      // before titleBar is looked up.
      RelativeLayout layout = (RelativeLayout) rootView;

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

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as layout, so this second cast
      // cannot fail once the first has passed.
      return new ActivityLayoutVideoConsultationBinding((RelativeLayout) rootView, etInputName,
          etInputRemarks, etInputTel, layout, titleBar, tvDate, tvNum, tvTime, tvType);
    }
    // Reached only through a break. id holds the last id tried, and getResourceName turns it into
    // a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
