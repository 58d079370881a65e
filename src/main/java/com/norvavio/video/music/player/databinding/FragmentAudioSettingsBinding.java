/*
 * Binds the fragment_audio_settings layout by finding two SwitchMaterial toggles and two TextViews
 * under a LinearLayout root and holding them in final fields for the caller. The inflate methods
 * create the view tree and pass it to bind. bind checks each id in order and returns a binding
 * only when all four views exist; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norvavio.video.music.player.R;

public final class FragmentAudioSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial swBgPlay;

  @NonNull
  public final SwitchMaterial swMediaTitle;

  @NonNull
  public final TextView tvBgPlay;

  @NonNull
  public final TextView tvMediaTitle;

  private FragmentAudioSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial swBgPlay, @NonNull SwitchMaterial swMediaTitle,
      @NonNull TextView tvBgPlay, @NonNull TextView tvMediaTitle) {
    this.rootView = rootView;
    this.swBgPlay = swBgPlay;
    this.swMediaTitle = swMediaTitle;
    this.tvBgPlay = tvBgPlay;
    this.tvMediaTitle = tvMediaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding.getRoot's View return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root; with attachToParent
    // true the root is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_audio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.swBgPlay;
      SwitchMaterial swBgPlay = ViewBindings.findChildViewById(rootView, id);
      if (swBgPlay == null) {
        break missingId;
      }

      id = R.id.swMediaTitle;
      SwitchMaterial swMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (swMediaTitle == null) {
        break missingId;
      }

      id = R.id.tvBgPlay;
      TextView tvBgPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvBgPlay == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new FragmentAudioSettingsBinding((LinearLayout) rootView, swBgPlay, swMediaTitle,
          tvBgPlay, tvMediaTitle);
    }
    // Example: with swBgPlay and swMediaTitle found but tvBgPlay missing, id equals R.id.tvBgPlay
    // at the break, so the resource name of tvBgPlay goes into the message and tvMediaTitle is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
