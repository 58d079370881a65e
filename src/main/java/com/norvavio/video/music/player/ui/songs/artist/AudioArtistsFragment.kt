/*
 * Shows the artist list from the shared MainViewModel and keeps it in step with the artist list,
 * search query and sort type LiveData. A non-empty list builds a new adapter. An empty list shows
 * an empty view with its own native ad. A search query filters the stored list into the existing
 * adapter. A sort type writes a sorted list back into audioArtistsList, and that rebuilds the
 * adapter. A tap on an artist runs showAdAudioArtist and then moves to the audio list screen.
 */
package com.norvavio.video.music.player.ui.songs.artist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.showAdAudioArtist
import com.norvavio.video.music.player.databinding.FragmentArtistsBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.SongsFragmentDirections
import com.norvavio.video.music.player.utils.sortAudioList
import com.norvavio.video.music.player.viewmodel.MainViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AudioArtistsFragment : Fragment(), ArtistAdapter.ArtistClickListener {
    private var _binding: FragmentArtistsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private val mViewModel: MainViewModel by sharedViewModel()
    /**
     * A fresh adapter is made for each non-empty list. Until then this is null, so search results
     * and ad updates are dropped.
     */
    private var mAdapter: ArtistAdapter? = null
    // The empty view's ad observer, one instance: observing with it again while the view lives
    // adds nothing, so repeated empty lists don't stack observers.
    private val emptyAdObserver = Observer<NativeAd?> { mNative: NativeAd? ->
        if (mNative != null) {
            activity?.populateNativeAd(
                binding.ad.adShimmerLayout,
                binding.ad.adFrameLayout,
                R.layout.large_native_ad,
                mNative
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArtistsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.audioArtistsList.observe(viewLifecycleOwner, { list ->
            setListToAdapter(list)
        })
        mViewModel.audioNavSearchQuery.observe(viewLifecycleOwner, {
            // Filtering always starts from the full audioArtistsList, so a query can both narrow
            // and widen the results. Matching is a case-insensitive substring check: "ad" matches
            // "Adele", and an empty query keeps every item.
            val filteredList = ArrayList<AudioItemsEntity>()
            val query = it.toString()
            mViewModel.audioArtistsList.value?.forEach { item ->
                if (item.artist.lowercase(Locale.ROOT)
                        .contains(query.lowercase(Locale.ROOT))
                ) {
                    filteredList.add(item)
                }
            }
            mAdapter?.updateList(filteredList)
            mAdapter?.notifyDataSetChanged()
        })
        mViewModel.audioSortBy.observe(viewLifecycleOwner, { type ->
            if (mViewModel.audioArtistsList.value != null) {
                mViewModel.audioArtistsList.value = activity?.let {
                    it.sortAudioList(
                        type,
                        mViewModel.audioArtistsList.value as ArrayList<AudioItemsEntity>
                    )
                }
            }
        })
        // Ignored until an adapter exists; each new adapter takes the ad in setListToAdapter. The
        // empty-state ad is handled there too.
        mViewModel.nativeObject.observe(viewLifecycleOwner) { mNative: NativeAd? ->
            mAdapter?.setNative(mNative!!)
        }
    }

    private fun setListToAdapter(list: List<AudioItemsEntity>) {
        if (list.isNotEmpty()) {
            binding.noSongs.visibility = View.GONE
            // When rows exist, the empty-state ad is hidden and the adapter shows ads inside the
            // rows.
            binding.ad.root.visibility = View.GONE
            binding.rvAllArtist.visibility = View.VISIBLE
            binding.rvAllArtist.layoutManager = LinearLayoutManager(activity)
            mAdapter = activity?.let { ArtistAdapter(it, list, this, mViewModel) }
            // The adapter takes the ad already loaded, because the nativeObject observer only
            // reaches adapters that existed when it fired.
            mAdapter?.nativeAd = mViewModel.nativeObject.value
            binding.rvAllArtist.adapter = mAdapter
        } else {
            binding.rvAllArtist.visibility = View.GONE
            binding.noSongs.visibility = View.VISIBLE
            binding.ad.root.visibility = View.VISIBLE
            // If an ad is already held, LiveData delivers it as soon as the observer is added,
            // which fills the empty view.
            mViewModel.nativeObject.observe(viewLifecycleOwner, emptyAdObserver)
        }
    }

    override fun onArtistClick(id: String, name: String) {
        // Navigation runs in the callback after showAdAudioArtist. Of the six direction arguments,
        // only the fifth, the artist id, is set.
        this.showAdAudioArtist(mViewModel) {
            val action = SongsFragmentDirections.actionAudioFolderToAudioListFragment(
                null, null, null, null, id, null
            )
            findNavController().navigate(action)
        }
    }
}
