/*
 * Binds item_layout_personal_staffgm_add, which has the staff row's ivSex, layout, rivHead and
 * tvName but no status or phone text views. inflate creates the tree without attaching it, adds it
 * to the parent only on request, and calls bind. bind resolves the four children by id, or throws
 * naming the first one it cannot find.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLayoutPersonalStaffgmAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvName;

  private ItemLayoutPersonalStaffgmAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSex, @NonNull RelativeLayout layout,
      @NonNull RoundedImageView rivHead, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.layout = layout;
    this.rivHead = rivHead;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalStaffgmAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalStaffgmAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. parent, when given, only supplies layout params for the
    // returned item root.
    View root = inflater.inflate(R.layout.item_layout_personal_staffgm_add, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalStaffgmAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one that was not found.
    int id;
    missingId: {
      // Lookups follow a fixed order. For example, a tree holding ivSex but not layout ends the
      // block with id equal to R.id.layout, and rivHead and tvName are not searched.
      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rivHead;
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the top view to be a
      // LinearLayout, or it throws ClassCastException.
      return new ItemLayoutPersonalStaffgmAddBinding((LinearLayout) rootView, ivSex, layout, rivHead,
          tvName);
    }
    // getResourceName converts the int id into a readable package:type/entry name and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
