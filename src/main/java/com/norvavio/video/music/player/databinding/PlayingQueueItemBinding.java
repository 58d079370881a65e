/*
 * Binds one playing-queue row, a RelativeLayout root holding a card, thumbnail, handle, remove
 * icon and two text views. inflate builds the row from R.layout.playing_queue_item, attaches it
 * only on request, and passes the root to bind. bind takes QueueRoot from the root itself and
 * looks up the other eight children by id, throwing at the first one missing; the constructor then
 * stores them all.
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

public final class PlayingQueueItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than found by id, so code may use
   * either to reach the row's top view.
   */
  @NonNull
  public final RelativeLayout QueueRoot;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout llVideoItem;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Called only by bind after every lookup succeeded, which keeps all fields non-null.
   */
  private PlayingQueueItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout QueueRoot, @NonNull CardView cv, @NonNull ImageView handle,
      @NonNull ImageView ivRemove, @NonNull ImageView ivThumbnail,
      @NonNull RelativeLayout llVideoItem, @NonNull LinearLayout titleLay,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.QueueRoot = QueueRoot;
    this.cv = cv;
    this.handle = handle;
    this.ivRemove = ivRemove;
    this.ivThumbnail = ivThumbnail;
    this.llVideoItem = llVideoItem;
    this.titleLay = titleLay;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayingQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row's layout attributes are not turned into LayoutParams and the row is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayingQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the row get LayoutParams of the parent's type, while false returns
    // the row itself and leaves attaching to the code below.
    View root = inflater.inflate(R.layout.playing_queue_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayingQueueItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Breaking out leaves id holding the first id not found.
    missingId: {
      // Cast directly because findChildViewById searches only below the root and would never
      // return the root itself; a root of another type throws ClassCastException here, before any
      // lookup.
      RelativeLayout QueueRoot = (RelativeLayout) rootView;

      id = R.id.cv;
      // Returns null when no descendant has this id, which ends the block.
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llVideoItem;
      RelativeLayout llVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (llVideoItem == null) {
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

      // rootView and QueueRoot are passed the same object, once through a fresh cast and once
      // through the local.
      return new PlayingQueueItemBinding((RelativeLayout) rootView, QueueRoot, cv, handle, ivRemove,
          ivThumbnail, llVideoItem, titleLay, tvInfo, tvName);
    }
    // Only a break reaches here, so id is set; e.g. with tvInfo and tvName both absent, the
    // message names tvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
