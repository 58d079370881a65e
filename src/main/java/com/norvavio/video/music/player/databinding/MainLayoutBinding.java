/*
 * Collects typed references to the main screen layout, including a nested CustomActionBarBinding
 * for the included action bar. inflate creates the tree detached and hands the root to bind, which
 * checks six ids in a fixed order. The action-bar id is found as a plain View and bound by
 * CustomActionBarBinding.bind before the remaining lookups run. The first missing id ends binding
 * with an exception, so a returned instance never holds a null field.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

/**
 * Binding for main_layout, the content of the drawer: action bar, tab container, permission
 * prompt and bottom navigation over a themed background view.
 */
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout PermLay;

  @NonNull
  public final MaterialButton btnAllow;

  /**
   * Bound through the include's own binding, so the views of the action bar must also be present.
   */
  @NonNull
  public final CustomActionBarBinding mainCustomActionBar;

  @NonNull
  public final FrameLayout navHostFragmentActivityMain;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Only its presence is required; any View subclass with this id is accepted.
   */
  @NonNull
  public final View view;

  private MainLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout PermLay,
      @NonNull MaterialButton btnAllow, @NonNull CustomActionBarBinding mainCustomActionBar,
      @NonNull FrameLayout navHostFragmentActivityMain, @NonNull BottomNavigationView navView,
      @NonNull View view) {
    this.rootView = rootView;
    this.PermLay = PermLay;
    this.btnAllow = btnAllow;
    this.mainCustomActionBar = mainCustomActionBar;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navView = navView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always sees this layout's RelativeLayout root, whether or not it
    // is then added to parent.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.PermLay;
      LinearLayout PermLay = ViewBindings.findChildViewById(rootView, id);
      if (PermLay == null) {
        break missingId;
      }

      id = R.id.btnAllow;
      MaterialButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      // This is the id set on the include tag, which Android gives to the included layout's root,
      // so the view found here is the action bar's own root.
      id = R.id.mainCustomActionBar;
      View mainCustomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mainCustomActionBar == null) {
        break missingId;
      }
      // The include's bind() can throw its own missing-view error for ids inside the action bar.
      CustomActionBarBinding binding_mainCustomActionBar = CustomActionBarBinding.bind(mainCustomActionBar);

      // Looked up only after the action bar has bound, so an error inside the action bar is
      // reported before a missing host container.
      id = R.id.nav_host_fragment_activity_main;
      FrameLayout navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException.
      return new MainLayoutBinding((RelativeLayout) rootView, PermLay, btnAllow,
          binding_mainCustomActionBar, navHostFragmentActivityMain, navView, view);
    }
    // Turns the numeric id into its resource name so the message identifies the view; a missing
    // include id is reported here, not inside CustomActionBarBinding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
