/*
 * Exposes the six TextViews of item_layout_personal_caseentrustment_my, one of them btnOption,
 * under a LinearLayout root. inflate builds the layout and passes the root to bind, the same
 * method used for views created elsewhere. bind resolves ids in field order and returns a binding
 * only when all six exist. Otherwise it throws a NullPointerException whose message is the
 * resource name of the first absent id.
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

public final class ItemLayoutPersonalCaseentrustmentMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnOption is bound as a TextView, so the layout's view with that id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnOption;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMaxPrice;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemLayoutPersonalCaseentrustmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOption, @NonNull TextView tvAddress, @NonNull TextView tvMaxPrice,
      @NonNull TextView tvMinPrice, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.tvAddress = tvAddress;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalCaseentrustmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalCaseentrustmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can carry parent's layout params. attachToParent true
    // adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_personal_caseentrustment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalCaseentrustmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvMinPrice is missing, id is R.id.tvMinPrice when the block exits, and tvTime and tvType
    // are not searched.
    missingId: {
      id = R.id.btnOption;
      TextView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMaxPrice;
      TextView tvMaxPrice = rootView.findViewById(id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      TextView tvMinPrice = rootView.findViewById(id);
      if (tvMinPrice == null) {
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

      // Every field is non-null once this constructor runs. The cast requires the root to be a
      // LinearLayout.
      return new ItemLayoutPersonalCaseentrustmentMyBinding((LinearLayout) rootView, btnOption,
          tvAddress, tvMaxPrice, tvMinPrice, tvTime, tvType);
    }
    // The exception carries the name from getResourceName; for the tvMinPrice case above, that
    // name ends in id/tvMinPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
