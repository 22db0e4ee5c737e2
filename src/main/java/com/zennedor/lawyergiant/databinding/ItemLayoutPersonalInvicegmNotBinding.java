/*
 * Binds item_layout_personal_invicegm_not, a row with a CheckedTextView, a RelativeLayout and six
 * text views. The two inflate methods create the view tree and delegate to bind. bind fetches each
 * of the eight children by id in declaration order, then either returns a new instance or throws,
 * naming the first absent id. The fields are public final, so callers read the views directly and
 * cannot reassign them.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutPersonalInvicegmNotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnView;

  /**
   * Typed as CheckedTextView, so checked state is read and set through that class. A view with
   * this id of an unrelated type fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CheckedTextView ctvSelect;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvOrdNum;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemLayoutPersonalInvicegmNotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnView, @NonNull CheckedTextView ctvSelect,
      @NonNull RelativeLayout layout, @NonNull TextView tvOrdNum, @NonNull TextView tvPayWay,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.ctvSelect = ctvSelect;
    this.layout = layout;
    this.tvOrdNum = tvOrdNum;
    this.tvPayWay = tvPayWay;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalInvicegmNotBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the item root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalInvicegmNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the item root as the returned view rather than the parent.
    View root = inflater.inflate(R.layout.item_layout_personal_invicegm_not, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalInvicegmNotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one that was not found.
    int id;
    missingId: {
      // For example, with btnView and ctvSelect present but layout absent, the third check breaks
      // out with id set to R.id.layout, and the error message names that resource.
      id = R.id.btnView;
      TextView btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.ctvSelect;
      CheckedTextView ctvSelect = rootView.findViewById(id);
      if (ctvSelect == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvOrdNum;
      TextView tvOrdNum = rootView.findViewById(id);
      if (tvOrdNum == null) {
        break missingId;
      }

      id = R.id.tvPayWay;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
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

      // Only reached after all eight lookups found a view.
      return new ItemLayoutPersonalInvicegmNotBinding((LinearLayout) rootView, btnView, ctvSelect,
          layout, tvOrdNum, tvPayWay, tvPrice, tvTime, tvType);
    }
    // The resource name replaces the bare int, so the error says which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
