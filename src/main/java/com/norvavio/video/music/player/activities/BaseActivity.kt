/*
 * Base activity that gives subclasses a shared MainViewModel through Koin's viewModel delegate, a
 * TinyDB built from the application context in onCreate, and an OK/Cancel dialog helper.
 * Subclasses must call super.onCreate before they read tinyDB.
 */
package com.norvavio.video.music.player.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norvavio.video.music.player.utils.TinyDB
import com.norvavio.video.music.player.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseActivity : AppCompatActivity() {
    val mViewModel: MainViewModel by viewModel()
    lateinit var tinyDB: TinyDB
    var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDB = TinyDB(applicationContext)
    }

    /**
     * OK runs the supplied listener, while Cancel always finishes the activity.
     */
    fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel") { _, _ -> finish() }
            .create()
            .show()
    }
}
