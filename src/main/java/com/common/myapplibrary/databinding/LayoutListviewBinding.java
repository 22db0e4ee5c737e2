/*
 * Gives typed access to the three views of layout_listview. inflate builds the view tree and bind
 * finds each required view by id. bind checks them in the order list, multiStateContainer,
 * refreshLayout, and throws a NullPointerException naming the first one that is missing.
 */
package com.common.myapplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.myapplibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.multistatepage.MultiStateContainer;

/**
 * Typed handle on the layout_listview layout: a list inside a state container (list, empty,
 * error) inside a pull-to-refresh / load-more layout.
 */
public final class LayoutListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MultiStateContainer multiStateContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutListviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull MultiStateContainer multiStateContainer, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.multiStateContainer = multiStateContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below, so the view is added
    // once at most.
    View root = inflater.inflate(R.layout.layout_listview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labelled block, leaving in id the one that was not
    // found.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multiStateContainer;
      MultiStateContainer multiStateContainer = rootView.findViewById(id);
      if (multiStateContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutListviewBinding((LinearLayout) rootView, list, multiStateContainer,
          refreshLayout);
    }
    // The resource name turns the missing id into a readable entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
