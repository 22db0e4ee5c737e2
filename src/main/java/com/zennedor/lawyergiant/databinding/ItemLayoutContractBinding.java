/*
 * Binds the item_layout_contract layout: a rounded cover image and three text labels inside a
 * RelativeLayout root, with the root also exposed as layout. The inflate overloads build the tree
 * and call bind. bind looks up the four child ids in order and either builds the instance or
 * throws with the name of the first absent id.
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

public final class ItemLayoutContractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the cast root here, so layout and getRoot() refer to the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType;

  private ItemLayoutContractBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RoundedImageView rivCover,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.layout = layout;
    this.rivCover = rivCover;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutContractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast comes before any lookup and uses no id. A root of the wrong type therefore fails
      // with a ClassCastException rather than the exception below, while id is still unassigned.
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

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemLayoutContractBinding((RelativeLayout) rootView, layout, rivCover, tvName,
          tvNum, tvType);
    }
    // Example: if only tvNum is absent, rivCover and tvName are found first, id ends as
    // R.id.tvNum, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
