/*
 * Wraps an inflated activity_layout_personal_applyinvoicing view tree and gives typed references
 * to its thirteen child views and its LinearLayout root. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up each child once and stops at the first one it cannot find, throwing with that view's resource
 * name. So once an instance exists, every public field is set and non-null.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;

public final class ActivityLayoutPersonalApplyinvoicingBinding implements ViewBinding {
  /**
   * The exact view bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutHasAddress;

  @NonNull
  public final LinearLayout layoutNoAddress;

  @NonNull
  public final RadioButton rbGeren;

  @NonNull
  public final RadioButton rbQiYe;

  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChooies;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTel;

  /**
   * Private, so the only way to get an instance is through bind, and bind calls this only after
   * all thirteen lookups succeed.
   */
  private ActivityLayoutPersonalApplyinvoicingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull FrameLayout layoutAddress,
      @NonNull RelativeLayout layoutHasAddress, @NonNull LinearLayout layoutNoAddress,
      @NonNull RadioButton rbGeren, @NonNull RadioButton rbQiYe, @NonNull MyRecyclerView rcList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvChooies,
      @NonNull TextView tvNickName, @NonNull TextView tvRegion, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutAddress = layoutAddress;
    this.layoutHasAddress = layoutHasAddress;
    this.layoutNoAddress = layoutNoAddress;
    this.rbGeren = rbGeren;
    this.rbQiYe = rbQiYe;
    this.rcList = rcList;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvChooies = tvChooies;
    this.tvNickName = tvNickName;
    this.tvRegion = tvRegion;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalApplyinvoicingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, so
    // they are dropped; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalApplyinvoicingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true returns the
    // parent instead of the new root, and bind needs the root. The parent is still passed so the
    // root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_layout_personal_applyinvoicing, parent, false);
    // attachToParent true needs a non-null parent; addView on null throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalApplyinvoicingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, and reaching its end means all thirteen views
    // were found. Lookups stop at the first miss, so only the earliest missing id in this order is
    // reported: if tvRegion and tvTel are both absent, the message names tvRegion.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      FrameLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutHasAddress;
      RelativeLayout layoutHasAddress = rootView.findViewById(id);
      if (layoutHasAddress == null) {
        break missingId;
      }

      id = R.id.layoutNoAddress;
      LinearLayout layoutNoAddress = rootView.findViewById(id);
      if (layoutNoAddress == null) {
        break missingId;
      }

      id = R.id.rbGeren;
      RadioButton rbGeren = rootView.findViewById(id);
      if (rbGeren == null) {
        break missingId;
      }

      id = R.id.rbQiYe;
      RadioButton rbQiYe = rootView.findViewById(id);
      if (rbQiYe == null) {
        break missingId;
      }

      id = R.id.rcList;
      MyRecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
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

      id = R.id.tvChooies;
      TextView tvChooies = rootView.findViewById(id);
      if (tvChooies == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // If the root of the tree is not a LinearLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      return new ActivityLayoutPersonalApplyinvoicingBinding((LinearLayout) rootView, btnSubmit,
          layoutAddress, layoutHasAddress, layoutNoAddress, rbGeren, rbQiYe, rcList, titleBar,
          tvAddress, tvChooies, tvNickName, tvRegion, tvTel);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/entry
    // form, so the message ends in something like <package>:id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
