/*
 * Binds the item_layout_contract_my layout: a text view named btnView, a rounded cover image and
 * two labels under a RelativeLayout root, with the root also exposed as layout. inflate builds the
 * tree and calls bind. bind resolves btnView, rivCover, tvName and tvType in that order, stops at
 * the first one not found, and throws with its resource name.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLayoutContractMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so only TextView members are available through this field.
   */
  @NonNull
  public final TextView btnView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemLayoutContractMyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnView,
      @NonNull RelativeLayout layout, @NonNull RoundedImageView rivCover, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.layout = layout;
    this.rivCover = rivCover;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutContractMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutContractMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_contract_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutContractMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // btnView is checked before the root cast, so an absent btnView is reported even when the
      // root type is also wrong.
      id = R.id.btnView;
      TextView btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      // Reuses the root rather than searching by id, so this field can never be absent and is the
      // same view that getRoot() returns.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.rivCover;
      RoundedImageView rivCover = rootView.findViewById(id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemLayoutContractMyBinding((RelativeLayout) rootView, btnView, layout, rivCover,
          tvName, tvType);
    }
    // Only the break statements reach this point; a successful run returns from inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
