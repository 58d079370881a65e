/*
 * Wraps the folder_item_home layout, whose root view also serves as the folder item button.
 * inflate builds the tree and passes its root to bind, which finds ivFolderIcon, tvFolderName and
 * tvVideosCount beneath it. Those views are stored with the root in final fields. bind throws if
 * any of the three is missing.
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

public final class FolderItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFolderItem;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvVideosCount;

  private FolderItemHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFolderItem, @NonNull ImageView ivFolderIcon,
      @NonNull TextView tvFolderName, @NonNull TextView tvVideosCount) {
    this.rootView = rootView;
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
  public static FolderItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.folder_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btnFolderItem is the root itself rather than a child, so no id is checked for it, and
      // getRoot and btnFolderItem return the same object; a root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout btnFolderItem = (LinearLayout) rootView;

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

      return new FolderItemHomeBinding((LinearLayout) rootView, btnFolderItem, ivFolderIcon,
          tvFolderName, tvVideosCount);
    }
    // This is reached only through a break, so id names the first absent view in the checking
    // order: icon, then name, then count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
