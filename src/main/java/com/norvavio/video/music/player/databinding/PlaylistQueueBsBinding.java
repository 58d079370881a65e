/*
 * Gives typed access to the image view and RecyclerView inside the playlist_queue_bs layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which requires both views and throws
 * naming the first one it cannot find.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class PlaylistQueueBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancelBS;

  @NonNull
  public final RecyclerView rvPlayingQueue;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private PlaylistQueueBsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancelBS,
      @NonNull RecyclerView rvPlayingQueue) {
    this.rootView = rootView;
    this.ivCancelBS = ivCancelBS;
    this.rvPlayingQueue = rvPlayingQueue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistQueueBsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and the caller is left to attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistQueueBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params. Attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.playlist_queue_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistQueueBsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // ivCancelBS is checked before rvPlayingQueue, so if both are absent the message names
    // ivCancelBS.
    missingId: {
      id = R.id.ivCancelBS;
      ImageView ivCancelBS = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBS == null) {
        break missingId;
      }

      id = R.id.rvPlayingQueue;
      RecyclerView rvPlayingQueue = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayingQueue == null) {
        break missingId;
      }

      // The cast comes only after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new PlaylistQueueBsBinding((LinearLayout) rootView, ivCancelBS, rvPlayingQueue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
