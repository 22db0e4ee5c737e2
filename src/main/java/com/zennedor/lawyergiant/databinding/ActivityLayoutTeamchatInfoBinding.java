/*
 * Binds the views of the activity_layout_teamchat_info layout, two MyRecyclerView lists, a
 * BaseTitleBar and one text view, to final fields. inflate creates the view tree without attaching
 * it, attaches it with addView if asked, then calls bind. bind resolves each id against the root,
 * stops at the first absent one, and otherwise builds the instance around the root cast to
 * LinearLayout.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;

public final class ActivityLayoutTeamchatInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView rcLegal;

  @NonNull
  public final MyRecyclerView rcMember;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvTeamName;

  private ActivityLayoutTeamchatInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView rcLegal, @NonNull MyRecyclerView rcMember,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.rcLegal = rcLegal;
    this.rcMember = rcMember;
    this.titleBar = titleBar;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutTeamchatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutTeamchatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params at this step. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_layout_teamchat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutTeamchatInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rcLegal;
      MyRecyclerView rcLegal = rootView.findViewById(id);
      if (rcLegal == null) {
        break missingId;
      }

      id = R.id.rcMember;
      MyRecyclerView rcMember = rootView.findViewById(id);
      if (rcMember == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. A root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new ActivityLayoutTeamchatInfoBinding((LinearLayout) rootView, rcLegal, rcMember,
          titleBar, tvTeamName);
    }
    // Converts the failing id to its full resource name, so the message shows package:type/entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
