/*
 * Shows the device's audio folders in a RecyclerView, lays them out as a four-column grid or a
 * list, filters them by the shared search query and shows a native ad in the empty view when
 * nothing matches. Every observer registered in onViewCreated ends in setListToAdapter, which
 * either builds the adapter or refreshes the existing one. The fragment's shared state is
 * dataList, the list last shown, and mAdapter, which the layout observer clears so the next call
 * rebuilds it.
 */
package com.norvavio.video.music.player.ui.songs.folders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.showAdAudioFolder
import com.norvavio.video.music.player.databinding.FragmentAudioFolderBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.SongsFragmentDirections
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.util.Locale

class AudioFolderFragment : Fragment(), AllAudioFoldersAdapter.folderClickListener {

    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<MainViewModel>(); }
    private var _binding: FragmentAudioFolderBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Null means the next non-empty list builds a fresh adapter, which rereads the grid setting
     * from tinyDB.
     */
    private var mAdapter: AllAudioFoldersAdapter? = null
    private var dataList = arrayListOf<AudioItemsEntity>()
    // The empty view's ad observer, one instance: observing with it again while the view lives
    // adds nothing, so repeated empty lists don't stack observers.
    private val emptyAdObserver = Observer<NativeAd?> { nativeObject ->
        nativeObject?.let {
            activity?.let { act ->
                populateNativeAd(act, binding.ad.adShimmerLayout, binding.ad.adFrameLayout,
                    R.layout.large_native_ad, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.isAudiosListGrid.observe(viewLifecycleOwner) {
            when (it) {
                Const.GRID_VIEW -> {
                    // Four spans per row; without a span lookup each folder takes one column.
                    val gridLayoutManager = GridLayoutManager(mViewModel.context, 4)

                    if (!mViewModel.context.isAlreadyPurchased() &&
                        mViewModel.context.isNetworkConnected()) {
                            // The lookup is installed only when isAlreadyPurchased is false,
                            // isNetworkConnected is true and the remote flag equals
                            // Const.adEnabled; otherwise every position is one column.
                            if (mViewModel.rcModel.audioTab.audio_folder_native == Const.adEnabled){
                                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        return when (position) {
                                            // Positions 0, 5, 10 and 15 fill a whole row, so
                                            // positions 1–4, 6–9 and 11–14 share rows four at a
                                            // time; positions after 15 are all single cells.
                                            0, 5, 10, 15 -> 4
                                            else -> 1
                                        }
                                    }
                                }
                            }
                    }
                    binding.rvAllFolders.layoutManager = gridLayoutManager
                }
                Const.LIST_VIEW -> {
                    binding.rvAllFolders.layoutManager = LinearLayoutManager(activity)
                }
                else -> {
                    binding.rvAllFolders.layoutManager = LinearLayoutManager(activity)
                }
            }
            // Dropping the adapter forces a rebuild, because the adapter receives the grid value
            // only when it is constructed.
            mAdapter = null
            setListToAdapter(dataList)
        }
        mViewModel.audioFoldersList.observe(viewLifecycleOwner) {
            // The last list shown (this full list, or a search result) is kept so a layout switch
            // can rebuild the adapter without waiting for new data.
            dataList = it as ArrayList<AudioItemsEntity>
            setListToAdapter(dataList)
        }
        mViewModel.audioNavSearchQuery.observe(viewLifecycleOwner) {
            val filteredList = arrayListOf<AudioItemsEntity>()
            val searchQuery = it.toString()
            // Filtering always starts from the full folder list, so a shorter query widens the
            // result again. A null list yields an empty result and the empty view. An empty query
            // matches every folder, since every string contains "". Lowercasing both sides makes
            // "Mus" match "music".
            mViewModel.audioFoldersList.value?.forEach { item ->
                if (item.folderName.lowercase(Locale.ROOT).contains(searchQuery.lowercase(Locale.ROOT))) {
                    filteredList.add(item)
                }
            }
            dataList = filteredList
            setListToAdapter(filteredList)
        }
        mViewModel.nativeObject.observe(viewLifecycleOwner) {
            // Reaches only an adapter that already exists; an adapter built later is seeded from
            // the current value.
            mAdapter?.setNative(it)
        }
    }

    /**
     * Non-empty input shows the RecyclerView; empty input shows the no-songs view and the ad
     * block.
     */
    private fun setListToAdapter(filteredList: ArrayList<AudioItemsEntity>) {
        if (filteredList.size > 0) {
            binding.noSongs.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
            binding.rvAllFolders.visibility = View.VISIBLE
            if (mAdapter == null) {
                // If the fragment has no activity, mAdapter stays null and the RecyclerView is
                // given no adapter.
                mAdapter = activity?.let {
                    AllAudioFoldersAdapter(
                        it,
                        filteredList,
                        this,
                        mViewModel.tinyDB.getInt("AUDIOS_LIST_GRID"),
                        mViewModel
                    )
                }
                // Gives the new adapter any ad that was loaded before it existed.
                mAdapter?.nativeAd = mViewModel.nativeObject.value
                binding.rvAllFolders.adapter = mAdapter
            } else {
                mAdapter?.updateList(filteredList)
                // The whole list is redrawn, because the new list can differ from the old one in
                // any position.
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            binding.rvAllFolders.visibility = View.GONE
            binding.noSongs.visibility = View.VISIBLE
            binding.ad.root.visibility = View.VISIBLE
            mViewModel.nativeObject.observe(viewLifecycleOwner, emptyAdObserver)
        }
    }

    override fun onFolderClick(bucket_id: String, folderName: String) {
        showAdAudioFolder(this, mViewModel) {
            // Navigation runs inside the callback passed to showAdAudioFolder. Only the folder
            // name is passed; the other five arguments are null.
            findNavController().navigate(
                SongsFragmentDirections.actionAudioFolderToAudioListFragment(
                    folderName,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        }
    }

    override fun onOptionClick() {

    }
}
