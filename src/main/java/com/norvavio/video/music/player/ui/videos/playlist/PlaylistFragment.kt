/*
 * Shows the playlists screen with two fixed cards for all storage videos and recent videos, a
 * two-column grid of saved playlists and an optional native ad. Its data arrives as LiveData from
 * the activity-shared MainViewModel. The data is observed with the view lifecycle owner, so
 * updates stop once the view is destroyed. Taps on the fixed cards and on grid items all go
 * through showAdVideoPlayList, and the navigation runs inside the block passed to it. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.norvavio.video.music.player.ui.videos.playlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.VideosListActivity
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.showAdVideoPlayList
import com.norvavio.video.music.player.databinding.PlaylistFragmentBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.utils.openRecentVideosList
import com.norvavio.video.music.player.utils.openVideosListActivity
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlaylistFragment : Fragment(), PlayListAdapter.playListClickListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so fragments of the same activity
     * receive the same instance.
     */
    val mViewModel: MainViewModel by sharedViewModel<MainViewModel>()
    private var _binding: PlaylistFragmentBinding? = null

    /**
     * Reading binding after onDestroyView throws, because _binding is cleared there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = PlaylistFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.allVideoPlayLists.observe(viewLifecycleOwner) {
            // Each emission of the playlist list builds a fresh adapter with it instead of
            // updating the existing one.
            setListToAdapter(it as ArrayList<VideoPlayListEntity>)
        }
        // Refresh the video count of the playlist the inserted video belongs to
        mViewModel.insertedVideoId.observe(viewLifecycleOwner) {
            mViewModel.exe.runWorker {
                // The three calls run in sequence because each needs the previous result: the
                // inserted video id gives its playlist id, that id gives the count, and the count
                // is stored.
                val videoPlid = mViewModel.getVideoPlId(it)
                val vCount = mViewModel.getPlayListVideosCount(videoPlid)
                mViewModel.updatePlVideosCount(videoPlid, vCount)
            }

        }






        mViewModel.allStorageVideos.observe(viewLifecycleOwner) {
            // The label follows the size of the observed list, so 12 storage videos show "12
            // Videos".
            binding.tvNoOfVid.text="${it.size} Videos"
        }

        mViewModel.homeRecentVideosLiveData.observe(viewLifecycleOwner){
            binding.tvNoOfVidRecent.text="${it.size} Videos"
        }

        binding.cvAllVideos.setOnClickListener {
            // Navigation happens only inside the block handed to showAdVideoPlayList, not directly
            // in the click handler.
            showAdVideoPlayList(this, mViewModel){
                activity?.openVideosListActivity("ALl_VIDEO_PL")
            }
        }

        binding.cvRecentVideos.setOnClickListener {
            showAdVideoPlayList(this, mViewModel){
                activity?.openRecentVideosList()
            }
        }

        //////Ad
        with(mViewModel) {
            // The ad shows only when nothing is purchased, the network is connected and the remote
            // flag playlist_fix_native is 1. Otherwise the ad container is hidden.
            if (!context.isAlreadyPurchased()) {
                with(mViewModel){
                if (context.isNetworkConnected()){
                    if (rcModel.videoTab.playlist_fix_native == Const.adEnabled) {
                        // The ad is filled only when nativeObject holds a non-null ad and the
                        // fragment is attached to an activity. A null value leaves the container
                        // unchanged.
                        nativeObject.observe(viewLifecycleOwner) { nativeAd ->
                            nativeAd?.let {
                                activity?.let {
                                    activity?.populateNativeAd(
                                        binding.ad.adShimmerLayout,
                                        binding.ad.adFrameLayout,
                                        R.layout.large_native_ad,
                                        nativeAd
                                    )
                                }

                            }

                        }

                    }
                    else{
                        // Hiding both the shimmer and the root leaves no placeholder space. The
                        // same two lines repeat for the offline and purchased cases.
                        binding.ad.adShimmerLayout.visibility=View.GONE
                        binding.ad.root.visibility=View.GONE
                    }
                }
                    else{
                        binding.ad.adShimmerLayout.visibility=View.GONE
                        binding.ad.root.visibility=View.GONE
                    }
                }

            }
            else{
                binding.ad.adShimmerLayout.visibility=View.GONE
                binding.ad.root.visibility=View.GONE
            }
        }

    }


    fun setListToAdapter(playList: ArrayList<VideoPlayListEntity>) {
        with(binding.rvAllPlayList)
        {
            layoutManager = GridLayoutManager(this@PlaylistFragment.context, 2)
            // The adapter is built only while the fragment has an activity; otherwise adapter is
            // set to null, which clears the grid.
            adapter =  activity?.let {
                PlayListAdapter(
                    it,
                    mViewModel,
                    playList,
                    this@PlaylistFragment
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy, since the fragment can outlive its
        // view.
        _binding = null
    }


    override fun onPlayListClick(id: Int) {
        showAdVideoPlayList(this, mViewModel){
            var i = Intent(context, VideosListActivity::class.java)
            i.putExtra("VIDEO_PLID", id)
            // The playlist id travels as the VIDEO_PLID extra. FLAG_ACTIVITY_SINGLE_TOP makes
            // Android deliver the intent to a VideosListActivity already at the top of the task
            // instead of creating a second one.
            i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            activity?.startActivity(i)
        }

    }
}
