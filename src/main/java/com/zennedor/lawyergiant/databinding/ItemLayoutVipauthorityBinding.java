/*
 * Gives typed access to the views of item_layout_vipauthority, an icon and two text views inside a
 * LinearLayout root. inflate builds the layout and hands its root to bind, and bind can also be
 * called directly on an existing view. The three children are required and looked up by id, while
 * the layout field is the root itself rather than a separate child.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutVipauthorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvJurisdiction;

  @NonNull
  public final TextView tvName;

  private ItemLayoutVipauthorityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layout, @NonNull TextView tvJurisdiction, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.tvJurisdiction = tvJurisdiction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutVipauthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutVipauthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so this call always returns
    // the inflated root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_layout_vipauthority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutVipauthorityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup here: layout is the root cast to LinearLayout, so layout and getRoot() return
      // the same object and id is not updated.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvJurisdiction;
      TextView tvJurisdiction = rootView.findViewById(id);
      if (tvJurisdiction == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLayoutVipauthorityBinding((LinearLayout) rootView, ivIcon, layout,
          tvJurisdiction, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
