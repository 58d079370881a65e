/*
 * Shows the home screen's recent videos, recent audio and video folders, each fed by a LiveData on
 * the activity-shared MainViewModel and rebuilt into a new adapter whenever it emits. The search
 * bar filters the folder and recent-video lists on a worker thread, then hands the matches to the
 * same adapter setters on the main thread. Remote config flags decide whether a header native ad
 * loads and whether an ad is preloaded for the recent audio list. See-all buttons and item taps go
 * through showAdHome, and navigation or playback runs in its callback. The query listener is
 * attached in onResume and removed in onPause.
 */
package com.norvavio.video.music.player.ui.home

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.ads.preLoadNativeAd
import com.norvavio.video.music.player.ads.showAdHome
import com.norvavio.video.music.player.databinding.FragmentHomeBinding
import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Executor
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Invisible
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.goToVideoListActivity
import com.norvavio.video.music.player.utils.hideKeyboardView
import com.norvavio.video.music.player.utils.openRecentVideosList
import com.norvavio.video.music.player.utils.playAudio
import com.norvavio.video.music.player.utils.playVideo
import com.norvavio.video.music.player.utils.toAudioItemList
import com.norvavio.video.music.player.utils.toVideoItemList
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * Implements the three adapter click interfaces, so each adapter built here is given this fragment
 * and reports folder, recent video and recent audio taps back to it.
 */
