/*
 * Wraps the action-bar view tree so callers get typed references to its root and five child views
 * without repeated lookups. Both inflate overloads inflate the layout detached, optionally add it
 * to the parent, and then pass the root to bind. bind resolves each child id in a fixed order and
 * either returns a complete instance or throws, so a constructed instance has every field set.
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

import com.norvavio.video.music.player.R;

/**
 * Binding for custom_action_bar, the top bar of the main screen: four buttons and the title.
 */
public final class CustomActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHamburger;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ImageView btnRateUs;

  @NonNull
  public final TextView tvAppBarTitle;

  private CustomActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnHamburger,
      @NonNull ImageView btnNotification, @NonNull ImageView btnPremium,
      @NonNull ImageView btnRateUs, @NonNull TextView tvAppBarTitle) {
    this.rootView = rootView;
    this.btnHamburger = btnHamburger;
    this.btnNotification = btnNotification;
    this.btnPremium = btnPremium;
    this.btnRateUs = btnRateUs;
    this.tvAppBarTitle = tvAppBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from the root's layout
    // attributes, so the root starts without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps bind working on the layout's own
    // root; inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.custom_action_bar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path below;
    // the return is reached only after all five lookups succeed.
    missingId: {
      id = R.id.btnHamburger;
      ImageView btnHamburger = ViewBindings.findChildViewById(rootView, id);
      if (btnHamburger == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      ImageView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      TextView tvAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new CustomActionBarBinding((RelativeLayout) rootView, btnHamburger, btnNotification,
          btnPremium, btnRateUs, tvAppBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
