/*
 * Binds the playlist_item_grid layout, whose root is a CardView, to typed fields for its thumbnail
 * and two text views. inflate builds the tree and calls bind, which looks up the three child views
 * by id and throws if one is missing.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class PlaylistItemGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoOfVid;

  private PlaylistItemGridBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvName, @NonNull TextView tvNoOfVid) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
    this.tvNoOfVid = tvNoOfVid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent supplies layout params while attaching is left
    // to attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is used as cv directly rather than looked up, so cv never triggers the
      // missing-view path. A root that is not a CardView fails this cast before any lookup runs.
      CardView cv = (CardView) rootView;

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoOfVid;
      TextView tvNoOfVid = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfVid == null) {
        break missingId;
      }

      return new PlaylistItemGridBinding((CardView) rootView, cv, ivThumbnail, tvName, tvNoOfVid);
    }
    // id holds the lookup that came back null, the first of ivThumbnail, tvName and tvNoOfVid,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
