/*
 * Binds the views of the activity_layout_vip_pay layout to final fields: a Button, three
 * CheckedTextViews, a BaseTitleBar and three text views. Both inflate overloads build the view
 * tree and pass it to bind, which can also be used alone on an existing tree. bind finds each
 * child by id, throws at the first absent one, and otherwise builds the instance around the root
 * cast to LinearLayout.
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

public final class ActivityLayoutVipPayBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CheckedTextView ctvAlipay;

  @NonNull
  public final CheckedTextView ctvOffline;

  @NonNull
  public final CheckedTextView ctvWxpay;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityLayoutVipPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull CheckedTextView ctvAlipay, @NonNull CheckedTextView ctvOffline,
      @NonNull CheckedTextView ctvWxpay, @NonNull BaseTitleBar titleBar, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ctvAlipay = ctvAlipay;
    this.ctvOffline = ctvOffline;
    this.ctvWxpay = ctvWxpay;
    this.titleBar = titleBar;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflate and done with addView instead. parent must be non-null when
    // attachToParent is true, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_layout_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVipPayBinding bind(@NonNull View rootView) {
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

      id = R.id.ctvOffline;
      CheckedTextView ctvOffline = rootView.findViewById(id);
      if (ctvOffline == null) {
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

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityLayoutVipPayBinding((LinearLayout) rootView, btnPay, ctvAlipay, ctvOffline,
          ctvWxpay, titleBar, tvMoney, tvName, tvYear);
    }
    // Turns the id that failed into its full resource name, so the message reads
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
