/*
 * Binds activity_layout_personal_billing_information, whose LinearLayout root holds a title bar, a
 * MagicIndicator and a ViewPagerCompat. inflate creates the tree and defers to bind, which finds
 * the three children. bind either returns a binding whose fields are all non-null or throws naming
 * the first missing child.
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

public final class ActivityLayoutPersonalBillingInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The indicator and the pager are separate references, and nothing in this class links them to
   * each other.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ViewPagerCompat viewPager;

  private ActivityLayoutPersonalBillingInformationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLayoutPersonalBillingInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalBillingInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_billing_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalBillingInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow field order and end at the first miss, so id names the first absent view
    // among magicIndicator, titleBar and viewPager.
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

      return new ActivityLayoutPersonalBillingInformationBinding((LinearLayout) rootView,
          magicIndicator, titleBar, viewPager);
    }
    // getResourceName throws Resources.NotFoundException if id has no name in rootView's
    // resources; otherwise the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
