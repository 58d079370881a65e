package com.norvavio.video.music.player.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns the URI of a VIEW intent into a file path: a file URI gives its path, a content URI the
 * DATA column its provider reports. Anything else gives null.
 */
object FilePathUtils {
    @Suppress("DEPRECATION")
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, true)) return uri.path
        if ("content".equals(uri.scheme, true)) {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index)
            }
        }
        return null
    }
}
