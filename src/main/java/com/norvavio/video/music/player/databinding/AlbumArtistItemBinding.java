/*
 * Binds an item layout whose LinearLayout root holds a CardView, a RelativeLayout, three
 * ImageViews, two TextViews and an included ad layout. The inflate overloads build the tree and
 * pass it to bind. bind checks seven ids in a fixed order and returns a binding only when all are
 * present. The ad field is a nested binding made from the included layout's root.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class AlbumArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the included layout's root view rather than stored as a plain View.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final ImageView animation;

  @NonNull
  public final RelativeLayout btnAudioItem;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private AlbumArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull ImageView animation,
      @NonNull RelativeLayout btnAudioItem, @NonNull CardView cv, @NonNull ImageView ivOption,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ad = ad;
    this.animation = animation;
    this.btnAudioItem = btnAudioItem;
    this.cv = cv;
    this.ivOption = ivOption;
    this.ivThumbnail = ivThumbnail;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form builds a parentless tree, so the root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static AlbumArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout parameters suited to that
    // parent while leaving it unattached. Passing true requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.album_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumArtistItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each search, so the thrown message names the first missing view in this
    // order. If cv and tvName are both absent, it reports cv, and ivOption onward are never
    // checked.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Built immediately after its root is found, so a failure inside the nested binding surfaces
      // before animation is searched.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.animation;
      ImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btnAudioItem;
      RelativeLayout btnAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioItem == null) {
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

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new AlbumArtistItemBinding((LinearLayout) rootView, binding_ad, animation, btnAudioItem,
          cv, ivOption, ivThumbnail, tvInfo, tvName);
    }
    // getResourceName turns the failing numeric id into its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
