/*
 * Binds item_layout_personal_bankcard_choice: a LinearLayout root containing a RelativeLayout, a
 * CheckedTextView and three TextViews. inflate creates the views and passes the root to bind. bind
 * either returns a binding with all five children resolved, or throws a NullPointerException
 * naming the first id it failed to find.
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

public final class ItemLayoutPersonalBankcardChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvBankInfo;

  /**
   * tvBankName is a CheckedTextView here, while the bank card item binds the same id as a plain
   * TextView. Any checked state set on it is kept by the view, not by this binding.
   */
  @NonNull
  public final CheckedTextView tvBankName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemLayoutPersonalBankcardChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tvBankInfo,
      @NonNull CheckedTextView tvBankName, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvBankInfo = tvBankInfo;
    this.tvBankName = tvBankName;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalBankcardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalBankcardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done by addView when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_layout_personal_bankcard_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalBankcardChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      // A view with this id that is not a CheckedTextView fails with ClassCastException at this
      // assignment, not with the missing-id error.
      CheckedTextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast of the root to LinearLayout throws ClassCastException
      // if the layout's root is another type.
      return new ItemLayoutPersonalBankcardChoiceBinding((LinearLayout) rootView, layout, tvBankInfo,
          tvBankName, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
