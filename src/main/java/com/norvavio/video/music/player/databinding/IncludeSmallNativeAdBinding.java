/*
 * Gives typed access to the small native-ad layout: a FrameLayout root, an inner FrameLayout, a
 * shimmer container and the ad container. inflate builds the tree unattached, optionally adds it
 * to a parent and delegates to bind. bind looks up the three children in order and throws on the
 * first one missing, so a returned instance never holds a null view.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norvavio.video.music.player.R;

/**
 * Binding for include_small_native_ad. Unlike IncludeLargeNativeAdBinding, adContainer is a child
 * of the root, so it keeps its id when an include renames the root.
 */
public final class IncludeSmallNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout FrameLayoutSmall;

  @NonNull
  public final ShimmerFrameLayout ShimmerContainerSmall;

  @NonNull
  public final RelativeLayout adContainer;

  private IncludeSmallNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout FrameLayoutSmall, @NonNull ShimmerFrameLayout ShimmerContainerSmall,
      @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.FrameLayoutSmall = FrameLayoutSmall;
    this.ShimmerContainerSmall = ShimmerContainerSmall;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below rather than by the inflater, so bind receives this layout's
    // FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.include_small_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmallNativeAdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup leaves its id in id and breaks out, so the exception below names the first
    // missing view, e.g. adContainer when only the first two were found.
    missingId: {
      id = R.id.FrameLayoutSmall;
      FrameLayout FrameLayoutSmall = ViewBindings.findChildViewById(rootView, id);
      if (FrameLayoutSmall == null) {
        break missingId;
      }

      id = R.id.ShimmerContainerSmall;
      // The lookup's generic result is cast to the declared type on assignment, so a view with
      // this id but of another class throws ClassCastException.
      ShimmerFrameLayout ShimmerContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (ShimmerContainerSmall == null) {
        break missingId;
      }

      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new IncludeSmallNativeAdBinding((FrameLayout) rootView, FrameLayoutSmall,
          ShimmerContainerSmall, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
