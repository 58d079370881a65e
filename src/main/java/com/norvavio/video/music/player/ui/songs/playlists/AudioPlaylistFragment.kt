/*
 * Shows the songs tab's playlist screen: a two-column grid of stored playlists, cards for all
 * audio and recent audio with their song counts, and an optional native ad. In onViewCreated all
 * view model LiveData is observed with viewLifecycleOwner, so the callbacks stop when the view is
 * destroyed. Each playlist emission rebuilds the grid adapter. Taps on the two cards and on
 * playlist items go through showAdAudioPlayList and then navigate to the same audio list
 * destination. The arguments differ only in which slot is filled.
 */
package com.norvavio.video.music.player.ui.songs.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.showAdAudioPlayList
import com.norvavio.video.music.player.databinding.FragmentAudioPlaylistBinding
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.ui.songs.SongsFragmentDirections
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.isNetworkConnected
import com.norvavio.video.music.player.viewmodel.MainViewModel
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AudioPlaylistFragment : Fragment(), AudioPlayListAdapter.playListClickListener {
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentAudioPlaylistBinding? = null
    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so its LiveData and state
     * are shared with other fragments of that activity.
     */
    internal val mViewModel: MainViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAudioPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The native ad needs three things: not purchased, online, and the remote flag equal to 1.
        // Otherwise the ad container is hidden.
        if (!mViewModel.context.isAlreadyPurchased()) {
            if (mViewModel.context.isNetworkConnected()) {
                if (
                    mViewModel.rcModel.audioTab.playlist_fix_native == Const.adEnabled
                ) {
                    // Every non-null ad emitted while the view lives is inflated into the large
                    // native layout. A null emission leaves the container as it was.
                    mViewModel.nativeObject.observe(viewLifecycleOwner) {
                        it?.let { nativeAd ->
                            activity?.populateNativeAd(
                                binding.ad.adShimmerLayout,
                                binding.ad.adFrameLayout,
                                R.layout.large_native_ad,
                                nativeAd
                            )
                        }
                    }
                } else {
                    binding.ad.adShimmerLayout.visibility = View.GONE
                    binding.ad.root.visibility = View.GONE
                }


            } else {
                binding.ad.adShimmerLayout.visibility = View.GONE
                binding.ad.root.visibility = View.GONE
            }
        } else {
            binding.ad.adShimmerLayout.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
        }

        // Every emission replaces the adapter, so the grid always reflects the latest list.
        mViewModel.allAudioPlayLists.observe(viewLifecycleOwner) {
            setListToAdapter(it as ArrayList<AudioPlayListEntity>)
        }
        // Refresh the song count of the playlist an audio was just added to
        mViewModel.insertedAudioId.observe(viewLifecycleOwner) {
            // The three calls run in order inside the worker: the playlist id of the inserted
            // audio, then its current count, then the stored count. The count must be read after
            // the insert for the stored value to include it.
            mViewModel.exe.runWorker {
                val id = mViewModel.getAudioPlId(it)
                val count = mViewModel.getPlayListAudioCount(id)
                mViewModel.updatePlAudiosCount(id, count)
            }
        }

        with(binding) {

            mViewModel.allStorageAudio.observe(viewLifecycleOwner) {
                tvNoOfAudio.text = "${it.size} Songs"
            }

            mViewModel.homeRecentAudiosLiveData.observe(viewLifecycleOwner) {
                tvNoOfRecent.text = "${it.size} Songs"
            }

            // Navigation is passed as a callback, so it happens only once showAdAudioPlayList
            // invokes it.
            cvAllAudios.setOnClickListener {
                showAdAudioPlayList(mViewModel) {
                    findNavController().navigate(
                        SongsFragmentDirections.actionAudioFolderToAudioListFragment(
                            null, "allPlaylist", null, null, null, null
                        )
                    )
                }
            }
            cvRecentAudios.setOnClickListener {
                showAdAudioPlayList(mViewModel) {
                    findNavController().navigate(
                        SongsFragmentDirections.actionAudioFolderToAudioListFragment(
                            null, null, "recentPlaylist", null, null, null
                        )
                    )
                }
            }
        }
    }

    fun setListToAdapter(playList: ArrayList<AudioPlayListEntity>) {
        // A new two-column GridLayoutManager is created on each call, alongside the new adapter.
        binding.rvAllPlayList.layoutManager = GridLayoutManager(context, 2)
        // If the fragment has no activity, the adapter is set to null and the grid shows nothing.
        binding.rvAllPlayList.adapter = activity?.let {
            AudioPlayListAdapter(
                it,
                mViewModel,
                playList,
                this@AudioPlaylistFragment
            )
        }
    }

    override fun onPlayListClick(id: Int) {
        showAdAudioPlayList(mViewModel) {
            // The Int id is passed as a string in the fourth argument slot, for example id 7
            // becomes "7".
            findNavController().navigate(
                SongsFragmentDirections.actionAudioFolderToAudioListFragment(
                    null, null, null, id.toString(), null, null
                )
            )
        }
    }
}
