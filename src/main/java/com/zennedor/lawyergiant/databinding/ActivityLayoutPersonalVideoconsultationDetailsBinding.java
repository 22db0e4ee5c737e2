/*
 * Wraps the activity_layout_personal_videoconsultation_details layout in a binding whose final
 * fields point at the root and the seven child views. The inflate overloads create the view tree
 * and delegate to bind, the only place an instance is made. bind looks up each id in a fixed order
 * and throws NullPointerException naming the first one absent, so a returned binding never holds a
 * null field.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

/**
 * Binds activity_layout_personal_videoconsultation_details. All seven views are required, and all
 * but titleBar are typed as TextView, so any TextView subclass under a matching id satisfies their
 * lookup.
 */
public final class ActivityLayoutPersonalVideoconsultationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etInputName;

  @NonNull
  public final TextView etInputRemarks;

  @NonNull
  public final TextView etInputTel;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ActivityLayoutPersonalVideoconsultationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etInputName, @NonNull TextView etInputRemarks, @NonNull TextView etInputTel,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.etInputRemarks = etInputRemarks;
    this.etInputTel = etInputTel;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalVideoconsultationDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout size attributes are not converted into
    // layout parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalVideoconsultationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_layout_personal_videoconsultation_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalVideoconsultationDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first missing id ends the block, so later ids are not
      // checked.
      id = R.id.etInputName;
      TextView etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputRemarks;
      TextView etInputRemarks = rootView.findViewById(id);
      if (etInputRemarks == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      TextView etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // This is the only lookup cast to a narrower type than TextView; a view of another class
      // under titleBar throws ClassCastException.
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      // The cast fails with ClassCastException when the root is not a LinearLayout, even though
      // every child was found.
      return new ActivityLayoutPersonalVideoconsultationDetailsBinding((LinearLayout) rootView,
          etInputName, etInputRemarks, etInputTel, titleBar, tvDate, tvTime, tvType);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/tvDate, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
