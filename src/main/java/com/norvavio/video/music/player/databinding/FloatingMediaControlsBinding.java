/*
 * Gives typed access to the seven image controls of the floating_media_controls layout under a
 * RelativeLayout root: four with exo_ IDs and three with iv-prefixed IDs. inflate creates the tree
 * and passes it to bind. bind resolves the seven controls one by one and either returns a holder
 * with all of them or throws, naming the first absent ID. Callers keep the returned object and
 * read its public fields; nothing here attaches listeners or changes the views.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FloatingMediaControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are camel-cased from the layout IDs, so exo_ffwd becomes exoFfwd and exo_rew
   * becomes exoRew.
   */
  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivLandScape;

  private FloatingMediaControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exoFfwd, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull ImageView exoRew, @NonNull ImageView ivClose, @NonNull ImageView ivFav,
      @NonNull ImageView ivLandScape) {
    this.rootView = rootView;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoRew = exoRew;
    this.ivClose = ivClose;
    this.ivFav = ivFav;
    this.ivLandScape = ivLandScape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingMediaControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingMediaControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_media_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingMediaControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Resolution order is exo_ffwd, exo_pause, exo_play, exo_rew, ivClose, ivFav, ivLandScape.
      // With both exo_play and ivFav removed, the error names only exo_play, because the block is
      // left at the third lookup.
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

      id = R.id.exo_rew;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.ivLandScape;
      ImageView ivLandScape = ViewBindings.findChildViewById(rootView, id);
      if (ivLandScape == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The root is cast last, so a root
      // that is not a RelativeLayout surfaces as a ClassCastException rather than as a missing-ID
      // error.
      return new FloatingMediaControlsBinding((RelativeLayout) rootView, exoFfwd, exoPause, exoPlay,
          exoRew, ivClose, ivFav, ivLandScape);
    }
    // The name is resolved from the ID still held in id, which is why each lookup assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
