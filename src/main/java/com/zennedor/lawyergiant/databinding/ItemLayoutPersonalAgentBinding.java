/*
 * Wraps the views of item_layout_personal_agent: a LinearLayout root holding an ImageView, a
 * RelativeLayout, a RoundedImageView from the makeramen library and four TextViews. Either inflate
 * overload builds the hierarchy, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each id in turn and builds the binding only when all seven exist. Otherwise the
 * NullPointerException message carries the resource name of the first missing id.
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

public final class ItemLayoutPersonalAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTel;

  private ItemLayoutPersonalAgentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSex,
      @NonNull RelativeLayout layout, @NonNull RoundedImageView rivHead, @NonNull TextView tvCity,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.layout = layout;
    this.rivHead = rivHead;
    this.tvCity = tvCity;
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
  public static ItemLayoutPersonalAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added with
    // parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_layout_personal_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ivSex and layout are present but rivHead is not, the block exits with id set to
    // R.id.rivHead and the remaining four ids go unchecked.
    missingId: {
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
      // The found view is cast to RoundedImageView on assignment. A view with this id that is a
      // plain ImageView therefore throws ClassCastException rather than the missing-id error.
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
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

      // Only reached when no lookup broke out. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemLayoutPersonalAgentBinding((LinearLayout) rootView, ivSex, layout, rivHead,
          tvCity, tvName, tvStatus, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
