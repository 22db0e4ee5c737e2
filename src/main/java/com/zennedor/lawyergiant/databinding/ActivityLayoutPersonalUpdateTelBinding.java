/*
 * Binds the activity_layout_personal_update_tel layout to eight typed child fields plus its
 * LinearLayout root. The inflate overloads build the tree and hand it to bind, the only place an
 * instance is created, which looks up each child by id and throws on the first one missing.
 * Callers take getRoot as the view to show and then work with the buttons and inputs through the
 * fields.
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

public final class ActivityLayoutPersonalUpdateTelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendcode;

  @NonNull
  public final Button btnSendcode2;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputCode2;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final EditText etInputTel2;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutPersonalUpdateTelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendcode, @NonNull Button btnSendcode2, @NonNull Button btnSubmit,
      @NonNull EditText etInputCode, @NonNull EditText etInputCode2, @NonNull EditText etInputTel,
      @NonNull EditText etInputTel2, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnSendcode = btnSendcode;
    this.btnSendcode2 = btnSendcode2;
    this.btnSubmit = btnSubmit;
    this.etInputCode = etInputCode;
    this.etInputCode2 = etInputCode2;
    this.etInputTel = etInputTel;
    this.etInputTel2 = etInputTel2;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalUpdateTelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalUpdateTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.activity_layout_personal_update_tel, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalUpdateTelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow this order; if btnSendcode2 and etInputTel were both absent, only
      // btnSendcode2 would be named.
      id = R.id.btnSendcode;
      Button btnSendcode = rootView.findViewById(id);
      if (btnSendcode == null) {
        break missingId;
      }

      id = R.id.btnSendcode2;
      Button btnSendcode2 = rootView.findViewById(id);
      if (btnSendcode2 == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.etInputCode2;
      EditText etInputCode2 = rootView.findViewById(id);
      if (etInputCode2 == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.etInputTel2;
      EditText etInputTel2 = rootView.findViewById(id);
      if (etInputTel2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; with three Button and four
      // EditText parameters, swapping two of the same type would still compile but bind the wrong
      // view to a field.
      return new ActivityLayoutPersonalUpdateTelBinding((LinearLayout) rootView, btnSendcode,
          btnSendcode2, btnSubmit, etInputCode, etInputCode2, etInputTel, etInputTel2, titleBar);
    }
    // The message carries the full package:type/entry resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
