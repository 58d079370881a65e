/*
 * Binds the splash screen's layout. inflate builds the tree from activity_splash, and bind looks
 * up btm, btnStart, loading and splashNativeAd in that order, wrapping splashNativeAd in an
 * IncludeLargeNativeAdBinding. The RelativeLayout root is cast only while building the result. A
 * missing child stops binding with an exception naming it.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.norvavio.video.music.player.R;

public final class ActivitySplashBinding implements ViewBinding {

   public final LinearLayout btm;

   public final MaterialButton btnStart;

   public final LottieAnimationView loading;

   /**
    * Nested binding built from the included view found under the splashNativeAd ID, giving typed
    * access to that layout's children.
    */
   public final IncludeLargeNativeAdBinding splashNativeAd;

   private final RelativeLayout rootView;

   private ActivitySplashBinding(RelativeLayout rootView, LinearLayout btm, MaterialButton btnStart, LottieAnimationView loading, IncludeLargeNativeAdBinding splashNativeAd) {
      this.rootView = rootView;
      this.btm = btm;
      this.btnStart = btnStart;
      this.loading = loading;
      this.splashNativeAd = splashNativeAd;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params but is not attached to by the inflater. The manual
      // addView below needs a non-null parent when attachToParent is true.
      View v = inflater.inflate(R.layout.activity_splash, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @NonNull
   public static ActivitySplashBinding bind(@NonNull View rootView) {
      // id follows the lookup in progress. For example, if btm and btnStart resolve but loading
      // returns null, the remaining steps are skipped and the exception names loading.
      int id = R.id.btm;
      LinearLayout btm = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.btm);
      if (btm != null) {
         id = R.id.btnStart;
         MaterialButton btnStart = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.btnStart);
         if (btnStart != null) {
            id = R.id.loading;
            LottieAnimationView loading = (LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading != null) {
               id = R.id.splashNativeAd;
               View splashNativeAdView = ViewBindings.findChildViewById(rootView, R.id.splashNativeAd);
               if (splashNativeAdView != null) {
                  IncludeLargeNativeAdBinding splashNativeAd = IncludeLargeNativeAdBinding.bind(splashNativeAdView);
                  // The RelativeLayout cast happens only here, after all four children are found,
                  // so a wrong root type fails only for an otherwise complete layout.
                  return new ActivitySplashBinding((RelativeLayout)rootView, btm, btnStart, loading, splashNativeAd);
               }
            }
         }
      }

      // Turns the numeric ID of the first missing view into its resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
