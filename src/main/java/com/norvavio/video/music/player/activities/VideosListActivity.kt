package com.norvavio.video.music.player.activities

import android.app.Dialog
import android.app.SearchManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.isAlreadyPurchased
import com.norvavio.video.music.player.ads.populateNativeAd
import com.norvavio.video.music.player.ads.preLoadNativeAd
import com.norvavio.video.music.player.databinding.ActivityVideosListBinding
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.ui.videos.allvideos.AllVideosAdapter
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.Visible
import com.norvavio.video.music.player.utils.getDrawableId
import com.norvavio.video.music.player.utils.notifyObserver
import com.norvavio.video.music.player.utils.playVideo
import com.norvavio.video.music.player.utils.setImg
import com.norvavio.video.music.player.utils.showVideoOptions
import com.norvavio.video.music.player.utils.sortVideoList
import com.norvavio.video.music.player.utils.themeArray
import com.norvavio.video.music.player.utils.toVideoItemList
import com.norvavio.video.music.player.utils.videoPlayListSheet
import com.norvavio.video.music.player.utils.videosLayoutManager

/**
 * Shows one video list chosen by intent extras: a folder (BUCKET_KEY, FOLDER_NAME), a playlist
 * (Int VIDEO_PLID), all videos (ALl_VIDEO_PL) or the watch history (RECENT_VIDEO_PL). Every source
 * writes into dataListForActivity, which alone feeds search, sort and the adapter.
 */
class VideosListActivity : BaseActivity(), AllVideosAdapter.videoItemClickListener {
    private lateinit var binding: ActivityVideosListBinding
    private var mAdapter: AllVideosAdapter? = null
    private var mListener: SearchView.OnQueryTextListener? = null
    private var searchQuery = ""
    private val plSheet by lazy { videoPlayListSheet(this, mViewModel, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideosListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // themePos picks both the bar colours and the background drawable from themeArray.
        val themePos = tinyDB.getInt("themePos")
        val themeColor = when (themePos) {
            1 -> R.color.theme2
            2 -> R.color.theme3
            3 -> R.color.theme4
            4 -> R.color.theme5
            else -> R.color.theme1
        }
        window.statusBarColor = ContextCompat.getColor(this, themeColor)
        window.navigationBarColor = ContextCompat.getColor(this, themeColor)
        binding.view.setBackgroundResource(getDrawableId(this, themeArray[themePos]))

        binding.btnBack.setOnClickListener {
            finish()
        }

        // The single sink: the source observers set only dataListForActivity.
        mViewModel.dataListForActivity.observe(this) {
            showList()
        }

        //List or grid
        mViewModel.bucketVideoListGrid.observe(this) {
            binding.ivListGrid.setImg(this, if (it == 1) R.drawable.ic_grid_view else R.drawable.ic_list_view)
            binding.rvVideos.layoutManager =
                videosLayoutManager(this, it, mViewModel.rcModel.videoTab.video_list_native)
            showList()
        }
        mViewModel.bucketVideoListGrid.value = tinyDB.getInt("BUCKET_VIDEOS_LIST_GRID")
        binding.ivListGrid.setOnClickListener {
            // Flips between list and grid.
            val listGrid = if (tinyDB.getInt("BUCKET_VIDEOS_LIST_GRID") == Const.GRID_VIEW) Const.LIST_VIEW else Const.GRID_VIEW
            mViewModel.tinyDB.putInt("BUCKET_VIDEOS_LIST_GRID", listGrid)
            mViewModel.bucketVideoListGrid.value = listGrid
        }

        //Sorting
        mViewModel.allVideosByBucketIDSortBy.observe(this) {
            showList()
        }
        mViewModel.allVideosByBucketIDSortBy.value = initSort()
        binding.ivSort.setOnClickListener {
            showSortingDialog()
        }

        //Searching
        val sM: SearchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        binding.includeSearch.searchBar.setSearchableInfo(sM.getSearchableInfo(componentName))
        mListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText ?: ""
                showList()
                return false
            }
        }

        //Native Ad
        if (mViewModel.rcModel.videoTab.video_list_native == Const.adEnabled) {
            preLoadNativeAd(this, getString(R.string.video_screen_native), {
                mViewModel.setNative(it)
            })
        }
        // The ad goes to the rows of the adapter and to the slot shown beside an empty list.
        mViewModel.nativeObject.observe(this) {
            mAdapter?.setNative(it)
            populateNativeAd(this, binding.ad.adShimmerLayout, binding.ad.adFrameLayout, R.layout.large_native_ad, it)
        }

