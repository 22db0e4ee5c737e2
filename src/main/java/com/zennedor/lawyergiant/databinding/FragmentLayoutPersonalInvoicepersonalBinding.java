/*
 * Gives typed access to the fragment_layout_personal_invoicepersonal layout, whose scrolling root
 * holds one text input and a save button. Inflation goes through bind, which finds both views
 * under the root and fails with the resource name of the first one it cannot find.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class FragmentLayoutPersonalInvoicepersonalBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind, so the layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etInputHead;

  private FragmentLayoutPersonalInvoicepersonalBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSave, @NonNull EditText etInputHead) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etInputHead = etInputHead;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicepersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicepersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_personal_invoicepersonal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicepersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run btnSave first, then etInputHead. If both were absent, only btnSave would be
    // named, because the first break skips the second lookup.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etInputHead;
      EditText etInputHead = rootView.findViewById(id);
      if (etInputHead == null) {
        break missingId;
      }

      return new FragmentLayoutPersonalInvoicepersonalBinding((NestedScrollView) rootView, btnSave,
          etInputHead);
    }
    // id still holds the id of the lookup that failed, because it is assigned just before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
