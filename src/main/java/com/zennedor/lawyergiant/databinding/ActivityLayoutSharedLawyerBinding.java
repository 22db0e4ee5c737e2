/*
 * Binds the views of the activity_layout_shared_lawyer layout to final fields so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each child by id, wraps the list area in a nested LayoutListviewBinding, and builds
 * the instance. bind can also be called by itself on a tree that already exists. The root
 * RelativeLayout is stored twice, so getRoot and layoutRoot return the same object.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.databinding.LayoutListviewBinding;

public final class ActivityLayoutSharedLawyerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutListviewBinding layout;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  private ActivityLayoutSharedLawyerBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull LayoutListviewBinding layout,
      @NonNull RelativeLayout layoutRoot, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layout = layout;
    this.layoutRoot = layoutRoot;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutSharedLawyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutSharedLawyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. parent only supplies layout params here, and attaching
    // is done below with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_layout_shared_lawyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutSharedLawyerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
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
      LayoutListviewBinding binding_layout = LayoutListviewBinding.bind(layout);

      // The root view itself carries this id, so no lookup is done. A root that is not a
      // RelativeLayout fails with ClassCastException here.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new ActivityLayoutSharedLawyerBinding((RelativeLayout) rootView, etSearch,
          binding_layout, layoutRoot, titleBar, tvCity);
    }
    // getResourceName turns the id assigned just before the break into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
