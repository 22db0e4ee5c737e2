/*
 * Binds the views of the personal address edit layout to typed final fields, so callers reach them
 * without repeating lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name. The root must be a RelativeLayout: getRoot
 * returns it, and the layout field holds it too.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutPersonalAddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox btnDef;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final EditText etRegion;

  /**
   * Holds the same object as rootView, not a separate child; bind sets it by casting the root
   * instead of by lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  private ActivityLayoutPersonalAddressEditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull CheckBox btnDef, @NonNull EditText etInputName,
      @NonNull EditText etInputTel, @NonNull EditText etRegion, @NonNull RelativeLayout layout,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnDef = btnDef;
    this.etInputName = etInputName;
    this.etInputTel = etInputTel;
    this.etRegion = etRegion;
    this.layout = layout;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. Any parent only supplies layout params, and the
    // addView below attaches the root, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_layout_personal_address_edit, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalAddressEditBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnDef;
      CheckBox btnDef = rootView.findViewById(id);
      if (btnDef == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.etRegion;
      EditText etRegion = rootView.findViewById(id);
      if (etRegion == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here only after btnCommit through etRegion were all found; a missing
      // view among those is reported first.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new ActivityLayoutPersonalAddressEditBinding((RelativeLayout) rootView, btnCommit,
          btnDef, etInputName, etInputTel, etRegion, layout, titleBar, tvCity);
    }
    // id still holds the last id assigned before the break, which is the lookup that returned
    // null. Only that first missing view is named, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
