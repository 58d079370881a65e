/*
 * Binds the notification detail screen's layout. inflate builds the tree from
 * activity_notification, and bind resolves thirteen references: twelve child lookups plus a cast
 * of the root. The ConstraintLayout root serves as both the private root and main, and the
 * included ad layout is wrapped in an IncludeLargeNativeAdBinding. Lookups run in the same order
 * the constructor takes its arguments. The first one that returns null stops binding with an
 * exception naming that ID.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class ActivityNotificationBinding implements ViewBinding {

   public final TextView body;

   public final ImageFilterView btnBack;

   public final ImageView copy;

   public final ImageView imageNotification;

   /**
    * Same object as the root. bind casts rootView rather than searching for a child, and passes it
    * for both constructor slots.
    */
   public final ConstraintLayout main;

   public final TextView name;

   /**
    * Nested binding over the view found under the notification_ad ID, giving typed access to the
    * included ad layout's children.
    */
   public final IncludeLargeNativeAdBinding notificationAd;

   public final ScrollView scrollView;

   public final ImageView share;

   public final RelativeLayout toplay;

   public final TextView tvAppBarTitle;

   public final View view;

   public final View view1;

   private final ConstraintLayout rootView;

   private ActivityNotificationBinding(ConstraintLayout rootView, TextView body, ImageFilterView btnBack, ImageView copy, ImageView imageNotification, ConstraintLayout main, TextView name, IncludeLargeNativeAdBinding notificationAd, ScrollView scrollView, ImageView share, RelativeLayout toplay, TextView tvAppBarTitle, View view, View view1) {
      this.rootView = rootView;
      this.body = body;
      this.btnBack = btnBack;
      this.copy = copy;
      this.imageNotification = imageNotification;
      this.main = main;
      this.name = name;
      this.notificationAd = notificationAd;
      this.scrollView = scrollView;
      this.share = share;
      this.toplay = toplay;
      this.tvAppBarTitle = tvAppBarTitle;
      this.view = view;
      this.view1 = view1;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater does not attach; the parent only shapes layout params. Attaching happens by
      // hand afterwards, which needs a non-null parent when attachToParent is true.
      View v = inflater.inflate(R.layout.activity_notification, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @NonNull
   public static ActivityNotificationBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so it names whichever view was being sought when the
      // chain broke. For example, if body, btnBack and copy resolve but imageNotification is null,
      // the message names imageNotification.
      int id = R.id.body;
      TextView body = (TextView)ViewBindings.findChildViewById(rootView, R.id.body);
      if (body != null) {
         id = R.id.btnBack;
         ImageFilterView btnBack = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.btnBack);
         if (btnBack != null) {
            id = R.id.copy;
            ImageView copy = (ImageView)ViewBindings.findChildViewById(rootView, R.id.copy);
            if (copy != null) {
               id = R.id.imageNotification;
               ImageView imageNotification = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imageNotification);
               if (imageNotification != null) {
                  // The root is cast only after four lookups succeed. A root that is not a
                  // ConstraintLayout therefore throws ClassCastException here rather than at the
                  // start, and only if those four children exist.
                  ConstraintLayout main = (ConstraintLayout)rootView;
                  id = R.id.name;
                  TextView name = (TextView)ViewBindings.findChildViewById(rootView, R.id.name);
                  if (name != null) {
                     id = R.id.notification_ad;
                     View notificationAdView = ViewBindings.findChildViewById(rootView, R.id.notification_ad);
                     if (notificationAdView != null) {
                        // The include is wrapped before the remaining lookups run. Its nested bind
                        // therefore executes even if a later sibling such as scrollView turns out
                        // to be missing.
                        IncludeLargeNativeAdBinding notificationAd = IncludeLargeNativeAdBinding.bind(notificationAdView);
                        id = R.id.scrollView;
                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.scrollView);
                        if (scrollView != null) {
                           id = R.id.share;
                           ImageView share = (ImageView)ViewBindings.findChildViewById(rootView, R.id.share);
                           if (share != null) {
                              id = R.id.toplay;
                              RelativeLayout toplay = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.toplay);
                              if (toplay != null) {
                                 id = R.id.tvAppBarTitle;
                                 TextView tvAppBarTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvAppBarTitle);
                                 if (tvAppBarTitle != null) {
                                    id = R.id.view;
                                    View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                    if (view != null) {
                                       id = R.id.view1;
                                       View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
                                       if (view1 != null) {
                                          // main is passed twice: once as the root returned by
                                          // getRoot and once as the public main field.
                                          return new ActivityNotificationBinding(main, body, btnBack, copy, imageNotification, main, name, notificationAd, scrollView, share, toplay, tvAppBarTitle, view, view1);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The numeric ID left in id is converted to its resource name so the exception identifies
      // the absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
