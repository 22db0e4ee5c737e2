/*
 * Binds the activity_layout_personal_uploadvoucher layout: a LinearLayout root with a commit
 * button, a MyRecyclerView list, a title bar and a text view, all required. Both inflate overloads
 * finish in bind, which looks up each child and throws on the first one missing.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;

public final class ActivityLayoutPersonalUploadvoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvReason;

  private ActivityLayoutPersonalUploadvoucherBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull MyRecyclerView rcList, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.rcList = rcList;
    this.titleBar = titleBar;
    this.tvReason = tvReason;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalUploadvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout size attributes unapplied until it joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalUploadvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not the parent, so bind gets the
    // expected view.
    View root = inflater.inflate(R.layout.activity_layout_personal_uploadvoucher, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalUploadvoucherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Only the first absent id in this order reaches the error message.
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.rcList;
      // The result is cast to MyRecyclerView at this assignment, so a view of another class under
      // rcList throws ClassCastException rather than being reported as missing.
      MyRecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after every
      // lookup has passed.
      return new ActivityLayoutPersonalUploadvoucherBinding((LinearLayout) rootView, btnCommit,
          rcList, titleBar, tvReason);
    }
    // The full package:type/entry name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
