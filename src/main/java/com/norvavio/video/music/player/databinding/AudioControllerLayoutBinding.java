/*
 * Holds typed, final references to every view in the audio controller layout so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate
 * R.layout.audio_controller_layout and pass the resulting root to bind, and a caller can also call
 * bind directly on a tree it already holds. bind looks up twenty-four ids in a fixed order and
 * hands the ad subtree to IncludeSmallNativeAdBinding.bind. It constructs the object only when
 * every lookup succeeded, and otherwise throws a NullPointerException that names the first id it
 * could not find. The root has to be a RelativeLayout, because bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.norvavio.video.music.player.R;

public final class AudioControllerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; every view field below was found by searching under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout MediaControls;

  @NonNull
  public final LinearLayout Option;

  /**
   * Kept as a nested binding rather than a raw view, built by IncludeSmallNativeAdBinding.bind
   * from the subtree whose id is ad.
   */
  @NonNull
  public final IncludeSmallNativeAdBinding ad;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout centr;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * The ExoPlayer UI time bar view, kept under its concrete DefaultTimeBar type.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivPlayingQueue;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivSpeedAudio;

  /**
   * A Lottie animation view, kept under its concrete type so animation calls need no cast.
   */
  @NonNull
  public final LottieAnimationView linesAnim;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvAudioTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. A
   * view whose class does not match its variable type fails earlier in bind with
   * ClassCastException at the assignment.
   */
  private AudioControllerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout MediaControls, @NonNull LinearLayout Option,
      @NonNull IncludeSmallNativeAdBinding ad, @NonNull ImageView btnBack,
      @NonNull LinearLayout centr, @NonNull LinearLayout controls, @NonNull TextView exoDuration,
      @NonNull ImageView exoFfwd, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView exoRew, @NonNull ImageView ivFavourite,
      @NonNull ImageView ivPlayingQueue, @NonNull ImageView ivRepeat, @NonNull ImageView ivShare,
      @NonNull ImageView ivShuffle, @NonNull ImageView ivSpeedAudio,
      @NonNull LottieAnimationView linesAnim, @NonNull RelativeLayout progress,
      @NonNull RelativeLayout top, @NonNull TextView tvArtist, @NonNull TextView tvAudioTitle) {
    this.rootView = rootView;
    this.MediaControls = MediaControls;
    this.Option = Option;
    this.ad = ad;
    this.btnBack = btnBack;
    this.centr = centr;
    this.controls = controls;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.ivFavourite = ivFavourite;
    this.ivPlayingQueue = ivPlayingQueue;
    this.ivRepeat = ivRepeat;
    this.ivShare = ivShare;
    this.ivShuffle = ivShuffle;
    this.ivSpeedAudio = ivSpeedAudio;
    this.linesAnim = linesAnim;
    this.progress = progress;
    this.top = top;
    this.tvArtist = tvArtist;
    this.tvAudioTitle = tvAudioTitle;
  }

  /**
   * The covariant return type gives callers a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With nothing to resolve against, no parent-derived layout params are
   * applied to the root.
   */
  @NonNull
  public static AudioControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the view returned is the layout root and not the
   * parent, and parent only informs its layout params.
   */
  @NonNull
  public static AudioControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_controller_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView would otherwise
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view inflated from audio_controller_layout or an equivalent tree. It returns a
   * fully populated instance or throws, and never returns a partial one.
   */
  @NonNull
  public static AudioControllerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed null check breaks out of this labelled block with id still set to the lookup that
    // failed. A full pass returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.MediaControls;
      // findChildViewById searches rootView's descendants and yields null when none has this id.
      LinearLayout MediaControls = ViewBindings.findChildViewById(rootView, id);
      if (MediaControls == null) {
        break missingId;
      }

      id = R.id.Option;
      LinearLayout Option = ViewBindings.findChildViewById(rootView, id);
      if (Option == null) {
        break missingId;
      }

      id = R.id.ad;
      // Fetched as a plain View, since only its subtree matters. The nested binding is built from
      // it once the null check passes.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      IncludeSmallNativeAdBinding binding_ad = IncludeSmallNativeAdBinding.bind(ad);

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.centr;
      LinearLayout centr = ViewBindings.findChildViewById(rootView, id);
      if (centr == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.ivFavourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivPlayingQueue;
      ImageView ivPlayingQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingQueue == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.ivSpeedAudio;
      ImageView ivSpeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedAudio == null) {
        break missingId;
      }

      id = R.id.linesAnim;
      LottieAnimationView linesAnim = ViewBindings.findChildViewById(rootView, id);
      if (linesAnim == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvAudioTitle;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // children were found.
      return new AudioControllerLayoutBinding((RelativeLayout) rootView, MediaControls, Option,
          binding_ad, btnBack, centr, controls, exoDuration, exoFfwd, exoPause, exoPlay,
          exoPosition, exoProgress, exoRew, ivFavourite, ivPlayingQueue, ivRepeat, ivShare,
          ivShuffle, ivSpeedAudio, linesAnim, progress, top, tvArtist, tvAudioTitle);
    }
    // For example, if every lookup up to exo_pause succeeds but exo_play is absent, id holds
    // R.id.exo_play and getResourceName turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because later ids are never checked
    // once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
