/*
 * Binds the views of the activity_layout_video_consultation_pay layout to final fields: a Button,
 * two CheckedTextViews, a BaseTitleBar and five text views. The inflate overloads create the view
 * tree and always end in bind. bind finds each child by id, jumps to a NullPointerException at the
 * first absent one, and otherwise wraps the root cast to LinearLayout.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutVideoConsultationPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CheckedTextView ctvAlipay;

  @NonNull
  public final CheckedTextView ctvWxpay;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private and reached only from bind, after every argument has been checked against null.
   */
  private ActivityLayoutVideoConsultationPayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPay, @NonNull CheckedTextView ctvAlipay,
      @NonNull CheckedTextView ctvWxpay, @NonNull BaseTitleBar titleBar, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvTel, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ctvAlipay = ctvAlipay;
    this.ctvWxpay = ctvWxpay;
    this.titleBar = titleBar;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVideoConsultationPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVideoConsultationPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind gets the layout's own root. When
    // attachToParent is true, addView runs on parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.activity_layout_video_consultation_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVideoConsultationPayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ctvAlipay;
      CheckedTextView ctvAlipay = rootView.findViewById(id);
      if (ctvAlipay == null) {
        break missingId;
      }

      id = R.id.ctvWxpay;
      CheckedTextView ctvWxpay = rootView.findViewById(id);
      if (ctvWxpay == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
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

      // The root cast happens only after all nine lookups. A missing view is therefore reported
      // before a root of the wrong type, which throws ClassCastException here.
      return new ActivityLayoutVideoConsultationPayBinding((LinearLayout) rootView, btnPay,
          ctvAlipay, ctvWxpay, titleBar, tvMoney, tvName, tvTel, tvTime, tvType);
    }
    // getResourceName expands the last assigned id to package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
