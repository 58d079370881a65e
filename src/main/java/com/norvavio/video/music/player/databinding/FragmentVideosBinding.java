/*
 * Binds the fragment_videos layout, a LinearLayout holding a frame for paged content, a nested
 * search bar binding, three icon buttons and a tab strip. inflate produces the root and passes it
 * to bind, which checks for each of the six children in turn. It builds the binding only when all
 * six are present; otherwise it throws a NullPointerException carrying the missing view's resource
 * name.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvavio.video.music.player.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout VideosViewPager;

  /**
   * Nested binding over the included search layout, whose inner views are reached as this field's
   * own members.
   */
  @NonNull
  public final SearchLayoutBinding includeSearch;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivListGrid;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TabLayout videosTabs;

  private FragmentVideosBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout VideosViewPager, @NonNull SearchLayoutBinding includeSearch,
      @NonNull ImageView ivAdd, @NonNull ImageView ivListGrid, @NonNull ImageView ivSort,
      @NonNull TabLayout videosTabs) {
    this.rootView = rootView;
    this.VideosViewPager = VideosViewPager;
    this.includeSearch = includeSearch;
    this.ivAdd = ivAdd;
    this.ivListGrid = ivListGrid;
    this.ivSort = ivSort;
    this.videosTabs = videosTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, no attachment, and no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; it is attached below only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order matters only for the error: VideosViewPager is checked first, so if both it and ivSort
    // are absent, the message names VideosViewPager.
    missingId: {
      id = R.id.VideosViewPager;
      FrameLayout VideosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (VideosViewPager == null) {
        break missingId;
      }

      id = R.id.includeSearch;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // The nested bind runs before the remaining icons and tabs are checked, so anything it
      // throws surfaces ahead of a missing ivAdd, ivListGrid, ivSort or videosTabs.
      SearchLayoutBinding binding_includeSearch = SearchLayoutBinding.bind(includeSearch);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivListGrid;
      ImageView ivListGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivListGrid == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.videosTabs;
      TabLayout videosTabs = ViewBindings.findChildViewById(rootView, id);
      if (videosTabs == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the found views go to the constructor in its parameter
      // order.
      return new FragmentVideosBinding((LinearLayout) rootView, VideosViewPager,
          binding_includeSearch, ivAdd, ivListGrid, ivSort, videosTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
