/*
 * Shows the folder entries from the shared MainViewModel in a RecyclerView, as a list or a
 * four-column grid, filtered by the navigation search query, or shows an empty view with a native
 * ad when there is nothing to show. Each observer (layout mode, folder list, search query) ends in
 * setListToAdapter, which either builds a fresh adapter or switches to the empty state. The native
 * ad LiveData feeds both the adapter and the empty view. Observers are bound to viewLifecycleOwner
 * because the binding exists only between onCreateView and onDestroyView.
 */
package com.norvavio.video.music.player.ui.videos.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.showAdVideoFolderList
import com.norvavio.video.music.player.databinding.FolderFragmentBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.goToVideoListActivity
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FolderFragment : Fragment(), AllFoldersAdapter.folderClickListener {
    private var _binding: FolderFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private val mViewModel: MainViewModel by sharedViewModel()
    private var mAdapter: AllFoldersAdapter? = null
    private lateinit var tinyDB: TinyDB
    /**
     * Last full list from folderLiveData. A layout change re-renders this list, not the search
     * result.
     */
    private var dataList = ArrayList<VideoPlayListItemsEntity>()
    // The empty view's ad observer, one instance: observing with it again while the view lives
    // adds nothing, so repeated empty lists don't stack observers.
    private val emptyAdObserver = Observer<NativeAd?> {
        if (it != null) {
            activity?.let { act ->
                populateNativeAd(act, binding.ad.adShimmerLayout, binding.ad.adFrameLayout, R.layout.large_native_ad, it)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FolderFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tinyDB = TinyDB(activity?.applicationContext)
        mViewModel.isVideosListGrid.observe(viewLifecycleOwner, { isListGrid: Int? ->
            if (isListGrid != null && isListGrid == Const.LIST_VIEW) {
                binding.rvAllFolders.layoutManager = LinearLayoutManager(activity)
            } else if (isListGrid != null && isListGrid == Const.GRID_VIEW) {
                // Four spans per row, so an item with span size 4 takes a whole row.
                val gridLayoutManager = GridLayoutManager(mViewModel.context, 4)

                if (isAlreadyPurchased(activity!!).not()) {
                    if (mViewModel.context.isNetworkConnected()) {
                        if (mViewModel.rcModel.videoTab.folder_list_native == Const.adEnabled) {
                            // Set only for users who have not purchased, are online and have
                            // folder_list_native enabled. Positions 0, 5, 10 and 15 fill a full
                            // row, so items 1 to 4 form one row of four between them. Position 20
                            // and later take one span each.
                            gridLayoutManager.spanSizeLookup = object :
                                    GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    var spanSize = 1
                                    when (position) {
                                        0 -> spanSize = 4
                                        5 -> spanSize = 4
                                        10 -> spanSize = 4
                                        15 -> spanSize = 4
                                        else -> {
                                        }
                                    }
                                    return spanSize
                                }
                            }
                        }
                    } else {
                        // Offline or purchased users never get the ad, so its loading shimmer is
                        // hidden.
                        binding.ad.adShimmerLayout.visibility = View.GONE
                    }
                } else {
                    binding.ad.adShimmerLayout.visibility = View.GONE
                }

                binding.rvAllFolders.layoutManager = gridLayoutManager
            } else {
                binding.rvAllFolders.layoutManager = LinearLayoutManager(activity)
            }
            // Rebuilds the adapter so it matches the layout manager just set.
            setListToAdapter(dataList)
        })


        mViewModel.folderLiveData.observe(viewLifecycleOwner, { videoFolders ->
            dataList = videoFolders as ArrayList<VideoPlayListItemsEntity>
            setListToAdapter(dataList)
        })
        mViewModel.videoNavSearchQuery.observe(
                viewLifecycleOwner, { query: String ->
            val filteredList = ArrayList<VideoPlayListItemsEntity>()

            // Filtering always starts from the full LiveData value, so a shorter query widens the
            // results again. The match is a case-insensitive substring test. For example, "cam"
            // matches "Camera", and an empty query matches every folder.
            mViewModel.folderLiveData.value?.let {
                for (model in it) {
                    val text = query.toString().lowercase()
                    if (model.folderName.lowercase().contains(text)) {
                        filteredList.add(model)
                    }
                }
            }
            setListToAdapter(filteredList)
        })
        mViewModel.nativeObject.observe(viewLifecycleOwner, {
            mAdapter?.setNative(it)
        })
    }

    private fun setListToAdapter(filteredList: ArrayList<VideoPlayListItemsEntity>) {
        // Each non-empty call builds a new adapter. Its list or grid mode comes from TinyDB's
        // "VIDEOS_LIST_GRID" value, not from the observed LiveData.
        if (filteredList.size > 0) {
            binding.EmptyVideos.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
            binding.rvAllFolders.visibility = View.VISIBLE
            mAdapter = activity?.let {
                AllFoldersAdapter(
                        it, filteredList, this,
                        tinyDB.getInt(
                                "VIDEOS_LIST_GRID"
                        ), mViewModel
                )
            }
            mAdapter?.nativeAd = mViewModel.nativeObject.value
            binding.rvAllFolders.adapter = mAdapter
        } else if (activity?.let { au -> isAlreadyPurchased(au) } == true) {
            binding.rvAllFolders.visibility = View.GONE
            binding.EmptyVideos.visibility = View.VISIBLE
            binding.ad.root.visibility = View.GONE
        } else {
            binding.rvAllFolders.visibility = View.GONE
            binding.EmptyVideos.visibility = View.VISIBLE
            binding.ad.root.visibility = View.VISIBLE
            //Populate Native Ad
            mViewModel.nativeObject.observe(viewLifecycleOwner, emptyAdObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }


    override fun onFolderClick(bucket_id: String, folderName: String) {
        // Navigation runs in the callback given to the ad helper. The activity is checked there
        // because the fragment may be detached by the time that callback runs.
        showAdVideoFolderList(this@FolderFragment, mViewModel, {
            activity?.let { goToVideoListActivity(it, bucket_id, folderName) }
        })

    }
}
