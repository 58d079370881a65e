/*
 * Binds the fragment_themes layout, whose LinearLayout root holds a small native ad include and a
 * DiscreteScrollView of themes. inflate creates the view tree, and bind either resolves the two
 * children or throws with the resource name of the one it could not find.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentThemesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding, so the ad's own views are reached through this field's members.
   */
  @NonNull
  public final IncludeSmallNativeAdBinding ad;

  @NonNull
  public final DiscreteScrollView rvThemes;

  private FragmentThemesBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSmallNativeAdBinding ad, @NonNull DiscreteScrollView rvThemes) {
    this.rootView = rootView;
    this.ad = ad;
    this.rvThemes = rvThemes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects, then attaches
    // it by hand when asked.
    View root = inflater.inflate(R.layout.fragment_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Built as soon as the ad include is found and before rvThemes is checked, so a missing
      // rvThemes discards this nested binding.
      IncludeSmallNativeAdBinding binding_ad = IncludeSmallNativeAdBinding.bind(ad);

      id = R.id.rvThemes;
      DiscreteScrollView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      return new FragmentThemesBinding((LinearLayout) rootView, binding_ad, rvThemes);
    }
    // id is R.id.ad or R.id.rvThemes, whichever lookup failed first, and is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
