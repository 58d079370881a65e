package com.norvavio.video.music.player.ui.songs.listfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.FragmentAudioListBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.allaudio.AllAudioAdapter
import com.norvavio.video.music.player.utils.playAudio
import com.norvavio.video.music.player.utils.toAudioItemList
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows one audio list chosen by the navigation arguments: a folder (bucket_name), all songs
 * (all_playlist), the recent ones (recent_pl), a playlist id (playlist), an artist id (artist) or
 * an album id (album). The callers set exactly one of them.
 */
class AudioListFragment : Fragment(), AllAudioAdapter.AllAudioClickListener {
    private var _binding: FragmentAudioListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val mViewModel: MainViewModel by sharedViewModel()
    private var mAdapter: AllAudioAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvAudios.layoutManager = LinearLayoutManager(activity)
        val args = AudioListFragmentArgs.fromBundle(requireArguments())

        // The lists shared through the view model are emptied first, so an earlier folder, playlist,
        // artist or album never shows here. Each observer is registered before its fetch starts.
        mViewModel.allAudiosByBuckeName.value = arrayListOf()
        mViewModel.audiosByArtistID.value = listOf()
        mViewModel.audiosByAlbumID.value = arrayListOf()
        args.bucketName?.let {
            mViewModel.allAudiosByBuckeName.observe(viewLifecycleOwner) { list ->
                setListToAdapter(list)
            }
            mViewModel.getAllAudiosByBucketName(it)
        }
        if (args.allPlaylist != null) {
            mViewModel.allStorageAudio.observe(viewLifecycleOwner) { list ->
                setListToAdapter(list)
            }
        }
        if (args.recentPl != null) {
            mViewModel.homeRecentAudiosLiveData.observe(viewLifecycleOwner) { list ->
                setListToAdapter(ArrayList(list).toAudioItemList())
            }
        }
        // Playlists reuse the allAudiosByBuckeName LiveData.
        args.playlist?.let {
            mViewModel.allAudiosByBuckeName.observe(viewLifecycleOwner) { list ->
                setListToAdapter(list)
            }
            mViewModel.getAudiosByPlId(it.toInt())
        }
        args.artist?.let {
            mViewModel.audiosByArtistID.observe(viewLifecycleOwner) { list ->
                setListToAdapter(list)
            }
            mViewModel.getAudiosByArtistID(it)
        }
        args.album?.let {
            mViewModel.audiosByAlbumID.observe(viewLifecycleOwner) { list ->
                setListToAdapter(list)
            }
            mViewModel.getAudiosByAlbumID(it.toLong())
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
     * A null list (the fetch found no storage list yet) shows as empty.
     */
    private fun setListToAdapter(audiosList: List<AudioItemsEntity>?) {
        if (!audiosList.isNullOrEmpty()) {
            binding.noSongs.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
            binding.rvAudios.visibility = View.VISIBLE
            if (mAdapter == null) {
                mAdapter = activity?.let { AllAudioAdapter(it, audiosList, this, mViewModel, "AUDIO_ACT") }
                mAdapter?.nativeAd = mViewModel.nativeObject.value
                binding.rvAudios.adapter = mAdapter
            } else {
                mAdapter?.updateList(audiosList)
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            binding.rvAudios.visibility = View.GONE
            binding.noSongs.visibility = View.VISIBLE
            binding.ad.root.visibility =
                if (mViewModel.context.isAlreadyPurchased()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the destroyed RecyclerView, so a new view builds its own.
        mAdapter = null
        _binding = null
    }

    override fun onAudioClick(pos: Int, list: List<AudioItemsEntity>) {
        // The player sheet is opened by MainActivity's observer of currentAudio, which playAudio
        // sets.
        activity?.playAudio(mViewModel, pos, list)
    }

    override fun onAudioOptionClick(pos: Int, list: List<AudioItemsEntity>, view: View) {

    }
}
