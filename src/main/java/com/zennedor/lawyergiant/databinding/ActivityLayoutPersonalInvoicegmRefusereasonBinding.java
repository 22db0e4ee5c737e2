/*
 * Gives typed access to the invoice refusal-reason layout. inflate builds the tree from
 * R.layout.activity_layout_personal_invoicegm_refusereason and passes the root to bind. bind finds
 * an included item view, the title bar and the reason text. The included view is wrapped in its
 * own ItemLayoutPersonalApplyinvoicingBinding, so callers reach its children through layoutInclud.
 * An instance exists only when all three lookups succeed.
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

public final class ActivityLayoutPersonalInvoicegmRefusereasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by bind over the view found under R.id.layoutInclud.
   */
  @NonNull
  public final ItemLayoutPersonalApplyinvoicingBinding layoutInclud;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvReason;

  private ActivityLayoutPersonalInvoicegmRefusereasonBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayoutPersonalApplyinvoicingBinding layoutInclud, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.layoutInclud = layoutInclud;
    this.titleBar = titleBar;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalInvoicegmRefusereasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off and adds to parent only when asked, so parent may be null only if
   * attachToParent is false.
   */
  @NonNull
  public static ActivityLayoutPersonalInvoicegmRefusereasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_invoicegm_refusereason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalInvoicegmRefusereasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The included view is checked first; if it is missing, the title bar and reason text are
    // never looked up.
    missingId: {
      id = R.id.layoutInclud;
      View layoutInclud = rootView.findViewById(id);
      if (layoutInclud == null) {
        break missingId;
      }
      // Binds the included view's own children before the outer lookups continue.
      ItemLayoutPersonalApplyinvoicingBinding binding_layoutInclud = ItemLayoutPersonalApplyinvoicingBinding.bind(layoutInclud);

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityLayoutPersonalInvoicegmRefusereasonBinding((LinearLayout) rootView,
          binding_layoutInclud, titleBar, tvReason);
    }
    // id names the first failed lookup, for example R.id.tvReason when the other two were found,
    // and getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
