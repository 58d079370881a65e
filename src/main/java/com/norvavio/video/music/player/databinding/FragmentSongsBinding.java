/*
 * Holds typed references to the views of the fragment_songs layout: a LinearLayout root with a tab
 * strip, a frame for paged content, a nested search bar, a mini player card and several icon
 * buttons. Both inflate overloads create the view tree and pass its root to bind. bind looks up
 * each required view beneath that root, then either builds the binding or throws, naming the first
 * view it could not find.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvavio.video.music.player.R;

/**
 * The constructor is private, so every instance comes from bind, and every field has already been
 * checked for null there.
 */
public final class FragmentSongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout AudioViewPager;

  @NonNull
  public final TabLayout audioTabs;

  @NonNull
  public final ImageView cv;

  /**
   * Stored as a nested binding rather than a plain View, so the inner views of the included search
   * layout are reached through this field's own members.
   */
  @NonNull
  public final SearchLayoutBinding includeSearch;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCancelPlay;

  @NonNull
  public final ImageView ivListGrid;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final CardView miniPlayView;

  @NonNull
  public final TextView tvTitle;

  private FragmentSongsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout AudioViewPager, @NonNull TabLayout audioTabs, @NonNull ImageView cv,
      @NonNull SearchLayoutBinding includeSearch, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCancelPlay, @NonNull ImageView ivListGrid,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivShuffle, @NonNull ImageView ivSort,
      @NonNull CardView miniPlayView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.AudioViewPager = AudioViewPager;
    this.audioTabs = audioTabs;
    this.cv = cv;
    this.includeSearch = includeSearch;
    this.ivAdd = ivAdd;
    this.ivCancelPlay = ivCancelPlay;
    this.ivListGrid = ivListGrid;
    this.ivPlayPause = ivPlayPause;
    this.ivShuffle = ivShuffle;
    this.ivSort = ivSort;
    this.miniPlayView = miniPlayView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, LayoutInflater would return the
    // parent instead of the inflated root, and bind needs the root. The parent is still passed so
    // the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_songs, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching and breaks out of this block on the first null, so the
    // code after the block runs only for a missing view; a complete layout returns from inside.
    missingId: {
      id = R.id.AudioViewPager;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      FrameLayout AudioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (AudioViewPager == null) {
        break missingId;
      }

      id = R.id.audioTabs;
      TabLayout audioTabs = ViewBindings.findChildViewById(rootView, id);
      if (audioTabs == null) {
        break missingId;
      }

      id = R.id.cv;
      ImageView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.includeSearch;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Runs as soon as the included root is found, before the remaining icons are checked, so
      // anything the nested bind throws surfaces ahead of a later missing view.
      SearchLayoutBinding binding_includeSearch = SearchLayoutBinding.bind(includeSearch);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivCancelPlay;
      ImageView ivCancelPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelPlay == null) {
        break missingId;
      }

      id = R.id.ivListGrid;
      ImageView ivListGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivListGrid == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.miniPlayView;
      CardView miniPlayView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentSongsBinding((LinearLayout) rootView, AudioViewPager, audioTabs, cv,
          binding_includeSearch, ivAdd, ivCancelPlay, ivListGrid, ivPlayPause, ivShuffle, ivSort,
          miniPlayView, tvTitle);
    }
    // The message carries the full resource name, for example
    // "com.norvavio.video.music.player:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ivShuffle is absent but every earlier view is present, id is still
    // R.id.ivShuffle at the break, so the message names ivShuffle and the later checks never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
