/*
 * Binds the in-app purchase screen's layout to typed view references. inflate builds the tree from
 * activity_iap and passes it to bind, which looks up nine required children by ID and wraps them
 * together with the ScrollView root. No nested bindings are involved. The root is cast only after
 * every lookup succeeds. A missing child aborts binding with an exception that names it.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class ActivityIapBinding implements ViewBinding {

   public final LinearLayout btm;

   public final LinearLayout cntr;

   public final ImageView ivClose;

   public final TextView privacyPolicy;

   public final TextView restorePurchase;

   public final TextView termsOfService;

   public final LinearLayout top;

   public final TextView tvBtnSubscribe;

   public final TextView tvPrice;

   /**
    * The ScrollView that bind received, returned by getRoot. It is the inflated root itself, not a
    * looked-up child.
    */
   private final ScrollView rootView;

   private ActivityIapBinding(ScrollView rootView, LinearLayout btm, LinearLayout cntr, ImageView ivClose, TextView privacyPolicy, TextView restorePurchase, TextView termsOfService, LinearLayout top, TextView tvBtnSubscribe, TextView tvPrice) {
      this.rootView = rootView;
      this.btm = btm;
      this.cntr = cntr;
      this.ivClose = ivClose;
      this.privacyPolicy = privacyPolicy;
      this.restorePurchase = restorePurchase;
      this.termsOfService = termsOfService;
      this.top = top;
      this.tvBtnSubscribe = tvBtnSubscribe;
      this.tvPrice = tvPrice;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches directly; the parent only supplies layout params. When
      // attachToParent is true the view is added manually, so parent must then be non-null.
      View v = inflater.inflate(R.layout.activity_iap, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @NonNull
   public static ActivityIapBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress so that the final exception can name the first child not
      // found. For example, if btm and cntr resolve but ivClose returns null, every later step is
      // skipped and the message names ivClose.
      int id = R.id.btm;
      LinearLayout btm = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.btm);
      if (btm != null) {
         id = R.id.cntr;
         LinearLayout cntr = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.cntr);
         if (cntr != null) {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivClose);
            if (ivClose != null) {
               id = R.id.privacyPolicy;
               TextView privacyPolicy = (TextView)ViewBindings.findChildViewById(rootView, R.id.privacyPolicy);
               if (privacyPolicy != null) {
                  id = R.id.restorePurchase;
                  TextView restorePurchase = (TextView)ViewBindings.findChildViewById(rootView, R.id.restorePurchase);
                  if (restorePurchase != null) {
                     id = R.id.termsOfService;
                     TextView termsOfService = (TextView)ViewBindings.findChildViewById(rootView, R.id.termsOfService);
                     if (termsOfService != null) {
                        id = R.id.top;
                        LinearLayout top = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.top);
                        if (top != null) {
                           id = R.id.tvBtnSubscribe;
                           TextView tvBtnSubscribe = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvBtnSubscribe);
                           if (tvBtnSubscribe != null) {
                              id = R.id.tvPrice;
                              TextView tvPrice = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvPrice);
                              if (tvPrice != null) {
                                 // The ScrollView cast runs only once all nine children are found.
                                 // A layout whose root is some other type therefore fails with
                                 // ClassCastException only when it is otherwise complete.
                                 return new ActivityIapBinding((ScrollView)rootView, btm, cntr, ivClose, privacyPolicy, restorePurchase, termsOfService, top, tvBtnSubscribe, tvPrice);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. The numeric ID is converted to its resource
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