class HomeFragment : Fragment(), VideoFoldersAdapter.folderItemClickListener, RecentVideoAdapter.RecentVideoClick,
    RecentAudioAdapter.RecentAudioClick {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity through Koin, so its LiveData, navigate value and
     * mMainActivityContext are the same objects the activity and other fragments use.
     */
    val mViewModel: MainViewModel by sharedViewModel()
    /**
     * Built once in setUpSearch and kept, because onPause detaches it and onResume must attach it
     * again.
     */
    private var mListener: SearchView.OnQueryTextListener? = null
    /**
     * Runs the search filtering off the main thread and posts the results back to it.
     */
    val exe = Executor()
    private var mAdapter: RecentAudioAdapter? = null


    /**
     * Holds the last preloaded ad so that a recent audio adapter created after the ad arrived can
     * still receive it.
     */
    var nativeAd: NativeAd? = null
    //region lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Home Sc Native */
        if( mViewModel.rcModel.homeScreen.fix_native==Const.adEnabled)
        // The header ad loads only when fix_native equals Const.adEnabled; otherwise the whole ad
        // container is removed from the layout.
        loadNativeAd(
            requireActivity(),
            binding.ad.adContainer, binding.ad.adShimmerLayout,
            binding.ad.adFrameLayout, R.layout.large_native_ad,
            resources.getString(R.string.Home_screen_Native)
        )
        else
            binding.ad.adContainer.Gone()

        // These calls only register observers and click handlers and build the search listener;
        // the listener is not attached until onResume.
        setUpRecentVideos()
        setUpRecentAudios()
        setupFolder()
        setUpSearch()
        // Tied to viewLifecycleOwner, so the callback is removed with the view. Back then opens
        // the activity's exit sheet instead of popping, and throws if mMainActivityContext is
        // null.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                mViewModel.mMainActivityContext!!.showExitBS()
            }

        })
        // mAdapter stays null until a non-empty recent audio list arrives, so the ad may reach
        // only nativeAd, which each new adapter then takes.
        if( mViewModel.rcModel.homeScreen.recent_audio_list_native==Const.adEnabled)
        preLoadNativeAd(this, resources.getString(R.string.Home_screen_Native), {it->
            mAdapter?.setNative(it)
            nativeAd=it
        })
    }

    fun setUpRecentVideos() {
        binding.btnRecentVideosSeeAll.setOnClickListener {
            // Navigation to the full recent list happens only once showAdHome runs the callback.
            showAdHome(this, mViewModel,{
                activity?.let { it.openRecentVideosList() }
            })
        }
        mViewModel.homeRecentVideosLiveData.observe(viewLifecycleOwner) {
            setListToRecent(it as ArrayList<WatchHistoryEntity>)
        }
    }

    fun setUpRecentAudios() {
        binding.btnRecentAudiosSeeAll.setOnClickListener {
        }
        mViewModel.homeRecentAudiosLiveData.observe(viewLifecycleOwner) {
            setListRecentAudio(it as ArrayList<AudioHistoryEntity>)
        }
    }

    fun setupFolder() {
        binding.btnFolderVideosSeeAll.setOnClickListener {
            showAdHome(this, mViewModel,{
                // Posts the folder destination to the shared navigate LiveData instead of
                // navigating directly.
                mViewModel.navigate.value = "NAV_FOLDER"
            })
        }
        // Set once; later emissions and search results replace only the adapter.
        binding.rvVideoFolders.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mViewModel.homeFolderLiveData.observe(viewLifecycleOwner) {
            setListToAdapter(it as ArrayList<VideoPlayListItemsEntity>)
        }
    }

    fun setUpSearch() {
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.searchBar.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        mListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke builds fresh lists, so an earlier pass that finishes late cannot
                // add to a newer pass's results.
                var list = ArrayList<VideoPlayListItemsEntity>()
                var listRecent = ArrayList<WatchHistoryEntity>()
                // Filter folders and recent videos off the main thread, then update both lists on it
                exe.runWorker(callback = {
                    mViewModel.homeFolderLiveData.value?.let { folders ->
                        folders.forEach {
                            // Matches are case-insensitive substrings, so "cam" matches "Camera".
                            // An empty query matches every item, which restores the full lists.
                            if (it.folderName.lowercase(Locale.ROOT).contains(newText.toString().lowercase(Locale.ROOT)))
                                list.add(it)
                        }
                    }
                    mViewModel.homeRecentVideosLiveData.value?.let { recentVideos ->
                        recentVideos.forEach {
                            if (it.title.lowercase(Locale.ROOT).contains(newText.toString().lowercase(Locale.ROOT)))
                                listRecent.add(it)
                        }
                    }
                    exe.runMain {
                        // A pass that ends after the view is gone is dropped.
                        if (_binding == null) return@runMain
                        list.let {
                            setListToAdapter(it)
                        }
                        listRecent.let {
                            setListToRecent(it)
                        }
                    }
                })

                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The query is cleared while the listener is still attached, so the resulting "" change
        // refills both lists before the listener is removed.
        binding.searchBar.hideKeyboardView()
        binding.searchBar.setQuery("", true)
        binding.searchBar.setOnQueryTextListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Cleared before the listener is attached, so this reset does not start a filtering pass.
        binding.searchBar.setQuery("", true)
        binding.searchBar.setOnQueryTextListener(mListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later use of binding throws, which is why the search
        // callback checks _binding first.
        _binding = null
    }

    override fun onFolderClick(bucket_id: String, folderName: String) {
        // Opens the folder's video list by its bucket_id only after the ad flow completes.
        showAdHome(this, mViewModel,{
            activity?.let { goToVideoListActivity(it, bucket_id, folderName) }
        })
    }

    /**
     * Replaces the adapter on every call, including an empty list, which shows no folders. If the
     * fragment is detached, the adapter becomes null.
     */
    fun setListToAdapter(filteredList: ArrayList<VideoPlayListItemsEntity>) {
        binding.rvVideoFolders.adapter = activity?.let {
            VideoFoldersAdapter(
                it,
                filteredList,
                this
            )
        }
    }

    fun setListToRecent(filteredList: ArrayList<WatchHistoryEntity>) {
        // For an empty list, the carousel is hidden and the empty-state view is shown instead of
        // an adapter.
        if (filteredList.size > 0) {
            binding.rvRecentVideos.adapter = activity?.let {
                RecentVideoAdapter(
                    it, filteredList.toVideoItemList(),
                    this
                )
            }
            // The carousel opens on the second item rather than the first.
            binding.rvRecentVideos.scrollToPosition(1)
            binding.rvRecentVideos.setSlideOnFling(true)
            // The centered item is drawn at 105% and items moving away shrink toward 80%, both
            // scaled about their centers.
            binding.rvRecentVideos.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1.05f)
                    .setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER) // CENTER is a default one
                    .setPivotY(Pivot.Y.CENTER) // CENTER is a default one
                    .build()
            )
            binding.rvRecentVideos.Visible()
            binding.btnRecentVideosSeeAll.Visible()
            binding.EmptyRecentVideos.Gone()
        } else {
            binding.rvRecentVideos.Gone()
            // Invisible rather than Gone is used for the see-all button.
            binding.btnRecentVideosSeeAll.Invisible()
            binding.EmptyRecentVideos.Visible()
        }
    }

    private fun setListRecentAudio(filteredList: ArrayList<AudioHistoryEntity>) {

        if (filteredList.size > 0) {
            // A new layout manager is created on each non-empty emission, along with the new
            // adapter.
            binding.rvRecentAudio.layoutManager = LinearLayoutManager(this.activity)

            // Kept in a field so a preloaded native ad can be handed to it; an ad that arrived
            // before this adapter is handed over here.
            mAdapter=activity?.let {
                RecentAudioAdapter(
                    it,
                    filteredList.toAudioItemList(),this, mViewModel)
            }
            mAdapter?.nativeAd = nativeAd
            binding.rvRecentAudio.adapter = mAdapter
            binding.rvRecentAudio.Visible()
            binding.noRecentSongs.Gone()
        } else {
            binding.rvRecentAudio.Gone()
            binding.noRecentSongs.Visible()
        }

    }

    /**
     * Called by RecentVideoAdapter with the list it built and the tapped index.
     */
    override fun recentVideoClick(
        position: Int,
        videoList: ArrayList<VideoPlayListItemsEntity>
    ) {
        showAdHome(this, mViewModel,{
            // Playback starts only after showAdHome runs the callback and only while the fragment
            // is still attached to an activity.
            activity?.let {  playVideo(it, mViewModel,position, videoList) }

        })
    }

    override fun recentAudioClick(
        position: Int,
        audioList: ArrayList<AudioItemsEntity>
    ) {
        showAdHome(this, mViewModel,{
            // The tapped position and full audio list are passed on, so playback can continue
            // through the rest of the list.
            activity?.let { it.playAudio(mViewModel,position, audioList) }

        })
    }


}
