/*
 * A ContentProvider registered under MediaStore's authority that answers queries with rows built
 * from the media files under one folder. serve() sets the shared folder, registers the provider
 * and grants storage permission. After that, every query walks the folder, keeps audio or video
 * files by extension and returns them as a MatrixCursor in name order. wav() writes the silent WAV
 * files the tests play, and duration() reads their length back from the header for the DURATION
 * column. Nothing can be written: insert returns null, and update and delete report 0 rows.
 */
package com.norvavio.video.music.player

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/**
 * The host's part that a device does: its media store. Robolectric's device has none, so this
 * provider serves MediaStore's video and audio tables (the columns VideosRepo and AudioRepo ask
 * for) from the media files in one folder.
 */
class MediaStoreHost : ContentProvider() {
    companion object {
        /**
         * Extensions are compared in lowercase, and a file matching neither set is never listed.
         * WAV counts only as audio.
         */
        private val VIDEO = setOf("mp4", "mkv", "3gp", "webm", "avi", "mov", "ts")
        private val AUDIO = setOf("wav", "mp3", "m4a", "aac", "ogg", "flac", "opus")
        /**
         * Shared by every provider instance and by later tests until serve() replaces it; while it
         * is null, each query returns an empty cursor.
         */
        var folder: File? = null

        /** Serves [dir]'s media and grants storage permission, as the user would. */
        fun serve(dir: File) {
            folder = dir
            // setupContentProvider creates a new provider and registers it for
            // MediaStore.AUTHORITY, so content resolver queries to MediaStore URIs land in
            // query().
            Robolectric.setupContentProvider(MediaStoreHost::class.java, MediaStore.AUTHORITY)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        /** Writes a silent 16-bit mono PCM WAV file of [millis] ms, which ExoPlayer plays here. */
        fun wav(file: File, millis: Int): File {
            // Creates missing parent folders, such as the Shared or Movies folders the tests name.
            file.parentFile?.mkdirs()
            val rate = 8000
            // At 8000 samples a second and 2 bytes a sample, 300 ms takes 8000 * 2 * 300 / 1000 =
            // 4800 data bytes; dividing last means only one truncation.
            val data = rate * 2 * millis / 1000
            // Mode rw opens or creates the file, and setLength(0) truncates it, so rewriting a
            // file with a shorter length leaves no old bytes behind.
            RandomAccessFile(file, "rw").use { f ->
                f.setLength(0)
                // RandomAccessFile writes big-endian but WAV fields are little-endian, so each
                // number goes through reverseBytes. The RIFF size is 36 plus the data size, which
                // is 4836 for 300 ms.
                f.writeBytes("RIFF"); f.writeInt(Integer.reverseBytes(36 + data)); f.writeBytes("WAVEfmt ")
                // These fields open the fmt chunk: chunk size 16, then format 1 for PCM, then 1
                // channel, followed by the sample rate.
                f.writeInt(Integer.reverseBytes(16)); f.writeShort(java.lang.Short.reverseBytes(1).toInt())
                f.writeShort(java.lang.Short.reverseBytes(1).toInt()); f.writeInt(Integer.reverseBytes(rate))
                // A byte rate of 16000 and a block align of 2 match one 16-bit channel.
                f.writeInt(Integer.reverseBytes(rate * 2)); f.writeShort(java.lang.Short.reverseBytes(2).toInt())
                f.writeShort(java.lang.Short.reverseBytes(16).toInt()); f.writeBytes("data")
                // The zero-filled data block is silence, and the file ends up as 44 header bytes
                // plus the data.
                f.writeInt(Integer.reverseBytes(data)); f.write(ByteArray(data))
            }
            return file
        }

        /** Duration of a PCM WAV file from its header; 0 for other formats. */
        private fun duration(file: File): Long {
            // A file not named .wav, or shorter than the 44-byte header, reports 0.
            if (file.extension.lowercase() != "wav" || file.length() < 44) return 0
            RandomAccessFile(file, "r").use { f ->
                f.seek(28); val byteRate = Integer.reverseBytes(f.readInt())
                f.seek(40); val data = Integer.reverseBytes(f.readInt())
                // For 300 ms this gives 4800 * 1000 / 16000 = 300. The Long multiply keeps large
                // files from overflowing Int, and a zero byte rate yields 0.
                return if (byteRate > 0) data * 1000L / byteRate else 0
            }
        }
    }

    /**
     * There is nothing to set up, since the folder is read afresh on each query.
     */
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Audio and video URIs are told apart only by an "audio" path segment; any other
        // MediaStore URI gets the video list.
        val audio = uri.pathSegments.contains("audio")
        // walk() descends into subfolders as well. Sorting by name fixes the row order, and that
        // order sets the ids.
        val files = (folder?.walk()?.filter { it.isFile && it.extension.lowercase() in (if (audio) AUDIO else VIDEO) }
            ?.sortedBy { it.name }?.toList() ?: emptyList())
        // With no projection, only _ID and DATA are returned.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        files.forEachIndexed { i, file ->
            val album = file.parentFile?.name ?: ""
            val artist = "<unknown>"
            cursor.addRow(columns.map { column ->
                when (column) {
                    // Ids run from 1 in name order, so a.wav is 1 and b.wav is 2; adding a file
                    // can shift them.
                    MediaStore.MediaColumns._ID -> (i + 1).toLong()
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    MediaStore.MediaColumns.TITLE -> file.nameWithoutExtension
                    MediaStore.MediaColumns.DATA -> file.absolutePath
                    MediaStore.MediaColumns.SIZE -> file.length()
                    MediaStore.MediaColumns.DURATION -> duration(file)
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> file.parentFile?.name
                    // A folder's id is the hash of its path, so all files in one folder share a
                    // bucket.
                    MediaStore.MediaColumns.BUCKET_ID -> file.parentFile?.absolutePath?.hashCode()?.toLong()
                    MediaStore.MediaColumns.RESOLUTION -> null
                    MediaStore.Audio.AudioColumns.ALBUM -> album
                    MediaStore.Audio.AudioColumns.ALBUM_ID -> album.hashCode().toLong()
                    // Every row gets the same artist, which the player sheet then shows as
                    // "<unknown>".
                    MediaStore.Audio.AudioColumns.ARTIST -> artist
                    MediaStore.Audio.AudioColumns.ARTIST_ID -> artist.hashCode().toLong()
                    // Any column not listed here comes back null.
                    MediaStore.Audio.AudioColumns.IS_MUSIC -> 1
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    /**
     * The provider is read-only: getType gives no type, insert returns null, and update and delete
     * touch 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
