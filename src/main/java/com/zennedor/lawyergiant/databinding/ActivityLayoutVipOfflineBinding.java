/*
 * Binds the views of the activity_layout_vip_offline layout, a Button, a MyRecyclerView and a
 * BaseTitleBar, to final fields. inflate builds the view tree detached, adds it to the parent if
 * asked, and passes it to bind. bind looks up each id in turn, stops at the first absent one, and
 * otherwise wraps the root cast to LinearLayout.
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
import com.common.myapplibrary.view.MyRecyclerView;

public final class ActivityLayoutVipOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityLayoutVipOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull MyRecyclerView rcList, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.rcList = rcList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVipOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVipOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attachment is done by addView afterwards. A
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_layout_vip_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVipOfflineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.rcList;
      MyRecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All three views were found. A root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new ActivityLayoutVipOfflineBinding((LinearLayout) rootView, btnCommit, rcList,
          titleBar);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
