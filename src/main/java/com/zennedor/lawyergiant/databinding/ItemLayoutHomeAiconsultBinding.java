/*
 * Binds the item_layout_home_aiconsult layout. It has a left group and a right group, each with
 * its own rounded head image, plus a result group, a text label, a time label and a text view
 * named btnNext. The inflate overloads build the tree and pass its root to bind. bind looks up all
 * eight ids in declaration order, stops at the first one not found, and throws with its resource
 * name; it builds the instance only when all eight are present. The binding only holds references
 * and sets no content or visibility.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLayoutHomeAiconsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * layoutLeft and layoutRight are found by id under the root, unlike the root-cast layout fields
   * of the sibling bindings, so each must exist as a child inside the layout.
   */
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRes;

  @NonNull
  public final LinearLayout layoutRight;

  /**
   * Each side has its own head image, so the left and right images are separate views that can be
   * set independently.
   */
  @NonNull
  public final RoundedImageView rivHeadLeft;

  @NonNull
  public final RoundedImageView rivHeadRight;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  private ItemLayoutHomeAiconsultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRes, @NonNull LinearLayout layoutRight,
      @NonNull RoundedImageView rivHeadLeft, @NonNull RoundedImageView rivHeadRight,
      @NonNull TextView tvText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutLeft = layoutLeft;
    this.layoutRes = layoutRes;
    this.layoutRight = layoutRight;
    this.rivHeadLeft = rivHeadLeft;
    this.rivHeadRight = rivHeadRight;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutHomeAiconsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutHomeAiconsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_home_aiconsult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutHomeAiconsultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eight lookups run in a fixed order. Example: with rivHeadLeft absent, btnNext and the
    // three layout groups are found, id becomes R.id.rivHeadLeft, and the break skips
    // rivHeadRight, tvText and tvTime.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRes;
      LinearLayout layoutRes = rootView.findViewById(id);
      if (layoutRes == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.rivHeadLeft;
      RoundedImageView rivHeadLeft = rootView.findViewById(id);
      if (rivHeadLeft == null) {
        break missingId;
      }

      id = R.id.rivHeadRight;
      RoundedImageView rivHeadRight = rootView.findViewById(id);
      if (rivHeadRight == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root that is not a
      // LinearLayout therefore fails with a ClassCastException rather than the exception that
      // names a view.
      return new ItemLayoutHomeAiconsultBinding((LinearLayout) rootView, btnNext, layoutLeft,
          layoutRes, layoutRight, rivHeadLeft, rivHeadRight, tvText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
