/*
 * Lists the device's audio files in a RecyclerView and reacts to the shared MainViewModel. Three
 * observers (storage list, sort key and search query) each call showList, which filters and sorts
 * the list and then updates the adapter or shows the empty state with an ad slot. Clicks come back
 * through AllAudioAdapter's listener: a tap plays the file, and the option menu can play, add to a
 * playlist through a bottom sheet, rename, delete or share it. The playlist sheet is built once
 * per fragment and returns the choice through onBSPlayListClick.
 */
package com.norvavio.video.music.player.ui.songs.allaudio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.adapters.BSAudioPlAdapter
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.databinding.BsPlaylistSelectionBinding
import com.norvavio.video.music.player.databinding.FragmentAllAudioBinding
import com.norvavio.video.music.player.dataclasses.PopUpMenuDataClass
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.utils.dismissMenu
import com.norvavio.video.music.player.utils.notifyObserver
import com.norvavio.video.music.player.utils.playAudio
import com.norvavio.video.music.player.utils.shareAudio
import com.norvavio.video.music.player.utils.showAudioMenu
import com.norvavio.video.music.player.utils.showCreateAudioPlDialog
import com.norvavio.video.music.player.utils.showDeleteDialog
import com.norvavio.video.music.player.utils.showRenameDialog
import com.norvavio.video.music.player.utils.sortAudioList
import com.norvavio.video.music.player.viewmodel.MainViewModel
import com.skydoves.powermenu.OnMenuItemClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First page of the Music tab: every storage audio, following the tab's search and sort.
 */
class AllAudioFragment : Fragment(), AllAudioAdapter.AllAudioClickListener,
    BSAudioPlAdapter.BSPlayListClickListener {
    private var _binding: FragmentAllAudioBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the storage list, search query and sort key read here are the
     * ones its other fragments set.
     */
    private val mViewModel: MainViewModel by sharedViewModel()
    /**
     * Created with the first non-empty list and reused for later ones; it is null before that and
     * after the view is destroyed.
     */
    private var mAdapter: AllAudioAdapter? = null
    /**
     * Built on first access only, so a fragment that never opens the sheet never inflates it;
     * after that, one dialog serves every add-to-playlist click.
     */
    private val plSheet by lazy { setupPlayListSheet() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvAllAudios.layoutManager = LinearLayoutManager(activity)
        // LiveData delivers its current value when observed, so showList can run once per observer
        // right after the view is created; any later change to one of the three runs it again.
        mViewModel.allStorageAudio.observe(viewLifecycleOwner) {
            showList()
        }
        mViewModel.audioSortBy.observe(viewLifecycleOwner) {
            showList()
        }
        mViewModel.audioNavSearchQuery.observe(viewLifecycleOwner) {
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
     * allStorageAudio keeps its order for the other screens.
     */
    private fun showList() {
        // A missing query becomes "", which every title contains, so the whole list shows.
        // Example: the query "LoVe" becomes "love" and keeps the title "Lovely Day".
        val query = (mViewModel.audioNavSearchQuery.value ?: "").lowercase()
        val filteredList = arrayListOf<AudioItemsEntity>()
        mViewModel.allStorageAudio.value?.forEach {
            if (it.title.lowercase().contains(query)) {
                filteredList.add(it)
            }
        }
        // NAME_SORT is used while no sort key has been chosen.
        setListToAdapter(mViewModel.context.sortAudioList(mViewModel.audioSortBy.value ?: "NAME_SORT", filteredList))
    }

    /**
     * A non-empty list shows the RecyclerView and hides both the empty text and the ad slot. An
     * empty list shows the text and the ad slot, but the ad slot stays hidden once the user has
     * purchased.
     */
    private fun setListToAdapter(filteredList: List<AudioItemsEntity>) {
        if (filteredList.isNotEmpty()) {
            binding.noSongs.visibility = View.GONE
            binding.ad.root.visibility = View.GONE
            binding.rvAllAudios.visibility = View.VISIBLE
            if (mAdapter == null) {
                // Built only while attached to an activity; the adapter gets the current native ad
                // at creation, and later ads arrive through the nativeObject observer.
                mAdapter = activity?.let { AllAudioAdapter(it, filteredList, this, mViewModel, "AUDIO_FRAG") }
                mAdapter?.nativeAd = mViewModel.nativeObject.value
                binding.rvAllAudios.adapter = mAdapter
            } else {
                mAdapter?.updateList(filteredList)
                // notifyDataSetChanged redraws every row after the list is swapped.
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            binding.rvAllAudios.visibility = View.GONE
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

    /**
     * The "add to playlist" sheet; the first row creates a new playlist.
     */
    private fun setupPlayListSheet(): BottomSheetDialog {
        val act = requireActivity()
        val bsDialog = BottomSheetDialog(act, R.style.BottomSheetTheme)
        val bsBinding = BsPlaylistSelectionBinding.inflate(LayoutInflater.from(act))
        bsBinding.rvAllPlayList.layoutManager = LinearLayoutManager(act)
        // Observed with the fragment as owner, not its view, because the dialog outlives a
        // recreated view; each emission replaces the sheet's adapter with one over the new
        // playlists.
        mViewModel.allAudioPlayLists.observe(this) {
            bsBinding.rvAllPlayList.adapter = BSAudioPlAdapter(act, it, this)
        }
        bsBinding.CNP.setOnClickListener {
            showCreateAudioPlDialog(act, mViewModel)
        }
        bsBinding.ivCancelBS.setOnClickListener {
            bsDialog.dismiss()
        }
        bsDialog.setContentView(bsBinding.root)
        return bsDialog
    }

    /**
     * Puts the chosen playlist id on the audio picked from the menu and stores it; with no audio
     * selected it only closes the sheet. The entity is changed in place, so its plID also stays
     * set in the list it came from.
     */
    override fun onBSPlayListClick(id: Int) {
        mViewModel.selectedAudioForPlayList?.let {
            it.plID = id
            mViewModel.addAudioInPlayList(it)
        }
        plSheet.dismiss()
    }

    override fun onAudioClick(pos: Int, list: List<AudioItemsEntity>) {
        // The player sheet is opened by MainActivity's observer of currentAudio, which playAudio
        // sets.
        activity?.playAudio(mViewModel, pos, list)
    }

    override fun onAudioOptionClick(pos: Int, list: List<AudioItemsEntity>, view: View) {
        val act = requireActivity()
        act.showAudioMenu(OnMenuItemClickListener<PopUpMenuDataClass> { position, _ ->
            dismissMenu()
            val item = list[pos]
            // The positions follow the order of the menu items.
            when (position) {
                0 -> act.playAudio(mViewModel, pos, list)
                1 -> {
                    mViewModel.selectedAudioForPlayList = item
                    plSheet.show()
                }
                2 -> showRenameDialog(act, item.dataPath) { newFile ->
                    // The item is changed in place, so every list holding it shows the new name.
                    item.title = newFile.name
                    item.dataPath = newFile.absolutePath
                    mViewModel.allStorageAudio.notifyObserver()
                }
                // On confirm, the list is replaced by a copy without any row that shares the
                // deleted media_id; assigning value notifies the observers, which call showList.
                3 -> showDeleteDialog(act, item.dataPath) {
                    mViewModel.allStorageAudio.value =
                        mViewModel.allStorageAudio.value?.filter { it.media_id != item.media_id }
                }
                // Shares the current file path, which the rename branch may have just updated.
                4 -> act.shareAudio(item.dataPath)
            }
        }, view)
    }
}
