/*
 * Shows the most recently stored notification, reading its title, body and image URL from TinyDB
 * under Const keys. A coroutine hands the image URL to Glide. When the bitmap arrives it is
 * written as a JPEG to the app's external files directory and displayed, and imagePath is set so
 * sharing can attach it. Copy and share act on the title and body and are refused while the title
 * is empty. The stored theme index colours the system bars and picks the background. The
 * Const.notification flag decides whether back opens MainActivity, and the flag is cleared on back
 * and on destroy.
 */
package com.norvavio.video.music.player.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.norvavio.video.music.player.R
import com.norvavio.video.music.player.ads.loadNativeAd
import com.norvavio.video.music.player.databinding.ActivityNotificationBinding
import com.norvavio.video.music.player.utils.Const
import com.norvavio.video.music.player.utils.Gone
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.utils.getDrawableId
import com.norvavio.video.music.player.utils.goToActivity
import com.norvavio.video.music.player.utils.themeArray
import com.norvavio.video.music.player.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class NotificationActivity : AppCompatActivity() {
    private val binding: ActivityNotificationBinding by lazy {
        ActivityNotificationBinding.inflate(layoutInflater)
    }
    lateinit var tinyDB: TinyDB
    val mViewModel: MainViewModel by viewModel()
    private var strNotificationTitle: String? = ""
    private var strNotificationBody: String? = ""
    /**
     * Stays empty until a downloaded image has been written to disk; sharing before that shares the
     * texts alone.
     */
    private var imagePath : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        tinyDB = TinyDB(applicationContext)

        // Each index from 0 to 4 maps to one of five theme colours; any other value leaves the bar
        // colours unchanged.
        val themePos = tinyDB.getInt("themePos")
        if (themePos == 0) {
            window.statusBarColor = resources.getColor(R.color.theme1)
            window.navigationBarColor = resources.getColor(R.color.theme1)
        } else if (themePos == 1) {
            window.statusBarColor = resources.getColor(R.color.theme2)
            window.navigationBarColor = resources.getColor(R.color.theme2)
        } else if (themePos == 2) {
            window.statusBarColor = resources.getColor(R.color.theme3)
            window.navigationBarColor = resources.getColor(R.color.theme3)
        } else if (themePos == 3) {
            window.statusBarColor = resources.getColor(R.color.theme4)
            window.navigationBarColor = resources.getColor(R.color.theme4)
        } else if (themePos == 4) {
            window.statusBarColor = resources.getColor(R.color.theme5)
            window.navigationBarColor = resources.getColor(R.color.theme5)
        }

        // The same index selects a drawable name from themeArray, which is resolved to a resource
        // id.
        binding.view.setBackgroundResource(getDrawableId(this, themeArray[themePos]))

        // The messaging token is only fetched to be logged; a failed task returns without logging.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                val token = task.result

                Log.e("Token", token!!)

            })

        // A missing image URL becomes an empty string and is still handed to downloadImage.
        val strImageUrl = tinyDB.getString(Const.notificationImage) ?: ""
        strNotificationTitle = tinyDB.getString(Const.notificationTitle)
        strNotificationBody = tinyDB.getString(Const.notificationBody)

        binding.tvAppBarTitle.text = getString(R.string.notification)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        if (mViewModel.rcModel.settingTab.fix_native == Const.adEnabled) {
            loadNativeAd(this@NotificationActivity,
                binding.notificationAd.adContainer,
                binding.notificationAd.adShimmerLayout,
                binding.notificationAd.adFrameLayout,
                R.layout.large_native_ad,
                resources.getString(R.string.setting_native)
            )
        } else {
            binding.notificationAd.adContainer.Gone()
        }

        // An empty title switches the screen to the no-notifications text; the copy and share
        // handlers test this same title.
        if (strNotificationTitle!!.isNotEmpty()) {
            binding.name.text = strNotificationTitle
        } else {
            binding.name.text = getString(R.string.no_notifications)
        }
        // With an empty body the view is hidden, and copying then joins the title with that hidden
        // view's text.
        if (strNotificationBody!!.isNotEmpty()) {
            binding.body.text = strNotificationBody
        } else {
            binding.body.visibility = View.GONE
        }

        // Launched without waiting, so imagePath can still be empty when the user shares.
        CoroutineScope(Dispatchers.Default).launch {
            downloadImage(strImageUrl)
        }


        binding.copy.setOnClickListener {
            if (strNotificationTitle!!.isNotEmpty()) {
                // Copies the displayed texts, so an empty title would copy the no-notifications
                // text; the check above prevents that.
                copyTextToClipboard(
                    binding.name.text.toString(), binding.body.text.toString()
                )
            } else {
                Toast.makeText(
                    this, getString(R.string.no_data_to_copy), Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.share.setOnClickListener {
            if (strNotificationTitle!!.isNotEmpty()) {
                shareTexts()

            } else {
                Toast.makeText(
                    this, getString(R.string.no_data_to_share), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Sends the title as subject and the body as text, plus the saved image once one exists. Any
     * exception, such as a failed URI lookup or no receiving app, is caught and printed.
     */
    private fun shareTexts() {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            // The authority must match the FileProvider declared for this app; an unconfigured path
            // throws here and the share is silently skipped. With no image saved, no stream is
            // attached.
            val contentUri = if (imagePath.isNotEmpty()) FileProvider.getUriForFile(this, "com.norvavio.video.music.player.provider", File(imagePath) ) else null
            // The wildcard type lets apps that take text or images both receive the share.
            sharingIntent.setType("*/*")
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, strNotificationTitle)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, strNotificationBody)
            if (contentUri != null) sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(sharingIntent, "Share via"))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Joins title and body with a newline; "Sale" and "50% off" become "Sale\n50% off".
     */
    private fun copyTextToClipboard(titleText: String, bodyText: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", "$titleText\n$bodyText")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Text Copied", Toast.LENGTH_LONG).show()
    }

    private fun downloadImage(image: String) {
        // DATA caching keeps the downloaded bytes on disk, so a later load of the same URL can
        // skip the network.
        Glide.with(this).asBitmap().load(image).diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    // The file is saved before the bitmap is displayed, so imagePath is already
                    // set when the image appears.
                    imagePath = saveImage(resource)
                    binding.imageNotification.setImageBitmap(resource)
                }
            })
    }

    /**
     * Writes the bitmap under a fixed file name, so each save replaces the previous image. Returns
     * an empty path only when the directory cannot be created. A failed write is caught, and the
     * path is still returned even though the file may be missing or incomplete.
     */
    private fun saveImage(image: Bitmap): String {
        var savedImagePath: String = ""
        val imageFileName = "JPEG_FILE_NAME.jpg"
        val storageDir = File(getExternalFilesDir("").toString())
        var success = true
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                // Quality 100 is the maximum JPEG quality, keeping the shared image close to the
                // download.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return savedImagePath
    }

    /**
     * When the flag is set, back opens MainActivity instead of simply finishing. Both branches
     * clear the flag, so a second back press finishes normally.
     */
    override fun onBackPressed() {
        if (tinyDB.getBoolean(Const.notification)) {
            tinyDB.putBoolean(Const.notification, false)
            goToActivity(this, MainActivity::class.java)
        } else {
            tinyDB.putBoolean(Const.notification, false)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clears the flag when the screen closes without a back press, so a later visit does not
        // inherit it.
        if (tinyDB.getBoolean(Const.notification)) {
            tinyDB.putBoolean(Const.notification, false)
        }
        super.onDestroy()
    }
}
