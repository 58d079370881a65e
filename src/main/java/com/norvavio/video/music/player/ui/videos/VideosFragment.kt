/*
 * Runs the videos screen. A tab strip swaps one of three child fragments into a single container
 * and shows or hides the sort, list/grid and add-playlist icons to suit each tab. User choices for
 * list/grid mode and sort key are saved in the view model's tinyDB store and also set on LiveData
 * in the activity-scoped MainViewModel, where other observers can read them. Search text reaches
 * the view model only while the fragment is resumed, because the query listener is attached in
 * onResume and removed in onPause. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.norvavio.video.music.player.ui.videos

import android.app.Dialog
import android.app.SearchManager
import android.content.Context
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
import com.norvavio.video.music.player.ads.preLoadNativeAd
import com.norvavio.video.music.player.ads.showInterstitial
import com.norvavio.video.music.player.databinding.FragmentVideosBinding
import com.norvavio.video.music.player.ui.videos.allvideos.AllVideosFragment
import com.norvavio.video.music.player.ui.videos.folder.FolderFragment
import com.norvavio.video.music.player.ui.videos.playlist.PlaylistFragment
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.showCreatePlDialog
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VideosFragment : Fragment() {

    private var _binding: FragmentVideosBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!
    /**
     * Koin scopes this view model to the host activity, so other fragments of the same activity
     * share this instance.
     */
    private val mViewModel by sharedViewModel<MainViewModel>()
    /**
     * Counts tab selections so that every second one shows an interstitial ad.
     */
    private var adCount = 0
    /**
     * Built in onViewCreated, attached in onResume and removed in onPause.
     */
    private var mListener: SearchView.OnQueryTextListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**tabs**/
        binding.videosTabs.addTab(binding.videosTabs.newTab().setText(R.string.all_videos))
        binding.videosTabs.addTab(binding.videosTabs.newTab().setText(R.string.playlist))
        binding.videosTabs.addTab(binding.videosTabs.newTab().setText(R.string.folder))

        // The first tab added becomes selected before the listener exists, so no onTabSelected
        // call fires for it; this line loads the matching child directly.
        childFragmentManager.beginTransaction().replace(R.id.VideosViewPager, AllVideosFragment()).commit()

        binding.videosTabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Example: the first selection makes the count 1, so no ad shows. The second makes
                // it 2, which shows the ad and resets the count to 0. The pattern repeats on the
                // fourth, sixth and later selections.
                adCount++
                if (adCount == 2) {
                    showInterstitial(this@VideosFragment)
                    adCount = 0
                }
                // Positions follow the order in which the tabs were added above. Each selection
                // builds a new child fragment instance, so the previous child's state is not kept.
                when (tab.position) {
                    0 -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.VideosViewPager, AllVideosFragment()).commit()
                        binding.ivSort.visibility = View.VISIBLE
                        binding.ivListGrid.visibility = View.VISIBLE
                        binding.ivAdd.visibility = View.GONE
                    }
                    1 -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.VideosViewPager, PlaylistFragment()).commit()
                        binding.ivSort.visibility = View.GONE
                        binding.ivListGrid.visibility = View.GONE
                        binding.ivAdd.visibility = View.VISIBLE
                    }
                    2 -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.VideosViewPager, FolderFragment()).commit()
                        binding.ivSort.visibility = View.VISIBLE
                        binding.ivListGrid.visibility = View.VISIBLE
                        binding.ivAdd.visibility = View.GONE
                    }
                }
            }

            // Tapping the current tab again does nothing, not even counting towards the ad.
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        /**List or grid View**/
        mViewModel.isVideosListGrid.observe(viewLifecycleOwner) {
            when (it) {
                // Any value other than these two leaves the icon unchanged.
                Const.LIST_VIEW -> binding.ivListGrid.setImageDrawable(
                    activity?.let { act ->
                        AppCompatResources.getDrawable(
                            act,
                            R.drawable.ic_list_view
                        )
                    }
                )
                Const.GRID_VIEW -> binding.ivListGrid.setImageDrawable(
                    activity?.let { act ->
                        AppCompatResources.getDrawable(
                            act,
                            R.drawable.ic_grid_view
                        )
                    }
                )
            }
        }
        // The observer is registered first, so the saved mode also sets the icon when the view
        // starts.
        mViewModel.isVideosListGrid.value = mViewModel.tinyDB.getInt("VIDEOS_LIST_GRID")
        binding.ivListGrid.setOnClickListener {
            // Flips between list and grid; any other stored value is reset to list.
            when (mViewModel.tinyDB.getInt("VIDEOS_LIST_GRID")) {
                Const.LIST_VIEW -> {
                    // The store and the LiveData are updated together, so the next click reads the
                    // mode it just set.
                    mViewModel.tinyDB.putInt("VIDEOS_LIST_GRID", Const.GRID_VIEW)
                    mViewModel.isVideosListGrid.value = Const.GRID_VIEW
                }
                Const.GRID_VIEW -> {
                    mViewModel.tinyDB.putInt("VIDEOS_LIST_GRID", Const.LIST_VIEW)
                    mViewModel.isVideosListGrid.value = Const.LIST_VIEW
                }
                else -> {
                    mViewModel.tinyDB.putInt("VIDEOS_LIST_GRID", Const.LIST_VIEW)
                    mViewModel.isVideosListGrid.value = Const.LIST_VIEW
                }
            }
        }

        /**Native Ad**/
        if (mViewModel.rcModel.videoTab.all_video_list_native == Const.adEnabled) {
            // Runs only when the remote config flag for this tab equals Const.adEnabled. The
            // loaded ad goes to the view model through setNative.
            preLoadNativeAd(getString(R.string.video_screen_native), {
                mViewModel.setNative(it)
            })
        }

        /**Sort Init**/
        mViewModel.allVideosSortBy.value = initSort()

        /**Sorting**/
        binding.ivSort.setOnClickListener {
            // The isAdded check stops a dialog from being built for a fragment that is no longer
            // attached.
            if (isAdded) showSortingDialog()
        }

        /**Search**/
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Attaches the activity's searchable configuration to the search bar in the included
        // layout.
        binding.includeSearch.searchBar.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))

        /**Playlists Create Playlist Button**/
        binding.ivAdd.setOnClickListener {
            if (isAdded) activity?.let { showCreatePlDialog(it, mViewModel) }
        }

        /**search**/
        mListener = object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change, including clearing the field, is published to the shared
                // query.
                mViewModel.videoNavSearchQuery.value = newText
                return false
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is still attached at this point. Clearing the text therefore also resets
        // videoNavSearchQuery before the next line detaches the listener, so swapping these two
        // lines would leave a stale query behind.
        binding.includeSearch.searchBar.setQuery("", true)
        binding.includeSearch.searchBar.setOnQueryTextListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.includeSearch.searchBar.setOnQueryTextListener(mListener)
    }

    /**
     * Builds a sort dialog that cannot be dismissed by back or an outside tap, so only Cancel or
     * OK close it. Cancel keeps the current sort. OK saves the key that matches the checked radio
     * button, and any unmatched id falls back to NAME_SORT.
     */
    private fun showSortingDialog() {
        var id = 0
        val dialog = activity?.let { Dialog(it) }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.sorting_dialog)

        dialog?.findViewById<View>(R.id.btnCancelDialog)?.setOnClickListener {
            dialog.dismiss()
        }

        // The saved choice is pre-checked before the change listener is set, so the listener does
        // not see it. The next lines read it explicitly.
        dialog?.let { setCheck(it) }
        val radGroup = dialog?.findViewById<RadioGroup>(R.id.rdSortGroup)
        radGroup?.setOnCheckedChangeListener { _, checkedId ->
            id = checkedId
        }
        // Starting from the pre-checked button means pressing OK with no change saves the current
        // sort again.
        id = radGroup!!.checkedRadioButtonId
        dialog!!.findViewById<View>(R.id.btnOk).setOnClickListener {
            when (id) {
                R.id.rdDateSort -> {
                    sortPut("DATE_SORT")
                }
                R.id.rdDurationSort -> {
                    sortPut("DURATION_SORT")
                }
                R.id.rdNameSort -> {
                    sortPut("NAME_SORT")
                }
                R.id.rdSizeSort -> {
                    sortPut("SIZE_SORT")
                }
                else -> {
                    sortPut("NAME_SORT")
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Maps the saved sort key to its radio button. An empty or unknown key checks the name option.
     */
    fun setCheck(dialog: Dialog) {
        when (sortGet()) {
            "NAME_SORT" -> {
                (dialog.findViewById<RadioButton>(R.id.rdNameSort)).isChecked = true
            }
            "DATE_SORT" -> {
                (dialog.findViewById<RadioButton>(R.id.rdDateSort)).isChecked = true
            }
            "DURATION_SORT" -> {
                (dialog.findViewById<RadioButton>(R.id.rdDurationSort)).isChecked = true
            }
            "SIZE_SORT" -> {
                (dialog.findViewById<RadioButton>(R.id.rdSizeSort)).isChecked = true
            }
            else -> {
                (dialog.findViewById<RadioButton>(R.id.rdNameSort)).isChecked = true
            }
        }

    }

    /**
     * On first use the stored key is empty, so NAME_SORT is saved and returned. After that the
     * saved key is returned unchanged.
     */
    fun initSort(): String {
        if (sortGet() == ""){
            sortPut("NAME_SORT")
            return "NAME_SORT"
        }
        return sortGet()
    }
    /**
     * Saves the key to the store, then publishes it to allVideosSortBy for observers of the shared
     * view model.
     */
    fun sortPut(value:String){
        mViewModel.tinyDB.putString("ALL_VIDEOS_SORT_BY", value)
        mViewModel.allVideosSortBy.value = value
    }
    /**
     * Reads the stored sort key under the same name that sortPut writes.
     */
    fun sortGet(): String = mViewModel.tinyDB.getString("ALL_VIDEOS_SORT_BY").toString()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed. Any later use of binding throws
        // until onCreateView runs again.
        _binding = null
    }

}
