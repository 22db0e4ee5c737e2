/*
 * Gives typed access to the personal invoice-management layout: a tab indicator, a title bar and a
 * pager. inflate builds the tree from R.layout.activity_layout_personal_invoicegm and passes it to
 * bind. bind finds the three views by id and then creates the instance. The binding only holds the
 * indicator and the pager; nothing here connects them.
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

public final class ActivityLayoutPersonalInvoicegmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab indicator from the MagicIndicator library, found under R.id.magicIndicator.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Pager view from the common library, found under R.id.viewPager.
   */
  @NonNull
  public final ViewPagerCompat viewPager;

  private ActivityLayoutPersonalInvoicegmBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLayoutPersonalInvoicegmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflating with attach off; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityLayoutPersonalInvoicegmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_invoicegm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalInvoicegmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as indicator, title bar, pager, and the first null breaks out of the block.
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

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityLayoutPersonalInvoicegmBinding((LinearLayout) rootView, magicIndicator,
          titleBar, viewPager);
    }
    // If only viewPager were missing, id would be R.id.viewPager here, and the message would carry
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
