/*
 * Binds the item_layout_goodat layout: one CheckedTextView under a LinearLayout root, with the
 * root also exposed as layout. bind needs only ctvLable to be present and throws with its resource
 * name otherwise.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class ItemLayoutGoodatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckedTextView keeps a checked state along with its text, so this one field carries both
   * the label and its checked state.
   */
  @NonNull
  public final CheckedTextView ctvLable;

  @NonNull
  public final LinearLayout layout;

  private ItemLayoutGoodatBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvLable, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.ctvLable = ctvLable;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGoodatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGoodatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_goodat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGoodatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ctvLable;
      CheckedTextView ctvLable = rootView.findViewById(id);
      if (ctvLable == null) {
        break missingId;
      }

      // The root cast comes after the only lookup. Once the label is found, the only remaining
      // failure is a ClassCastException for a root that is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      return new ItemLayoutGoodatBinding((LinearLayout) rootView, ctvLable, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
