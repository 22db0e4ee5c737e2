/*
 * Binds the agent add-info form layout: three text inputs, a city text, a submit button and a
 * title bar under a RelativeLayout root. inflate hands the root to bind. bind finds six child
 * views by id in turn and throws naming the first one that is missing. The root itself is stored
 * as both rootView and layoutRoot.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutPersonalAgentgmAddinfoBinding implements ViewBinding {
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
   * Same reference as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  private ActivityLayoutPersonalAgentgmAddinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputCompName, @NonNull EditText etInputName,
      @NonNull EditText etInputTel, @NonNull RelativeLayout layoutRoot,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputCompName = etInputCompName;
    this.etInputName = etInputName;
    this.etInputTel = etInputTel;
    this.layoutRoot = layoutRoot;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalAgentgmAddinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalAgentgmAddinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root itself; the explicit addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.activity_layout_personal_agentgm_addinfo, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalAgentgmAddinfoBinding bind(@NonNull View rootView) {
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

      // This cast runs after the four button and input lookups. If those pass and the root is not
      // a RelativeLayout, ClassCastException is thrown before titleBar and tvCity are checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

      return new ActivityLayoutPersonalAgentgmAddinfoBinding((RelativeLayout) rootView, btnSubmit,
          etInputCompName, etInputName, etInputTel, layoutRoot, titleBar, tvCity);
    }
    // id holds the id of the failed lookup. For example, if only titleBar is missing, the last
    // assignment before the break is R.id.titleBar, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
