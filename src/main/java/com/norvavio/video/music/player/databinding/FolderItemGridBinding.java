/*
 * Wraps the folder_item_grid layout. inflate builds the view tree and passes its root to bind,
 * which finds the ad include, btnFolderItem, ivFolderIcon, tvFolderName and tvVideosCount beneath
 * that root and hands them to the private constructor. The views are held in final fields that are
 * set once, so each binding always refers to the tree it was built from. Callers either inflate a
 * fresh tree or call bind on a root already inflated from this layout.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FolderItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeSmallNativeAdBinding ad;

  @NonNull
  public final LinearLayout btnFolderItem;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvVideosCount;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so none of the public
   * fields is ever null.
   */
  private FolderItemGridBinding(@NonNull LinearLayout rootView, @NonNull IncludeSmallNativeAdBinding ad,
      @NonNull LinearLayout btnFolderItem, @NonNull ImageView ivFolderIcon,
      @NonNull TextView tvFolderName, @NonNull TextView tvVideosCount) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnFolderItem = btnFolderItem;
    this.ivFolderIcon = ivFolderIcon;
    this.tvFolderName = tvFolderName;
    this.tvVideosCount = tvVideosCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML produce no layout params, and the
    // view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      View ad;
      id = R.id.ad;
      ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The included ad view is wrapped in its own binding, and the ad field exposes that binding
      // rather than the raw view.
      IncludeSmallNativeAdBinding binding_ad = IncludeSmallNativeAdBinding.bind(ad);

      id = R.id.btnFolderItem;
      LinearLayout btnFolderItem = ViewBindings.findChildViewById(rootView, id);
      if (btnFolderItem == null) {
        break missingId;
      }

      id = R.id.ivFolderIcon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvVideosCount;
      TextView tvVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FolderItemGridBinding((LinearLayout) rootView, binding_ad, btnFolderItem,
          ivFolderIcon, tvFolderName, tvVideosCount);
    }
    // For example, if tvFolderName is absent, id still holds R.id.tvFolderName, its resource name
    // goes into the message, and tvVideosCount is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
