/*
 * Binds item_layout_personal_videoconsultation, a row with a button-like text view, a container
 * and four text fields. inflate builds the view tree, attaches it only when asked, and passes it
 * to bind. bind resolves the six children by id in a fixed order and constructs the instance only
 * after all are found; otherwise it throws with the missing id's resource name.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutPersonalVideoconsultationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the btn prefix, so the layout element for this id must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnOption;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemLayoutPersonalVideoconsultationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOption, @NonNull RelativeLayout layout, @NonNull TextView tvName,
      @NonNull TextView tvTel, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.layout = layout;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalVideoconsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not turned into layout params,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalVideoconsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the item root. Attaching, if requested,
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_layout_personal_videoconsultation, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalVideoconsultationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one that was not found.
    int id;
    missingId: {
      // For example, if btnOption and layout exist but tvName does not, the block exits with id
      // equal to R.id.tvName, and the three later ids are never looked up.
      id = R.id.btnOption;
      TextView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the layout's top view to be
      // a LinearLayout.
      return new ItemLayoutPersonalVideoconsultationBinding((LinearLayout) rootView, btnOption,
          layout, tvName, tvTel, tvTime, tvType);
    }
    // The resource name replaces the raw int so the thrown message identifies which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
