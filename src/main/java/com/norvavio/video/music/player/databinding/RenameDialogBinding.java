/*
 * Binds the rename_dialog layout, a CardView root with two MaterialButtons and an EditText, to
 * typed final fields. inflate builds the tree and calls bind, which needs all three children. bind
 * finds them by id in field order and throws naming the first it cannot find. Reading the text
 * field and handling button clicks are left to the caller.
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

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final EditText etNewName;

  /**
   * Private so only bind, after checking every view, can create an instance.
   */
  private RenameDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancelDialog, @NonNull MaterialButton btnOk,
      @NonNull EditText etNewName) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
    this.etNewName = etNewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the view is added exactly once, by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // btnCancelDialog is checked first, then btnOk, then etNewName.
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

      id = R.id.etNewName;
      EditText etNewName = ViewBindings.findChildViewById(rootView, id);
      if (etNewName == null) {
        break missingId;
      }

      // The cast runs only when all lookups succeed, so a non-CardView root throws
      // ClassCastException here rather than the missing-view exception.
      return new RenameDialogBinding((CardView) rootView, btnCancelDialog, btnOk, etNewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
