/*
 * Room converters that store a Bitmap as PNG bytes in the database and decode those bytes back
 * into a Bitmap when a row is read.
 */
package com.norvavio.video.music.player.jetroom.typeconverter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter

import java.io.ByteArrayOutputStream

class Converter {
    @TypeConverter
    fun fromBitmap(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray()
    }

    @TypeConverter
    fun toBitmap(byteArray: ByteArray): Bitmap {
        // The whole array is decoded, starting from offset 0.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }
}
