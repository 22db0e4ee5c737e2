/*
 * Gives typed access to item_layout_viptype2, a LinearLayout root with a single required TextView.
 * inflate builds the layout and passes its root to bind, which checks for the text view and fails
 * if it is absent; layout is the root itself.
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

public final class ItemLayoutViptype2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvName;

  private ItemLayoutViptype2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutViptype2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutViptype2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_viptype2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutViptype2Binding bind(@NonNull View rootView) {
    // The root doubles as the layout field, so both references point to one view; this cast fails
    // first if the root is not a LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;

    TextView tvName = rootView.findViewById(R.id.tvName);
    if (tvName == null) {
      // With only one required child there is no id tracking, and the message names tvName
      // directly.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tvName)));
    }

    return new ItemLayoutViptype2Binding((LinearLayout) rootView, layout, tvName);
  }
}
