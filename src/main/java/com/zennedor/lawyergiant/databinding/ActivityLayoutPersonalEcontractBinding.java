/*
 * Binds the personal econtract layout to typed fields. inflate builds the tree from
 * R.layout.activity_layout_personal_econtract, and bind resolves seven required children by id
 * before the private constructor stores them. Callers then reach the zoomable image, the signature
 * pad, its container and the buttons through the returned instance, whose fields never change. A
 * missing child makes bind throw a NullPointerException naming that id, so bind never returns an
 * instance with some fields unset.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.f1reking.signatureview.SignatureView;

/**
 * Holds the views of the econtract layout: image view, signature view and its container, three
 * buttons and title bar.
 */
public final class ActivityLayoutPersonalEcontractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Zoomable large-image view from the subsampling-scale-image-view library, found under
   * R.id.bigImage.
   */
  @NonNull
  public final SubsamplingScaleImageView bigImage;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnSubmit;

  /**
   * Container found under its own id, separate from singView, so the two can be shown, hidden or
   * sized independently by callers.
   */
  @NonNull
  public final LinearLayout layoutSing;

  /**
   * Drawing surface from the signature view library; this binding only holds it and attaches no
   * listeners.
   */
  @NonNull
  public final SignatureView singView;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Private, so every instance has passed all seven lookups in bind.
   */
  private ActivityLayoutPersonalEcontractBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView bigImage, @NonNull Button btnClear,
      @NonNull Button btnDownload, @NonNull Button btnSubmit, @NonNull LinearLayout layoutSing,
      @NonNull SignatureView singView, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.btnClear = btnClear;
    this.btnDownload = btnDownload;
    this.btnSubmit = btnSubmit;
    this.layoutSing = layoutSing;
    this.singView = singView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalEcontractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off and calls addView only when attachToParent is true; in that case
   * parent must not be null.
   */
  @NonNull
  public static ActivityLayoutPersonalEcontractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_personal_econtract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalEcontractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from bigImage to titleBar in a fixed order, and the first failure skips all
    // later ones, so only one missing id is ever reported.
    missingId: {
      id = R.id.bigImage;
      SubsamplingScaleImageView bigImage = rootView.findViewById(id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutSing;
      LinearLayout layoutSing = rootView.findViewById(id);
      if (layoutSing == null) {
        break missingId;
      }

      id = R.id.singView;
      SignatureView singView = rootView.findViewById(id);
      if (singView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityLayoutPersonalEcontractBinding((LinearLayout) rootView, bigImage, btnClear,
          btnDownload, btnSubmit, layoutSing, singView, titleBar);
    }
    // id is whichever lookup broke out, for example R.id.btnSubmit if the first three views were
    // found and it was not. getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
