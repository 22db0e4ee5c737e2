/*
 * Binds the activity_layout_personal_unreg layout, a LinearLayout root holding a button, a title
 * bar and a WebView, to final fields. Inflation and wrapping both go through bind, which throws on
 * the first missing view.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutPersonalUnregBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final WebView webView;

  private ActivityLayoutPersonalUnregBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoin, @NonNull BaseTitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalUnregBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout size attributes unresolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalUnregBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_layout_personal_unreg, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalUnregBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in order btnJoin, titleBar, webView; the first absent one is the one named in the
      // error.
      id = R.id.btnJoin;
      Button btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityLayoutPersonalUnregBinding((LinearLayout) rootView, btnJoin, titleBar,
          webView);
    }
    // Gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
