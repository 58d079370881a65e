/*
 * Wraps the fragment_artists layout. inflate builds the tree and bind resolves the large native ad
 * include, the noSongs LinearLayout and the rvAllArtist RecyclerView below its root. These are
 * kept in final fields set once by the private constructor. A missing view makes bind throw,
 * naming that view.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FragmentArtistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final LinearLayout noSongs;

  @NonNull
  public final RecyclerView rvAllArtist;

  private FragmentArtistsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull LinearLayout noSongs,
      @NonNull RecyclerView rvAllArtist) {
    this.rootView = rootView;
    this.ad = ad;
    this.noSongs = noSongs;
    this.rvAllArtist = rvAllArtist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      View ad;
      id = R.id.ad;
      ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, and the ad field holds that binding.
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.noSongs;
      LinearLayout noSongs = ViewBindings.findChildViewById(rootView, id);
      if (noSongs == null) {
        break missingId;
      }

      id = R.id.rvAllArtist;
      RecyclerView rvAllArtist = ViewBindings.findChildViewById(rootView, id);
      if (rvAllArtist == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException at this point.
      return new FragmentArtistsBinding((LinearLayout) rootView, binding_ad, noSongs, rvAllArtist);
    }
    // For example, if rvAllArtist is absent, id is R.id.rvAllArtist when the block is left, and
    // its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
