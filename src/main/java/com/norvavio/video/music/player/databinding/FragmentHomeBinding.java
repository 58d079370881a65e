/*
 * Binds the fragment_home layout by collecting its ScrollView root and thirteen named descendants:
 * eight LinearLayouts, two RecyclerViews, a DiscreteScrollView, a SearchView, and an included ad
 * layout wrapped in a nested binding. Both inflate methods create the view tree and call bind.
 * bind checks the thirteen ids in a fixed order and builds the binding only when all are present,
 * so every field found by id is non-null once construction succeeds. A missing id ends the checks
 * at that point and surfaces as a NullPointerException carrying that id's resource name.
 */
package com.norvavio.video.music.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvavio.video.music.player.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field name starts with a capital letter because it matches the layout id
   * R.id.EmptyRecentVideos that bind looks up.
   */
  @NonNull
  public final LinearLayout EmptyRecentVideos;

  @NonNull
  public final LinearLayout FolderVideosSection;

  @NonNull
  public final LinearLayout RecentAudioSection;

  @NonNull
  public final LinearLayout RecentVideosSection;

  /**
   * Nested binding built from the view with id ad; the field holds that binding, not the raw
   * included view.
   */
  @NonNull
  public final IncludeLargeNativeAdBinding ad;

  @NonNull
  public final LinearLayout btnFolderVideosSeeAll;

  @NonNull
  public final LinearLayout btnRecentAudiosSeeAll;

  @NonNull
  public final LinearLayout btnRecentVideosSeeAll;

  @NonNull
  public final LinearLayout noRecentSongs;

  @NonNull
  public final RecyclerView rvRecentAudio;

  @NonNull
  public final DiscreteScrollView rvRecentVideos;

  @NonNull
  public final RecyclerView rvVideoFolders;

  @NonNull
  public final SearchView searchBar;

  /**
   * Private, and takes the root plus all thirteen views, each already verified non-null by bind.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout EmptyRecentVideos,
      @NonNull LinearLayout FolderVideosSection, @NonNull LinearLayout RecentAudioSection,
      @NonNull LinearLayout RecentVideosSection, @NonNull IncludeLargeNativeAdBinding ad,
      @NonNull LinearLayout btnFolderVideosSeeAll, @NonNull LinearLayout btnRecentAudiosSeeAll,
      @NonNull LinearLayout btnRecentVideosSeeAll, @NonNull LinearLayout noRecentSongs,
      @NonNull RecyclerView rvRecentAudio, @NonNull DiscreteScrollView rvRecentVideos,
      @NonNull RecyclerView rvVideoFolders, @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.EmptyRecentVideos = EmptyRecentVideos;
    this.FolderVideosSection = FolderVideosSection;
    this.RecentAudioSection = RecentAudioSection;
    this.RecentVideosSection = RecentVideosSection;
    this.ad = ad;
    this.btnFolderVideosSeeAll = btnFolderVideosSeeAll;
    this.btnRecentAudiosSeeAll = btnRecentAudiosSeeAll;
    this.btnRecentVideosSeeAll = btnRecentVideosSeeAll;
    this.noRecentSongs = noRecentSongs;
    this.rvRecentAudio = rvRecentAudio;
    this.rvRecentVideos = rvRecentVideos;
    this.rvVideoFolders = rvVideoFolders;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the layout root itself, then adds it to
    // parent only when asked; passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.EmptyRecentVideos;
      LinearLayout EmptyRecentVideos = ViewBindings.findChildViewById(rootView, id);
      if (EmptyRecentVideos == null) {
        break missingId;
      }

      id = R.id.FolderVideosSection;
      LinearLayout FolderVideosSection = ViewBindings.findChildViewById(rootView, id);
      if (FolderVideosSection == null) {
        break missingId;
      }

      id = R.id.RecentAudioSection;
      LinearLayout RecentAudioSection = ViewBindings.findChildViewById(rootView, id);
      if (RecentAudioSection == null) {
        break missingId;
      }

      id = R.id.RecentVideosSection;
      LinearLayout RecentVideosSection = ViewBindings.findChildViewById(rootView, id);
      if (RecentVideosSection == null) {
        break missingId;
      }

      // Looked up as a plain View and handed to IncludeLargeNativeAdBinding.bind right away, so
      // any failure inside that nested bind happens before btnFolderVideosSeeAll and the later ids
      // are checked.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      IncludeLargeNativeAdBinding binding_ad = IncludeLargeNativeAdBinding.bind(ad);

      id = R.id.btnFolderVideosSeeAll;
      LinearLayout btnFolderVideosSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFolderVideosSeeAll == null) {
        break missingId;
      }

      id = R.id.btnRecentAudiosSeeAll;
      LinearLayout btnRecentAudiosSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentAudiosSeeAll == null) {
        break missingId;
      }

      id = R.id.btnRecentVideosSeeAll;
      LinearLayout btnRecentVideosSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentVideosSeeAll == null) {
        break missingId;
      }

      id = R.id.noRecentSongs;
      LinearLayout noRecentSongs = ViewBindings.findChildViewById(rootView, id);
      if (noRecentSongs == null) {
        break missingId;
      }

      id = R.id.rvRecentAudio;
      RecyclerView rvRecentAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentAudio == null) {
        break missingId;
      }

      id = R.id.rvRecentVideos;
      // The lookup result is cast to DiscreteScrollView at assignment, so a view of another class
      // under this id makes bind throw ClassCastException.
      DiscreteScrollView rvRecentVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentVideos == null) {
        break missingId;
      }

      id = R.id.rvVideoFolders;
      RecyclerView rvVideoFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoFolders == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Arguments are positional and eight of them share the LinearLayout type, so a swapped pair
      // still compiles but puts a view in the wrong field; the cast also requires the layout root
      // to be a ScrollView.
      return new FragmentHomeBinding((ScrollView) rootView, EmptyRecentVideos, FolderVideosSection,
          RecentAudioSection, RecentVideosSection, binding_ad, btnFolderVideosSeeAll,
          btnRecentAudiosSeeAll, btnRecentVideosSeeAll, noRecentSongs, rvRecentAudio, rvRecentVideos,
          rvVideoFolders, searchBar);
    }
    // Example: if the first two views are found and RecentAudioSection is not, id holds
    // R.id.RecentAudioSection at the break, so the exception names that resource and the ten ids
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
