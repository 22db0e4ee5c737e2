/*
 * Gives typed access to nim_message_item_file, a RelativeLayout root with a file icon, name and
 * status labels, a transfer progress bar, download and share text views, and two containers.
 * inflate builds the layout and passes the root to bind, which can also bind a view inflated
 * elsewhere. bind checks eight children in field order and throws for the first one it does not
 * find; messageItemFileDetailLayout is the root itself, so it and getRoot() are one view. Every
 * field is final and set only by the private constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class NimMessageItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout layoutLable;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final RelativeLayout messageItemFileDetailLayout;

  @NonNull
  public final ImageView messageItemFileIconImage;

  @NonNull
  public final TextView messageItemFileNameLabel;

  @NonNull
  public final TextView messageItemFileStatusLabel;

  @NonNull
  public final ProgressBar messageItemFileTransferProgressBar;

  private NimMessageItemFileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDownload, @NonNull TextView btnShare, @NonNull FrameLayout layoutLable,
      @NonNull LinearLayout layoutTools, @NonNull RelativeLayout messageItemFileDetailLayout,
      @NonNull ImageView messageItemFileIconImage, @NonNull TextView messageItemFileNameLabel,
      @NonNull TextView messageItemFileStatusLabel,
      @NonNull ProgressBar messageItemFileTransferProgressBar) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.layoutLable = layoutLable;
    this.layoutTools = layoutTools;
    this.messageItemFileDetailLayout = messageItemFileDetailLayout;
    this.messageItemFileIconImage = messageItemFileIconImage;
    this.messageItemFileNameLabel = messageItemFileNameLabel;
    this.messageItemFileStatusLabel = messageItemFileStatusLabel;
    this.messageItemFileTransferProgressBar = messageItemFileTransferProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that this call returns the item's own RelativeLayout; the
    // parent only lends layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemFileBinding bind(@NonNull View rootView) {
    // Set before every lookup so the message after the block names the one that failed; if the
    // layout lacked both buttons, the message names R.id.btnDownload, the first one checked.
    int id;
    missingId: {
      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layoutLable;
      FrameLayout layoutLable = rootView.findViewById(id);
      if (layoutLable == null) {
        break missingId;
      }

      id = R.id.layoutTools;
      LinearLayout layoutTools = rootView.findViewById(id);
      if (layoutTools == null) {
        break missingId;
      }

      // No id lookup for the detail layout: it is the root cast to RelativeLayout, so id still
      // holds R.id.layoutTools here, and a root of another class throws ClassCastException before
      // the icon is checked.
      RelativeLayout messageItemFileDetailLayout = (RelativeLayout) rootView;

      id = R.id.message_item_file_icon_image;
      ImageView messageItemFileIconImage = rootView.findViewById(id);
      if (messageItemFileIconImage == null) {
        break missingId;
      }

      id = R.id.message_item_file_name_label;
      TextView messageItemFileNameLabel = rootView.findViewById(id);
      if (messageItemFileNameLabel == null) {
        break missingId;
      }

      id = R.id.message_item_file_status_label;
      TextView messageItemFileStatusLabel = rootView.findViewById(id);
      if (messageItemFileStatusLabel == null) {
        break missingId;
      }

      id = R.id.message_item_file_transfer_progress_bar;
      // A view under this id that is not a ProgressBar throws ClassCastException on assignment
      // instead of reaching the missing-view message.
      ProgressBar messageItemFileTransferProgressBar = rootView.findViewById(id);
      if (messageItemFileTransferProgressBar == null) {
        break missingId;
      }

      return new NimMessageItemFileBinding((RelativeLayout) rootView, btnDownload, btnShare,
          layoutLable, layoutTools, messageItemFileDetailLayout, messageItemFileIconImage,
          messageItemFileNameLabel, messageItemFileStatusLabel, messageItemFileTransferProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
