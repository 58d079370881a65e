/*
 * Runs the first-launch setup when the watch button is tapped, then opens the main screen and
 * finishes. initFirstWork does its work only while getIsFirstTime is false. It creates a
 * Favourites playlist for video and for audio, then writes several preference flags. Its last
 * steps set the first-time flags to true. After that, later runs skip the setup, and
 * SplashActivity and StoragePermActivity route straight to main.
 */
package com.norvavio.video.music.player.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.databinding.ActivityWelcomeBinding
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.audioTitlePut
import com.norvavio.video.music.player.utils.getIsFirstTime
import com.norvavio.video.music.player.utils.goToMain
import com.norvavio.video.music.player.utils.setIsBackgroundPlay
import com.norvavio.video.music.player.utils.setIsFirstTime
import com.norvavio.video.music.player.utils.setIsFirstTimeFlow
import com.norvavio.video.music.player.utils.videoTitlePut
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeActivity : AppCompatActivity() {
    val mViewModel: MainViewModel by viewModel()
    lateinit var tinyDB: TinyDB

    private var _binding: ActivityWelcomeBinding? = null
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tinyDB = TinyDB(applicationContext)
        binding.btnWatch.setOnClickListener {
            initFirstWork()
            // Main is opened even if setup was skipped; finish removes this screen from the back
            // stack.
            goToMain()
            finish()
        }
    }

    fun initFirstWork(){
        // This guard stops a second tap or a later visit from creating duplicate Favourites
        // playlists.
        if (!getIsFirstTime()){
            createDefaultPlayLists()
            // Uses the TinyDB made in onCreate, so this must not run before onCreate.
            videoTitlePut(tinyDB, true)
            audioTitlePut(tinyDB, true)
            setIsBackgroundPlay(true)
            // This is the flag that SplashActivity and StoragePermActivity read to bypass this
            // screen.
            setIsFirstTime(true)
            setIsFirstTimeFlow(true)
        }

    }
    /**
     * Each playlist type gets a new entity named with the localized Favourites string, created
     * through the view model.
     */
    fun createDefaultPlayLists() {
        mViewModel.run {
            createVideoPlayList(
                VideoPlayListEntity().apply {
                    plName = getString(R.string.Favourites)
                }
            )
            createAudioPlayList(
                AudioPlayListEntity().apply {
                    plName = getString(R.string.Favourites)
                }
            )
        }
    }
}
