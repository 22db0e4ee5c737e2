/*
 * Binds the agent application form layout: text inputs, a commit button, several status and reason
 * texts, a reason container and a scroll container, all under a RelativeLayout root. Either
 * inflate overload inflates the layout and calls bind. bind finds eleven required child views by
 * id in field order and throws NullPointerException naming the first absent one. The root itself
 * fills both rootView and layoutRoot.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutPersonalAgentapplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etInputCompName;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final LinearLayout layoutReason;

  /**
   * Same object as rootView; bind sets it by casting the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final NestedScrollView scContent;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  private ActivityLayoutPersonalAgentapplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText etInputCompName, @NonNull EditText etInputName,
      @NonNull EditText etInputTel, @NonNull LinearLayout layoutReason,
      @NonNull RelativeLayout layoutRoot, @NonNull NestedScrollView scContent,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvIdentity,
      @NonNull TextView tvReason, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etInputCompName = etInputCompName;
    this.etInputName = etInputName;
    this.etInputTel = etInputTel;
    this.layoutReason = layoutReason;
    this.layoutRoot = layoutRoot;
    this.scContent = scContent;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvIdentity = tvIdentity;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalAgentapplicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalAgentapplicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A parent, if given, only supplies layout params, and addView below
    // attaches the root, so the returned binding wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_layout_personal_agentapplication, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalAgentapplicationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etInputCompName;
      EditText etInputCompName = rootView.findViewById(id);
      if (etInputCompName == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.layoutReason;
      LinearLayout layoutReason = rootView.findViewById(id);
      if (layoutReason == null) {
        break missingId;
      }

      // The cast comes after the layoutReason check. A wrong root type is reported as
      // ClassCastException only when the first five lookups succeeded; otherwise the missing view
      // among them is reported instead.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.scContent;
      NestedScrollView scContent = rootView.findViewById(id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast here repeats the one made for
      // layoutRoot, so it cannot fail at this point.
      return new ActivityLayoutPersonalAgentapplicationBinding((RelativeLayout) rootView, btnCommit,
          etInputCompName, etInputName, etInputTel, layoutReason, layoutRoot, scContent, titleBar,
          tvAddress, tvIdentity, tvReason, tvStatus);
    }
    // id names the lookup that broke out. For example, if tvAddress and tvStatus were both
    // missing, only tvAddress is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
