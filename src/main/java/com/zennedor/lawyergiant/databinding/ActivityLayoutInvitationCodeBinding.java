/*
 * Binds the views of the activity_layout_invitation_code layout. The two inflate methods build the
 * view tree and pass its root to bind. bind looks up five required child views by id and stores
 * them, with the root, in a new instance. The constructor is private and every field is final, so
 * instances come only from inflate or bind and never change after that.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;

public final class ActivityLayoutInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMyCode;

  @NonNull
  public final ImageView btnScanner;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMyCode, @NonNull ImageView btnScanner, @NonNull Button btnSubmit,
      @NonNull EditText etInputCode, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnMyCode = btnMyCode;
    this.btnScanner = btnScanner;
    this.btnSubmit = btnSubmit;
    this.etInputCode = etInputCode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the returned tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below, so the parent only supplies
    // layout params during inflation. Setting attachToParent to true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_layout_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutInvitationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block sends the first failed lookup straight to the error path. For example, if
    // btnMyCode is found but btnScanner is not, id still holds R.id.btnScanner when the break
    // leaves the block. So that view is the one reported, and the last three lookups never run.
    missingId: {
      id = R.id.btnMyCode;
      TextView btnMyCode = rootView.findViewById(id);
      if (btnMyCode == null) {
        break missingId;
      }

      id = R.id.btnScanner;
      ImageView btnScanner = rootView.findViewById(id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, and throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityLayoutInvitationCodeBinding((LinearLayout) rootView, btnMyCode, btnScanner,
          btnSubmit, etInputCode, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
