/*
 * Shows the album list from the shared view model and keeps it in step with the search query, the
 * sort choice and the native ad. Every album list change rebuilds the adapter in setListToAdapter,
 * and the sort observer feeds back into that path by writing a sorted list to the same live data.
 * Search filtering only swaps the list inside the existing adapter. An empty list switches to a
 * no-songs view with its own ad. Taps on an album go through the album ad call before navigating.
 */
package com.norvavio.video.music.player.ui.songs.album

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
import com.norvavio.video.music.player.ads.showAdAudioAlbum
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.FragmentAudioAlbumBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.SongsFragmentDirections
import com.norvavio.video.music.player.utils.sortAudioList
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AudioAlbumFragment : Fragment(), AlbumsAdapter.AlbumClickListener {
    private var _binding: FragmentAudioAlbumBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the activity, so the album list, query, sort choice and ad are the same objects
     * other screens see.
     */
    private val mViewModel: MainViewModel by sharedViewModel()
    /**
     * Replaced on every non-empty album list, so the search and ad observers always reach the
     * latest adapter, or none yet.
     */
    private var mAdapter: AlbumsAdapter? = null
    // The empty view's ad observer, one instance: observing with it again while the view lives
    // adds nothing, so repeated empty lists don't stack observers.
    private val emptyAdObserver = Observer<NativeAd?> { mNativeAdTemp ->
        if (mNativeAdTemp != null) {
            populateNativeAd(
                activity?:return@Observer,
                binding.ad.adShimmerLayout,binding.ad.adFrameLayout,R.layout.large_native_ad,
                mNativeAdTemp
            )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.audioAlbumsList.observe(viewLifecycleOwner) {
            // A null list throws here; an empty one shows the empty view.
            setListToAdapter(it!!)
        }

        mViewModel.audioNavSearchQuery.observe(viewLifecycleOwner) {
            val query = it as String?
            val result: ArrayList<AudioItemsEntity> = ArrayList()
            // The filter matches album names as a case-insensitive substring, so an empty query
            // keeps every album. For example, "Rock" matches "Classic ROCK Hits".
            val nameQuery: String = query.toString()
            // Filters the full list held in the view model, not the adapter's current contents, so
            // each new query starts from all albums.
            val albums = mViewModel.audioAlbumsList.value
            if (albums != null) {
                for (item in albums) {
                    if (item.album.lowercase().contains(nameQuery.lowercase())) {
                        result.add(item)
                    }
                }
            }

            // updateList only swaps the data, so the explicit notify below is what redraws the
            // rows.
            mAdapter?.updateList(result)
            mAdapter?.notifyDataSetChanged()
        }

        mViewModel.audioSortBy.observe(viewLifecycleOwner) {
            if (mViewModel.audioAlbumsList.value != null) {
                // Without an activity the list is cleared
                mViewModel.audioAlbumsList.value = activity?.let { act ->
                    act.sortAudioList(
                        it,
                        mViewModel.audioAlbumsList.value as ArrayList<AudioItemsEntity>
                    )
                }
            }
        }

        mViewModel.nativeObject.observe(viewLifecycleOwner) {
            mAdapter?.setNative(it)
        }

    }

    private fun setListToAdapter(list: List<AudioItemsEntity>) {
        if (list.isNotEmpty()){
            binding.noSongs.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
            binding.rvAllAlbums.visibility = View.VISIBLE
            binding.rvAllAlbums.layoutManager = LinearLayoutManager(activity)
            mAdapter = activity?.let { AlbumsAdapter(it, list, this, mViewModel) }
            // A new adapter starts with whatever ad has already loaded, since the ad observer only
            // fires on later changes.
            mAdapter?.nativeAd = mViewModel.nativeObject.value
            binding.rvAllAlbums.adapter = mAdapter
        }else{
            binding.rvAllAlbums.visibility = View.GONE
            binding.noSongs.visibility = View.VISIBLE
            binding.ad.root.visibility = View.VISIBLE

            // Observing again while the view lives adds nothing, so repeated empty lists don't
            // stack observers.
            mViewModel.nativeObject.observe(viewLifecycleOwner, emptyAdObserver)
        }

    }

    override fun onAlbumClick(albumName: String, id: String) {

        // The navigation runs inside the callback, so it happens only when showAdAudioAlbum
        // invokes it.
        showAdAudioAlbum(this,mViewModel){
            // Only the album id is passed; the five leading arguments are null.
            val action = SongsFragmentDirections.actionAudioFolderToAudioListFragment(null, null, null, null, null, id)
            findNavController().navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view is not held. Later reads of binding
        // throw until the next onCreateView.
        _binding = null
    }

}
