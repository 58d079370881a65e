/*
 * Binds the recent_video_item layout to typed fields: the LinearLayout root, a CardView, a
 * thumbnail, a title container and two text views. inflate creates the tree and calls bind. bind
 * takes the root itself as btnVideoItem and looks up the other five views by id, throwing on the
 * first that is missing. Because btnVideoItem and rootView are the same object, a listener set on
 * one is set on the other.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class RecentVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout btnVideoItem;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances come from bind after its null checks.
   */
  private RecentVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnVideoItem, @NonNull CardView cv, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout titleLay, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnVideoItem = btnVideoItem;
    this.cv = cv;
    this.ivThumbnail = ivThumbnail;
    this.titleLay = titleLay;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. Setting attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.recent_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentVideoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root doubles as btnVideoItem, so it needs no lookup and no null check. A root of
      // another type fails this cast before cv is searched for.
      LinearLayout btnVideoItem = (LinearLayout) rootView;

      // From here the lookups run cv, ivThumbnail, titleLay, tvInfo, tvName, and the first absent
      // one ends the block.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.titleLay;
      LinearLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RecentVideoItemBinding((LinearLayout) rootView, btnVideoItem, cv, ivThumbnail,
          titleLay, tvInfo, tvName);
    }
    // id names the failed lookup; if both titleLay and tvName are missing, titleLay is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
