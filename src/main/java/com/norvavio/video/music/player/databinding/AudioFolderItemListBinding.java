/*
 * Holds typed references to the views of the audio folder list item layout. inflate builds the
 * tree from R.layout.audio_folder_item_list and delegates to bind. bind resolves each child id in
 * order, wraps the ad subtree in an IncludeLargeNativeAdBinding, and uses the root itself as
 * btnFolderItem. Any missing child stops binding with a NullPointerException that names its id,
 * and a root that is not a LinearLayout fails with ClassCastException.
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

public final class AudioFolderItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  /**
   * The same object as rootView, because bind assigns the root here, so anything set on it acts on
   * the view getRoot returns.
   */
  @NonNull
  public final LinearLayout btnFolderItem;

  @NonNull
  public final RelativeLayout fldr;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout nme;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvVideosCount;

  /**
   * Private, so only bind creates instances, and only after each looked-up view has passed its
   * null check.
   */
  private AudioFolderItemListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull LinearLayout btnFolderItem,
      @NonNull RelativeLayout fldr, @NonNull ImageView ivFolderIcon, @NonNull ImageView ivOption,
      @NonNull LinearLayout nme, @NonNull TextView tvFolderName, @NonNull TextView tvVideosCount) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnFolderItem = btnFolderItem;
    this.fldr = fldr;
    this.ivFolderIcon = ivFolderIcon;
    this.ivOption = ivOption;
    this.nme = nme;
    this.tvFolderName = tvFolderName;
    this.tvVideosCount = tvVideosCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are applied to the root.
   */
  @NonNull
  public static AudioFolderItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFolderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root of the item layout is returned and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.audio_folder_item_list, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFolderItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failed checks break out with id naming the missing view. Success returns inside the block,
    // so the code after it runs only on failure.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The nested binding is built only after the ad view was found.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      // Taken from the root itself instead of looked up, so there is no null check and id is left
      // unchanged. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout btnFolderItem = (LinearLayout) rootView;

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

      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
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

      return new AudioFolderItemListBinding((LinearLayout) rootView, binding_ad, btnFolderItem,
          fldr, ivFolderIcon, ivOption, nme, tvFolderName, tvVideosCount);
    }
    // For example, if ad and fldr are found but ivFolderIcon is not, id holds R.id.ivFolderIcon,
    // and its full resource name goes into the message. Later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
