/*
 * Gives typed access to the views of the personal contract-details layout. inflate builds the tree
 * from R.layout.activity_layout_personal_contractmy_details and passes the root to bind. bind
 * looks up the pinch-zoom image view, the file container and the title bar by id. An instance is
 * created only when all three are found; otherwise bind throws and names the id that was missing.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.PinchImageView;

public final class ActivityLayoutPersonalContractmyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinchImageView imgView;

  @NonNull
  public final FrameLayout layoutFile;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Private, so bind is the only place that creates instances.
   */
  private ActivityLayoutPersonalContractmyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull PinchImageView imgView, @NonNull FrameLayout layoutFile,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.layoutFile = layoutFile;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalContractmyDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflating with attach off, so a null parent is allowed only
   * when attachToParent is false.
   */
  @NonNull
  public static ActivityLayoutPersonalContractmyDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_contractmy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalContractmyDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: image view, file container, title bar. The first null leaves
    // the block, and the later lookups are skipped.
    missingId: {
      id = R.id.imgView;
      PinchImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layoutFile;
      FrameLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityLayoutPersonalContractmyDetailsBinding((LinearLayout) rootView, imgView,
          layoutFile, titleBar);
    }
    // id holds the lookup that failed, for example R.id.layoutFile when only the container is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
