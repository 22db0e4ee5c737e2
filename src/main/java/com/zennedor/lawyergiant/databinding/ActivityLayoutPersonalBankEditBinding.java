/*
 * Exposes the four text inputs, the add button and the title bar of
 * activity_layout_personal_bank_edit as typed fields over a LinearLayout root. Both inflate
 * overloads build the tree and pass it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind creates an instance only after all six lookups succeed, so callers can read any field
 * without null checks.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutPersonalBankEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etInputBankInfo;

  @NonNull
  public final EditText etInputBankName;

  @NonNull
  public final EditText etInputBankNum;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Reached only from bind, with all six views already found; it stores the references and does no
   * checking of its own.
   */
  private ActivityLayoutPersonalBankEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull EditText etInputBankInfo, @NonNull EditText etInputBankName,
      @NonNull EditText etInputBankNum, @NonNull EditText etInputName,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etInputBankInfo = etInputBankInfo;
    this.etInputBankName = etInputBankName;
    this.etInputBankNum = etInputBankNum;
    this.etInputName = etInputName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalBankEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and the root's layout
    // params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalBankEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_bank_edit, parent, false);
    // Attaching is done by hand after an unattached inflate because inflate with attachToRoot true
    // would return parent, which bind would then cast and search instead of the new tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalBankEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four EditText lookups run in field order, so if both etInputBankNum and etInputName are
    // missing, the error names etInputBankNum.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etInputBankInfo;
      EditText etInputBankInfo = rootView.findViewById(id);
      if (etInputBankInfo == null) {
        break missingId;
      }

      id = R.id.etInputBankName;
      EditText etInputBankName = rootView.findViewById(id);
      if (etInputBankName == null) {
        break missingId;
      }

      id = R.id.etInputBankNum;
      EditText etInputBankNum = rootView.findViewById(id);
      if (etInputBankNum == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLayoutPersonalBankEditBinding((LinearLayout) rootView, btnAdd,
          etInputBankInfo, etInputBankName, etInputBankNum, etInputName, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
