/*
 * Holds typed references to the views of the audio item layout. inflate builds the tree from
 * R.layout.audio_item and hands it to bind. bind looks up each child in a fixed order, wraps the
 * ad subtree in an IncludeLargeNativeAdBinding, and creates the instance only when every lookup
 * returned a view. Unlike the folder item, btnAudioItem is a descendant found by id, not the root
 * itself, so it is null-checked like the others.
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

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  /**
   * Looked up by id under the root and distinct from rootView, so listeners set here do not cover
   * the whole item.
   */
  @NonNull
  public final RelativeLayout btnAudioItem;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind supplies every argument only after its null check passed.
   */
  private AudioItemBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull RelativeLayout btnAudioItem,
      @NonNull CardView cv, @NonNull ImageView ivOption, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnAudioItem = btnAudioItem;
    this.cv = cv;
    this.ivOption = ivOption;
    this.ivPlay = ivPlay;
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
   * No parent is given, so no parent-derived layout params are applied to the root.
   */
  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root itself is returned, and attaching is done only by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks out with id holding the missing view's id. The return inside the block
    // means the lines after it run only when something was missing.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Built from the ad subtree only once the ad view is known to exist.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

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

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException after all
      // lookups succeeded.
      return new AudioItemBinding((LinearLayout) rootView, binding_ad, btnAudioItem, cv, ivOption,
          ivPlay, ivThumbnail, tvInfo, tvName);
    }
    // For example, with tvInfo absent, id is R.id.tvInfo, and the message carries its
    // package:type/name form. tvName is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
