/*
 * Holds typed references for item_layout_personal_staff, a row with a rounded head image, a sex
 * icon, a container and three text fields. inflate creates the tree and hands it to bind, which
 * resolves each child by id under the given root. Only when all six are found does bind build the
 * instance. The inflater creates the views, and this class only keeps references to them.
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

public final class ItemLayoutPersonalStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Declared as the library's RoundedImageView, so the layout must use that class or a subclass
   * for this id; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTel;

  private ItemLayoutPersonalStaffBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSex,
      @NonNull RelativeLayout layout, @NonNull RoundedImageView rivHead, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.layout = layout;
    this.rivHead = rivHead;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied as layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item root is returned and parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_layout_personal_staff, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalStaffBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one that was not found.
    int id;
    missingId: {
      // If ivSex, layout and rivHead are found but tvName is not, the block exits with id equal to
      // R.id.tvName, and tvStatus and tvTel are never searched.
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

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // The cast requires the top view of the inflated tree to be a LinearLayout.
      return new ItemLayoutPersonalStaffBinding((LinearLayout) rootView, ivSex, layout, rivHead,
          tvName, tvStatus, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
