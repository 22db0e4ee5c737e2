/*
 * Maps the case-entrustment screen, rooted in a RelativeLayout, onto typed fields: remarks and
 * etMin/etMax inputs, address and type labels, a list, a title bar and a submit button. inflate
 * expands activity_layout_case_entrustment and passes the root to bind. bind checks eight ids in
 * field order and throws on the first one absent. Unlike the other views, layout is not looked up
 * by id but taken from the root itself.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;

/**
 * 委托案件
 */
public final class ActivityLayoutCaseEntrustmentBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputRemarks;

  @NonNull
  public final EditText etMax;

  @NonNull
  public final EditText etMin;

  /**
   * Same object as rootView, so changes made through layout and through getRoot() affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvType;

  private ActivityLayoutCaseEntrustmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputRemarks, @NonNull EditText etMax,
      @NonNull EditText etMin, @NonNull RelativeLayout layout, @NonNull MyRecyclerView rcList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputRemarks = etInputRemarks;
    this.etMax = etMax;
    this.etMin = etMin;
    this.layout = layout;
    this.rcList = rcList;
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
  public static ActivityLayoutCaseEntrustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutCaseEntrustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params matching that parent, while false
    // leaves attaching to the explicit check below.
    View root = inflater.inflate(R.layout.activity_layout_case_entrustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutCaseEntrustmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        id = R.id.btnSubmit;
        break missingId;
      }
      EditText etInputRemarks = rootView.findViewById(R.id.etInputRemarks);
      if (etInputRemarks == null) {
        id = R.id.etInputRemarks;
        break missingId;
      }
      EditText etMax = rootView.findViewById(R.id.etMax);
      if (etMax == null) {
        id = R.id.etMax;
        break missingId;
      }
      EditText etMin = rootView.findViewById(R.id.etMin);
      if (etMin == null) {
        id = R.id.etMin;
        break missingId;
      }
      // This cast runs before the remaining lookups, so a root of another type fails with
      // ClassCastException even if rcList, titleBar or the labels are missing.
      RelativeLayout layout = (RelativeLayout) rootView;
      MyRecyclerView rcList = rootView.findViewById(R.id.rcList);
      if (rcList == null) {
        id = R.id.rcList;
        break missingId;
      }
      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }
      TextView tvAddress = rootView.findViewById(R.id.tvAddress);
      if (tvAddress == null) {
        id = R.id.tvAddress;
        break missingId;
      }
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        id = R.id.tvType;
        break missingId;
      }
      // rootView is cast a second time here; both casts yield the same object that layout holds.
      return new ActivityLayoutCaseEntrustmentBinding((RelativeLayout) rootView, btnSubmit,
          etInputRemarks, etMax, etMin, layout, rcList, titleBar, tvAddress, tvType);
    }
    // For a missing tvType the message would be the prefix followed by its full resource name,
    // ending in id/tvType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
