/*
 * Shows a list of audio items whose source is picked from the intent extras: a folder bucket, all
 * storage audio, a playlist id, an artist id or an album id. Each source writes into the view
 * model's audioDataListActivity LiveData, and a single observer pushes that list into one
 * AllAudioAdapter. Search filters the LiveData's current list by title and hands the result only
 * to the adapter. The sort choice is saved in the view model's tinyDB and mirrored in
 * audioListSortBy, and each change re-sorts the LiveData value, which refreshes the adapter again.
 * The query listener is attached in onResume and removed in onPause.
 */
package com.norvavio.video.music.player.activities

import android.app.Dialog
import android.app.SearchManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.ActivityAudioListBinding
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.ui.songs.allaudio.AllAudioAdapter
import com.norvavio.video.music.player.utils.getDrawableId
import com.norvavio.video.music.player.utils.themeArray
import com.norvavio.video.music.player.utils.playAudio
import com.norvavio.video.music.player.utils.sortAudioList

class AudioListActivity : BaseActivity(), AllAudioAdapter.AllAudioClickListener {
    private lateinit var binding: ActivityAudioListBinding
    private var mAdapter: AllAudioAdapter? = null
    private var mListener: SearchView.OnQueryTextListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // tinyDB is created in BaseActivity.onCreate, so this read must stay after super.onCreate.
        // Values 0 to 4 each pick one theme color for both bars, and any other value leaves the
        // bar colors unchanged.
        val themePos = tinyDB.getInt("themePos")
        when (themePos){
            0 ->
            {
                window.statusBarColor = resources.getColor(R.color.theme1)
                window.navigationBarColor = resources.getColor(R.color.theme1)
            }
            1 ->
            {
                window.statusBarColor = resources.getColor(R.color.theme2)
                window.navigationBarColor = resources.getColor(R.color.theme2)
            }
            2 ->
            {
                window.statusBarColor = resources.getColor(R.color.theme3)
                window.navigationBarColor = resources.getColor(R.color.theme3)
            }
            3 ->
            {
                window.statusBarColor = resources.getColor(R.color.theme4)
                window.navigationBarColor = resources.getColor(R.color.theme4)
            }
            4 ->
            {
                window.statusBarColor = resources.getColor(R.color.theme5)
                window.navigationBarColor = resources.getColor(R.color.theme5)
            }
        }
        binding.view.setBackgroundResource(getDrawableId(this, themeArray[themePos]))



        binding.rvAudios.layoutManager = LinearLayoutManager(this)

        binding.btnBack.setOnClickListener {
            super.onBackPressed()
        }
        // This is the only observer that reaches the adapter, so every source below sets
        // audioDataListActivity instead of touching the adapter.
        mViewModel.audioDataListActivity.observe(this){
            setListToAdapter(it)


        }

        val audiosBucketNAme = intent.extras?.getString("AUDIO_FOLDER_NAME")
        binding.tvAppBarTitle.text = audiosBucketNAme

        // The playlist branch below observes the same allAudiosByBuckeName LiveData, so both
        // branches feed the list through one path.
        intent.extras?.getString("BUCKET_KEY")?.let { it ->

            mViewModel.allAudiosByBuckeName.observe(this){ it ->
                mViewModel.audioDataListActivity.value = it
            }
            mViewModel.getAllAudiosByBucketName(it)
        }
        // Only an observer is registered here and no load call is made, so the list comes from
        // whatever allStorageAudio holds or later emits.
        val allAudiosPl = intent.extras?.getString("ALl_AUDIO_PL")
        if (allAudiosPl!=null){
            binding.tvAppBarTitle.text = getString(R.string.all_songs)
            mViewModel.allStorageAudio.observe(this){
                mViewModel.audioDataListActivity.value = it

            }
        }

        val audiosPl = intent.extras?.getString("PLAYLIST")
        if (audiosPl!=null){


            intent.extras?.let { it ->
                val plId = it.getInt("AUDIO_PLID")
                // Bundle.getInt returns 0 when AUDIO_PLID is absent, so a missing id or a
                // non-positive id skips loading.
                if (plId > 0){
                    binding.tvAppBarTitle.text=mViewModel.getAudioPlName(plId)
                    mViewModel.allAudiosByBuckeName.observe(this){ it ->
                        mViewModel.audioDataListActivity.value = it

                    }
                    mViewModel.getAudiosByPlId(plId)
                }
            }
        }
        // Loading starts only when both ARTIST_NAME and ARTIST_ID are present. With the name
        // alone, only the title is set.
        intent.extras?.getString("ARTIST_NAME")?.let { artistName ->
            binding.tvAppBarTitle.text = artistName
                intent.extras?.getString("ARTIST_ID")?.let {
                    mViewModel.audiosByArtistID.observe(this){ it ->
                        mViewModel.audioDataListActivity.value = it

                    }
                    mViewModel.getAudiosByArtistID(it)
                }
        }
        intent.extras?.getString("ALBUM_NAME")?.let { albumName ->
            binding.tvAppBarTitle.text = albumName
            intent.extras?.getString("ALBUM_ID")?.let {id ->
                mViewModel.audiosByAlbumID.observe(this){ it ->
                    mViewModel.audioDataListActivity.value = it

                }
                // ALBUM_ID arrives as a string, so a non-numeric value makes toLong throw
                // NumberFormatException.
                mViewModel.getAudiosByAlbumID(id.toLong())
            }
        }

