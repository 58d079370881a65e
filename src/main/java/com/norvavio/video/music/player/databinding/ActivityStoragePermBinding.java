/*
 * Wraps the storage-permission layout so callers reach its six child views through typed fields.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each child in a
 * fixed order and creates the object only when all six are found. The ad field is a nested binding
 * built from the included layout's root, not the raw view.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class ActivityStoragePermBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeSmallNativeAdBinding ad;

  @NonNull
  public final MaterialButton btnAllow;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mediaaccess;

  @NonNull
  public final TextView txtMsg;

  private ActivityStoragePermBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeSmallNativeAdBinding ad, @NonNull MaterialButton btnAllow,
      @NonNull MaterialButton btnCancel, @NonNull ImageView icon, @NonNull TextView mediaaccess,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.icon = icon;
    this.mediaaccess = mediaaccess;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree whose root has no parent; the caller must attach it.
   */
  @NonNull
  public static ActivityStoragePermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoragePermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout parameters. The
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_storage_perm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoragePermBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the one that failed.
    // If both btnAllow and icon are absent, the message names btnAllow, because it is checked
    // first and the later lookups never run.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The included layout's binding is built as soon as its root is found, so a failure inside
      // it surfaces before btnAllow is searched.
      IncludeSmallNativeAdBinding binding_ad = IncludeSmallNativeAdBinding.bind(ad);

      id = R.id.btnAllow;
      MaterialButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mediaaccess;
      TextView mediaaccess = ViewBindings.findChildViewById(rootView, id);
      if (mediaaccess == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityStoragePermBinding((RelativeLayout) rootView, binding_ad, btnAllow,
          btnCancel, icon, mediaaccess, txtMsg);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
