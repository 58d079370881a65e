/*
 * Wraps the audio_player_bs layout so callers reach its player view through a typed field instead
 * of repeated lookups. A caller either inflates the layout, optionally adding it to a parent, or
 * passes an already inflated view to bind. Both routes end in bind, which finds the child, checks
 * that it exists and builds the holder.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvavio.video.music.player.R;

public final class AudioPlayerBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout root;

  private AudioPlayerBsBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.playerView = playerView;
    // root is the same LinearLayout object as rootView, only exposed publicly; bind passes the one
    // cast view for both parameters.
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attach is false
    // here; attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.audio_player_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new AudioPlayerBsBinding((LinearLayout) rootView, playerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
