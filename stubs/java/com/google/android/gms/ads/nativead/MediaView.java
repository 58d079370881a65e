/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry serves here.
 * There is no ad server, so every load ends in its failure callback, posted on the main looper,
 * and the app takes its no-ad path. Only the members the app calls are declared.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
