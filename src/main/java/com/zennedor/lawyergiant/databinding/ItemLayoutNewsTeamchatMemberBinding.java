/*
 * Holds direct references to the views of the item_layout_news_teamchat_member layout, so callers
 * can reach them without their own id lookups. Both inflate overloads build the hierarchy from
 * that layout and hand its root to bind. bind is also the entry point for a view inflated
 * elsewhere. It looks up layout, rivHead, tvJob and vline by id. It then either returns a binding
 * whose fields all point into that one hierarchy, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLayoutNewsTeamchatMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final View vline;

  private ItemLayoutNewsTeamchatMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RoundedImageView rivHead, @NonNull TextView tvJob,
      @NonNull View vline) {
    this.rootView = rootView;
    this.layout = layout;
    this.rivHead = rivHead;
    this.tvJob = tvJob;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutNewsTeamchatMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutNewsTeamchatMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater only borrows parent's layout params and
    // does not attach the view. Attaching is done by hand below, and with attachToParent true a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_layout_news_teamchat_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutNewsTeamchatMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent id. If rivHead
    // is missing, id is R.id.rivHead and tvJob and vline are never searched.
    missingId: {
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

      id = R.id.tvJob;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemLayoutNewsTeamchatMemberBinding((RelativeLayout) rootView, layout, rivHead,
          tvJob, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
