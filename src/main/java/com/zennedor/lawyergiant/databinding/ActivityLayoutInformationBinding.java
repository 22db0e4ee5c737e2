/*
 * Binds the information detail screen: a title bar, the labels tvTime, tvTitle and tvViewNum, and
 * a WebView. Both inflate overloads expand activity_layout_information and call bind. bind checks
 * the five ids in field order and either returns the binding or throws a NullPointerException with
 * the first missing id's resource name.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNum;

  /**
   * The WebView is only located here; nothing in this binding configures or loads it.
   */
  @NonNull
  public final WebView webView;

  private ActivityLayoutInformationBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvViewNum, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewNum = tvViewNum;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding's root is left detached; callers that need it in a container must add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_information, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true; the root is appended as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // titleBar is checked first, so its absence masks any later missing view such as webView.
    missingId: {
      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      TextView tvViewNum = rootView.findViewById(R.id.tvViewNum);
      if (tvViewNum == null) {
        id = R.id.tvViewNum;
        break missingId;
      }
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }
      // All five views are known non-null here; the cast assumes a LinearLayout root.
      return new ActivityLayoutInformationBinding((LinearLayout) rootView, titleBar, tvTime,
          tvTitle, tvViewNum, webView);
    }
    // Only a break from the block reaches this line, always with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
