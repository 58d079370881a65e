/*
 * Binds the folder_fragment layout, under a LinearLayout root: a LinearLayout with ID EmptyVideos,
 * an included section wrapped in IncludeLargeNativeAdBinding, and a RecyclerView. inflate creates
 * the tree and hands it to bind. bind checks EmptyVideos, ad and rvAllFolders in that order and
 * throws for the first that is missing; otherwise the holder carries all three.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FolderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Name kept exactly as the layout ID, including the leading capital.
   */
  @NonNull
  public final LinearLayout EmptyVideos;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final RecyclerView rvAllFolders;

  private FolderFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout EmptyVideos,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull RecyclerView rvAllFolders) {
    this.rootView = rootView;
    this.EmptyVideos = EmptyVideos;
    this.ad = ad;
    this.rvAllFolders = rvAllFolders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.EmptyVideos;
      LinearLayout EmptyVideos = ViewBindings.findChildViewById(rootView, id);
      if (EmptyVideos == null) {
        break missingId;
      }

      id = R.id.ad;
      // The included section is checked as a plain View, then wrapped by its own binding before
      // rvAllFolders is looked up. If rvAllFolders is missing, that nested holder is dropped and
      // the error names rvAllFolders.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.rvAllFolders;
      RecyclerView rvAllFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvAllFolders == null) {
        break missingId;
      }

      // binding_ad, not the raw View, is stored, so callers reach the included section's children
      // through ad.
      return new FolderFragmentBinding((LinearLayout) rootView, EmptyVideos, binding_ad,
          rvAllFolders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
