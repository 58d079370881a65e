/*
 * Binds the speed_dialog layout: a CardView root with two MaterialButtons and a DiscreteScrollView
 * from the discretescrollview library. The inflate overloads inflate the layout and pass it to
 * bind, which finds the three children in order. bind throws a NullPointerException naming the
 * first missing id, or else returns a binding whose fields are all non-null.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class SpeedDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final DiscreteScrollView rv;

  private SpeedDialogBinding(@NonNull CardView rootView, @NonNull MaterialButton btnCancelDialog,
      @NonNull MaterialButton btnOk, @NonNull DiscreteScrollView rv) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static SpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching, if asked, happens through addView before bind.
    View root = inflater.inflate(R.layout.speed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With three lookups in order, a layout lacking every child is reported as missing
    // btnCancelDialog, the first one checked.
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

      id = R.id.rv;
      DiscreteScrollView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast needs a CardView root, so any other root type throws ClassCastException even
      // after all children are found.
      return new SpeedDialogBinding((CardView) rootView, btnCancelDialog, btnOk, rv);
    }
    // A missing scroll view gives Missing required view with ID: <package>:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
