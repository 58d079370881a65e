/*
 * Binds the include_exit_native layout: a ConstraintLayout root containing a second
 * ConstraintLayout container, a FrameLayout and a ShimmerFrameLayout. bind looks up all three as
 * descendants of the root, so adContainer here is a separate child, not the root itself. The
 * binding is built only when all three exist.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norvavio.video.music.player.R;

public final class IncludeExitNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A different view from rootView; both are ConstraintLayouts, but only this one is found by id.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ShimmerFrameLayout adShimmerLayout;

  private IncludeExitNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull FrameLayout adFrameLayout,
      @NonNull ShimmerFrameLayout adShimmerLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adFrameLayout = adFrameLayout;
    this.adShimmerLayout = adShimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExitNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExitNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; it is attached by hand afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_exit_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExitNativeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The search covers only views beneath the root, so a root that itself carries this id does
      // not satisfy the check.
      id = R.id.adContainer;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.adShimmerLayout;
      ShimmerFrameLayout adShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adShimmerLayout == null) {
        break missingId;
      }

      return new IncludeExitNativeBinding((ConstraintLayout) rootView, adContainer, adFrameLayout,
          adShimmerLayout);
    }
    // Names whichever of adContainer, adFrameLayout or adShimmerLayout was missing first, checked
    // in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
