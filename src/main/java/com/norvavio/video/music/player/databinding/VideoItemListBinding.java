/*
 * Wraps one inflated video list row so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate method builds the row from its layout and hands the root to
 * bind, which finds each required child by id and fails at once if one is absent. bind can also be
 * called directly on a row inflated elsewhere. The included ad block gets its own nested binding,
 * and getRoot returns the outer LinearLayout for placing in a list or parent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class VideoItemListBinding implements ViewBinding {
    /**
     * Root of the row, kept private and reached only through getRoot, which meets the ViewBinding
     * contract.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a plain view: it is the binding for the included ad layout, built by that binding's own
     * bind call on the child found under the ad id.
     */
    @NonNull
    public final IncludeLargeNativeAdBinding ad;

    @NonNull
    public final RelativeLayout btnVideoItem;

    @NonNull
    public final CardView cv;

    @NonNull
    public final ImageView ivOption;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final RelativeLayout titleLay;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    /**
     * Private so instances come only from bind, after every child lookup has returned a view.
     */
    private VideoItemListBinding(@NonNull LinearLayout linearLayout, @NonNull IncludeLargeNativeAdBinding ad,
                                 @NonNull RelativeLayout btnVideoItem, @NonNull CardView cv, @NonNull ImageView ivOption,
                                 @NonNull ImageView ivThumbnail, @NonNull RelativeLayout titleLay,
                                 @NonNull TextView tvFolderName, @NonNull TextView tvInfo, @NonNull TextView tvName) {
        this.rootView = linearLayout;
        this.ad = ad;
        this.btnVideoItem = btnVideoItem;
        this.cv = cv;
        this.ivOption = ivOption;
        this.ivThumbnail = ivThumbnail;
        this.titleLay = titleLay;
        this.tvFolderName = tvFolderName;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoItemListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container's layout params are applied until the caller
        // adds the root somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoItemListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                               boolean attachToParent) {
        // attachToParent is fixed at false here so the inflater returns the row root rather than
        // the parent, while the parent still supplies layout params; the row is attached by hand
        // below only when asked.
        View inflate = layoutInflater.inflate(R.layout.video_item_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static VideoItemListBinding bind(@NonNull View view) {
        // i records the id being looked up at each step, so when a lookup returns null the nesting
        // falls through to the throw with that id; for example, a layout lacking tvInfo fails
        // naming tvInfo after the seven earlier views were found.
        int i = R.id.ad;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.ad);
        if (findChildViewById != null) {
            IncludeLargeNativeAdBinding ad = IncludeLargeNativeAdBinding.bind(findChildViewById);
            i = R.id.btnVideoItem;
            RelativeLayout btnVideoItem = ViewBindings.findChildViewById(view, R.id.btnVideoItem);
            if (btnVideoItem != null) {
                i = R.id.cv;
                CardView cv = ViewBindings.findChildViewById(view, R.id.cv);
                if (cv != null) {
                    i = R.id.ivOption;
                    ImageView ivOption = ViewBindings.findChildViewById(view, R.id.ivOption);
                    if (ivOption != null) {
                        i = R.id.ivThumbnail;
                        ImageView ivThumbnail = ViewBindings.findChildViewById(view, R.id.ivThumbnail);
                        if (ivThumbnail != null) {
                            i = R.id.titleLay;
                            RelativeLayout titleLay = ViewBindings.findChildViewById(view, R.id.titleLay);
                            if (titleLay != null) {
                                i = R.id.tvFolderName;
                                TextView tvFolderName = ViewBindings.findChildViewById(view, R.id.tvFolderName);
                                if (tvFolderName != null) {
                                    i = R.id.tvInfo;
                                    TextView tvInfo = ViewBindings.findChildViewById(view, R.id.tvInfo);
                                    if (tvInfo != null) {
                                        i = R.id.tvName;
                                        TextView tvName = ViewBindings.findChildViewById(view, R.id.tvName);
                                        if (tvName != null) {
                                            // The passed view is cast to LinearLayout, so bind
                                            // expects the row root itself, not a child or a
                                            // wrapper.
                                            return new VideoItemListBinding((LinearLayout) view, ad, btnVideoItem, cv, ivOption, ivThumbnail, titleLay, tvFolderName, tvInfo, tvName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; getResourceName turns the recorded id
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
