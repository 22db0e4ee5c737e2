/*
 * Wraps a view tree rooted at a LinearLayout and exposes seven views from it: three LinearLayouts,
 * a BaseTitleBar and three TextViews. inflate builds the tree and calls bind, and bind can also be
 * called on an existing tree. bind resolves each id in a fixed order and throws
 * NullPointerException naming the first missing id, so every field of a returned binding is set.
 * The fields are final and hold plain references; the binding keeps no other state.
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
import com.common.myapplibrary.BaseTitleBar;

public final class FragmentLayoutNavNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFwb;

  @NonNull
  public final LinearLayout btnLxkf;

  @NonNull
  public final LinearLayout btnXttz;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvFwb;

  @NonNull
  public final TextView tvLxkf;

  @NonNull
  public final TextView tvXttz;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private FragmentLayoutNavNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFwb, @NonNull LinearLayout btnLxkf, @NonNull LinearLayout btnXttz,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvFwb, @NonNull TextView tvLxkf,
      @NonNull TextView tvXttz) {
    this.rootView = rootView;
    this.btnFwb = btnFwb;
    this.btnLxkf = btnLxkf;
    this.btnXttz = btnXttz;
    this.titleBar = titleBar;
    this.tvFwb = tvFwb;
    this.tvLxkf = tvLxkf;
    this.tvXttz = tvXttz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes cannot be turned into layout params at inflation,
   * and the returned root is attached to nothing.
   */
  @NonNull
  public static FragmentLayoutNavNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attach set to false; when attachToParent is true, the root is added
   * with addView instead, so parent must then be non-null.
   */
  @NonNull
  public static FragmentLayoutNavNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_nav_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutNavNewsBinding bind(@NonNull View rootView) {
    // Assigned before each break and read only after the block, where the failing id is turned
    // into a resource name.
    int id;
    // The seven lookups stop at the first null, so when btnFwb and tvXttz are both missing, the
    // message names btnFwb only. A view present under an id but of another type throws
    // ClassCastException at the assignment instead.
    missingId: {
      LinearLayout btnFwb = rootView.findViewById(R.id.btnFwb);
      if (btnFwb == null) {
        id = R.id.btnFwb;
        break missingId;
      }

      LinearLayout btnLxkf = rootView.findViewById(R.id.btnLxkf);
      if (btnLxkf == null) {
        id = R.id.btnLxkf;
        break missingId;
      }

      LinearLayout btnXttz = rootView.findViewById(R.id.btnXttz);
      if (btnXttz == null) {
        id = R.id.btnXttz;
        break missingId;
      }

      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TextView tvFwb = rootView.findViewById(R.id.tvFwb);
      if (tvFwb == null) {
        id = R.id.tvFwb;
        break missingId;
      }

      TextView tvLxkf = rootView.findViewById(R.id.tvLxkf);
      if (tvLxkf == null) {
        id = R.id.tvLxkf;
        break missingId;
      }

      TextView tvXttz = rootView.findViewById(R.id.tvXttz);
      if (tvXttz == null) {
        id = R.id.tvXttz;
        break missingId;
      }

      // The root cast comes last, so a root of another type is detected only after all seven ids
      // have been found.
      return new FragmentLayoutNavNewsBinding((LinearLayout) rootView, btnFwb, btnLxkf, btnXttz,
          titleBar, tvFwb, tvLxkf, tvXttz);
    }
    // getResourceName yields the package-qualified name, for example
    // "com.zennedor.lawyergiant:id/tvXttz", which the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
