/*
 * Binds the fragment_feedback layout, a ScrollView holding a MaterialButton and an EditText, into
 * final fields. The inflate methods build the views and defer to bind, which fails with a
 * NullPointerException naming the first absent id.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSendFeedback;

  /**
   * Typed as EditText, so the caller can read or change the entered text through this field.
   */
  @NonNull
  public final EditText tvMsg;

  private FragmentFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSendFeedback, @NonNull EditText tvMsg) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, button first, so a layout lacking both views reports
    // btnSendFeedback.
    missingId: {
      id = R.id.btnSendFeedback;
      MaterialButton btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      EditText tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; calling bind on another root type throws
      // ClassCastException.
      return new FragmentFeedbackBinding((ScrollView) rootView, btnSendFeedback, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
