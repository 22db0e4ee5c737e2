/*
 * Gives typed access to the views of item_layout_personal_address. Its root is a LinearLayout
 * holding a CheckedTextView, two ImageViews, a RelativeLayout and four TextViews. The inflate
 * overloads build the layout and route its root through bind, which callers can also use on a view
 * they inflated themselves. bind must find all eight ids or it throws, so no field of a returned
 * binding is null. The binding keeps references only; the checked state of btnDef lives in the
 * CheckedTextView itself, not here.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutPersonalAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView btnDef;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTel;

  private ItemLayoutPersonalAddressBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView btnDef, @NonNull ImageView btnDel, @NonNull ImageView btnEdit,
      @NonNull RelativeLayout layout, @NonNull TextView tvAddress, @NonNull TextView tvNickName,
      @NonNull TextView tvRegion, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnDef = btnDef;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.layout = layout;
    this.tvAddress = tvAddress;
    this.tvNickName = tvNickName;
    this.tvRegion = tvRegion;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the root get layout params suited to parent while the
    // add stays under this method's control. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_personal_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order from btnDef to tvTel and stop at the first failure. findViewById
    // returns the first match in the subtree, root included, so with duplicate ids the earliest
    // one is bound.
    missingId: {
      id = R.id.btnDef;
      CheckedTextView btnDef = rootView.findViewById(id);
      if (btnDef == null) {
        break missingId;
      }

      id = R.id.btnDel;
      ImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // All eight views were found. The root cast to LinearLayout throws ClassCastException if the
      // layout's root has another type.
      return new ItemLayoutPersonalAddressBinding((LinearLayout) rootView, btnDef, btnDel, btnEdit,
          layout, tvAddress, tvNickName, tvRegion, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
