/*
 * Binds the theme_item layout: a RelativeLayout root holding a CardView and three ImageViews. The
 * inflate overloads inflate the layout and call bind, which looks up the four children by id,
 * throws on the first missing one, and otherwise builds the binding through the private
 * constructor. The root is stored twice, as rootView for getRoot and as the public root field, and
 * both hold the same object.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class ThemeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivBtnSelect;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSub;

  /**
   * Not looked up by id; bind casts rootView itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  private ThemeItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull ImageView ivBtnSelect, @NonNull ImageView ivPreview, @NonNull ImageView ivSub,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivBtnSelect = ivBtnSelect;
    this.ivPreview = ivPreview;
    this.ivSub = ivSub;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the four child lookups can break out; a root of the wrong type throws
    // ClassCastException, which does not go through the missing-id message.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivBtnSelect;
      ImageView ivBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSelect == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      // Evaluated only after all four children are found, so a wrong root type shows up only once
      // the children check out.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ThemeItemBinding((RelativeLayout) rootView, cv, ivBtnSelect, ivPreview, ivSub,
          root);
    }
    // A missing select icon gives Missing required view with ID: <package>:id/ivBtnSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
