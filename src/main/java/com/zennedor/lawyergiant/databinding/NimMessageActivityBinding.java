/*
 * Gives typed access to nim_message_activity, a FrameLayout root holding an AppBarLayout, a
 * Toolbar, a BaseTitleBar, a snapshot FrameLayout and a LinearLayout for message fragments.
 * inflate creates the layout and passes its root to bind, and bind also accepts a view inflated
 * elsewhere. Lookups run in the order app bar, snapshot container, fragment container, title bar,
 * toolbar, and the first miss ends the block with id still set to that view.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds nim_message_activity. All five children are required, including the BaseTitleBar, whose
 * inflated class must match for the assignment in bind to succeed.
 */
public final class NimMessageActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout containerSnapshot;

  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final Toolbar toolbar;

  private NimMessageActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout containerSnapshot,
      @NonNull LinearLayout messageFragmentContainer, @NonNull BaseTitleBar titleBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerSnapshot = containerSnapshot;
    this.messageFragmentContainer = messageFragmentContainer;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does, so the returned view is the FrameLayout root
    // that bind casts. Callers must pass a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a view is missing, getResourceName below turns the
    // id of that lookup into the message; for example, a layout without a toolbar reaches the
    // throw with id equal to R.id.toolbar.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container_snapshot;
      FrameLayout containerSnapshot = rootView.findViewById(id);
      if (containerSnapshot == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = rootView.findViewById(id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // A view with this id but of another class makes the assignment throw ClassCastException
      // rather than the missing-view exception.
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout, and
      // it is reached only after all five lookups pass.
      return new NimMessageActivityBinding((FrameLayout) rootView, appBarLayout, containerSnapshot,
          messageFragmentContainer, titleBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
