/*
 * Holds typed references to the views of one bs_playlist_item row: a card, a thumbnail image and
 * two text views under a RelativeLayout root. inflate creates the layout and routes it through
 * bind. bind finds each child below the root and stops at the first one absent; otherwise it
 * builds the holder, so a returned instance never carries a null field.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class BsPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private BsPlaylistItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull ImageView ivThumbnail, @NonNull RelativeLayout root, @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivThumbnail = ivThumbnail;
    // Same object as rootView; bind hands the single cast root view in for both parameters.
    this.root = root;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload the parent is null and attachToParent is false, so the row
    // comes back detached.
    View root = inflater.inflate(R.layout.bs_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPlaylistItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never be reported missing; a root that
      // is not a RelativeLayout fails here with a ClassCastException instead.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BsPlaylistItemBinding((RelativeLayout) rootView, cv, ivThumbnail, root, tvCount,
          tvName);
    }
    // getResourceName gives the full package:id/name form, so a row layout without tvName produces
    // a message ending in :id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
