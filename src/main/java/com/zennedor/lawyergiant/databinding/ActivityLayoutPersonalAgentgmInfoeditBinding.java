/*
 * Binds the agent info edit layout. It adds a rounded head image, a status switch, and a sex row
 * with its text to the name, company, phone and city fields and the submit button. inflate hands
 * the inflated root to bind. bind finds ten child views by id in field order, throws
 * NullPointerException with the resource name of the first missing one, and stores the root as
 * both rootView and layoutRoot.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLayoutPersonalAgentgmInfoeditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputCompName;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputTel;

  /**
   * Same reference as rootView, set in bind by casting the root.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * A container that is separate from tvSex; bind requires both.
   */
  @NonNull
  public final RelativeLayout layoutSex;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final Switch swStatus;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSex;

  private ActivityLayoutPersonalAgentgmInfoeditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputCompName, @NonNull EditText etInputName,
      @NonNull EditText etInputTel, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutSex, @NonNull RoundedImageView rivHead,
      @NonNull Switch swStatus, @NonNull BaseTitleBar titleBar, @NonNull TextView tvCity,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputCompName = etInputCompName;
    this.etInputName = etInputName;
    this.etInputTel = etInputTel;
    this.layoutRoot = layoutRoot;
    this.layoutSex = layoutSex;
    this.rivHead = rivHead;
    this.swStatus = swStatus;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalAgentgmInfoeditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalAgentgmInfoeditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the root itself. The parent, when given,
    // only supplies layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.activity_layout_personal_agentgm_infoedit, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalAgentgmInfoeditBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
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

      // Cast after the four button and input lookups and before layoutSex. A root of another type
      // throws ClassCastException only if those four were found.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSex;
      RelativeLayout layoutSex = rootView.findViewById(id);
      if (layoutSex == null) {
        break missingId;
      }

      id = R.id.rivHead;
      // findViewById's result is cast to the declared type on assignment. A view with this id but
      // of another class throws ClassCastException instead of breaking out as missing.
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.swStatus;
      Switch swStatus = rootView.findViewById(id);
      if (swStatus == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the root cast here matches the earlier one
      // for layoutRoot.
      return new ActivityLayoutPersonalAgentgmInfoeditBinding((RelativeLayout) rootView, btnSubmit,
          etInputCompName, etInputName, etInputTel, layoutRoot, layoutSex, rivHead, swStatus,
          titleBar, tvCity, tvSex);
    }
    // id is left at the failed lookup. For example, if swStatus is absent, the checks for the six
    // views before it pass, id becomes R.id.swStatus, and the break leads here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
