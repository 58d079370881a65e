/*
 * Binds the video_item_grid layout: a LinearLayout root with image, text, card and layout
 * children, plus one child wrapped by IncludeSmallNativeAdBinding. inflate inflates the layout and
 * calls bind. bind finds the child with id ad first and binds it through
 * IncludeSmallNativeAdBinding.bind, then looks up the seven remaining children in order. Only when
 * every lookup succeeds does the private constructor store the nested binding and the views;
 * otherwise the first missing id ends bind with a NullPointerException.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class VideoItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the views inside it are reached through that
   * binding.
   */
  @NonNull
  public final IncludeSmallNativeAdBinding ad;

  @NonNull
  public final LinearLayout btnVideoItem;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private VideoItemGridBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSmallNativeAdBinding ad, @NonNull LinearLayout btnVideoItem,
      @NonNull CardView cv, @NonNull ImageView ivOption, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout titleLay, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnVideoItem = btnVideoItem;
    this.cv = cv;
    this.ivOption = ivOption;
    this.ivThumbnail = ivThumbnail;
    this.titleLay = titleLay;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static VideoItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.video_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so if every child but tvName is found, the message
    // names tvName.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Runs as soon as the child is found and before btnVideoItem is checked, so anything it
      // throws ends bind before the remaining lookups; it receives the found child, not rootView.
      IncludeSmallNativeAdBinding binding_ad = IncludeSmallNativeAdBinding.bind(ad);

      id = R.id.btnVideoItem;
      LinearLayout btnVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoItem == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.titleLay;
      LinearLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, after the nested binding and all seven views are in hand.
      return new VideoItemGridBinding((LinearLayout) rootView, binding_ad, btnVideoItem, cv,
          ivOption, ivThumbnail, titleLay, tvInfo, tvName);
    }
    // A missing thumbnail gives Missing required view with ID: <package>:id/ivThumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
