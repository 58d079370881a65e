/*
 * Binds the orientation dialog layout: a CardView root holding a RadioGroup of three choices plus
 * OK and cancel buttons. inflate builds the tree from R.layout.orientation_dialog, attaches it
 * only on request, and hands the root to bind. bind finds six children by id, stopping with an
 * error at the first one missing, and otherwise stores them all in public final fields.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class OrientationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final RadioButton rdAutoRotate;

  @NonNull
  public final RadioButton rdLandscape;

  /**
   * The group is held alongside its three buttons, so callers can read the checked id from the
   * group or touch a single button directly.
   */
  @NonNull
  public final RadioGroup rdOrientationGroup;

  @NonNull
  public final RadioButton rdPortrait;

  /**
   * Called only by bind once every lookup succeeded, which keeps all fields non-null.
   */
  private OrientationDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancelDialog, @NonNull MaterialButton btnOk,
      @NonNull RadioButton rdAutoRotate, @NonNull RadioButton rdLandscape,
      @NonNull RadioGroup rdOrientationGroup, @NonNull RadioButton rdPortrait) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
    this.rdAutoRotate = rdAutoRotate;
    this.rdLandscape = rdLandscape;
    this.rdOrientationGroup = rdOrientationGroup;
    this.rdPortrait = rdPortrait;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrientationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card's layout attributes are not turned into LayoutParams and the card
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrientationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams but attaches nothing, returning the card
    // itself.
    View root = inflater.inflate(R.layout.orientation_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrientationDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Breaking out leaves id set to the first view not found.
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

      id = R.id.rdAutoRotate;
      RadioButton rdAutoRotate = ViewBindings.findChildViewById(rootView, id);
      if (rdAutoRotate == null) {
        break missingId;
      }

      id = R.id.rdLandscape;
      RadioButton rdLandscape = ViewBindings.findChildViewById(rootView, id);
      if (rdLandscape == null) {
        break missingId;
      }

      id = R.id.rdOrientationGroup;
      // The group is looked up after two of its own buttons; order does not matter for finding
      // them, since the search covers every descendant of the root.
      RadioGroup rdOrientationGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdOrientationGroup == null) {
        break missingId;
      }

      id = R.id.rdPortrait;
      RadioButton rdPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rdPortrait == null) {
        break missingId;
      }

      // Casting the root to CardView happens only after all six lookups succeed.
      return new OrientationDialogBinding((CardView) rootView, btnCancelDialog, btnOk, rdAutoRotate,
          rdLandscape, rdOrientationGroup, rdPortrait);
    }
    // Only a break reaches this point, so id is assigned; e.g. with btnOk and rdPortrait both
    // absent, the message names btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
