/*
 * Binds the main screen's drawer layout. bind finds the included app_main view, wraps it in a
 * MainLayoutBinding, and finds the NavigationView. The root itself is cast to DrawerLayout and
 * stored both as the private root and as drawerLayout. inflate builds the tree from activity_main
 * before calling bind.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.norvavio.video.music.player.R;

public final class ActivityMainBinding implements ViewBinding {

   public final MainLayoutBinding appMain;

   public final DrawerLayout drawerLayout;

   public final NavigationView drawerNavView;

   private final DrawerLayout rootView;

   private ActivityMainBinding(DrawerLayout rootView, MainLayoutBinding appMain, DrawerLayout drawerLayout, NavigationView drawerNavView) {
      this.rootView = rootView;
      this.appMain = appMain;
      this.drawerLayout = drawerLayout;
      this.drawerNavView = drawerNavView;
   }

   @NonNull
   public DrawerLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View v = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @NonNull
   public static ActivityMainBinding bind(@NonNull View rootView) {
      int id = R.id.app_main;
      // Only two lookups are made. id starts at app_main so a missing include is reported under
      // that name, then moves to drawer_nav_view.
      View appMain = ViewBindings.findChildViewById(rootView, R.id.app_main);
      if (appMain != null) {
         MainLayoutBinding binding = MainLayoutBinding.bind(appMain);
         // The cast comes before the navigation view lookup. A root that is not a DrawerLayout
         // therefore throws ClassCastException even when drawer_nav_view is also missing.
         DrawerLayout drawerLayout = (DrawerLayout)rootView;
         id = R.id.drawer_nav_view;
         NavigationView drawerNavView = (NavigationView)ViewBindings.findChildViewById(rootView, R.id.drawer_nav_view);
         if (drawerNavView != null) {
            return new ActivityMainBinding(drawerLayout, binding, drawerLayout, drawerNavView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
