/*
 * Holds typed references to the AI consult screen's views: a text input, add and voice buttons, an
 * extension panel, a pager with an indicator container, a title bar, and an included list layout
 * exposed through its own binding. inflate builds the view tree from activity_layout_aiconsult and
 * hands it to bind. bind resolves each view by id in a fixed order and builds the binding only
 * when all nine are found.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.zennedor.lawyergiant.view.XfeiVoiceInputButton;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.databinding.LayoutListviewBinding;
import com.common.myapplibrary.view.ViewPagerCompat;

/**
 * AI咨询
 */
public final class ActivityLayoutAiconsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final XfeiVoiceInputButton btnVideo;

  @NonNull
  public final ImageButton btnYuyin;

  @NonNull
  public final EditText etInput;

  /**
   * Wraps the included layout rather than its root view, so its children are reached through this
   * nested binding.
   */
  @NonNull
  public final LayoutListviewBinding layout;

  @NonNull
  public final LinearLayout layoutExtend;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ViewPagerCompat viewPager;

  private ActivityLayoutAiconsultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull XfeiVoiceInputButton btnVideo, @NonNull ImageButton btnYuyin,
      @NonNull EditText etInput, @NonNull LayoutListviewBinding layout,
      @NonNull LinearLayout layoutExtend, @NonNull LinearLayout layoutIndicator,
      @NonNull BaseTitleBar titleBar, @NonNull ViewPagerCompat viewPager) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnVideo = btnVideo;
    this.btnYuyin = btnYuyin;
    this.etInput = etInput;
    this.layout = layout;
    this.layoutExtend = layoutExtend;
    this.layoutIndicator = layoutIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutAiconsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutAiconsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but attaching is left to the
    // step below so the flag alone decides it.
    View root = inflater.inflate(R.layout.activity_layout_aiconsult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutAiconsultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id; if btnYuyin and viewPager were
    // both missing, only btnYuyin would be reported.
    missingId: {
      ImageView btnAdd = rootView.findViewById(R.id.btnAdd);
      if (btnAdd == null) {
        id = R.id.btnAdd;
        break missingId;
      }
      XfeiVoiceInputButton btnVideo = rootView.findViewById(R.id.btnVideo);
      if (btnVideo == null) {
        id = R.id.btnVideo;
        break missingId;
      }
      ImageButton btnYuyin = rootView.findViewById(R.id.btnYuyin);
      if (btnYuyin == null) {
        id = R.id.btnYuyin;
        break missingId;
      }
      EditText etInput = rootView.findViewById(R.id.etInput);
      if (etInput == null) {
        id = R.id.etInput;
        break missingId;
      }
      View layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }
      // The included root is turned into its own binding before the remaining lookups, and only
      // after the null check above, so bind is never handed a null view.
      LayoutListviewBinding binding_layout = LayoutListviewBinding.bind(layout);
      LinearLayout layoutExtend = rootView.findViewById(R.id.layoutExtend);
      if (layoutExtend == null) {
        id = R.id.layoutExtend;
        break missingId;
      }
      LinearLayout layoutIndicator = rootView.findViewById(R.id.layoutIndicator);
      if (layoutIndicator == null) {
        id = R.id.layoutIndicator;
        break missingId;
      }
      BaseTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }
      ViewPagerCompat viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      // The root cast assumes the inflated layout's top view is a LinearLayout; any other type
      // would raise ClassCastException here.
      return new ActivityLayoutAiconsultBinding((LinearLayout) rootView, btnAdd, btnVideo, btnYuyin,
          etInput, binding_layout, layoutExtend, layoutIndicator, titleBar, viewPager);
    }
    // getResourceName yields the full package:id/entry name, for example one ending in id/btnAdd,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
