/*
 * Binds the personal address management layout: a button, a title bar, and an included list layout
 * wrapped in its own LayoutListviewBinding. inflate produces the root and passes it to bind. bind
 * looks up each view by id and throws with the resource name of the first one that is missing.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.databinding.LayoutListviewBinding;

public final class ActivityLayoutPersonalAddressgmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddress;

  /**
   * A nested binding rather than a View; the included layout's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutListviewBinding layout;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutPersonalAddressgmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddress, @NonNull LayoutListviewBinding layout,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.layout = layout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalAddressgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalAddressgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the inflated root; addView below does any
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_personal_addressgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalAddressgmBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnAddress;
      Button btnAddress = rootView.findViewById(id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.layout;
      // Looked up as a plain View because its only use is being handed to
      // LayoutListviewBinding.bind.
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // Runs before titleBar is looked up, so any exception thrown by the nested bind propagates
      // before a missing titleBar could be reported.
      LayoutListviewBinding binding_layout = LayoutListviewBinding.bind(layout);

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every lookup has succeeded. A root of another type
      // fails here with ClassCastException rather than with a missing-view error.
      return new ActivityLayoutPersonalAddressgmBinding((LinearLayout) rootView, btnAddress,
          binding_layout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
