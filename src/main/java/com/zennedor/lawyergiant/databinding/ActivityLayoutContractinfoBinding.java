/*
 * Binds the contract detail screen: a Banner, three buttons, a title bar and nine TextViews (tv1,
 * tv2, and tvDomain through tvType). Either inflate overload expands activity_layout_contractinfo
 * and ends in bind. bind looks up fourteen views beneath the given root in field order. The
 * binding is built only when all of them resolve, and the first absent id is named in a
 * NullPointerException.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.youth.banner.Banner;

public final class ActivityLayoutContractinfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a layout with another root
   * type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnBuyVip;

  @NonNull
  public final Button btnView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDomain;

  @NonNull
  public final TextView tvMoney;

  /**
   * A second money label separate from tvMoney; both must exist in the layout or bind throws.
   */
  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  private ActivityLayoutContractinfoBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button btnBuy, @NonNull Button btnBuyVip, @NonNull Button btnView,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvDomain, @NonNull TextView tvMoney, @NonNull TextView tvMoney2,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvTips,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBuy = btnBuy;
    this.btnBuyVip = btnBuyVip;
    this.btnView = btnView;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDomain = tvDomain;
    this.tvMoney = tvMoney;
    this.tvMoney2 = tvMoney2;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutContractinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutContractinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_contractinfo, parent, false);
    if (attachToParent) {
      // A NullPointerException here means attachToParent was true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutContractinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Fourteen lookups run in field order and the earliest missing one wins, so a layout lacking
    // both btnView and tvTips reports btnView.
    missingId: {
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        id = R.id.banner;
        break missingId;
      }
      Button btnBuy = rootView.findViewById(R.id.btnBuy);
      if (btnBuy == null) {
        id = R.id.btnBuy;
        break missingId;
      }
      Button btnBuyVip = rootView.findViewById(R.id.btnBuyVip);
      if (btnBuyVip == null) {
        id = R.id.btnBuyVip;
        break missingId;
      }
      Button btnView = rootView.findViewById(R.id.btnView);
      if (btnView == null) {
        id = R.id.btnView;
        break missingId;
      }
      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }
      // findViewById searches the whole subtree under the root, so tv1 may sit at any depth.
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        id = R.id.tv2;
        break missingId;
      }
      TextView tvDomain = rootView.findViewById(R.id.tvDomain);
      if (tvDomain == null) {
        id = R.id.tvDomain;
        break missingId;
      }
      TextView tvMoney = rootView.findViewById(R.id.tvMoney);
      if (tvMoney == null) {
        id = R.id.tvMoney;
        break missingId;
      }
      TextView tvMoney2 = rootView.findViewById(R.id.tvMoney2);
      if (tvMoney2 == null) {
        id = R.id.tvMoney2;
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
      TextView tvTips = rootView.findViewById(R.id.tvTips);
      if (tvTips == null) {
        id = R.id.tvTips;
        break missingId;
      }
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        id = R.id.tvType;
        break missingId;
      }
      // The root cast comes last, after every lookup has succeeded, so a missing view is reported
      // before a wrong root type.
      return new ActivityLayoutContractinfoBinding((LinearLayout) rootView, banner, btnBuy,
          btnBuyVip, btnView, titleBar, tv1, tv2, tvDomain, tvMoney, tvMoney2, tvName, tvNum, tvTips,
          tvType);
    }
    // id is set on every path that reaches this line, since only the breaks above lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
