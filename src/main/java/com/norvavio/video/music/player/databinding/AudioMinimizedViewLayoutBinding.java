/*
 * Holds typed references to the views of the minimized audio layout, whose root is a CardView.
 * inflate builds the tree from R.layout.audio_minimized_view_layout and passes it to bind. bind
 * looks up three children before tvTitle, null-checks each one, and stores the root itself in the
 * root field. A missing child raises a NullPointerException naming the first absent id.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class AudioMinimizedViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cv;

  @NonNull
  public final ImageView ivCancelPlay;

  @NonNull
  public final ImageView ivPlayPause;

  /**
   * The same CardView as rootView, assigned from the root in bind, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView tvTitle;

  private AudioMinimizedViewLayoutBinding(@NonNull CardView rootView, @NonNull ImageView cv,
      @NonNull ImageView ivCancelPlay, @NonNull ImageView ivPlayPause, @NonNull CardView root,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivCancelPlay = ivCancelPlay;
    this.ivPlayPause = ivPlayPause;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent-derived layout params are applied to the root.
   */
  @NonNull
  public static AudioMinimizedViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMinimizedViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the CardView root is what bind receives.
    View root = inflater.inflate(R.layout.audio_minimized_view_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMinimizedViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check exits this block with id set to the missing view. Success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cv;
      ImageView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivCancelPlay;
      ImageView ivCancelPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      // Cast rather than looked up, so there is no null check and id keeps the previous value. A
      // root that is not a CardView fails here with ClassCastException.
      CardView root = (CardView) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AudioMinimizedViewLayoutBinding((CardView) rootView, cv, ivCancelPlay, ivPlayPause,
          root, tvTitle);
    }
    // For example, if the first three lookups succeed but tvTitle is missing, id holds
    // R.id.tvTitle and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