        loadList(intent)
    }

    /**
     * The activity is started SINGLE_TOP, so a list asked for while it is on top arrives here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadList(intent)
    }

    private fun loadList(intent: Intent) {
        // The observers of an earlier source go first, and the lists shared through the view
        // model are emptied, so the videos of an earlier folder or playlist never show here.
        mViewModel.allVideosByBucketID.removeObservers(this)
        mViewModel.allStorageVideos.removeObservers(this)
        mViewModel.homeRecentVideosLiveData.removeObservers(this)
        mViewModel.allVideosByBucketID.value = listOf()
        mViewModel.dataListForActivity.value = ArrayList()

        intent.getStringExtra("BUCKET_KEY")?.let { bucketID ->
            binding.tvAppBarTitle.text = intent.getStringExtra("FOLDER_NAME")
            mViewModel.allVideosByBucketID.observe(this) {
                mViewModel.dataListForActivity.value = ArrayList(it)
            }
            mViewModel.getAllVideosByBucketID(bucketID)
        }
        // 0 means no playlist id was given. Playlists reuse the allVideosByBucketID LiveData.
        val plId = intent.getIntExtra("VIDEO_PLID", 0)
        if (plId > 0) {
            binding.tvAppBarTitle.text = mViewModel.getPlName(plId)
            mViewModel.allVideosByBucketID.observe(this) {
                mViewModel.dataListForActivity.value = ArrayList(it)
            }
            mViewModel.getVideosByPlId(plId)
        }
        // Only the presence of these extras matters.
        if (intent.getStringExtra("ALl_VIDEO_PL") != null) {
            binding.tvAppBarTitle.text = getString(R.string.all_videos)
            mViewModel.allStorageVideos.observe(this) {
                mViewModel.dataListForActivity.value = ArrayList(it)
            }
        }
        if (intent.getStringExtra("RECENT_VIDEO_PL") != null) {
            binding.tvAppBarTitle.text = getString(R.string.RecentlyPlayed)
            mViewModel.homeRecentVideosLiveData.observe(this) {
                mViewModel.dataListForActivity.value = ArrayList(it).toVideoItemList()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val searchBar = binding.includeSearch.searchBar
        // The query is cleared while the listener is still attached, so the full list comes back
        // before the listener is removed.
        searchBar.setQuery("", true)
        searchBar.setOnQueryTextListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.includeSearch.searchBar.setOnQueryTextListener(mListener)
    }

    /**
     * Filters dataListForActivity by title (case-insensitive substring) and sorts the copy, so the
     * full list stays for later searches and sorts.
     */
    private fun showList() {
        val filteredList = arrayListOf<VideoPlayListItemsEntity>()
        mViewModel.dataListForActivity.value?.forEach {
            if (it.title.lowercase().contains(searchQuery.lowercase())) {
                filteredList.add(it)
            }
        }
        setListToAdapter(sortVideoList(mViewModel.allVideosByBucketIDSortBy.value ?: "NAME_SORT", filteredList))
    }

    /**
     * A new adapter is built for every list, as it reads the list or grid mode only when built.
     */
    private fun setListToAdapter(filteredList: ArrayList<VideoPlayListItemsEntity>) {
        if (filteredList.size > 0) {
            binding.EmptyVideos.Gone()
            binding.ad.root.Gone()
            binding.rvVideos.Visible()
            mAdapter = AllVideosAdapter(
                this, filteredList, this,
                tinyDB.getInt("BUCKET_VIDEOS_LIST_GRID"), mViewModel, "VIDEO_ACT",
                mViewModel.nativeObject.value
            )
            binding.rvVideos.adapter = mAdapter
        } else {
            binding.rvVideos.Gone()
            binding.EmptyVideos.Visible()
            if (isAlreadyPurchased()) binding.ad.root.Gone() else binding.ad.root.Visible()
        }
    }

    private fun showSortingDialog() {
        var checkId = 0
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be dismissed by back or an outside tap, only by Cancel or OK.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.sorting_dialog)
        dialog.findViewById<View>(R.id.btnCancelDialog).setOnClickListener {
            dialog.dismiss()
        }

        setCheck(dialog)

        val rdSortGroup = dialog.findViewById<RadioGroup>(R.id.rdSortGroup)
        rdSortGroup.setOnCheckedChangeListener { _, i ->
            checkId = i
        }
        // Seeded after setCheck, so OK without touching the radios keeps the current sort.
        checkId = rdSortGroup.checkedRadioButtonId
        dialog.findViewById<View>(R.id.btnOk).setOnClickListener {
            when (checkId) {
                R.id.rdDateSort -> sortPut("DATE_SORT")
                R.id.rdNameSort -> sortPut("NAME_SORT")
                R.id.rdSizeSort -> sortPut("SIZE_SORT")
                R.id.rdDurationSort -> sortPut("DURATION_SORT")
                else -> sortPut("NAME_SORT")
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    fun setCheck(dialog: Dialog) {
        when (sortGet()) {
            "DATE_SORT" -> dialog.findViewById<RadioButton>(R.id.rdDateSort).isChecked = true
            "SIZE_SORT" -> dialog.findViewById<RadioButton>(R.id.rdSizeSort).isChecked = true
            "DURATION_SORT" -> dialog.findViewById<RadioButton>(R.id.rdDurationSort).isChecked = true
            else -> dialog.findViewById<RadioButton>(R.id.rdNameSort).isChecked = true
        }
    }

    fun initSort(): String {
        // An empty stored value counts as unset; NAME_SORT is saved so later reads agree.
        return if (sortGet() == "") {
            sortPut("NAME_SORT")
            "NAME_SORT"
        } else {
            sortGet()
        }
    }

    /**
     * Persists the choice and publishes it; publishing re-sorts the list.
     */
    fun sortPut(sortBy: String) {
        mViewModel.tinyDB.putString("FOLDER_VIDEO_SORT_BY", sortBy)
        mViewModel.allVideosByBucketIDSortBy.value = sortBy
    }

    fun sortGet(): String {
        return mViewModel.tinyDB.getString("FOLDER_VIDEO_SORT_BY").toString()
    }

    override fun onVideoClick(pos: Int, list: ArrayList<VideoPlayListItemsEntity>) {
        playVideo(this, mViewModel, pos, list)
    }

    override fun onVideoOptionClick(pos: Int, list: ArrayList<VideoPlayListItemsEntity>, mView: View) {
        showVideoOptions(this, mViewModel, plSheet, pos, list, mView) {
            mViewModel.dataListForActivity.notifyObserver()
        }
    }
}
