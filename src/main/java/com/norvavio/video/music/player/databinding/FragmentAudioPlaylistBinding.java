/*
 * Turns the fragment_audio_playlist layout into one object that holds typed references to its root
 * RelativeLayout and six named descendants, one of which is an included ad layout wrapped in its
 * own nested binding. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * view by id in a fixed order and builds the object only if every lookup succeeds, so in a built
 * instance every view found by id is non-null.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FragmentAudioPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included ad layout, built from the view with id ad rather than holding
   * that view itself.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final CardView cvAllAudios;

  @NonNull
  public final CardView cvRecentAudios;

  @NonNull
  public final RecyclerView rvAllPlayList;

  @NonNull
  public final TextView tvNoOfAudio;

  @NonNull
  public final TextView tvNoOfRecent;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private FragmentAudioPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull CardView cvAllAudios,
      @NonNull CardView cvRecentAudios, @NonNull RecyclerView rvAllPlayList,
      @NonNull TextView tvNoOfAudio, @NonNull TextView tvNoOfRecent) {
    this.rootView = rootView;
    this.ad = ad;
    this.cvAllAudios = cvAllAudios;
    this.cvRecentAudios = cvRecentAudios;
    this.rvAllPlayList = rvAllPlayList;
    this.tvNoOfAudio = tvNoOfAudio;
    this.tvNoOfRecent = tvNoOfRecent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater can still use parent to build layout params
    // but returns the layout root itself; attaching is done by hand below, and attachToParent true
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_audio_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.cvAllAudios;
      CardView cvAllAudios = ViewBindings.findChildViewById(rootView, id);
      if (cvAllAudios == null) {
        break missingId;
      }

      id = R.id.cvRecentAudios;
      CardView cvRecentAudios = ViewBindings.findChildViewById(rootView, id);
      if (cvRecentAudios == null) {
        break missingId;
      }

      id = R.id.rvAllPlayList;
      RecyclerView rvAllPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllPlayList == null) {
        break missingId;
      }

      id = R.id.tvNoOfAudio;
      TextView tvNoOfAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAudio == null) {
        break missingId;
      }

      id = R.id.tvNoOfRecent;
      TextView tvNoOfRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfRecent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type fails here
      // with ClassCastException, even after every id was found.
      return new FragmentAudioPlaylistBinding((RelativeLayout) rootView, binding_ad, cvAllAudios,
          cvRecentAudios, rvAllPlayList, tvNoOfAudio, tvNoOfRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
