/*
 * Binds the create_playlist_dialog layout, a CardView holding a text field and two buttons, to
 * typed fields. Callers get an instance either from inflate, which creates the views and may add
 * them to a parent, or from bind on an existing view. bind checks both buttons and then the text
 * field, and fails with the first missing ID.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class CreatePlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etPlaylistName;

  private CreatePlaylistDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancelDialog, @NonNull MaterialButton btnOk,
      @NonNull EditText etPlaylistName) {
    // rootView is kept private and reached only through getRoot, which returns it typed as a
    // CardView rather than a plain View.
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
    this.etPlaylistName = etPlaylistName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card comes back unattached and without parent-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePlaylistDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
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

      // Checked last, so a layout missing both btnOk and etPlaylistName reports only btnOk.
      id = R.id.etPlaylistName;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the cast to CardView is not checked before
      // this point and throws ClassCastException for any other root type.
      return new CreatePlaylistDialogBinding((CardView) rootView, btnCancelDialog, btnOk,
          etPlaylistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
