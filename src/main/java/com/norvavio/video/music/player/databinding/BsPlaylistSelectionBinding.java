/*
 * Gives typed access to six named children of the bs_playlist_selection layout under a
 * LinearLayout root: a RelativeLayout, a card, two images, a RecyclerView and a text view. inflate
 * builds the view tree and passes it to bind. bind resolves the children in a fixed order and
 * returns a holder only when every one is present. The root is not exposed as a separate public
 * field, so getRoot is the only way to reach it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class BsPlaylistSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names copy the layout IDs as written, so CNP keeps its capitals.
   */
  @NonNull
  public final RelativeLayout CNP;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivCancelBS;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RecyclerView rvAllPlayList;

  @NonNull
  public final TextView tvName;

  private BsPlaylistSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout CNP, @NonNull CardView cv, @NonNull ImageView ivCancelBS,
      @NonNull ImageView ivThumbnail, @NonNull RecyclerView rvAllPlayList,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.CNP = CNP;
    this.cv = cv;
    this.ivCancelBS = ivCancelBS;
    this.ivThumbnail = ivThumbnail;
    this.rvAllPlayList = rvAllPlayList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPlaylistSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPlaylistSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; the addView step below decides
    // whether it joins the parent.
    View root = inflater.inflate(R.layout.bs_playlist_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPlaylistSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Lookups run in the order CNP, cv, ivCancelBS, ivThumbnail, rvAllPlayList, tvName. If both
      // cv and tvName were absent, id still holds R.id.cv when the block is left, so only cv is
      // named in the error.
      id = R.id.CNP;
      RelativeLayout CNP = ViewBindings.findChildViewById(rootView, id);
      if (CNP == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivCancelBS;
      ImageView ivCancelBS = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBS == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rvAllPlayList;
      RecyclerView rvAllPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllPlayList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six references are non-null at this point; the root cast is the last check and throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new BsPlaylistSelectionBinding((LinearLayout) rootView, CNP, cv, ivCancelBS,
          ivThumbnail, rvAllPlayList, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
