/*
 * Binds the navigation header layout, whose root is a LinearLayout holding eight drawer entries,
 * each also a LinearLayout. inflate builds the tree from R.layout.nav_header_main, attaches it to
 * a parent only on request, and passes the root to bind. bind looks each entry up by id in a fixed
 * order and either returns a binding with all eight fields set or throws naming the first id it
 * could not find.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every drawer field is typed LinearLayout, so if the layout gives one of these ids to another
   * widget type, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final LinearLayout drawerFavourite;

  @NonNull
  public final LinearLayout drawerHistory;

  @NonNull
  public final LinearLayout drawerHome;

  @NonNull
  public final LinearLayout drawerPrivacyPolicy;

  @NonNull
  public final LinearLayout drawerRateus;

  @NonNull
  public final LinearLayout drawerSettings;

  @NonNull
  public final LinearLayout drawerShareApp;

  @NonNull
  public final LinearLayout drawerTheme;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerFavourite, @NonNull LinearLayout drawerHistory,
      @NonNull LinearLayout drawerHome, @NonNull LinearLayout drawerPrivacyPolicy,
      @NonNull LinearLayout drawerRateus, @NonNull LinearLayout drawerSettings,
      @NonNull LinearLayout drawerShareApp, @NonNull LinearLayout drawerTheme) {
    this.rootView = rootView;
    this.drawerFavourite = drawerFavourite;
    this.drawerHistory = drawerHistory;
    this.drawerHome = drawerHome;
    this.drawerPrivacyPolicy = drawerPrivacyPolicy;
    this.drawerRateus = drawerRateus;
    this.drawerSettings = drawerSettings;
    this.drawerShareApp = drawerShareApp;
    this.drawerTheme = drawerTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not turned into LayoutParams and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams of its own type, while false makes the inflater return the
    // header root itself instead of the parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, so the code after the
    // block can name it.
    missingId: {
      id = R.id.drawerFavourite;
      // The search covers the root's descendants but not the root itself, returning null when
      // nothing carries the id.
      LinearLayout drawerFavourite = ViewBindings.findChildViewById(rootView, id);
      if (drawerFavourite == null) {
        break missingId;
      }

      id = R.id.drawerHistory;
      LinearLayout drawerHistory = ViewBindings.findChildViewById(rootView, id);
      if (drawerHistory == null) {
        break missingId;
      }

      id = R.id.drawerHome;
      LinearLayout drawerHome = ViewBindings.findChildViewById(rootView, id);
      if (drawerHome == null) {
        break missingId;
      }

      id = R.id.drawerPrivacyPolicy;
      LinearLayout drawerPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (drawerPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.drawerRateus;
      LinearLayout drawerRateus = ViewBindings.findChildViewById(rootView, id);
      if (drawerRateus == null) {
        break missingId;
      }

      id = R.id.drawerSettings;
      LinearLayout drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      id = R.id.drawerShareApp;
      LinearLayout drawerShareApp = ViewBindings.findChildViewById(rootView, id);
      if (drawerShareApp == null) {
        break missingId;
      }

      id = R.id.drawerTheme;
      LinearLayout drawerTheme = ViewBindings.findChildViewById(rootView, id);
      if (drawerTheme == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, drawerFavourite, drawerHistory,
          drawerHome, drawerPrivacyPolicy, drawerRateus, drawerSettings, drawerShareApp,
          drawerTheme);
    }
    // Only a break gets here, so id always holds the first id not found, resolved to its full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // With drawerHome and drawerTheme both absent, the message names drawerHome alone, because
    // lookups run in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
