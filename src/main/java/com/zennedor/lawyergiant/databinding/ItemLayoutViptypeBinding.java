/*
 * Gives typed access to item_layout_viptype: a LinearLayout root holding two nested LinearLayouts
 * and two TextViews. inflate creates the layout and hands the root to bind, which may also be used
 * on a view inflated elsewhere. bind checks the four children in the order layoutCard,
 * layoutCardMoney, tvMoney, tvName and throws for the first one missing, so with both cards absent
 * the message names layoutCard; layout is the root itself.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutViptypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCardMoney;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  private ItemLayoutViptypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutCardMoney,
      @NonNull TextView tvMoney, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutCard = layoutCard;
    this.layoutCardMoney = layoutCardMoney;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutViptypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutViptypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView does it afterwards so the returned view is
    // the root bind works on, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_layout_viptype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutViptypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup: layout is the root, so id is still unset at this point, but it is always
      // assigned before any break can reach the throw.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layoutCard;
      LinearLayout layoutCard = rootView.findViewById(id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCardMoney;
      LinearLayout layoutCardMoney = rootView.findViewById(id);
      if (layoutCardMoney == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLayoutViptypeBinding((LinearLayout) rootView, layout, layoutCard,
          layoutCardMoney, tvMoney, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
