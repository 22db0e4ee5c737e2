/*
 * Gives typed access to the contract payment screen: a cover image, the labels tvName, tvType,
 * tvNum and tvMoney, two checkable options ctvAlipay and ctvWxpay, a pay button and a title bar.
 * bind resolves the nine ids in field order under the root and throws a NullPointerException
 * naming the first one missing. The inflate overloads expand activity_layout_contractpay and
 * delegate to bind.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLayoutContractpayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  /**
   * Each CheckedTextView holds its own checked state; this binding does not couple ctvAlipay and
   * ctvWxpay.
   */
  @NonNull
  public final CheckedTextView ctvAlipay;

  @NonNull
  public final CheckedTextView ctvWxpay;

  /**
   * RoundedImageView comes from the roundedimageview library; bind requires it under rivCover like
   * any other view.
   */
  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType;

  private ActivityLayoutContractpayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull CheckedTextView ctvAlipay, @NonNull CheckedTextView ctvWxpay,
      @NonNull RoundedImageView rivCover, @NonNull BaseTitleBar titleBar, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ctvAlipay = ctvAlipay;
    this.ctvWxpay = ctvWxpay;
    this.rivCover = rivCover;
    this.titleBar = titleBar;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutContractpayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): a detached root with no parent to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutContractpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_contractpay, parent, false);
    // Inflating with attachToRoot false means the inflater returns the layout's own root, which
    // bind needs; with true it would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutContractpayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // If both ctvAlipay and tvType were absent, the error would name ctvAlipay, the earlier check.
    missingId: {
      Button btnPay = rootView.findViewById(R.id.btnPay);
      if (btnPay == null) {
        id = R.id.btnPay;
        break missingId;
      }
      CheckedTextView ctvAlipay = rootView.findViewById(R.id.ctvAlipay);
      if (ctvAlipay == null) {
        id = R.id.ctvAlipay;
        break missingId;
      }
      CheckedTextView ctvWxpay = rootView.findViewById(R.id.ctvWxpay);
      if (ctvWxpay == null) {
        id = R.id.ctvWxpay;
        break missingId;
      }
      RoundedImageView rivCover = rootView.findViewById(R.id.rivCover);
      if (rivCover == null) {
        id = R.id.rivCover;
        break missingId;
      }
      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }
      TextView tvMoney = rootView.findViewById(R.id.tvMoney);
      if (tvMoney == null) {
        id = R.id.tvMoney;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }
      TextView tvNum = rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        id = R.id.tvNum;
        break missingId;
      }
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        id = R.id.tvType;
        break missingId;
      }
      // Reached only when all nine lookups returned non-null; the cast needs the top view to be a
      // LinearLayout.
      return new ActivityLayoutContractpayBinding((LinearLayout) rootView, btnPay, ctvAlipay,
          ctvWxpay, rivCover, titleBar, tvMoney, tvName, tvNum, tvType);
    }
    // The message is the fixed prefix plus a package:id/name string, for example one ending in
    // id/rivCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
