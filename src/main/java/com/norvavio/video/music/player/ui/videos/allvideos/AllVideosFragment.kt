/*
 * Rebuilds the Videos tab's all-videos list whenever any of four shared view-model values changes:
 * list or grid mode, the storage video list, the sort key and the search query. Each change runs
 * the same path: filter a copy of the storage list by title, sort it, then build a new adapter or
 * show the empty view. The native ad reaches both the current adapter and the empty-state slot.
 * After a row's option action, allStorageVideos is re-notified, so the same observer path redraws
 * the list.
 */
package com.norvavio.video.music.player.ui.videos.allvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.AllVideosFragmentBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.notifyObserver
import com.norvavio.video.music.player.utils.playVideo
import com.norvavio.video.music.player.utils.showVideoOptions
import com.norvavio.video.music.player.utils.sortVideoList
import com.norvavio.video.music.player.utils.videoPlayListSheet
import com.norvavio.video.music.player.utils.videosLayoutManager
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First page of the Videos tab: every storage video, following the tab's search, sort and list or
 * grid mode.
 */
class AllVideosFragment : Fragment(), AllVideosAdapter.videoItemClickListener {
    private var _binding: AllVideosFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val mViewModel: MainViewModel by sharedViewModel()
    /**
     * Replaced by a new adapter each time a non-empty list is shown; the ad observer reaches the
     * current rows through it.
     */
    private var mAdapter: AllVideosAdapter? = null
    /**
     * Built at the first option click, since it needs the activity, then reused for later clicks
     * on this fragment.
     */
    private val plSheet by lazy { videoPlayListSheet(requireActivity(), mViewModel, this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AllVideosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A LiveData that already holds a value delivers it to each new observer once the view
        // starts, so each of these observers can build the list on first show; every build gives
        // the same result.
        mViewModel.isVideosListGrid.observe(viewLifecycleOwner) {
            // The layout manager depends on the grid value and on the remote flag for native ads
            // in the video list.
            binding.rvAllVideos.layoutManager =
                videosLayoutManager(requireActivity(), it, mViewModel.rcModel.videoTab.all_video_list_native)
            // The adapter reads the mode only when built, so the list is set again.
            showList()
        }
        mViewModel.allStorageVideos.observe(viewLifecycleOwner) {
            showList()
        }
        mViewModel.allVideosSortBy.observe(viewLifecycleOwner) {
            showList()
        }
        mViewModel.videoNavSearchQuery.observe(viewLifecycleOwner) {
            showList()
        }
        // The ad goes to the rows of the adapter and to the slot shown beside an empty list.
        mViewModel.nativeObject.observe(viewLifecycleOwner) {
            mAdapter?.setNative(it)
            activity?.let { act ->
                populateNativeAd(act, binding.ad.adShimmerLayout, binding.ad.adFrameLayout, R.layout.large_native_ad, it)
            }
        }
    }

    /**
     * Filters the full storage list by title (case-insensitive substring) and sorts the copy, so
     * allStorageVideos keeps its order for the other screens.
     */
    private fun showList() {
        // A null query reads as "", which every title contains, so all videos pass; "Cat" becomes
        // "cat" and matches "my cat.mp4".
        val query = (mViewModel.videoNavSearchQuery.value ?: "").lowercase()
        val filteredList = ArrayList<VideoPlayListItemsEntity>()
        // A null storage list leaves the copy empty, which shows the empty view.
        mViewModel.allStorageVideos.value?.forEach {
            if (it.title.lowercase().contains(query)) {
                filteredList.add(it)
            }
        }
        // With no sort key chosen yet, the list sorts by name.
        setListToAdapter(sortVideoList(mViewModel.allVideosSortBy.value ?: "NAME_SORT", filteredList))
    }

    private fun setListToAdapter(filteredList: ArrayList<VideoPlayListItemsEntity>) {
        if (filteredList.size > 0) {
            binding.EmptyVideos.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
            binding.rvAllVideos.visibility = View.VISIBLE
            // The adapter reads its list or grid mode from the stored VIDEOS_LIST_GRID value, not
            // from the LiveData, and takes the ad already loaded.
            mAdapter = activity?.let {
                AllVideosAdapter(
                    it, filteredList, this,
                    mViewModel.tinyDB.getInt("VIDEOS_LIST_GRID"), mViewModel, "VIDEO_FRAG",
                    mViewModel.nativeObject.value
                )
            }
            // With no activity the adapter is null, so the RecyclerView is left with no adapter.
            binding.rvAllVideos.adapter = mAdapter
        } else {
            binding.rvAllVideos.visibility = View.GONE
            binding.EmptyVideos.visibility = View.VISIBLE
            // An empty list shows the ad slot only to users who have not purchased.
            binding.ad.root.visibility =
                if (mViewModel.context.isAlreadyPurchased()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers registered with viewLifecycleOwner stop here too, so none touches the cleared
        // binding.
        _binding = null
    }

    override fun onVideoClick(pos: Int, list: ArrayList<VideoPlayListItemsEntity>) {
        // A click that arrives after the fragment has left its activity is ignored.
        activity?.let { playVideo(it, mViewModel, pos, list) }
    }

    override fun onVideoOptionClick(pos: Int, list: ArrayList<VideoPlayListItemsEntity>, mView: View) {
        // The callback re-notifies allStorageVideos, which wakes its observer in onViewCreated and
        // rebuilds the rows from the list's current contents.
        showVideoOptions(requireActivity() as AppCompatActivity, mViewModel, plSheet, pos, list, mView) {
            mViewModel.allStorageVideos.notifyObserver()
        }
    }
}
