/*
 * Gives typed access to the views of the activity_layout_presonal_info layout. These are a submit
 * button, two EditTexts, a RoundedImageView, the title bar, five RelativeLayout fields and several
 * text views. inflate builds the tree from that layout, adds it to a parent when asked, and hands
 * it to bind; bind can also take a tree inflated elsewhere. bind resolves every required id in
 * order, throws a NullPointerException naming the first one it cannot find, and only then calls
 * the private constructor. The root RelativeLayout is stored twice, as the private root and as the
 * public layoutRoot.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLayoutPresonalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final RelativeLayout layoutBindwx;

  @NonNull
  public final RelativeLayout layoutCity;

  @NonNull
  public final RelativeLayout layoutCode;

  /**
   * Typed as TextView despite its layout prefix, because bind assigns it from a TextView lookup;
   * RelativeLayout methods are not available on it.
   */
  @NonNull
  public final TextView layoutInvoice;

  /**
   * The same object as rootView, so getRoot() and layoutRoot always return the same view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSex;

  @NonNull
  public final RelativeLayout layoutTel;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library. The layout must
   * declare that type under R.id.rivHead, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvWxbind;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityLayoutPresonalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etInputName, @NonNull EditText etInvitationCode,
      @NonNull RelativeLayout layoutBindwx, @NonNull RelativeLayout layoutCity,
      @NonNull RelativeLayout layoutCode, @NonNull TextView layoutInvoice,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutSex,
      @NonNull RelativeLayout layoutTel, @NonNull RoundedImageView rivHead,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvCity, @NonNull TextView tvSex,
      @NonNull TextView tvTel, @NonNull TextView tvWxbind) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputName = etInputName;
    this.etInvitationCode = etInvitationCode;
    this.layoutBindwx = layoutBindwx;
    this.layoutCity = layoutCity;
    this.layoutCode = layoutCode;
    this.layoutInvoice = layoutInvoice;
    this.layoutRoot = layoutRoot;
    this.layoutSex = layoutSex;
    this.layoutTel = layoutTel;
    this.rivHead = rivHead;
    this.titleBar = titleBar;
    this.tvCity = tvCity;
    this.tvSex = tvSex;
    this.tvTel = tvTel;
    this.tvWxbind = tvWxbind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPresonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params for the root. Attachment is done by hand, so the
   * returned binding always wraps the inflated root, not the parent. With attachToParent true the
   * parent must be non-null.
   */
  @NonNull
  public static ActivityLayoutPresonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_presonal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPresonalInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind. For example,
    // if btnSubmit through layoutCode are found but layoutInvoice is not, id is
    // R.id.layoutInvoice.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInputName;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.etInvitationCode;
      EditText etInvitationCode = rootView.findViewById(id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.layoutBindwx;
      RelativeLayout layoutBindwx = rootView.findViewById(id);
      if (layoutBindwx == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      RelativeLayout layoutCity = rootView.findViewById(id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      RelativeLayout layoutCode = rootView.findViewById(id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutInvoice;
      TextView layoutInvoice = rootView.findViewById(id);
      if (layoutInvoice == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, so id keeps R.id.layoutInvoice and nothing can break
      // out here. A root that is not a RelativeLayout throws ClassCastException at this cast,
      // before the remaining lookups.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSex;
      RelativeLayout layoutSex = rootView.findViewById(id);
      if (layoutSex == null) {
        break missingId;
      }

      id = R.id.layoutTel;
      RelativeLayout layoutTel = rootView.findViewById(id);
      if (layoutTel == null) {
        break missingId;
      }

      id = R.id.rivHead;
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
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

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvWxbind;
      TextView tvWxbind = rootView.findViewById(id);
      if (tvWxbind == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same root is passed twice, once as rootView
      // and once as layoutRoot.
      return new ActivityLayoutPresonalInfoBinding((RelativeLayout) rootView, btnSubmit,
          etInputName, etInvitationCode, layoutBindwx, layoutCity, layoutCode, layoutInvoice,
          layoutRoot, layoutSex, layoutTel, rivHead, titleBar, tvCity, tvSex, tvTel, tvWxbind);
    }
    // Turns the failing numeric id into its resource name, so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
