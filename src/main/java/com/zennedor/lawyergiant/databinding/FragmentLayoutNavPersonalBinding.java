/*
 * Wraps a view tree rooted at a LinearLayout and exposes thirty views from it as final fields:
 * TextViews and Buttons, ImageViews, a RoundedImageView, a Switch, and RelativeLayout and
 * LinearLayout containers. Either inflate overload builds the tree and passes it to bind, and bind
 * can also be called on a tree built elsewhere. bind looks each id up in a fixed order, stops at
 * the first one that is absent and throws NullPointerException naming it, and only then casts the
 * root, so a returned binding has every field set. The binding holds references only and has no
 * behaviour of its own.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All thirty fields are final and set once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life, even if views are later removed from the tree.
 */
public final class FragmentLayoutNavPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout arcBg;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnAddressGm;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnCase;

  @NonNull
  public final TextView btnContract;

  /**
   * The types are mixed. Button extends TextView, so a Button in the layout would still pass the
   * TextView assignments. btnExit and btnInvitation, however, need an actual Button or a
   * subclass.
   */
  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final Button btnInvitation;

  @NonNull
  public final TextView btnInvoiceGm;

  @NonNull
  public final TextView btnNotic;

  @NonNull
  public final TextView btnOrder;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnUnreg;

  @NonNull
  public final TextView btnUserAgreement;

  @NonNull
  public final TextView btnVideoZx;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutInvitation;

  @NonNull
  public final LinearLayout layoutJob;

  /**
   * Typed as the library's RoundedImageView, so the layout must use that class or a subclass under
   * rivHead.
   */
  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final Switch swOff;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private FragmentLayoutNavPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout arcBg, @NonNull TextView btnAbout, @NonNull TextView btnAddressGm,
      @NonNull TextView btnApply, @NonNull TextView btnCase, @NonNull TextView btnContract,
      @NonNull Button btnExit, @NonNull TextView btnFeedback, @NonNull Button btnInvitation,
      @NonNull TextView btnInvoiceGm, @NonNull TextView btnNotic, @NonNull TextView btnOrder,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnUnreg,
      @NonNull TextView btnUserAgreement, @NonNull TextView btnVideoZx, @NonNull ImageView ivCode,
      @NonNull ImageView ivSex, @NonNull ImageView ivView, @NonNull RelativeLayout layoutInfo,
      @NonNull RelativeLayout layoutInvitation, @NonNull LinearLayout layoutJob,
      @NonNull RoundedImageView rivHead, @NonNull Switch swOff, @NonNull TextView tv1,
      @NonNull TextView tvCity, @NonNull TextView tvJob, @NonNull TextView tvNickName,
      @NonNull TextView tvNumber, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.arcBg = arcBg;
    this.btnAbout = btnAbout;
    this.btnAddressGm = btnAddressGm;
    this.btnApply = btnApply;
    this.btnCase = btnCase;
    this.btnContract = btnContract;
    this.btnExit = btnExit;
    this.btnFeedback = btnFeedback;
    this.btnInvitation = btnInvitation;
    this.btnInvoiceGm = btnInvoiceGm;
    this.btnNotic = btnNotic;
    this.btnOrder = btnOrder;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUnreg = btnUnreg;
    this.btnUserAgreement = btnUserAgreement;
    this.btnVideoZx = btnVideoZx;
    this.ivCode = ivCode;
    this.ivSex = ivSex;
    this.ivView = ivView;
    this.layoutInfo = layoutInfo;
    this.layoutInvitation = layoutInvitation;
    this.layoutJob = layoutJob;
    this.rivHead = rivHead;
    this.swOff = swOff;
    this.tv1 = tv1;
    this.tvCity = tvCity;
    this.tvJob = tvJob;
    this.tvNickName = tvNickName;
    this.tvNumber = tvNumber;
    this.tvState = tvState;
  }

  /**
   * Returns the view passed to bind after the cast to LinearLayout, which for inflate is the view
   * the inflater produced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so root layout attributes are not resolved into params and the root stays
   * detached until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentLayoutNavPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, which lets it build layout
   * params of the parent's type for the root; attaching, if asked for, is then a separate addView
   * call. If attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentLayoutNavPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_nav_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutNavPersonalBinding bind(@NonNull View rootView) {
    // Only read after the labeled block, and each of the thirty breaks assigns it first, which
    // satisfies definite assignment.
    int id;
    // Each lookup either yields a view or sets id and leaves the block with break; the two
    // statements after the block run only on that path. The thirty lookups go in the written
    // order, so if btnExit and tvState are both absent, the message names btnExit.
    missingId: {
      // findViewById checks the root's own id first and then its descendants; with a duplicated
      // id, the first match found is bound.
      RelativeLayout arcBg = rootView.findViewById(R.id.arcBg);
      if (arcBg == null) {
        id = R.id.arcBg;
        break missingId;
      }

      TextView btnAbout = rootView.findViewById(R.id.btnAbout);
      if (btnAbout == null) {
        id = R.id.btnAbout;
        break missingId;
      }

      TextView btnAddressGm = rootView.findViewById(R.id.btnAddressGm);
      if (btnAddressGm == null) {
        id = R.id.btnAddressGm;
        break missingId;
      }

      TextView btnApply = rootView.findViewById(R.id.btnApply);
      if (btnApply == null) {
        id = R.id.btnApply;
        break missingId;
      }

      TextView btnCase = rootView.findViewById(R.id.btnCase);
      if (btnCase == null) {
        id = R.id.btnCase;
        break missingId;
      }

      TextView btnContract = rootView.findViewById(R.id.btnContract);
      if (btnContract == null) {
        id = R.id.btnContract;
        break missingId;
      }

      // A TextView under btnExit fails this assignment. The reverse case, a Button under a
      // TextView id, passes.
      Button btnExit = rootView.findViewById(R.id.btnExit);
      if (btnExit == null) {
        id = R.id.btnExit;
        break missingId;
      }

      TextView btnFeedback = rootView.findViewById(R.id.btnFeedback);
      if (btnFeedback == null) {
        id = R.id.btnFeedback;
        break missingId;
      }

      Button btnInvitation = rootView.findViewById(R.id.btnInvitation);
      if (btnInvitation == null) {
        id = R.id.btnInvitation;
        break missingId;
      }

      TextView btnInvoiceGm = rootView.findViewById(R.id.btnInvoiceGm);
      if (btnInvoiceGm == null) {
        id = R.id.btnInvoiceGm;
        break missingId;
      }

      TextView btnNotic = rootView.findViewById(R.id.btnNotic);
      if (btnNotic == null) {
        id = R.id.btnNotic;
        break missingId;
      }

      TextView btnOrder = rootView.findViewById(R.id.btnOrder);
      if (btnOrder == null) {
        id = R.id.btnOrder;
        break missingId;
      }

      TextView btnPrivacyPolicy = rootView.findViewById(R.id.btnPrivacyPolicy);
      if (btnPrivacyPolicy == null) {
        id = R.id.btnPrivacyPolicy;
        break missingId;
      }

      TextView btnUnreg = rootView.findViewById(R.id.btnUnreg);
      if (btnUnreg == null) {
        id = R.id.btnUnreg;
        break missingId;
      }

      TextView btnUserAgreement = rootView.findViewById(R.id.btnUserAgreement);
      if (btnUserAgreement == null) {
        id = R.id.btnUserAgreement;
        break missingId;
      }

      TextView btnVideoZx = rootView.findViewById(R.id.btnVideoZx);
      if (btnVideoZx == null) {
        id = R.id.btnVideoZx;
        break missingId;
      }

      // ImageView assignments accept any subclass, so an ImageButton under ivCode, ivSex or ivView
      // passes.
      ImageView ivCode = rootView.findViewById(R.id.ivCode);
      if (ivCode == null) {
        id = R.id.ivCode;
        break missingId;
      }

      ImageView ivSex = rootView.findViewById(R.id.ivSex);
      if (ivSex == null) {
        id = R.id.ivSex;
        break missingId;
      }

      ImageView ivView = rootView.findViewById(R.id.ivView);
      if (ivView == null) {
        id = R.id.ivView;
        break missingId;
      }

      RelativeLayout layoutInfo = rootView.findViewById(R.id.layoutInfo);
      if (layoutInfo == null) {
        id = R.id.layoutInfo;
        break missingId;
      }

      RelativeLayout layoutInvitation = rootView.findViewById(R.id.layoutInvitation);
      if (layoutInvitation == null) {
        id = R.id.layoutInvitation;
        break missingId;
      }

      // layoutJob must be a LinearLayout or a subclass; a RelativeLayout under this id, the type
      // used for layoutInfo and layoutInvitation, throws ClassCastException.
      LinearLayout layoutJob = rootView.findViewById(R.id.layoutJob);
      if (layoutJob == null) {
        id = R.id.layoutJob;
        break missingId;
      }

      RoundedImageView rivHead = rootView.findViewById(R.id.rivHead);
      if (rivHead == null) {
        id = R.id.rivHead;
        break missingId;
      }

      // swOff must be an android.widget.Switch or a subclass. SwitchCompat does not extend it and
      // would fail this assignment.
      Switch swOff = rootView.findViewById(R.id.swOff);
      if (swOff == null) {
        id = R.id.swOff;
        break missingId;
      }

      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }

      TextView tvCity = rootView.findViewById(R.id.tvCity);
      if (tvCity == null) {
        id = R.id.tvCity;
        break missingId;
      }

      TextView tvJob = rootView.findViewById(R.id.tvJob);
      if (tvJob == null) {
        id = R.id.tvJob;
        break missingId;
      }

      TextView tvNickName = rootView.findViewById(R.id.tvNickName);
      if (tvNickName == null) {
        id = R.id.tvNickName;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        id = R.id.tvNumber;
        break missingId;
      }

      TextView tvState = rootView.findViewById(R.id.tvState);
      if (tvState == null) {
        id = R.id.tvState;
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirty lookups pass, so a root of another
      // type throws ClassCastException here, not the missing-view exception.
      return new FragmentLayoutNavPersonalBinding((LinearLayout) rootView, arcBg, btnAbout,
          btnAddressGm, btnApply, btnCase, btnContract, btnExit, btnFeedback, btnInvitation,
          btnInvoiceGm, btnNotic, btnOrder, btnPrivacyPolicy, btnUnreg, btnUserAgreement,
          btnVideoZx, ivCode, ivSex, ivView, layoutInfo, layoutInvitation, layoutJob, rivHead,
          swOff, tv1, tvCity, tvJob, tvNickName, tvNumber, tvState);
    }
    // The message gives the full resource name, for example "com.zennedor.lawyergiant:id/tvState", so
    // the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
