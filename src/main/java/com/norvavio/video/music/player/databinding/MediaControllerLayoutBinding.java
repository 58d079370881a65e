/*
 * Wraps the media controller layout so callers reach its views through typed fields instead of
 * repeated id lookups. inflate builds the tree from R.layout.media_controller_layout, attaches it
 * to a parent only on request, and hands the root to bind. bind finds 24 children by id in a fixed
 * order, turns the included ad view into a nested binding, and passes everything to the private
 * constructor. Lookup stops at the first id it cannot find and throws, so a binding either has
 * every field set or is never created.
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

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.norvavio.video.music.player.R;

public final class MediaControllerLayoutBinding implements ViewBinding {
  /**
   * The inflated top-level view, reachable only through getRoot; bind casts the given root to
   * RelativeLayout, so a layout whose top element is some other type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout MediaControls;

  @NonNull
  public final LinearLayout Option;

  /**
   * Unlike the other fields this is not a View but a nested binding, built in bind from the
   * included layout's root view.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final RelativeLayout adParent;

  @NonNull
  public final ImageView btnBack;

  /**
   * Field names are the layout ids in camel case, as bind shows: exo_duration is held in
   * exoDuration and exo_ffwd in exoFfwd, so search the layout for the snake-case form when tracing
   * one of these.
   */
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
   * Typed as ExoPlayer's DefaultTimeBar, so the layout must declare exactly that widget (or a
   * subclass) under exo_progress, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivFloatingVideo;

  @NonNull
  public final ImageView ivLandScape;

  @NonNull
  public final ImageView ivPlayingQueue;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivScaleVideo;

  @NonNull
  public final ImageView ivShareVideo;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final RelativeLayout toptool;

  @NonNull
  public final TextView tvVideoTitle;

  private MediaControllerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout MediaControls, @NonNull LinearLayout Option,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull RelativeLayout adParent,
      @NonNull ImageView btnBack, @NonNull TextView exoDuration, @NonNull ImageView exoFfwd,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoRew,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivFloatingVideo,
      @NonNull ImageView ivLandScape, @NonNull ImageView ivPlayingQueue,
      @NonNull ImageView ivRepeat, @NonNull ImageView ivScaleVideo,
      @NonNull ImageView ivShareVideo, @NonNull ImageView ivShuffle, @NonNull ImageView ivSpeed,
      @NonNull RelativeLayout progress, @NonNull RelativeLayout toptool,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.MediaControls = MediaControls;
    this.Option = Option;
    this.ad = ad;
    this.adParent = adParent;
    this.btnBack = btnBack;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.ivFavourite = ivFavourite;
    this.ivFloatingVideo = ivFloatingVideo;
    this.ivLandScape = ivLandScape;
    this.ivPlayingQueue = ivPlayingQueue;
    this.ivRepeat = ivRepeat;
    this.ivScaleVideo = ivScaleVideo;
    this.ivShareVideo = ivShareVideo;
    this.ivShuffle = ivShuffle;
    this.ivSpeed = ivSpeed;
    this.progress = progress;
    this.toptool = toptool;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call, typed as RelativeLayout rather than View so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static MediaControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes have no parent type to be turned into
    // LayoutParams, and nothing is attached; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams matching the parent's type, but false
    // keeps the inflater from attaching, so it returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.media_controller_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, skipping the constructor call.
    missingId: {
      id = R.id.MediaControls;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when the id is absent.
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
      // Looked up as a plain View because its typed wrapper is built from it on the next line.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Happens before the remaining lookups, so the nested binding is created even when a later
      // id turns out to be missing and the whole bind throws.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.adParent;
      RelativeLayout adParent = ViewBindings.findChildViewById(rootView, id);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.ivFloatingVideo;
      ImageView ivFloatingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingVideo == null) {
        break missingId;
      }

      id = R.id.ivLandScape;
      ImageView ivLandScape = ViewBindings.findChildViewById(rootView, id);
      if (ivLandScape == null) {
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

      id = R.id.ivScaleVideo;
      ImageView ivScaleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleVideo == null) {
        break missingId;
      }

      id = R.id.ivShareVideo;
      ImageView ivShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareVideo == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toptool;
      RelativeLayout toptool = ViewBindings.findChildViewById(rootView, id);
      if (toptool == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // This cast runs only after all 24 lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than the missing-view error.
      return new MediaControllerLayoutBinding((RelativeLayout) rootView, MediaControls, Option,
          binding_ad, adParent, btnBack, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition,
          exoProgress, exoRew, ivFavourite, ivFloatingVideo, ivLandScape, ivPlayingQueue, ivRepeat,
          ivScaleVideo, ivShareVideo, ivShuffle, ivSpeed, progress, toptool, tvVideoTitle);
    }
    // Reached only by a break, so id is always assigned here; getResourceName yields the full
    // package:id/entry name, e.g. the name for R.id.exo_play if that was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view in lookup order: if both exo_play and ivSpeed are absent,
    // the message mentions exo_play, and ivSpeed is reported only once exo_play exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
