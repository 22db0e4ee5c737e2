/*
 * Gives typed access to the views of activity_layout_personal_case_entrustment: a RelativeLayout
 * tree with a title bar, a NineGridView, and five TextViews, three of whose names start with et.
 * Every instance is built through bind, which the inflate methods call after inflating. bind
 * resolves seven children by id and takes the eighth field straight from the root. Any absent
 * child aborts with a NullPointerException naming it, so a returned binding has every field
 * filled.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.lzy.ninegrid.NineGridView;

/**
 * Binds activity_layout_personal_case_entrustment. The root is a RelativeLayout and is also
 * exposed as the field layout.
 */
public final class ActivityLayoutPersonalCaseEntrustmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so an EditText or any other TextView subclass under this id binds too;
   * cast to that subtype to reach its extra methods.
   */
  @NonNull
  public final TextView etInputRemarks;

  @NonNull
  public final TextView etMax;

  @NonNull
  public final TextView etMin;

  /**
   * The same object as rootView and as getRoot's result; no lookup backs it.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final NineGridView nineGridview;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvType;

  private ActivityLayoutPersonalCaseEntrustmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etInputRemarks, @NonNull TextView etMax, @NonNull TextView etMin,
      @NonNull RelativeLayout layout, @NonNull NineGridView nineGridview,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etInputRemarks = etInputRemarks;
    this.etMax = etMax;
    this.etMin = etMin;
    this.layout = layout;
    this.nineGridview = nineGridview;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalCaseEntrustmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalCaseEntrustmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below so that bind receives the layout's own RelativeLayout
    // root; with attachToRoot true, inflate would return parent.
    View root = inflater.inflate(R.layout.activity_layout_personal_case_entrustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalCaseEntrustmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etInputRemarks;
      TextView etInputRemarks = rootView.findViewById(id);
      if (etInputRemarks == null) {
        break missingId;
      }

      id = R.id.etMax;
      TextView etMax = rootView.findViewById(id);
      if (etMax == null) {
        break missingId;
      }

      id = R.id.etMin;
      TextView etMin = rootView.findViewById(id);
      if (etMin == null) {
        break missingId;
      }

      // Taken from the root without findViewById, so this field can never be the missing one and
      // id is not updated. A root of another type fails here with ClassCastException instead.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.nineGridview;
      NineGridView nineGridview = rootView.findViewById(id);
      if (nineGridview == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityLayoutPersonalCaseEntrustmentBinding((RelativeLayout) rootView,
          etInputRemarks, etMax, etMin, layout, nineGridview, titleBar, tvAddress, tvType);
    }
    // The message names only the first missing view, because later ones are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