        //Searching
        val sM: SearchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        binding.includeSearch.searchBar.setSearchableInfo(sM.getSearchableInfo(componentName))
        mListener = object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Matching is a case-insensitive substring test on the title, so an empty query keeps
            // every item. The LiveData keeps the full list, so each keystroke filters from the
            // full set rather than from the last result. Returning false leaves default handling
            // to the SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                val filteredList = arrayListOf<AudioItemsEntity>()
                mViewModel.audioDataListActivity.value?.forEach {
                    if (it.title.lowercase().contains(newText.toString().lowercase())){
                        filteredList.add(it)
                    }
                }
                mAdapter?.updateList(filteredList)
                mAdapter?.notifyDataSetChanged()

                return false
            }
        }


        //Sorting
        mViewModel.audioListSortBy.observe(this){ it ->
            if (mViewModel.audioDataListActivity.value != null){
                mViewModel.audioDataListActivity.value = this.sortAudioList(it,
                    mViewModel.audioDataListActivity.value as ArrayList<AudioItemsEntity>
                )
            }
        }
        // initSort makes sure a sort key is stored, and setting the value fires the observer
        // above. If no list has arrived yet, that observer skips sorting at this point.
        mViewModel.audioListSortBy.value = initSort()
        binding.ivSort.setOnClickListener {
            showSortingDialog()
        }

    }

    override fun onPause() {
        super.onPause()
        val searchBar = binding.includeSearch.searchBar
        // Passing true submits the empty query while the listener is still attached, so the full
        // list is restored before the listener is removed.
        searchBar.setQuery("", true)
        searchBar.setOnQueryTextListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.includeSearch.searchBar.setOnQueryTextListener(mListener)
    }
    /**
     * The first call builds the adapter with the "AUDIO_ACT" tag and attaches it. Later calls
     * reuse the same adapter and refresh its whole list.
     */
    private fun setListToAdapter(audiosList: List<AudioItemsEntity>) {
        if (mAdapter==null){
            mAdapter =  AllAudioAdapter(this, audiosList, this, mViewModel, "AUDIO_ACT")
            binding.rvAudios.adapter = mAdapter
        }
        else{
            mAdapter?.updateList(audiosList)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun showSortingDialog() {
        var checkId = 0
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Because the dialog is not cancelable, only the Cancel and OK buttons close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.sorting_dialog)
        val btnCancel = dialog.findViewById<View>(R.id.btnCancelDialog)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        setCheck(dialog)

        val rdSortGroup = dialog.findViewById<RadioGroup>(R.id.rdSortGroup)
        rdSortGroup.setOnCheckedChangeListener { _, i ->
            checkId = i
        }
        checkId = rdSortGroup.checkedRadioButtonId
        val btnOk = dialog.findViewById<View>(R.id.btnOk)
        btnOk.setOnClickListener {
            // Any unrecognised id, including -1 when no button is checked, falls back to
            // NAME_SORT.
            when(checkId){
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
    /**
     * Checks the radio button that matches the stored sort key. An empty or unknown key checks the
     * name option.
     */
    fun setCheck(dialog: Dialog){
        when(sortGet()){
            "DATE_SORT" -> {
                val rdDateSort = dialog.findViewById<RadioButton>(R.id.rdDateSort)
                rdDateSort.isChecked = true
            }
            "NAME_SORT" -> {
                val rdNameSort = dialog.findViewById<RadioButton>(R.id.rdNameSort)
                rdNameSort.isChecked = true
            }
            "SIZE_SORT" -> {
                val rdSizeSort = dialog.findViewById<RadioButton>(R.id.rdSizeSort)
                rdSizeSort.isChecked = true
            }
            "DURATION_SORT" -> {
                val rdDurationSort = dialog.findViewById<RadioButton>(R.id.rdDurationSort)
                rdDurationSort.isChecked = true
            }
            else ->{
                val rdNameSort = dialog.findViewById<RadioButton>(R.id.rdNameSort)
                rdNameSort.isChecked = true
            }
        }
    }
    /**
     * On first use the stored key is empty, so NAME_SORT is saved and returned. After that, the
     * stored key is returned.
     */
    fun initSort() : String{
        return if (sortGet()==""){
            sortPut("NAME_SORT")
            "NAME_SORT"
        }else{
            sortGet()
        }
    }
    /**
     * The value is saved first, then audioListSortBy is set, which fires the re-sort observer.
     */
    fun sortPut(sortBy: String){
        mViewModel.tinyDB.putString("AUDIO_LIST_SORT_BY", sortBy)
        mViewModel.audioListSortBy.value = sortBy
    }
    /**
     * This reads from the view model's tinyDB, not from the tinyDB field inherited from
     * BaseActivity.
     */
    fun sortGet() : String{
        return mViewModel.tinyDB.getString("AUDIO_LIST_SORT_BY").toString()
    }

    /**
     * The list comes from the adapter, so after a search pos indexes into the filtered list. The
     * player sheet opens only if playAudio left a current audio set.
     */
    override fun onAudioClick(pos: Int, list: List<AudioItemsEntity>) {
        this.playAudio(mViewModel, pos, list)
        mViewModel.currentAudio.value?.let { mViewModel.mMainActivityContext!!.openBsPlayerView(it, true) }
    }

    override fun onAudioOptionClick(id: Int, list: List<AudioItemsEntity>, view: View) {

    }
}
