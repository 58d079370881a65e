/*
 * Holds typed references to the views of the audio notification control layout. inflate builds the
 * tree from R.layout.audio_notification_control and forwards it to bind. bind looks up six
 * children, takes the LinearLayout root itself as root, and then looks up the two text views. The
 * instance is created only when every lookup succeeded. Otherwise a NullPointerException names the
 * first missing id in that order.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class AudioNotificationControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSeekFrw;

  @NonNull
  public final ImageView ivSeekPrev;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Looked up by id, so it is a descendant of the root and never the root itself.
   */
  @NonNull
  public final LinearLayout lay;

  /**
   * The same object as rootView, because bind assigns the root here, so getRoot() returns this
   * very view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind passes views only after each looked-up one passed its null check, and it passes
   * the same object for rootView and root.
   */
  private AudioNotificationControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlayPause, @NonNull ImageView ivSeekFrw,
      @NonNull ImageView ivSeekPrev, @NonNull ImageView ivThumb, @NonNull LinearLayout lay,
      @NonNull LinearLayout root, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlayPause = ivPlayPause;
    this.ivSeekFrw = ivSeekFrw;
    this.ivSeekPrev = ivSeekPrev;
    this.ivThumb = ivThumb;
    this.lay = lay;
    this.root = root;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means no parent-derived layout params are applied to the root.
   */
  @NonNull
  public static AudioNotificationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioNotificationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.audio_notification_control, parent, false);
    // parent must be non-null when attachToParent is true, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioNotificationControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failed checks break out with id naming the missing view. The return inside the block keeps
    // the code after it for failures only.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivSeekFrw;
      ImageView ivSeekFrw = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekFrw == null) {
        break missingId;
      }

      id = R.id.ivSeekPrev;
      ImageView ivSeekPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekPrev == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      // No lookup here, so there is no null check and id is not updated. A root that is not a
      // LinearLayout fails with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AudioNotificationControlBinding((LinearLayout) rootView, ivClose, ivPlayPause,
          ivSeekFrw, ivSeekPrev, ivThumb, lay, root, tvInfo, tvTitle);
    }
    // For example, if every view through lay is found but tvInfo is missing, id holds R.id.tvInfo
    // and tvTitle is never checked. The message carries tvInfo's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
