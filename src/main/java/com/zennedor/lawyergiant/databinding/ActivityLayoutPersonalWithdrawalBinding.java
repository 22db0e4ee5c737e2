/*
 * Holds typed references to the views of the activity_layout_personal_withdrawal layout, so
 * callers do not repeat lookups. A caller either calls inflate, which builds the view tree and
 * hands it to bind, or calls bind directly on a tree inflated elsewhere. bind finds all seventeen
 * child views by id. It throws a NullPointerException naming the first id it cannot find, and only
 * after every lookup succeeds does it build an instance through the private constructor. The root
 * must be a LinearLayout, and getRoot returns that same root so the caller can place the tree.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;

public final class ActivityLayoutPersonalWithdrawalBinding implements ViewBinding {
  /**
   * The root of the bound tree is the same object bind received, cast to LinearLayout. It is
   * private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnChange;

  /**
   * Typed as TextView, while the other btn fields are Buttons, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final RelativeLayout layoutHas;

  @NonNull
  public final LinearLayout layoutNo;

  /**
   * MyRecyclerView comes from the shared com.common.myapplibrary module. If the layout puts a view
   * of another type under R.id.rcList, the generic findViewById assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityLayoutPersonalWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAll, @NonNull Button btnChange, @NonNull TextView btnSelect,
      @NonNull Button btnSubmit, @NonNull EditText etMoney, @NonNull RelativeLayout layoutHas,
      @NonNull LinearLayout layoutNo, @NonNull MyRecyclerView rcList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAmount, @NonNull TextView tvBankInfo,
      @NonNull TextView tvBankName, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvProportion, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnChange = btnChange;
    this.btnSelect = btnSelect;
    this.btnSubmit = btnSubmit;
    this.etMoney = etMoney;
    this.layoutHas = layoutHas;
    this.layoutNo = layoutNo;
    this.rcList = rcList;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvBankInfo = tvBankInfo;
    this.tvBankName = tvBankName;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvProportion = tvProportion;
    this.tvTips = tvTips;
  }

  /**
   * Returns the LinearLayout root that bind received, unchanged.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the tree stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityLayoutPersonalWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params. Attachment is always false here
    // and is done by hand below, so inflate returns the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_layout_personal_withdrawal, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout missing a required id throws even though its tree
    // is already in the parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the required ids may sit at any
   * depth in the tree.
   */
  @NonNull
  public static ActivityLayoutPersonalWithdrawalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup and left unchanged after it, so on a break it still holds the
    // id that failed. For example, if btnAll, btnChange and btnSelect are found but btnSubmit is
    // not, id is R.id.btnSubmit when control leaves the block.
    missingId: {
      id = R.id.btnAll;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etMoney;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.layoutHas;
      RelativeLayout layoutHas = rootView.findViewById(id);
      if (layoutHas == null) {
        break missingId;
      }

      id = R.id.layoutNo;
      LinearLayout layoutNo = rootView.findViewById(id);
      if (layoutNo == null) {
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

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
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

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvProportion;
      TextView tvProportion = rootView.findViewById(id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityLayoutPersonalWithdrawalBinding((LinearLayout) rootView, btnAll, btnChange,
          btnSelect, btnSubmit, etMoney, layoutHas, layoutNo, rcList, titleBar, tvAmount, tvBankInfo,
          tvBankName, tvMoney, tvName, tvNumber, tvProportion, tvTips);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
