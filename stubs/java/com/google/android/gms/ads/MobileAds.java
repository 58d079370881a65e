/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry serves here.
 * There is no ad server, so every load ends in its failure callback, posted on the main looper,
 * and the app takes its no-ad path. Only the members the app calls are declared.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(new InitializationStatus() {
                }));
    }
}
