/*
 * Binds the rate_us_dialog layout, a CardView root holding a MaterialRatingBar, two
 * MaterialButtons and a message TextView, to typed fields. inflate creates the tree and calls
 * bind, which looks up all four children by id in a fixed order and throws naming the first absent
 * one. The instance only holds references; wiring up clicks or ratings is left to whoever uses the
 * fields.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialRatingBar RatingBar;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private so every instance goes through bind's null checks.
   */
  private RateUsDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialRatingBar RatingBar, @NonNull MaterialButton btnCancelDialog,
      @NonNull MaterialButton btnOk, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.RatingBar = RatingBar;
    this.btnCancelDialog = btnCancelDialog;
    this.btnOk = btnOk;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent, when given, still supplies layout params,
    // and addView below attaches only on request.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order is RatingBar, btnCancelDialog, btnOk, tvMsg, so for a layout missing both btnOk
    // and tvMsg the message names btnOk.
    missingId: {
      id = R.id.RatingBar;
      MaterialRatingBar RatingBar = ViewBindings.findChildViewById(rootView, id);
      if (RatingBar == null) {
        break missingId;
      }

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

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast happens only after all four lookups pass, so a non-CardView root surfaces as
      // ClassCastException, not as the missing-view exception.
      return new RateUsDialogBinding((CardView) rootView, RatingBar, btnCancelDialog, btnOk, tvMsg);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
