/*
 * Binds the fragment_layout_personal_invoicegm_not layout: an apply button, a select-all check
 * box, a bottom bar with an order count label, and an embedded list section exposed through its
 * own binding object. The inflate overloads build the tree and pass it to bind. bind finds each id
 * under the root in order, wraps the embedded section, and builds the instance, or throws with the
 * name of the first id not found.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.databinding.LayoutListviewBinding;

public final class FragmentLayoutPersonalInvoicegmNotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final CheckBox cbAll;

  /**
   * Nested binding built from the view with id layout, rather than that view itself, so callers
   * reach the section's children through this object.
   */
  @NonNull
  public final LayoutListviewBinding layout;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView tvOrderNum;

  private FragmentLayoutPersonalInvoicegmNotBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull CheckBox cbAll, @NonNull LayoutListviewBinding layout,
      @NonNull RelativeLayout layoutBottom, @NonNull TextView tvOrderNum) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.cbAll = cbAll;
    this.layout = layout;
    this.layoutBottom = layoutBottom;
    this.tvOrderNum = tvOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicegmNotBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicegmNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params. The explicit addView below does the
    // attaching, so attachToParent alone decides whether the view is attached.
    View root = inflater.inflate(R.layout.fragment_layout_personal_invoicegm_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicegmNotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.cbAll;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // Here only the presence of the layout id is checked; any checks on the views inside it are
      // left to LayoutListviewBinding.bind.
      LayoutListviewBinding binding_layout = LayoutListviewBinding.bind(layout);

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding fits only a layout whose top element is
      // a LinearLayout. Any other root type throws a ClassCastException, after all lookups have
      // succeeded.
      return new FragmentLayoutPersonalInvoicegmNotBinding((LinearLayout) rootView, btnApply, cbAll,
          binding_layout, layoutBottom, tvOrderNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
