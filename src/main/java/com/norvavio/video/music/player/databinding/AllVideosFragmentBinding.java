/*
 * Binds the all-videos layout: a LinearLayout root holding another LinearLayout, a RecyclerView
 * and an included ad layout. inflate builds the tree and passes it to bind. bind searches the
 * three children in the order EmptyVideos, ad, rvAllVideos. The first one missing ends binding
 * with a NullPointerException naming its resource, and the ad child is wrapped in its own nested
 * binding.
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

public final class AllVideosFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout EmptyVideos;

  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final RecyclerView rvAllVideos;

  private AllVideosFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout EmptyVideos, @NonNull IncludeLargeNativeAdBinding ad,
      @NonNull RecyclerView rvAllVideos) {
    this.rootView = rootView;
    this.EmptyVideos = EmptyVideos;
    this.ad = ad;
    this.rvAllVideos = rvAllVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllVideosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllVideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attachment is the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_videos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllVideosFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Because id is assigned before each search, a layout lacking both EmptyVideos and rvAllVideos
    // reports EmptyVideos, and the later lookups are skipped.
    missingId: {
      id = R.id.EmptyVideos;
      LinearLayout EmptyVideos = ViewBindings.findChildViewById(rootView, id);
      if (EmptyVideos == null) {
        break missingId;
      }

      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.rvAllVideos;
      RecyclerView rvAllVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvAllVideos == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new AllVideosFragmentBinding((LinearLayout) rootView, EmptyVideos, binding_ad,
          rvAllVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
