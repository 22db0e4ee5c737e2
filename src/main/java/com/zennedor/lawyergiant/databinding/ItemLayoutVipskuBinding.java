/*
 * Gives typed access to item_layout_vipsku, whose LinearLayout root holds three TextViews for a
 * year, a price and an old price. An instance is built through inflate, which inflates and then
 * calls bind, or through bind on an already inflated root. bind requires the three text views and
 * throws naming the first id it cannot find; layout is the root view itself.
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

public final class ItemLayoutVipskuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYear;

  private ItemLayoutVipskuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutVipskuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutVipskuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while keeping
    // the returned view the item root that bind expects.
    View root = inflater.inflate(R.layout.item_layout_vipsku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutVipskuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout is the root cast, with no id lookup; a root of another class throws
      // ClassCastException here before any child is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvOldPrice;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      return new ItemLayoutVipskuBinding((LinearLayout) rootView, layout, tvOldPrice, tvPrice,
          tvYear);
    }
    // Turns the numeric id into a readable name for the message, for example
    // "com.zennedor.lawyergiant:id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
