/*
 * Binds the fragment_video_setting layout: a LinearLayout root with an orientation row and its
 * icon and label, three material switches and a media-title label. inflate builds the view tree
 * and hands its root to bind. bind resolves the seven children in a fixed order and constructs a
 * binding whose fields never change, or throws naming the first view it did not find.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norvavio.video.music.player.R;

public final class FragmentVideoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnOrientation;

  @NonNull
  public final ImageView ivOrieOption;

  @NonNull
  public final SwitchMaterial swAutoPopup;

  @NonNull
  public final SwitchMaterial swAutoResume;

  @NonNull
  public final SwitchMaterial swMediaTitle;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final TextView tvOrientation;

  /**
   * Private, so every instance passes through bind and no field can be null.
   */
  private FragmentVideoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnOrientation, @NonNull ImageView ivOrieOption,
      @NonNull SwitchMaterial swAutoPopup, @NonNull SwitchMaterial swAutoResume,
      @NonNull SwitchMaterial swMediaTitle, @NonNull TextView tvMediaTitle,
      @NonNull TextView tvOrientation) {
    this.rootView = rootView;
    this.btnOrientation = btnOrientation;
    this.ivOrieOption = ivOrieOption;
    this.swAutoPopup = swAutoPopup;
    this.swAutoResume = swAutoResume;
    this.swMediaTitle = swMediaTitle;
    this.tvMediaTitle = tvMediaTitle;
    this.tvOrientation = tvOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; attachToRoot stays false so inflate
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.fragment_video_setting, parent, false);
    if (attachToParent) {
      // Attachment needs a real parent even though parent is marked @Nullable, so callers passing
      // true must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // view's id, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.btnOrientation;
      RelativeLayout btnOrientation = ViewBindings.findChildViewById(rootView, id);
      if (btnOrientation == null) {
        break missingId;
      }

      id = R.id.ivOrieOption;
      ImageView ivOrieOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOrieOption == null) {
        break missingId;
      }

      id = R.id.swAutoPopup;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a SwitchMaterial throws ClassCastException instead of taking the missing-view
      // path.
      SwitchMaterial swAutoPopup = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPopup == null) {
        break missingId;
      }

      id = R.id.swAutoResume;
      SwitchMaterial swAutoResume = ViewBindings.findChildViewById(rootView, id);
      if (swAutoResume == null) {
        break missingId;
      }

      id = R.id.swMediaTitle;
      SwitchMaterial swMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (swMediaTitle == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.tvOrientation;
      TextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must also be a LinearLayout for the
      // cast to hold.
      return new FragmentVideoSettingBinding((LinearLayout) rootView, btnOrientation, ivOrieOption,
          swAutoPopup, swAutoResume, swMediaTitle, tvMediaTitle, tvOrientation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without tvMediaTitle leaves id as R.id.tvMediaTitle, giving a message that
    // ends in ":id/tvMediaTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
