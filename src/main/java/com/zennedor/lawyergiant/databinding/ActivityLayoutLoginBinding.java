/*
 * Binds the views of the activity_layout_login layout: two buttons, a clickable text view, a
 * checkbox, two edit texts and a title bar. inflate builds the tree and passes its root to bind.
 * bind resolves each view by id in a fixed order and returns an instance only when all seven are
 * present. All fields are final, and the private constructor is reached only from bind.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSendcode;

  @NonNull
  public final TextView btnWxlogin;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSendcode, @NonNull TextView btnWxlogin, @NonNull CheckBox cbBox,
      @NonNull EditText etInputCode, @NonNull EditText etInputTel,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendcode = btnSendcode;
    this.btnWxlogin = btnWxlogin;
    this.cbBox = cbBox;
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
  public static ActivityLayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding by hand, lets the parent shape layout params
    // without the inflater attaching the view itself. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the first absent view is reported. For example, if btnLogin is present but btnSendcode
    // is not, id is left at R.id.btnSendcode, and the lookups for btnWxlogin through titleBar are
    // skipped.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendcode;
      Button btnSendcode = rootView.findViewById(id);
      if (btnSendcode == null) {
        break missingId;
      }

      id = R.id.btnWxlogin;
      TextView btnWxlogin = rootView.findViewById(id);
      if (btnWxlogin == null) {
        break missingId;
      }

      id = R.id.cbBox;
      CheckBox cbBox = rootView.findViewById(id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups return non-null, and throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityLayoutLoginBinding((LinearLayout) rootView, btnLogin, btnSendcode,
          btnWxlogin, cbBox, etInputCode, etInputTel, titleBar);
    }
    // The id kept from the failed lookup becomes its full resource name, so the exception names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
