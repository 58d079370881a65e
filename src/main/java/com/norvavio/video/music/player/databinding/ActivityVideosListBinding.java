/*
 * Gives typed access to the video list layout's views. inflate builds the tree and passes it to
 * bind. bind looks up twelve descendants by id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names it. Two of them, ad and includeSearch, are included
 * layouts and are exposed as nested bindings rather than raw views. The container field is never
 * looked up; it is the root itself, so container and getRoot return the same RelativeLayout.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class ActivityVideosListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout EmptyVideos;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final ImageFilterView btnBack;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SearchLayoutBinding includeSearch;

  @NonNull
  public final ImageView ivListGrid;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView tvAppBarTitle;

  /**
   * view and view1 are typed only as View, so widget-specific calls on them need a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private ActivityVideosListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout EmptyVideos, @NonNull IncludeLargeNativeAdBinding ad,
      @NonNull ImageFilterView btnBack, @NonNull RelativeLayout container,
      @NonNull SearchLayoutBinding includeSearch, @NonNull ImageView ivListGrid,
      @NonNull ImageView ivSort, @NonNull RecyclerView rvVideos, @NonNull LinearLayout searchLay,
      @NonNull RelativeLayout topLay, @NonNull TextView tvAppBarTitle, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.EmptyVideos = EmptyVideos;
    this.ad = ad;
    this.btnBack = btnBack;
    this.container = container;
    this.includeSearch = includeSearch;
    this.ivListGrid = ivListGrid;
    this.ivSort = ivSort;
    this.rvVideos = rvVideos;
    this.searchLay = searchLay;
    this.topLay = topLay;
    this.tvAppBarTitle = tvAppBarTitle;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sets layout parameters; attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_videos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideosListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every lookup assigns id first, so the error after the block names the view that failed. With
    // both rvVideos and topLay absent the message names rvVideos, and nothing after it is
    // searched.
    missingId: {
      id = R.id.EmptyVideos;
      LinearLayout EmptyVideos = ViewBindings.findChildViewById(rootView, id);
      if (EmptyVideos == null) {
        break missingId;
      }

      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The nested binding is created from the found view at once, so a failure inside it surfaces
      // before btnBack is looked up.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.btnBack;
      ImageFilterView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, not the root itself, so the container that
      // is the root is taken by a cast instead of a lookup. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.includeSearch;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Same pattern as the ad slot: the included root must exist before its own binding is built
      // from it.
      SearchLayoutBinding binding_includeSearch = SearchLayoutBinding.bind(includeSearch);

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

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.searchLay;
      LinearLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      TextView tvAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container field.
      return new ActivityVideosListBinding((RelativeLayout) rootView, EmptyVideos, binding_ad,
          btnBack, container, binding_includeSearch, ivListGrid, ivSort, rvVideos, searchLay,
          topLay, tvAppBarTitle, view, view1);
    }
    // getResourceName converts the failing id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
