/*
 * Hosts the audio section: a five-tab strip whose selection swaps a new child fragment into the
 * AudioViewPager container and shows or hides the sort, shuffle, list/grid and add icons. The sort
 * order and the list/grid mode are saved in tinyDB and copied into live values on the
 * activity-scoped MainViewModel (audioSortBy, isAudiosListGrid). While the fragment is resumed,
 * the search bar writes each query change into audioNavSearchQuery. A mini-player bar, shown or
 * hidden from the miniView value, plays or pauses the shared MainActivity.audioPlayer and reports
 * taps to the host activity, which must implement MiniViewInterface.
 */
package com.norvavio.video.music.player.ui.songs

import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.activities.MainActivity
import com.norvavio.video.music.player.ads.preLoadNativeAd
import com.norvavio.video.music.player.ads.showInterstitial
import com.norvavio.video.music.player.databinding.FragmentSongsBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.album.AudioAlbumFragment
import com.norvavio.video.music.player.ui.songs.allaudio.AllAudioFragment
import com.norvavio.video.music.player.ui.songs.artist.AudioArtistsFragment
import com.norvavio.video.music.player.ui.songs.folders.AudioFolderFragment
import com.norvavio.video.music.player.ui.songs.playlists.AudioPlaylistFragment
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.audioShuffle
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.utils.showCreateAudioPlDialog
import com.norvavio.video.music.player.viewmodel.MainViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SongsFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes this model to the host activity, so the values set here land
     * in the same instance that other fragments of that activity get.
     */
    private val mViewModel: MainViewModel by sharedViewModel()
    private var _binding: FragmentSongsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws, so
     * listeners and observers that use it must run only while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Built in onViewCreated, attached to the search bar in onResume and detached in onPause, so
     * queries are only forwarded while the fragment is resumed.
     */
    private var mListener: SearchView.OnQueryTextListener? = null
    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * MiniViewInterface fails with a ClassCastException on attach.
     */
    lateinit var miniListener: MiniViewInterface
    /**
     * Counts tab selections since the last interstitial; it goes 1, 2, then resets to 0 after the
     * ad is requested.
     */
    private var adCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the host activity to portrait when this fragment is created; nothing here restores
        // the previous orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        miniListener = context as MiniViewInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSongsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The order these tabs are added in fixes positions 0 to 4, which the when block in
            // onTabSelected maps to child fragments.
            audioTabs.addTab(audioTabs.newTab().setText(R.string.allAudio))
            audioTabs.addTab(audioTabs.newTab().setText(R.string.audioPlayList))
            audioTabs.addTab(audioTabs.newTab().setText(R.string.audioFolder))
            audioTabs.addTab(audioTabs.newTab().setText(R.string.audioAlbum))
            audioTabs.addTab(audioTabs.newTab().setText(R.string.audioArtist))

            // Adding the first tab selects it before the listener below is set, so onTabSelected
            // never fires for it and the first child fragment has to be placed here.
            childFragmentManager.beginTransaction()
                .replace(R.id.AudioViewPager, AllAudioFragment()).commit()

            // Each selection builds a new child fragment and replaces the old one, so the previous
            // tab's fragment is not kept. Selecting the already selected tab goes to
            // onTabReselected, which does nothing and does not count toward adCount.
            audioTabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Show an interstitial on every second tab switch
                    adCount++
                    if (adCount == 2) {
                        showInterstitial(this@SongsFragment)
                        adCount = 0
                    }
                    when (tab.position) {
                        0 -> {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.AudioViewPager, AllAudioFragment()).commit()
                            // INVISIBLE keeps an icon's space in the layout while GONE removes it,
                            // so the tabs differ in which icons take up room, not only in which
                            // are seen.
                            ivSort.visibility = View.VISIBLE
                            ivShuffle.visibility = View.VISIBLE
                            ivListGrid.visibility = View.GONE
                            ivAdd.visibility = View.GONE
                        }
                        1 -> {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.AudioViewPager, AudioPlaylistFragment()).commit()
                            ivSort.visibility = View.GONE
                            ivShuffle.visibility = View.INVISIBLE
                            ivListGrid.visibility = View.GONE
                            ivAdd.visibility = View.VISIBLE
                        }
                        2 -> {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.AudioViewPager, AudioFolderFragment()).commit()
                            ivSort.visibility = View.GONE
                            ivShuffle.visibility = View.INVISIBLE
                            ivListGrid.visibility = View.VISIBLE
                            ivAdd.visibility = View.GONE
                        }
                        3 -> {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.AudioViewPager, AudioAlbumFragment()).commit()
                            ivSort.visibility = View.VISIBLE
                            ivShuffle.visibility = View.INVISIBLE
                            ivListGrid.visibility = View.GONE
                            ivAdd.visibility = View.GONE
                        }
                        4 -> {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.AudioViewPager, AudioArtistsFragment()).commit()
                            ivSort.visibility = View.VISIBLE
                            ivShuffle.visibility = View.INVISIBLE
                            ivListGrid.visibility = View.GONE
                            ivAdd.visibility = View.GONE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })



            // initSort saves NAME_SORT when nothing is stored yet, so audioSortBy gets a real
            // value each time the view is created.
            mViewModel.audioSortBy.value = initSort()
            binding.ivSort.setOnClickListener {
                // The isAdded check stops the dialog from being built once the fragment is
                // detached from its activity.
                if (isAdded) {
                    showSortingDialog()
                }
            }

            binding.ivAdd.setOnClickListener {
                if (isAdded) {
                    activity?.let { act ->
                        showCreateAudioPlDialog(
                            act, mViewModel
                        )
                    }
                }
            }

            binding.ivShuffle.setOnClickListener {
                activity?.let { act ->
                    act.audioShuffle(
                        mViewModel
                    )
                }
            }



            // Registered before the stored value is pushed below, so the icon is set as soon as
            // the view opens. Values other than LIST_VIEW and GRID_VIEW leave the icon unchanged.
            mViewModel.isAudiosListGrid.observe(viewLifecycleOwner) { listGrid ->
                when (listGrid) {
                    Const.LIST_VIEW -> {
                        ivListGrid.setImageDrawable(activity?.let {
                            AppCompatResources.getDrawable(
                                it, R.drawable.ic_list_view
                            )
                        })
                    }

                    Const.GRID_VIEW -> {
                        ivListGrid.setImageDrawable(activity?.let {
                            AppCompatResources.getDrawable(
                                it, R.drawable.ic_grid_view
                            )
                        })
                    }
                }
            }
            // Loads the saved mode into the live value so the observer above sets the matching
            // icon.
            mViewModel.isAudiosListGrid.value = mViewModel.tinyDB.getInt("AUDIOS_LIST_GRID")
            ivListGrid.setOnClickListener {
                // Toggles between list and grid; any other stored value is reset to list.
                when (mViewModel.tinyDB.getInt("AUDIOS_LIST_GRID")) {
                    Const.LIST_VIEW -> {
                        mViewModel.tinyDB.putInt("AUDIOS_LIST_GRID", Const.GRID_VIEW)
                        mViewModel.isAudiosListGrid.value = Const.GRID_VIEW
                    }

                    Const.GRID_VIEW -> {
                        mViewModel.tinyDB.putInt("AUDIOS_LIST_GRID", Const.LIST_VIEW)
                        mViewModel.isAudiosListGrid.value = Const.LIST_VIEW
                    }

                    else -> {
                        mViewModel.tinyDB.putInt("AUDIOS_LIST_GRID", Const.LIST_VIEW)
                        mViewModel.isAudiosListGrid.value = Const.LIST_VIEW
                    }
                }
            }

            // The native ad is preloaded only when the remote setting equals Const.adEnabled; the
            // loaded ad is handed to the view model through setNative.
            if (mViewModel.rcModel.audioTab.audio_albumlist_native == Const.adEnabled) {
                val nativeId = getString(R.string.Audio_Screen_Native)
                this@SongsFragment.preLoadNativeAd(
                    nativeId, onNativeLoaded = {
                        mViewModel.setNative(it)
                    })
            }
            // requireActivity throws if the fragment is not attached; the searchable info comes
            // from the host activity's component.
            val searchManager =
                requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            includeSearch.searchBar.let { mSearchBar ->
                mSearchBar.setSearchableInfo(
                    searchManager.getSearchableInfo(activity?.componentName)
                )
            }



            mListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String?): Boolean {
                    // Returning false lets the SearchView carry out its default submit action.
                    return false
                }

                override fun onQueryTextChange(s: String?): Boolean {
                    // Every text change, including an empty or null query, is written straight
                    // into the shared search query.
                    mViewModel.audioNavSearchQuery.value = s
                    return false
                }

            }
            mViewModel.miniView.observe(viewLifecycleOwner) {
                // When miniView is true but no current audio is set, nothing is bound and the bar
                // keeps its last visibility.
                if (it) {
                    mViewModel.currentAudio.value?.let { audio -> showMiniView(audio) }
                } else
                    Gone(miniPlayView)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        with(binding.includeSearch.searchBar) {
            // The listener is still attached here, so this empty query reaches onQueryTextChange
            // and clears audioNavSearchQuery before the listener is removed on the next line.
            setQuery("", true)
            setOnQueryTextListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.includeSearch.searchBar.setOnQueryTextListener(mListener)
    }

    /**
     * Builds a sort dialog on the host activity. It cannot be cancelled, so only Cancel or OK
     * close it. OK saves the checked option through sortPut.
     */
    private fun showSortingDialog() {

        var rdSelected = 0
        val dialog = activity?.let {
            Dialog(it).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                setContentView(R.layout.sorting_dialog)
                findViewById<View>(R.id.btnCancelDialog)?.setOnClickListener {
                    dismiss()
                }
            }
        }
        // setCheck pre-checks the radio button that matches the saved sort before the selection is
        // read below.
        dialog?.let { setCheck(it) }
        val rdGroup = dialog?.findViewById<RadioGroup>(R.id.rdSortGroup)
        rdGroup?.setOnCheckedChangeListener { _, checkedId ->
            rdSelected = checkedId
        }
        // Starts from the pre-checked button, so pressing OK without changing anything saves the
        // current sort again.
        rdSelected = rdGroup!!.checkedRadioButtonId
        dialog!!.findViewById<View>(R.id.btnOk).setOnClickListener {

            // For example, picking Size sets rdSelected to R.id.rdSizeSort, so
            // sortPut("SIZE_SORT") saves it and updates audioSortBy; any unknown id falls back to
            // NAME_SORT.
            when (rdSelected) {
                R.id.rdNameSort -> sortPut("NAME_SORT")
                R.id.rdSizeSort -> sortPut("SIZE_SORT")
                R.id.rdDurationSort -> sortPut("DURATION_SORT")
                R.id.rdDateSort -> sortPut("DATE_SORT")
                else -> sortPut("NAME_SORT")
            }

            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Maps the saved sort string to its radio button; an empty or unrecognised value checks the
     * name option.
     */
    fun setCheck(dialog: Dialog) {
        when (sortGet()) {
            "NAME_SORT" -> dialog.findViewById<RadioButton>(R.id.rdNameSort).isChecked = true
            "SIZE_SORT" -> dialog.findViewById<RadioButton>(R.id.rdSizeSort).isChecked = true
            "DURATION_SORT" -> dialog.findViewById<RadioButton>(R.id.rdDurationSort).isChecked = true
            "DATE_SORT" -> dialog.findViewById<RadioButton>(R.id.rdDateSort).isChecked = true
            else -> dialog.findViewById<RadioButton>(R.id.rdNameSort).isChecked = true
        }
    }

    /**
     * Returns the saved sort, first saving NAME_SORT as the default when the stored value is
     * empty; an existing value is read twice, once to test it and once to return it.
     */
    fun initSort(): String {
        return if (sortGet() == "") {
            sortPut("NAME_SORT")
            "NAME_SORT"
        } else {
            sortGet()
        }
    }


    /**
     * Saves the value first and then updates the live value, so the stored order and audioSortBy
     * stay the same.
     */
    fun sortPut(value: String) {
        mViewModel.tinyDB.putString("AUDIO_SORT_BY", value)
        mViewModel.audioSortBy.value = value
    }

    fun sortGet(): String {
        // Kotlin's toString on a nullable value gives the text "null" for null, so this never
        // returns null.
        return mViewModel.tinyDB.getString("AUDIO_SORT_BY").toString()
    }

    /**
     * Binds the title and sets the play/pause icon and click action from the player's current
     * state; each call replaces the bar's earlier click listeners.
     */
    fun showMiniView(obj: AudioItemsEntity) {
        binding.tvTitle.text = obj.title
        binding.miniPlayView.setOnClickListener {
            // The flag is set before onMiniClick is called on the host.
            MainActivity.isOpenBS = true
            miniListener.onMiniClick()
        }

        if (MainActivity.audioPlayer.isPlaying) {
            activity?.let { binding.ivPlayPause.setImg(it, R.drawable.ic_minpause) }
            binding.ivPlayPause.setOnClickListener { pausePlayer() }
        } else {
            activity?.let { binding.ivPlayPause.setImg(it, R.drawable.ic_minplay) }
            binding.ivPlayPause.setOnClickListener { playPlayer() }
        }
        binding.ivCancelPlay.setOnClickListener {
            stopPlayer()
        }
        Visible(binding.miniPlayView)
    }

    /**
     * Pausing first and then setting miniView to false makes the observer in onViewCreated hide
     * the bar.
     */
    fun stopPlayer() {
        pausePlayer()
        mViewModel.miniView.value = false
    }

    /**
     * Stops playback only if the player is playing, but the icon, the line animation and the click
     * action always switch to the paused state.
     */
    fun pausePlayer() {
        MainActivity.audioPlayer.let { mPlayer ->
            mPlayer.run {
                if (mPlayer.isPlaying) {
                    playWhenReady = false
                    playbackState
                }

            }
        }
        activity?.let { binding.ivPlayPause.setImg(it, R.drawable.ic_minplay) }
        MainActivity.animLines?.pauseAnimation()
        binding.ivPlayPause.setOnClickListener { playPlayer() }
    }

    /**
     * Mirror of pausePlayer: resumes only if not already playing, then always shows the pause icon
     * and restarts the animation.
     */
    private fun playPlayer() {
        MainActivity.audioPlayer.let { mPlayer ->
            run {
                mPlayer.run {
                    if (!mPlayer.isPlaying) {
                        playWhenReady = true
                        playbackState
                    }
                }
            }
        }
        MainActivity.animLines?.playAnimation()
        activity?.let { binding.ivPlayPause.setImg(it, R.drawable.ic_minpause) }
        binding.ivPlayPause.setOnClickListener { pausePlayer() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means any later use of binding throws instead of holding on to
        // the old views.
        _binding = null
    }

    /**
     * Implemented by the host activity; onMiniClick is called when the mini-player bar is tapped.
     */
    interface MiniViewInterface {
        fun onMiniClick()
    }
}
