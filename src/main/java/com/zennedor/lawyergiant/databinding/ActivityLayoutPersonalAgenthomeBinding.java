/*
 * Binds the agent home layout under a RelativeLayout root. The views are four TextViews in btn
 * fields, two ImageViews, the layoutShouyi container, three more TextViews and a title bar. Either
 * inflate overload passes the inflated root to bind. bind finds eleven child views by id in field
 * order and throws NullPointerException with the resource name of the first absent one. The root
 * is kept as both rootView and layout.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutPersonalAgenthomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, not Button, matching the lookup in bind, so callers get only TextView
   * members through these btn fields.
   */
  @NonNull
  public final TextView btnAgentGm;

  @NonNull
  public final TextView btnBalance;

  @NonNull
  public final TextView btnClient;

  @NonNull
  public final TextView btnEmployeeGm;

  @NonNull
  public final ImageView ivsyi;

  @NonNull
  public final ImageView ivyq;

  /**
   * The root itself, set in bind by cast rather than found by id.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutShouyi;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShouyi;

  @NonNull
  public final TextView tvYqr;

  private ActivityLayoutPersonalAgenthomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgentGm, @NonNull TextView btnBalance, @NonNull TextView btnClient,
      @NonNull TextView btnEmployeeGm, @NonNull ImageView ivsyi, @NonNull ImageView ivyq,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutShouyi,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvDate, @NonNull TextView tvShouyi,
      @NonNull TextView tvYqr) {
    this.rootView = rootView;
    this.btnAgentGm = btnAgentGm;
    this.btnBalance = btnBalance;
    this.btnClient = btnClient;
    this.btnEmployeeGm = btnEmployeeGm;
    this.ivsyi = ivsyi;
    this.ivyq = ivyq;
    this.layout = layout;
    this.layoutShouyi = layoutShouyi;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvShouyi = tvShouyi;
    this.tvYqr = tvYqr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalAgenthomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalAgenthomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the root. The parent, if any, only supplies layout
    // params, and addView below attaches it.
    View root = inflater.inflate(R.layout.activity_layout_personal_agenthome, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalAgenthomeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnAgentGm;
      // The result is cast to TextView on assignment, so a view with this id of an incompatible
      // class throws ClassCastException rather than being reported missing.
      TextView btnAgentGm = rootView.findViewById(id);
      if (btnAgentGm == null) {
        break missingId;
      }

      id = R.id.btnBalance;
      TextView btnBalance = rootView.findViewById(id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btnClient;
      TextView btnClient = rootView.findViewById(id);
      if (btnClient == null) {
        break missingId;
      }

      id = R.id.btnEmployeeGm;
      TextView btnEmployeeGm = rootView.findViewById(id);
      if (btnEmployeeGm == null) {
        break missingId;
      }

      id = R.id.ivsyi;
      ImageView ivsyi = rootView.findViewById(id);
      if (ivsyi == null) {
        break missingId;
      }

      id = R.id.ivyq;
      ImageView ivyq = rootView.findViewById(id);
      if (ivyq == null) {
        break missingId;
      }

      // The cast comes after the six lookups for the btn and image fields and before layoutShouyi.
      // A wrong root type surfaces only if those six were all found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.layoutShouyi;
      RelativeLayout layoutShouyi = rootView.findViewById(id);
      if (layoutShouyi == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvShouyi;
      TextView tvShouyi = rootView.findViewById(id);
      if (tvShouyi == null) {
        break missingId;
      }

      id = R.id.tvYqr;
      TextView tvYqr = rootView.findViewById(id);
      if (tvYqr == null) {
        break missingId;
      }

      // Every lookup succeeded to get here; rootView was already cast once for layout, so this
      // cast cannot fail.
      return new ActivityLayoutPersonalAgenthomeBinding((RelativeLayout) rootView, btnAgentGm,
          btnBalance, btnClient, btnEmployeeGm, ivsyi, ivyq, layout, layoutShouyi, titleBar, tvDate,
          tvShouyi, tvYqr);
    }
    // id still holds the id of the check that broke out. For example, if tvDate and tvYqr are both
    // missing, tvDate is checked first, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
