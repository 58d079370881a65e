/*
 * Exposes the views of the recent_audio_item layout as typed final fields: a LinearLayout root, an
 * included ad section, a RelativeLayout, a CardView, two images and two texts. inflate creates the
 * tree and hands it to bind. bind finds the ad container first, wraps it in
 * IncludeLargeNativeAdBinding, then finds the six other views in field order. A missing view stops
 * bind with a NullPointerException naming its id, so a binding is never returned with a null
 * field.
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

public final class RecentAudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, so the included layout's own children are reached through
   * ad.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final RelativeLayout btnAudioItem;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, once every argument has been found.
   */
  private RecentAudioItemBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull RelativeLayout btnAudioItem,
      @NonNull CardView cv, @NonNull ImageView ivPlay, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnAudioItem = btnAudioItem;
    this.cv = cv;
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

  @NonNull
  public static RecentAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are derived and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, lends layout params while attach is false. Attaching waits for the check
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recent_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentAudioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The include is found as a plain View and converted to its binding only after the null
      // check, so a missing ad reports R.id.ad here rather than reaching
      // IncludeLargeNativeAdBinding.bind.
      View ad;
      id = R.id.ad;
      ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // If this nested bind throws, it does so before btnAudioItem or any later view is checked.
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

      // The cast comes last, so a non-LinearLayout root throws ClassCastException only after all
      // seven lookups pass.
      return new RecentAudioItemBinding((LinearLayout) rootView, binding_ad, btnAudioItem, cv,
          ivPlay, ivThumbnail, tvInfo, tvName);
    }
    // id is the failed lookup; if both ivPlay and tvName are missing, it is ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
