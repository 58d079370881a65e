/*
 * Wraps the folder_item_list layout. inflate builds the tree, and bind resolves twelve views
 * beneath its root: a large native ad include wrapped in its own binding, two RelativeLayouts, six
 * ImageViews, a LinearLayout and two TextViews. Every lookup is required, so the layout must
 * declare all twelve ids under the root, or bind throws at the first one that is absent. The
 * resolved views are held in final fields that stay fixed for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FolderItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final RelativeLayout btnFolderItem;

  @NonNull
  public final RelativeLayout fldr;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPre1;

  @NonNull
  public final ImageView ivPre2;

  @NonNull
  public final ImageView ivPre3;

  @NonNull
  public final ImageView ivPre4;

  @NonNull
  public final LinearLayout nme;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvVideosCount;

  /**
   * This constructor is private and called only from bind once every view has been found, so no
   * field is ever null.
   */
  private FolderItemListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull RelativeLayout btnFolderItem,
      @NonNull RelativeLayout fldr, @NonNull ImageView ivFolderIcon, @NonNull ImageView ivMore,
      @NonNull ImageView ivPre1, @NonNull ImageView ivPre2, @NonNull ImageView ivPre3,
      @NonNull ImageView ivPre4, @NonNull LinearLayout nme, @NonNull TextView tvFolderName,
      @NonNull TextView tvVideosCount) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnFolderItem = btnFolderItem;
    this.fldr = fldr;
    this.ivFolderIcon = ivFolderIcon;
    this.ivMore = ivMore;
    this.ivPre1 = ivPre1;
    this.ivPre2 = ivPre2;
    this.ivPre3 = ivPre3;
    this.ivPre4 = ivPre4;
    this.nme = nme;
    this.tvFolderName = tvFolderName;
    this.tvVideosCount = tvVideosCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and ignores its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without
    // attaching it; the addView below attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      View ad;
      id = R.id.ad;
      // findChildViewById searches the views below rootView and not rootView itself, so an id that
      // is on the root never satisfies these lookups.
      ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The ad field holds this nested binding rather than the included view.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.btnFolderItem;
      RelativeLayout btnFolderItem = ViewBindings.findChildViewById(rootView, id);
      if (btnFolderItem == null) {
        break missingId;
      }

      id = R.id.fldr;
      RelativeLayout fldr = ViewBindings.findChildViewById(rootView, id);
      if (fldr == null) {
        break missingId;
      }

      id = R.id.ivFolderIcon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Each of the four ivPre views is required. For example, if ivPre3 is absent, id stays at
      // R.id.ivPre3, and ivPre4, nme and both text views are skipped.
      id = R.id.ivPre1;
      ImageView ivPre1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPre1 == null) {
        break missingId;
      }

      id = R.id.ivPre2;
      ImageView ivPre2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPre2 == null) {
        break missingId;
      }

      id = R.id.ivPre3;
      ImageView ivPre3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPre3 == null) {
        break missingId;
      }

      id = R.id.ivPre4;
      ImageView ivPre4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPre4 == null) {
        break missingId;
      }

      id = R.id.nme;
      LinearLayout nme = ViewBindings.findChildViewById(rootView, id);
      if (nme == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new FolderItemListBinding((LinearLayout) rootView, binding_ad, btnFolderItem, fldr,
          ivFolderIcon, ivMore, ivPre1, ivPre2, ivPre3, ivPre4, nme, tvFolderName, tvVideosCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
