/*
 * Collects the phone-binding screen's views into typed fields: phone number and code inputs, a
 * send-code button, a login button and a title bar. bind resolves the five ids in declaration
 * order under the given root and returns the binding only if all are present. Otherwise it throws
 * a NullPointerException naming the first missing id. Both inflate overloads end in bind.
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

/**
 * 绑定手机号
 */
public final class ActivityLayoutBingtelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSendcode;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutBingtelBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSendcode, @NonNull EditText etInputCode, @NonNull EditText etInputTel,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendcode = btnSendcode;
    this.etInputCode = etInputCode;
    this.etInputTel = etInputTel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBingtelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBingtelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_bingtel, parent, false);
    if (attachToParent) {
      // Only reached with a true flag, which requires a non-null parent; the root is appended as
      // the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBingtelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks start with btnLogin, so a layout missing every view reports btnLogin.
      Button btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        id = R.id.btnLogin;
        break missingId;
      }
      Button btnSendcode = rootView.findViewById(R.id.btnSendcode);
      if (btnSendcode == null) {
        id = R.id.btnSendcode;
        break missingId;
      }
      EditText etInputCode = rootView.findViewById(R.id.etInputCode);
      if (etInputCode == null) {
        id = R.id.etInputCode;
        break missingId;
      }
      EditText etInputTel = rootView.findViewById(R.id.etInputTel);
      if (etInputTel == null) {
        id = R.id.etInputTel;
        break missingId;
      }
      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }
      // Every view passed here was null-checked above, which keeps the NonNull annotations on the
      // fields true.
      return new ActivityLayoutBingtelBinding((LinearLayout) rootView, btnLogin, btnSendcode,
          etInputCode, etInputTel, titleBar);
    }
    // Reached only by a break, so id is always assigned before use here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
