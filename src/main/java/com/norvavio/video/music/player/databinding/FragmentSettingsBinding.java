/*
 * Binds the fragment_settings layout by gathering its RelativeLayout root and sixteen named
 * descendants into final fields: five RelativeLayouts, five CardViews, five ImageViews and an
 * included ad layout held as a nested binding. Both inflate methods build the view tree and end in
 * bind. bind checks the ids one by one in declaration order and constructs the binding only if all
 * sixteen exist. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id it could not find, and no instance is made.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding made from the view with id ad, not the view itself.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final RelativeLayout btnAudioSetting;

  @NonNull
  public final RelativeLayout btnFeedback;

  @NonNull
  public final RelativeLayout btnRateUsSetting;

  @NonNull
  public final RelativeLayout btnShareApp;

  @NonNull
  public final RelativeLayout btnVideoSetting;

  @NonNull
  public final CardView cvAudio;

  @NonNull
  public final CardView cvRateus;

  @NonNull
  public final CardView cvShareApp;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final CardView cvfeedback;

  @NonNull
  public final ImageView ivAboutUsOption;

  @NonNull
  public final ImageView ivAudioOption;

  @NonNull
  public final ImageView ivRateUsOption;

  @NonNull
  public final ImageView ivVideoOption;

  @NonNull
  public final ImageView ivfeedOption;

  /**
   * Parameters run in the same order as the fields, and several share a type (five
   * RelativeLayouts, five CardViews, five ImageViews), so a swapped argument in bind still
   * compiles but puts a view in the wrong field.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLargeNativeAdBinding ad, @NonNull RelativeLayout btnAudioSetting,
      @NonNull RelativeLayout btnFeedback, @NonNull RelativeLayout btnRateUsSetting,
      @NonNull RelativeLayout btnShareApp, @NonNull RelativeLayout btnVideoSetting,
      @NonNull CardView cvAudio, @NonNull CardView cvRateus, @NonNull CardView cvShareApp,
      @NonNull CardView cvVideo, @NonNull CardView cvfeedback, @NonNull ImageView ivAboutUsOption,
      @NonNull ImageView ivAudioOption, @NonNull ImageView ivRateUsOption,
      @NonNull ImageView ivVideoOption, @NonNull ImageView ivfeedOption) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnAudioSetting = btnAudioSetting;
    this.btnFeedback = btnFeedback;
    this.btnRateUsSetting = btnRateUsSetting;
    this.btnShareApp = btnShareApp;
    this.btnVideoSetting = btnVideoSetting;
    this.cvAudio = cvAudio;
    this.cvRateus = cvRateus;
    this.cvShareApp = cvShareApp;
    this.cvVideo = cvVideo;
    this.cvfeedback = cvfeedback;
    this.ivAboutUsOption = ivAboutUsOption;
    this.ivAudioOption = ivAudioOption;
    this.ivRateUsOption = ivRateUsOption;
    this.ivVideoOption = ivVideoOption;
    this.ivfeedOption = ivfeedOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without container layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which bind requires; attaching
    // is then done by hand, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ad view is bound into its nested binding as soon as it is found, before any btn, cv or
      // iv id is checked.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.btnAudioSetting;
      RelativeLayout btnAudioSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioSetting == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      RelativeLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnRateUsSetting;
      RelativeLayout btnRateUsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUsSetting == null) {
        break missingId;
      }

      id = R.id.btnShareApp;
      RelativeLayout btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = R.id.btnVideoSetting;
      RelativeLayout btnVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSetting == null) {
        break missingId;
      }

      // Lookups continue in field order: the five RelativeLayouts, then the five CardViews, then
      // the five ImageViews.
      id = R.id.cvAudio;
      CardView cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.cvRateus;
      CardView cvRateus = ViewBindings.findChildViewById(rootView, id);
      if (cvRateus == null) {
        break missingId;
      }

      id = R.id.cvShareApp;
      CardView cvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (cvShareApp == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.cvfeedback;
      CardView cvfeedback = ViewBindings.findChildViewById(rootView, id);
      if (cvfeedback == null) {
        break missingId;
      }

      id = R.id.ivAboutUsOption;
      ImageView ivAboutUsOption = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsOption == null) {
        break missingId;
      }

      id = R.id.ivAudioOption;
      ImageView ivAudioOption = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioOption == null) {
        break missingId;
      }

      id = R.id.ivRateUsOption;
      ImageView ivRateUsOption = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUsOption == null) {
        break missingId;
      }

      id = R.id.ivVideoOption;
      ImageView ivVideoOption = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoOption == null) {
        break missingId;
      }

      id = R.id.ivfeedOption;
      // This is the last lookup; getting past this check means all sixteen views exist.
      ImageView ivfeedOption = ViewBindings.findChildViewById(rootView, id);
      if (ivfeedOption == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here even though every id was found.
      return new FragmentSettingsBinding((RelativeLayout) rootView, binding_ad, btnAudioSetting,
          btnFeedback, btnRateUsSetting, btnShareApp, btnVideoSetting, cvAudio, cvRateus,
          cvShareApp, cvVideo, cvfeedback, ivAboutUsOption, ivAudioOption, ivRateUsOption,
          ivVideoOption, ivfeedOption);
    }
    // Example: if every view through cvVideo is found but cvfeedback is absent, id holds
    // R.id.cvfeedback at the break, so its resource name ends the message and the five ImageView
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
