/*
 * Gives typed access to the views of the activity_layout_personal_withdrawal_failed layout.
 * inflate builds the view tree from that layout, adds it to a parent when asked, and passes it to
 * bind; bind can also be called on a tree inflated elsewhere. bind finds the title bar and the
 * text views by id in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find, so a partial binding never exists. getRoot returns the LinearLayout root that bind
 * was given.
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
 * Handles for the failed-withdrawal layout: the title bar and fifteen text views, including tv1 to
 * tv7. Only bind creates instances, so none of the fields is null.
 */
public final class ActivityLayoutPersonalWithdrawalFailedBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout. It is not public, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Each TextView field holds the view bind found under the id of the same name, for example tv1
   * from R.id.tv1 and tvReason from R.id.tvReason.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrdNum;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and reached only from bind, after all fifteen text views and the title bar are
   * confirmed present.
   */
  private ActivityLayoutPersonalWithdrawalFailedBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tvBank, @NonNull TextView tvBankInfo,
      @NonNull TextView tvBankNum, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvOrdNum, @NonNull TextView tvReason, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvBank = tvBank;
    this.tvBankInfo = tvBankInfo;
    this.tvBankNum = tvBankNum;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrdNum = tvOrdNum;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same root object bind was given, without copying it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params
   * and the tree is left detached.
   */
  @NonNull
  public static ActivityLayoutPersonalWithdrawalFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalWithdrawalFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the inflated root itself; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_layout_personal_withdrawal_failed, parent, false);
    // A true flag with a null parent throws at addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the exception comes after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalWithdrawalFailedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failing id. For
    // example, if titleBar through tv6 are found but tv7 is not, id is R.id.tv7 on exit.
    missingId: {
      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // A view found under this id that is not a TextView fails the implicit cast in the generic
      // findViewById assignment with ClassCastException, not with the missing-view error.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankNum;
      TextView tvBankNum = rootView.findViewById(id);
      if (tvBankNum == null) {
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

      id = R.id.tvOrdNum;
      TextView tvOrdNum = rootView.findViewById(id);
      if (tvOrdNum == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast then throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLayoutPersonalWithdrawalFailedBinding((LinearLayout) rootView, titleBar,
          tv1, tv2, tv3, tv4, tv5, tv6, tv7, tvBank, tvBankInfo, tvBankNum, tvMoney, tvName,
          tvOrdNum, tvReason, tvTime);
    }
    // Resolves the failing id to its full resource name, so the message names the view instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
