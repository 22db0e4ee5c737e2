/*
 * Binds the views of the activity_layout_message_readstatus layout: an image, three text views, a
 * title bar, a MagicIndicator and a ViewPagerCompat. inflate builds the view tree and hands its
 * root to bind. bind looks up all seven views by id in order and constructs an instance only if
 * none is null. The indicator and the pager are exposed as separate fields, so any linking of the
 * two is left to the caller.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLayoutMessageReadstatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPagerCompat viewPager;

  private ActivityLayoutMessageReadstatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg, @NonNull MagicIndicator magicIndicator,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull ViewPagerCompat viewPager) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutMessageReadstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutMessageReadstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attachment, when requested, goes
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_message_readstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutMessageReadstatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each of the seven lookups overwrites id before searching. For example, if ivImg,
    // magicIndicator and titleBar are found but tvContent is not, the break leaves the block with
    // id equal to R.id.tvContent. So the message names tvContent, and tvTime, tvUserName and
    // viewPager are never looked up.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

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

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerCompat viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last. A root of another type passes every lookup
      // and then fails here with ClassCastException.
      return new ActivityLayoutMessageReadstatusBinding((LinearLayout) rootView, ivImg,
          magicIndicator, titleBar, tvContent, tvTime, tvUserName, viewPager);
    }
    // Reached only through a break, so id always matches the view that was not found.
    // getResourceName expands it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
