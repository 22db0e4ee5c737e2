/*
 * Holds typed references to the views of the fragment_layout_personal_invoicecompany layout, so
 * callers can reach its six input fields, its save button and its type label without repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind, or a caller
 * can hand an already inflated root to bind directly. bind looks up each required id under that
 * root in a fixed order and passes the results to the private constructor. The first id it cannot
 * find stops the lookup with an exception naming that id. An instance keeps nothing beyond these
 * final references.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

/**
 * 对公信息页面
 */
public final class FragmentLayoutPersonalInvoicecompanyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given root to FrameLayout, so a layout whose top
   * element is another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etInputAddress;

  @NonNull
  public final EditText etInputBank;

  @NonNull
  public final EditText etInputBankNum;

  @NonNull
  public final EditText etInputComp;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final EditText etInputTel;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up an id, so
   * layoutRoot and getRoot() always return one view.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView tvBiliType;

  private FragmentLayoutPersonalInvoicecompanyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etInputAddress, @NonNull EditText etInputBank,
      @NonNull EditText etInputBankNum, @NonNull EditText etInputComp,
      @NonNull EditText etInputNum, @NonNull EditText etInputTel,
      @NonNull FrameLayout layoutRoot, @NonNull TextView tvBiliType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etInputAddress = etInputAddress;
    this.etInputBank = etInputBank;
    this.etInputBankNum = etInputBankNum;
    this.etInputComp = etInputComp;
    this.etInputNum = etInputNum;
    this.etInputTel = etInputTel;
    this.layoutRoot = layoutRoot;
    this.tvBiliType = tvBiliType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicecompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicecompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and bind runs on the new root either way.
    View root = inflater.inflate(R.layout.fragment_layout_personal_invoicecompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutPersonalInvoicecompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was not found. Example: if etInputBank is absent, btnSave and etInputAddress are found, id
    // is set to R.id.etInputBank, the break is taken, and no later id is tried.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etInputAddress;
      EditText etInputAddress = rootView.findViewById(id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.etInputBank;
      EditText etInputBank = rootView.findViewById(id);
      if (etInputBank == null) {
        break missingId;
      }

      id = R.id.etInputBankNum;
      EditText etInputBankNum = rootView.findViewById(id);
      if (etInputBankNum == null) {
        break missingId;
      }

      id = R.id.etInputComp;
      EditText etInputComp = rootView.findViewById(id);
      if (etInputComp == null) {
        break missingId;
      }

      id = R.id.etInputNum;
      EditText etInputNum = rootView.findViewById(id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.tvBiliType;
      TextView tvBiliType = rootView.findViewById(id);
      if (tvBiliType == null) {
        break missingId;
      }

      return new FragmentLayoutPersonalInvoicecompanyBinding((FrameLayout) rootView, btnSave,
          etInputAddress, etInputBank, etInputBankNum, etInputComp, etInputNum, etInputTel,
          layoutRoot, tvBiliType);
    }
    // Reached only through a break. Turns the failing id into its resource name, so the message
    // shows which view is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
