/*
 * Wraps a view tree whose root is a LinearLayout and keeps one required view from it, the
 * MyRecyclerView rcList. Either inflate overload builds the tree and passes it to bind, and bind
 * can also be called on a tree built elsewhere. bind throws unless rcList is found, so a returned
 * binding never holds a null field.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.view.MyRecyclerView;

public final class FragmentLayoutAitypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView rcList;

  private FragmentLayoutAitypeBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView rcList) {
    this.rootView = rootView;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutAitypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutAitypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_aitype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutAitypeBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the id is recorded and control leaves the labeled block to build
    // the message, for example "Missing required view with ID:
    // com.zennedor.lawyergiant:id/rcList"; the return inside the block runs only when the view was
    // found.
    missingId: {
      MyRecyclerView rcList = rootView.findViewById(R.id.rcList);
      if (rcList == null) {
        id = R.id.rcList;
        break missingId;
      }

      return new FragmentLayoutAitypeBinding((LinearLayout) rootView, rcList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
