/*
 * Gives typed access to the two views of the activity_layout_scanner layout: the title bar and a
 * ZXingView from the cn.bingoogolapple.qrcode library. inflate builds the tree, adds it to a
 * parent only when asked, and passes it to bind. bind finds both views by id and throws a
 * NullPointerException naming the first missing id.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ZXingView zxingview;

  private ActivityLayoutScannerBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBar titleBar, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree stays detached and its root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true requires a non-null parent,
    // since addView is called on it after inflating.
    View root = inflater.inflate(R.layout.activity_layout_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutScannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // If titleBar is found but zxingview is not, id holds R.id.zxingview when the block is left,
    // and that name goes into the message.
    missingId: {
      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both views are found, so a root of another type
      // fails here with ClassCastException.
      return new ActivityLayoutScannerBinding((LinearLayout) rootView, titleBar, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
