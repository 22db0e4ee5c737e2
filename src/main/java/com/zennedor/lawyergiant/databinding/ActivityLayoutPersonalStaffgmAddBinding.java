/*
 * Gives typed access to the staff-add layout: a search field, an included list layout and a title
 * bar. inflate builds the tree from R.layout.activity_layout_personal_staffgm_add and passes it to
 * bind. bind looks each view up by id and wraps the included list in a LayoutListviewBinding. An
 * instance is created only when all three are found.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.databinding.LayoutListviewBinding;

public final class ActivityLayoutPersonalStaffgmAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Nested binding over the view found under R.id.layout; despite its name, this field is not the
   * root.
   */
  @NonNull
  public final LayoutListviewBinding layout;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutPersonalStaffgmAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull LayoutListviewBinding layout,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layout = layout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalStaffgmAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off and adds to parent only when asked; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityLayoutPersonalStaffgmAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_staffgm_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalStaffgmAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The included list is looked up under R.id.layout as a plain View and only wrapped in its
      // binding after the null check.
      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // Binds the included view's own children before titleBar is looked up.
      LayoutListviewBinding binding_layout = LayoutListviewBinding.bind(layout);

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityLayoutPersonalStaffgmAddBinding((LinearLayout) rootView, etSearch,
          binding_layout, titleBar);
    }
    // id holds the first failed lookup, for example R.id.layout when the search field was found
    // and the list was not; getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
