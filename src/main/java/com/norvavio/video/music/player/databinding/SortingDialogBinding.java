/*
 * Binds the sorting_dialog layout, whose CardView root holds two MaterialButtons, four
 * RadioButtons and a RadioGroup. Callers use either inflate overload, which ends in bind, or call
 * bind on a view they already have. bind resolves the seven children in a fixed order and throws
 * on the first absent one, so a constructed binding never has a null field. The binding keeps only
 * references; which radio button is checked lives in the views themselves.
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

public final class SortingDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView; the cast in bind requires the root to be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final RadioButton rdDateSort;

  @NonNull
  public final RadioButton rdDurationSort;

  @NonNull
  public final RadioButton rdNameSort;

  @NonNull
  public final RadioButton rdSizeSort;

  @NonNull
  public final RadioGroup rdSortGroup;

  private SortingDialogBinding(@NonNull CardView rootView, @NonNull MaterialButton btnCancelDialog,
      @NonNull MaterialButton btnOk, @NonNull RadioButton rdDateSort,
      @NonNull RadioButton rdDurationSort, @NonNull RadioButton rdNameSort,
      @NonNull RadioButton rdSizeSort, @NonNull RadioGroup rdSortGroup) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
    this.rdDateSort = rdDateSort;
    this.rdDurationSort = rdDurationSort;
    this.rdNameSort = rdNameSort;
    this.rdSizeSort = rdSizeSort;
    this.rdSortGroup = rdSortGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attach.
   */
  @NonNull
  public static SortingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SortingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sorting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Buttons are checked before radio buttons and the group last, so when several ids are absent
    // the earliest in this order is the one named.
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

      // A view with this id that is not a RadioButton throws ClassCastException at the assignment,
      // not at the null check.
      id = R.id.rdDateSort;
      RadioButton rdDateSort = ViewBindings.findChildViewById(rootView, id);
      if (rdDateSort == null) {
        break missingId;
      }

      id = R.id.rdDurationSort;
      RadioButton rdDurationSort = ViewBindings.findChildViewById(rootView, id);
      if (rdDurationSort == null) {
        break missingId;
      }

      id = R.id.rdNameSort;
      RadioButton rdNameSort = ViewBindings.findChildViewById(rootView, id);
      if (rdNameSort == null) {
        break missingId;
      }

      id = R.id.rdSizeSort;
      RadioButton rdSizeSort = ViewBindings.findChildViewById(rootView, id);
      if (rdSizeSort == null) {
        break missingId;
      }

      // Looked up after the four radio buttons, so if the group and a button are both missing, the
      // button's id is reported.
      id = R.id.rdSortGroup;
      RadioGroup rdSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdSortGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; a root that is not a CardView still
      // fails here at the cast.
      return new SortingDialogBinding((CardView) rootView, btnCancelDialog, btnOk, rdDateSort,
          rdDurationSort, rdNameSort, rdSizeSort, rdSortGroup);
    }
    // A missing OK button yields Missing required view with ID: <package>:id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
