/*
 * Wraps a view tree rooted at a RelativeLayout and exposes fourteen of its views as final fields:
 * an AppBarLayout with a CollapsingToolbarLayout, a Banner, image buttons and images, a
 * MagicIndicator, a SmartRefreshLayout, and MyRecyclerView, VerticalTextview and ViewPagerCompat
 * instances. inflate builds the tree and hands it to bind, and bind can also be called on an
 * existing tree. bind looks every view up by id and throws NullPointerException naming the first
 * absent one, so a returned binding never holds a null view. The binding only keeps references and
 * adds no listeners or state of its own.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.VerticalTextview;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLayoutNavHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton btnKefu;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnQyfzty;

  @NonNull
  public final ImageView btnScanner;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MyRecyclerView rcFunction;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final VerticalTextview scTv;

  @NonNull
  public final ViewPagerCompat vpContent;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null and cast the root.
   */
  private FragmentLayoutNavHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull ImageButton btnKefu,
      @NonNull ImageView btnMore, @NonNull ImageView btnQyfzty, @NonNull ImageView btnScanner,
      @NonNull ImageView btnShare, @NonNull CollapsingToolbarLayout collLayout,
      @NonNull RelativeLayout layoutHead, @NonNull MagicIndicator magicIndicator,
      @NonNull MyRecyclerView rcFunction, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull VerticalTextview scTv, @NonNull ViewPagerCompat vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.btnKefu = btnKefu;
    this.btnMore = btnMore;
    this.btnQyfzty = btnQyfzty;
    this.btnScanner = btnScanner;
    this.btnShare = btnShare;
    this.collLayout = collLayout;
    this.layoutHead = layoutHead;
    this.magicIndicator = magicIndicator;
    this.rcFunction = rcFunction;
    this.refreshLayout = refreshLayout;
    this.scTv = scTv;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater has no parent type from which to build layout params for the
   * root, and nothing is attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentLayoutNavHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater even when attachToParent is false, so the root gets layout
   * params of the parent's type; attaching is then done separately by addView. parent must be
   * non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentLayoutNavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_nav_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutNavHomeBinding bind(@NonNull View rootView) {
    // Read only after the labeled block, and each break that reaches that point assigns it first,
    // which satisfies definite assignment.
    int id;
    // Fourteen lookups run in the order written, and the first null ends the block, so if both
    // banner and vpContent are absent, only banner is reported.
    missingId: {
      // findViewById checks the root's own id and then its descendants; if an id appears more than
      // once, the first match found is the one bound.
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        id = R.id.banner;
        break missingId;
      }

      // The assignment needs an ImageButton or a subclass. The ImageView assignments below also
      // accept an ImageButton, because ImageButton extends ImageView.
      ImageButton btnKefu = rootView.findViewById(R.id.btnKefu);
      if (btnKefu == null) {
        id = R.id.btnKefu;
        break missingId;
      }

      ImageView btnMore = rootView.findViewById(R.id.btnMore);
      if (btnMore == null) {
        id = R.id.btnMore;
        break missingId;
      }

      ImageView btnQyfzty = rootView.findViewById(R.id.btnQyfzty);
      if (btnQyfzty == null) {
        id = R.id.btnQyfzty;
        break missingId;
      }

      ImageView btnScanner = rootView.findViewById(R.id.btnScanner);
      if (btnScanner == null) {
        id = R.id.btnScanner;
        break missingId;
      }

      ImageView btnShare = rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        id = R.id.btnShare;
        break missingId;
      }

      // A view that exists under this id but has a different type fails the assignment with
      // ClassCastException, not with the missing-view exception.
      CollapsingToolbarLayout collLayout = rootView.findViewById(R.id.collLayout);
      if (collLayout == null) {
        id = R.id.collLayout;
        break missingId;
      }

      RelativeLayout layoutHead = rootView.findViewById(R.id.layoutHead);
      if (layoutHead == null) {
        id = R.id.layoutHead;
        break missingId;
      }

      MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);
      if (magicIndicator == null) {
        id = R.id.magicIndicator;
        break missingId;
      }

      MyRecyclerView rcFunction = rootView.findViewById(R.id.rcFunction);
      if (rcFunction == null) {
        id = R.id.rcFunction;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      VerticalTextview scTv = rootView.findViewById(R.id.scTv);
      if (scTv == null) {
        id = R.id.scTv;
        break missingId;
      }

      ViewPagerCompat vpContent = rootView.findViewById(R.id.vpContent);
      if (vpContent == null) {
        id = R.id.vpContent;
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new FragmentLayoutNavHomeBinding((RelativeLayout) rootView, appbar, banner, btnKefu,
          btnMore, btnQyfzty, btnScanner, btnShare, collLayout, layoutHead, magicIndicator,
          rcFunction, refreshLayout, scTv, vpContent);
    }
    // getResourceName returns the full "package:type/entry" name, for example
    // "com.zennedor.lawyergiant:id/banner", which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
