/*
 * Binds the order row layout item_layout_personal_order and exposes its four button text views, a
 * status image, a container and five text fields as typed fields. Callers either inflate through
 * one of the two factory methods or pass an existing tree to bind, and both routes end in the
 * private constructor. bind checks the eleven children one at a time and throws on the first id it
 * cannot find. A layout edit that drops or renames any of them therefore fails at bind time, not
 * later when the field is used.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutPersonalOrderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It stores the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named with a btn prefix, this field and the other btn fields are declared as
   * TextView. The layout element must be a TextView or a subclass, or the lookup in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnEcontract;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnVoucher;

  @NonNull
  public final ImageView ivHtStatus;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  private ItemLayoutPersonalOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDel,
      @NonNull TextView btnEcontract, @NonNull TextView btnPay, @NonNull TextView btnVoucher,
      @NonNull ImageView ivHtStatus, @NonNull RelativeLayout layout, @NonNull TextView tvName,
      @NonNull TextView tvPayWay, @NonNull TextView tvPrice, @NonNull TextView tvTime,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEcontract = btnEcontract;
    this.btnPay = btnPay;
    this.btnVoucher = btnVoucher;
    this.ivHtStatus = ivHtStatus;
    this.layout = layout;
    this.tvName = tvName;
    this.tvPayWay = tvPayWay;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. parent only supplies layout params, so the returned root is the
    // item itself.
    View root = inflater.inflate(R.layout.item_layout_personal_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one that was not found.
    int id;
    missingId: {
      // For example, if the first four buttons are found but ivHtStatus is missing, the block
      // exits with id equal to R.id.ivHtStatus, and the remaining six ids are never looked up.
      id = R.id.btnDel;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnEcontract;
      TextView btnEcontract = rootView.findViewById(id);
      if (btnEcontract == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnVoucher;
      TextView btnVoucher = rootView.findViewById(id);
      if (btnVoucher == null) {
        break missingId;
      }

      id = R.id.ivHtStatus;
      ImageView ivHtStatus = rootView.findViewById(id);
      if (ivHtStatus == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayWay;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all eleven views were found.
      return new ItemLayoutPersonalOrderBinding((LinearLayout) rootView, btnDel, btnEcontract,
          btnPay, btnVoucher, ivHtStatus, layout, tvName, tvPayWay, tvPrice, tvTime, tvYear);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name. Otherwise
    // it yields a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
