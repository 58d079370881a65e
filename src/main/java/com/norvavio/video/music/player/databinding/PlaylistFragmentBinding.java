/*
 * Holds typed references to the views of the playlist_fragment layout so callers need no id
 * lookups of their own. Either inflate overload creates the view tree and hands it to bind. bind
 * finds seven required views by id in a fixed order, wraps the one found under R.id.ad in
 * IncludeLargeNativeAdBinding, and builds the instance through the private constructor. The fields
 * are final, so a binding keeps pointing at the tree it was bound to. If any required view is
 * absent, bind throws instead of returning a partial binding.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a binding built over the included view in bind, not the view itself, so that layout's
   * own children are reached through this field.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final CardView cvAllVideos;

  @NonNull
  public final CardView cvRecentVideos;

  @NonNull
  public final RecyclerView rvAllPlayList;

  @NonNull
  public final LinearLayout topItem;

  @NonNull
  public final TextView tvNoOfVid;

  @NonNull
  public final TextView tvNoOfVidRecent;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private PlaylistFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull CardView cvAllVideos,
      @NonNull CardView cvRecentVideos, @NonNull RecyclerView rvAllPlayList,
      @NonNull LinearLayout topItem, @NonNull TextView tvNoOfVid,
      @NonNull TextView tvNoOfVidRecent) {
    this.rootView = rootView;
    this.ad = ad;
    this.cvAllVideos = cvAllVideos;
    this.cvRecentVideos = cvRecentVideos;
    this.rvAllPlayList = rvAllPlayList;
    this.topItem = topItem;
    this.tvNoOfVid = tvNoOfVid;
    this.tvNoOfVidRecent = tvNoOfVidRecent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is attached to
   * nothing.
   */
  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, still lets the inflater use parent to
    // create layout params for the root, while the explicit addView below does the attaching.
    // Precondition: parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in field order, and the first missing view leaves id set to its value. For
    // example, a layout lacking both cvAllVideos and tvNoOfVid reports cvAllVideos.
    missingId: {
      View ad;
      id = R.id.ad;
      ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The ad wrapper is bound before the remaining lookups, so if this nested bind throws, it
      // does so before cvAllVideos is even searched for.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.cvAllVideos;
      CardView cvAllVideos = ViewBindings.findChildViewById(rootView, id);
      if (cvAllVideos == null) {
        break missingId;
      }

      id = R.id.cvRecentVideos;
      CardView cvRecentVideos = ViewBindings.findChildViewById(rootView, id);
      if (cvRecentVideos == null) {
        break missingId;
      }

      id = R.id.rvAllPlayList;
      RecyclerView rvAllPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllPlayList == null) {
        break missingId;
      }

      id = R.id.topItem;
      LinearLayout topItem = ViewBindings.findChildViewById(rootView, id);
      if (topItem == null) {
        break missingId;
      }

      id = R.id.tvNoOfVid;
      TextView tvNoOfVid = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfVid == null) {
        break missingId;
      }

      id = R.id.tvNoOfVidRecent;
      TextView tvNoOfVidRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfVidRecent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new PlaylistFragmentBinding((RelativeLayout) rootView, binding_ad, cvAllVideos,
          cvRecentVideos, rvAllPlayList, topItem, tvNoOfVid, tvNoOfVidRecent);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // com.norvavio.video.music.player:id/tvNoOfVid, which names the view more readably than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the lookup that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
