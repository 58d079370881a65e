/*
 * Binds the overlay permission dialog layout, a CardView root with OK and cancel buttons. inflate
 * builds it from R.layout.overlay_perm_dialog and hands the root to bind, which finds both buttons
 * by id and stores them, or throws naming the first one missing.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class OverlayPermDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * Called only from bind after both buttons were found, so neither field is null.
   */
  private OverlayPermDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancelDialog, @NonNull MaterialButton btnOk) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPermDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is not attached and its layout attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPermDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent given for LayoutParams only; attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.overlay_perm_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPermDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // A missing button breaks out with id naming it; btnCancelDialog is checked first, so it is
    // reported when both are absent.
    missingId: {
      id = R.id.btnCancelDialog;
      MaterialButton btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed.
      return new OverlayPermDialogBinding((CardView) rootView, btnCancelDialog, btnOk);
    }
    // Reached only by a break, so id is set; converted to its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
