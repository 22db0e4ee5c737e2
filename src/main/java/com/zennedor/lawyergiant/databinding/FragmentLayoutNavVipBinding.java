/*
 * Wraps a view tree whose root is a SmartRefreshLayout and exposes a MyRecyclerView, a WebView and
 * the root again as refreshLayout. inflate builds the tree and calls bind, and bind can also be
 * called on an existing tree. bind throws NullPointerException naming the first missing id, so a
 * returned binding has no null fields.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutNavVipBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MyRecyclerView rcVipList;

  /**
   * Same object as rootView, so this field and getRoot() return one instance.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private FragmentLayoutNavVipBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MyRecyclerView rcVipList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.rcVipList = rcVipList;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutNavVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added by addView after
   * inflating with attach set to false.
   */
  @NonNull
  public static FragmentLayoutNavVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_nav_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutNavVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rcVipList is checked first; then the root is cast before webView is looked up, so a root
      // that is not a SmartRefreshLayout throws ClassCastException even when webView is also
      // missing.
      MyRecyclerView rcVipList = rootView.findViewById(R.id.rcVipList);
      if (rcVipList == null) {
        id = R.id.rcVipList;
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // webView must be an android.webkit.WebView or a subclass, or the assignment throws
      // ClassCastException.
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      return new FragmentLayoutNavVipBinding((SmartRefreshLayout) rootView, rcVipList,
          refreshLayout, webView);
    }
    // Runs only after a break, with id holding rcVipList or webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
