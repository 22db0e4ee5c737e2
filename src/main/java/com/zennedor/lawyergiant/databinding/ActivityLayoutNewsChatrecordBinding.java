/*
 * Binds the views of the activity_layout_news_chatrecord layout: an edit text, a title bar, and a
 * nested section held as its own LayoutListviewBinding. inflate builds the tree and hands the root
 * to bind. bind resolves the three parts in order and throws a named NullPointerException on the
 * first that is absent. Fields are final and set once in the private constructor.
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

public final class ActivityLayoutNewsChatrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutListviewBinding layout;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutNewsChatrecordBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLayoutNewsChatrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutNewsChatrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_layout_news_chatrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutNewsChatrecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run etSearch, then layout, then titleBar. If etSearch is missing, id stays at
    // R.id.etSearch and neither later part is examined.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // The nested view is passed to LayoutListviewBinding.bind, and its result, not the view, is
      // stored in the layout field. An exception from that call propagates directly and skips the
      // message below.
      LayoutListviewBinding binding_layout = LayoutListviewBinding.bind(layout);

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three parts are found, and throws
      // ClassCastException for any other root type.
      return new ActivityLayoutNewsChatrecordBinding((LinearLayout) rootView, etSearch,
          binding_layout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
