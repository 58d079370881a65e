/*
 * Loads the device's music files from MediaStore into AudioItemsEntity objects and groups them by
 * folder, album or artist. The grouping methods and filters work on the list that
 * getAllStorageAudio returns, so that call comes first. The grouping methods write counts onto the
 * entities they keep, which are the same objects as in the caller's list. Playlist, history and
 * favourite calls pass straight through to the DAOs of appDatabase. The MediaStore query and the
 * DAO calls that return plain values run on the calling thread, while the LiveData getters deliver
 * their results later.
 */
package com.norvavio.video.music.player.repository

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.lifecycle.LiveData

import com.norvavio.video.music.player.jetroom.database.AppDatabase
import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity

import java.io.File

/**
 * context supplies the content resolver for the MediaStore query, and appDatabase supplies every
 * DAO used below.
 */
class AudioRepo(val context: Context, val appDatabase: AppDatabase) {

    fun createAudioPlaylist(newPlayList: AudioPlayListEntity) {
        appDatabase.audioPlayListDAO().insertPlayList(newPlayList)
    }

    fun getAllAudioPlayList(): LiveData<List<AudioPlayListEntity>> = appDatabase.audioPlayListDAO().getAllPlayLists()
    /**
     * Returns an empty list if the resolver returns a null cursor. Only rows with IS_MUSIC not
     * equal to 0 are read, sorted by display name in ascending order.
     */
    fun getAllStorageAudio(): List<AudioItemsEntity> {

        val mAllAudios = ArrayList<AudioItemsEntity>()
        val externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        // Before Android Q the bucket columns are not requested, so the loop derives the folder
        // name from the file path and uses "0" as the bucket id.
        val projection = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.AudioColumns.SIZE
            )
        } else {
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.BUCKET_ID,
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.AudioColumns.SIZE
            )
        }
        val order = MediaStore.Audio.Media.DISPLAY_NAME + " ASC"
        val cursor =
            context.contentResolver.query(
                externalUri,
                projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null,
                order
            ) ?: return mAllAudios


        // getColumnIndexOrThrow throws for a column that is not in the projection, which is why
        // the bucket columns are read only inside the Q-and-later branches.
        while (cursor.moveToNext()) {
            val item = AudioItemsEntity()
            var folderName: String? = null
            val audioTitle: String? =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
            val audioID: String =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))

            val musicUri = Uri.withAppendedPath(externalUri, audioID)

            val mAudioPath: String =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))


            // Before Q the folder is the parent directory's name, so
            // /storage/emulated/0/Music/a.mp3 gives "Music". If it is null, the code falls back to
            // "root" further down.
            folderName =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File(mAudioPath).parentFile?.name
                } else {
                    (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)))
                }
            val bucketID: String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                "0"
            } else {
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID))
            }
            val albumName: String? =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM))

            val artistID: String? =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID))
            var artistName: String? =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))

            val duration: String? =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))

            var size: String? = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE))

            val albumId: String? =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))

            val finalTitle = audioTitle ?: "No Title"
            // Removes the display name from the path, so /storage/emulated/0/Music/a.mp3 with the
            // title a.mp3 gives /storage/emulated/0/Music/. This value is the grouping key in
            // audioFolderList.
            val folderPath = mAudioPath.replace(finalTitle, "")
            folderName = folderName ?: "root"

            // Null columns get defaults here so that the toLong calls below always get a number
            // string. Items with no artist id or album id therefore share "0" and group together.
            val newDuration = duration ?: "0"
            val newArtistId = artistID ?: "0"
            artistName = artistName ?: "Unknown Artist"
            val newAlbumName = albumName ?: "Unknown Album"
            size = size ?: "0"
            val newAlbumId = albumId ?: "0"

            item.title = finalTitle
            item.media_id = audioID.toLong()
            item.folderName = folderName
            item.dataPath = mAudioPath
            item.uri = musicUri.toString()
            item.artist_id = newArtistId
            item.artist = artistName
            item.album = newAlbumName
            item.folderPath = folderPath
            item.albumId = newAlbumId.toLong()
            item.bucket_id = bucketID
            item.duration = newDuration
            item.size = size.toLong()
            mAllAudios.add(item)
        }

        cursor.close()

        return mAllAudios
    }

    /**
     * HashSet.add returns false for a folderPath it has already seen, so only the first song of
     * each folder is kept, in input order. For example, songs in /A/, /A/ and /B/ give two items
     * with counts 2 and 1. Each count rescans the whole list.
     */
    fun audioFolderList(allStorageAudios: List<AudioItemsEntity>): List<AudioItemsEntity> {

        val newFolderList = ArrayList<AudioItemsEntity>()

        val seen: MutableSet<String> = HashSet()

        val distinctFolders =
            ArrayList(allStorageAudios.filter { v -> seen.add(v.folderPath) })


        // The kept items are the same objects as in the input list, so folderAudioCount is written
        // onto those shared entities. Each folder counts the songs of its own folderPath.
        distinctFolders.forEach {
            it.folderAudioCount = allStorageAudios.count { a -> a.folderPath == it.folderPath }
            newFolderList.add(it)
        }

        return newFolderList
    }

    /**
     * Keeps the first song of each albumId and sets albumAudioCount to the number of songs with
     * that id. All songs with a missing album id share 0 and form one entry.
     */
    fun audioAlbumsList(allStorageAudio: List<AudioItemsEntity>): List<AudioItemsEntity> {
        val newAlbumList = ArrayList<AudioItemsEntity>()

        val seen: MutableSet<Long> = HashSet()
        val distinctAlbums =
            ArrayList(allStorageAudio.filter { v -> seen.add(v.albumId) })

        distinctAlbums.forEach {
            it.albumAudioCount = getAudiosByByAlbumID(it.albumId, allStorageAudio).size
            newAlbumList.add(it)
        }

        return newAlbumList

    }

    /**
     * Keeps the first song of each artist_id and sets artistAudioCount. Songs whose artist id was
     * null share "0" and are counted as one artist.
     */
    fun audioArtistsList(allStorageAudio: List<AudioItemsEntity>): List<AudioItemsEntity> {
        val newArtistList = ArrayList<AudioItemsEntity>()

        val seen: MutableSet<String> = HashSet()
        val distinctArtists =
            ArrayList(allStorageAudio.filter { v -> seen.add(v.artist_id) })

        distinctArtists.forEach {
            it.artistAudioCount = getAudiosByArtistId(it.artist_id, allStorageAudio).size
            newArtistList.add(it)
        }

        return newArtistList
    }

    /**
     * Matches on folderName rather than folderPath, so two directories with the same name in
     * different places return together.
     */
    fun getAudiosByBucketName(
        folderName: String,
        list: List<AudioItemsEntity>,
    ): ArrayList<AudioItemsEntity> {

        return ArrayList(list.filter { v -> v.folderName == folderName })
    }

    /**
     * Gives the same count as the size of getAudiosByBucketName for the same arguments.
     */
    fun getAudiosSizeBucketName(folderName: String, list: List<AudioItemsEntity>): Int {
        return list.filter { v -> v.folderName == folderName }.size
    }

    fun getAudiosByArtistId(
        artistID: String,
        list: List<AudioItemsEntity>,
    ): List<AudioItemsEntity> {
        return ArrayList(list.filter { v -> v.artist_id == artistID })
    }

    fun getAudiosByByAlbumID(albumID: Long, list: List<AudioItemsEntity>) =
        ArrayList(list.filter { v -> v.albumId == albumID })


    /**
     * The DAO's list is cast rather than copied, so the cast succeeds only when the DAO actually
     * returns an ArrayList.
     */
    fun getAudiosByPlId(id: Int): ArrayList<AudioItemsEntity> =
        appDatabase.audioPlayListItemsDAO().getItemsByPlayListID(id) as ArrayList<AudioItemsEntity>
    fun getPlName(id: Int) = appDatabase.audioPlayListDAO().getPlayListName(id)

    /**
     * Returns -1 when the playlist already holds an item with the same dataPath. Otherwise it
     * returns the DAO insert's result. The check and the insert are two separate DAO calls.
     */
    fun addAudioInPlaylist(newAudioItem: AudioItemsEntity): Long {

        return if (alreadyHasItem(newAudioItem)) {
            -1

        } else {
            appDatabase.audioPlayListItemsDAO().insertPlayListItem(newAudioItem)

        }


    }

    /**
     * A match means the same dataPath and plID. A count of 1 or more is treated as a duplicate.
     */
    fun alreadyHasItem(newAudioItem: AudioItemsEntity) =
        appDatabase.audioPlayListItemsDAO().alreadyHas(newAudioItem.dataPath, newAudioItem.plID) >= 1


    fun getAudioPlId(id: Int): Int {
        return appDatabase.audioPlayListItemsDAO().getPlId(id)
    }

    fun getAudiosCountByPlId(id: Int): Int {
        return appDatabase.audioPlayListItemsDAO().getAudioItemsCountPl(id)
    }

    /**
     * Nothing in this class updates the stored count when items are added, so the caller must pass
     * a new value, such as the one from getAudiosCountByPlId.
     */
    fun updateAudioCount(id: Int, audioCount: Int) {
        appDatabase.audioPlayListDAO().updateAudioCount(id, audioCount)
    }

    fun addIntoHistory(item: AudioHistoryEntity) {
        appDatabase.audioHistoryDAO().insertItem(item)
    }

    fun getAudioHistory(): LiveData<List<AudioHistoryEntity>> = appDatabase.audioHistoryDAO().getAllHistory()

    /**
     * Favourites are looked up and removed by dataPath alone, with no playlist id involved.
     */
    fun addToFav(newItem: AudioItemsEntity): Long {
        return appDatabase.audioPlayListItemsDAO().addFav(newItem)
    }

    fun isFav(item: AudioItemsEntity): Boolean {
        return appDatabase.audioPlayListItemsDAO().isFav(item.dataPath)
    }

    fun removeFav(item: AudioItemsEntity) {
        appDatabase.audioPlayListItemsDAO().removeFav(item.dataPath)
    }


}
