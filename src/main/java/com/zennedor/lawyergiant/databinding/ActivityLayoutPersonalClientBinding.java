/*
 * Wraps activity_layout_personal_client, a LinearLayout holding a title bar, a MagicIndicator and
 * a ViewPagerCompat, and exposes each as a final field. Either inflate overload inflates the
 * layout and calls bind. bind can also be given a tree inflated elsewhere, as long as its root is
 * a LinearLayout containing all three ids.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLayoutPersonalClientBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the ViewBinding entry point for the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ViewPagerCompat viewPager;

  private ActivityLayoutPersonalClientBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull BaseTitleBar titleBar,
      @NonNull ViewPagerCompat viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, nothing attached, and the root's layout params from
    // the XML left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalClientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is rewritten before each lookup, so after a break it names the view just found missing.
    // For example, a tree lacking only viewPager passes two lookups and reports viewPager.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerCompat viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A wrong root type therefore throws
      // ClassCastException, but a missing view throws the NullPointerException first.
      return new ActivityLayoutPersonalClientBinding((LinearLayout) rootView, magicIndicator,
          titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
