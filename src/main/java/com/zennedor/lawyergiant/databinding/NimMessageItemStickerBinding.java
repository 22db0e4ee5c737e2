/*
 * Binds nim_message_item_sticker, whose content is inflated straight into a caller's ViewGroup, so
 * the binding's root is that parent rather than a view of its own. inflate attaches the layout and
 * then binds the parent, and bind finds the single required image inside it.
 */
package com.zennedor.lawyergiant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawyergiant.R;

public final class NimMessageItemStickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView messageItemStickerImage;

  private NimMessageItemStickerBinding(@NonNull View rootView,
      @NonNull ImageView messageItemStickerImage) {
    this.rootView = rootView;
    this.messageItemStickerImage = messageItemStickerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout to parent, which is why parent must be non-null
    // and why bind receives parent instead of the inflated view.
    inflater.inflate(R.layout.nim_message_item_sticker, parent);
    return bind(parent);
  }

  @NonNull
  public static NimMessageItemStickerBinding bind(@NonNull View rootView) {
    ImageView messageItemStickerImage = rootView.findViewById(R.id.message_item_sticker_image);
    if (messageItemStickerImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.message_item_sticker_image)));
    }

    return new NimMessageItemStickerBinding(rootView, messageItemStickerImage);
  }
}
