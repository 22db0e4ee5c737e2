/*
 * Maps the item_layout_personal_bankcard layout into typed fields: a LinearLayout root, the
 * ImageViews btnDel and btnEdit, and four TextViews. Calls flow from either inflate overload into
 * bind, and bind also serves views inflated elsewhere. Each field is set once in the private
 * constructor, which is reached only after bind has found all six ids. A missing id instead
 * produces a NullPointerException with that id's resource name.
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

public final class ItemLayoutPersonalBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike several other item bindings here, this one has no RelativeLayout field named layout.
   * bind looks up only the six views declared in this class.
   */
  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemLayoutPersonalBankcardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDel, @NonNull ImageView btnEdit, @NonNull TextView tvBankInfo,
      @NonNull TextView tvBankName, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.tvBankInfo = tvBankInfo;
    this.tvBankName = tvBankName;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true it is added to parent afterward,
    // which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_layout_personal_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalBankcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first, so a break out of the labeled block leaves the failing id in
    // id for the message below.
    missingId: {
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

      id = R.id.tvBankInfo;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only if none of the six lookups broke out. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ItemLayoutPersonalBankcardBinding((LinearLayout) rootView, btnDel, btnEdit,
          tvBankInfo, tvBankName, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
