/*
 * Binds the exit_bs_layout layout: two buttons plus an included section with ID ad, which is
 * wrapped in its own IncludeExitNativeBinding rather than held as a plain view. bind resolves ad
 * first, then btnCancel and btnExit, and throws with the first ID it cannot find. inflate only
 * creates the tree and hands it to bind.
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

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class ExitBsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder for the included section; its views are reached through this object, not through
   * direct fields of this class.
   */
  @NonNull
  public final IncludeExitNativeBinding ad;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnExit;

  private ExitBsLayoutBinding(@NonNull LinearLayout rootView, @NonNull IncludeExitNativeBinding ad,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnExit) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_bs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.ad;
      // Fetched as a plain View and only null-checked here; its children are resolved by
      // IncludeExitNativeBinding.bind on the next step.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The nested holder is built before btnCancel and btnExit are checked, so it is discarded if
      // either button is absent.
      IncludeExitNativeBinding binding_ad = IncludeExitNativeBinding.bind(ad);

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      return new ExitBsLayoutBinding((LinearLayout) rootView, binding_ad, btnCancel, btnExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
