/*
 * Scans one file into the media store: constructing the object starts the connection, the
 * connection callback issues the scan, and the completion callback disconnects.
 */
package com.norvavio.video.music.player.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

import java.io.File

class SingleMediaScanner(context: Context, val mFile: File) : MediaScannerConnection.MediaScannerConnectionClient {
    private val mMs: MediaScannerConnection
    override fun onMediaScannerConnected() {
        // Passing null as the MIME type lets the scanner infer it from the file extension.
        mMs.scanFile(mFile.absolutePath, null)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        mMs.disconnect()
    }

    init {
        mMs = MediaScannerConnection(context, this)
        mMs.connect()
    }
}
