/*
 * Gives typed access to the views of the activity_layout_personal_yue layout, including a nested
 * LayoutListviewBinding for an included layout. inflate builds the tree, adds it to a parent when
 * asked and calls bind. bind looks up each required view, throws a NullPointerException naming the
 * first missing id, and only then builds the instance. The root RelativeLayout is held twice, as
 * the private root and as the public layout field.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.databinding.LayoutListviewBinding;

public final class ActivityLayoutPersonalYueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBindCard;

  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final RelativeLayout layout;

  /**
   * A binding rather than a View. The included layout's own views are reached through it, and its
   * root is the view bind found under R.id.layoutInclud.
   */
  @NonNull
  public final LayoutListviewBinding layoutInclud;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvYue;

  private ActivityLayoutPersonalYueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBindCard, @NonNull Button btnWithdrawal, @NonNull RelativeLayout layout,
      @NonNull LayoutListviewBinding layoutInclud, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvDate, @NonNull TextView tvYue) {
    this.rootView = rootView;
    this.btnBindCard = btnBindCard;
    this.btnWithdrawal = btnWithdrawal;
    this.layout = layout;
    this.layoutInclud = layoutInclud;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvYue = tvYue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutPersonalYueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutPersonalYueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root, and the parent only supplies
    // layout params; attaching happens below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_personal_yue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutPersonalYueBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnBindCard;
      TextView btnBindCard = rootView.findViewById(id);
      if (btnBindCard == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      Button btnWithdrawal = rootView.findViewById(id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      // The layout field is the root itself, taken by cast with no lookup, so id is not changed
      // here and this step cannot break out. A root that is not a RelativeLayout throws
      // ClassCastException at this cast, before the later lookups run.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.layoutInclud;
      // Looked up as a plain View, because only the included layout's binding is stored.
      View layoutInclud = rootView.findViewById(id);
      if (layoutInclud == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutListviewBinding.bind always receives
      // the view that was found.
      LayoutListviewBinding binding_layoutInclud = LayoutListviewBinding.bind(layoutInclud);

      id = R.id.titleBar;
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvYue;
      TextView tvYue = rootView.findViewById(id);
      if (tvYue == null) {
        break missingId;
      }

      return new ActivityLayoutPersonalYueBinding((RelativeLayout) rootView, btnBindCard,
          btnWithdrawal, layout, binding_layoutInclud, titleBar, tvDate, tvYue);
    }
    // id still holds the last id tried, for example R.id.tvDate if every earlier view was found,
    // and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
