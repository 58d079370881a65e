/*
 * Binds the audio list screen's layout to typed view references. inflate builds the view tree from
 * activity_audio_list and hands it to bind, which finds each required child by ID in a fixed order
 * and returns one immutable holder. The root RelativeLayout is kept privately for getRoot and is
 * also exposed as container. The included search layout gets its own SearchLayoutBinding. If any
 * required child is absent, bind throws rather than returning a partial binding.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;

public final class ActivityAudioListBinding implements ViewBinding {

   public final ImageFilterView btnBack;

   /**
    * Same object as the root view. bind casts rootView itself instead of searching for a child, so
    * container and getRoot hand back the same RelativeLayout.
    */
   public final RelativeLayout container;

   /**
    * Nested binding built by SearchLayoutBinding.bind from the view found under the includeSearch
    * ID. Its children are reached through this object, not through fields here.
    */
   public final SearchLayoutBinding includeSearch;

   public final ImageView ivSort;

   public final RecyclerView rvAudios;

   public final LinearLayout searchLay;

   public final RelativeLayout toplay;

   public final TextView tvAppBarTitle;

   public final View view;

   public final View view1;

   private final RelativeLayout rootView;

   private ActivityAudioListBinding(RelativeLayout rootView, ImageFilterView btnBack, RelativeLayout container, SearchLayoutBinding includeSearch, ImageView ivSort, RecyclerView rvAudios, LinearLayout searchLay, RelativeLayout toplay, TextView tvAppBarTitle, View view, View view1) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.container = container;
      this.includeSearch = includeSearch;
      this.ivSort = ivSort;
      this.rvAudios = rvAudios;
      this.searchLay = searchLay;
      this.toplay = toplay;
      this.tvAppBarTitle = tvAppBarTitle;
      this.view = view;
      this.view1 = view1;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so it returns the layout's own root rather than the
      // parent. The parent is still passed so the root gets layout params generated from it.
      // Attaching is done by hand below, which requires a non-null parent whenever attachToParent
      // is true.
      View v = inflater.inflate(R.layout.activity_audio_list, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @NonNull
   public static ActivityAudioListBinding bind(@NonNull View rootView) {
      // id always holds the ID currently being sought, and each successful lookup advances it.
      // When a lookup returns null, control falls out of the nested ifs with id naming that view.
      // For example, if btnBack, includeSearch and ivSort resolve but rvAudios does not, the
      // exception reports rvAudios.
      int id = R.id.btnBack;
      ImageFilterView btnBack = (ImageFilterView)ViewBindings.findChildViewById(rootView, R.id.btnBack);
      if (btnBack != null) {
         // Assumes the layout root is a RelativeLayout; any other root type throws
         // ClassCastException here, before the remaining lookups run.
         RelativeLayout container = (RelativeLayout)rootView;
         id = R.id.includeSearch;
         View searchView = ViewBindings.findChildViewById(rootView, R.id.includeSearch);
         if (searchView != null) {
            SearchLayoutBinding includeSearch = SearchLayoutBinding.bind(searchView);
            id = R.id.ivSort;
            ImageView ivSort = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivSort);
            if (ivSort != null) {
               id = R.id.rvAudios;
               RecyclerView rvAudios = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.rvAudios);
               if (rvAudios != null) {
                  id = R.id.searchLay;
                  LinearLayout searchLay = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.searchLay);
                  if (searchLay != null) {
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
                                 return new ActivityAudioListBinding(container, btnBack, container, includeSearch, ivSort, rvAudios, searchLay, toplay, tvAppBarTitle, view, view1);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its resource name so the message shows which
      // view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
