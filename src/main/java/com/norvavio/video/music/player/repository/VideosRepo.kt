/*
 * Wraps the Room DAOs for video playlists, playlist items, favourites and watch history, and scans
 * the device's MediaStore for videos. Most database methods pass straight through to a DAO from
 * appDatabase. The exception is addVideoInPlaylist, which first calls alreadyHasItem so that the
 * same path is not added twice to one playlist. getAllStorageVideos builds one
 * VideoPlayListItemsEntity per MediaStore row, and the folder helpers take that list as input,
 * grouping or filtering it by bucket_id without querying again.
 */
package com.norvavio.video.music.player.repository

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import com.norvavio.video.music.player.jetroom.database.AppDatabase
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity

class VideosRepo(val context: Context,val appDatabase: AppDatabase) {

    fun createVideoPlaylist(newPlayList: VideoPlayListEntity) {
        appDatabase.videoPlayListDAO().insertPlayList(newPlayList)
    }

    fun getAllVideoPlayList(): LiveData<List<VideoPlayListEntity>> {
        return appDatabase.videoPlayListDAO().getAllPlayLists()
    }

    fun getVideosByPlId(id: Int): List<VideoPlayListItemsEntity> {
        return appDatabase.videoPlayListDAO().getItemsByPlayListID(id)
    }

    fun getPlName(id: Int): String {
        return appDatabase.videoPlayListDAO().getPlayListName(id)
    }

    fun getVideosCountByPlId(id: Int): Int {
        return appDatabase.videoPlayListDAO().getVideoItemsCountPl(id)
    }

    fun updateVideoCount(id: Int, videoCount: Int) {
        appDatabase.videoPlayListDAO().updateVideoCount(id, videoCount)
    }

    /**
     * Returns the row id from the DAO insert, or -1 when a row with the same dataPath and plID
     * already exists; the check and the insert are two separate DAO calls.
     */
    fun addVideoInPlaylist(newVideoItem: VideoPlayListItemsEntity): Long {
        if (!alreadyHasItem(newVideoItem))
            return appDatabase.videoPlayListItemDAO().insertPlayListItem(newVideoItem)
        else
            return -1
    }

    fun alreadyHasItem(newVideoItem: VideoPlayListItemsEntity): Boolean {
        // The DAO returns a count of rows matching both dataPath and plID, and any count of 1 or
        // more means the item is a duplicate.
        val res = appDatabase.videoPlayListItemDAO().alreadyHas(newVideoItem.dataPath,newVideoItem.plID)
        return (res>=1)
    }

    fun addToFav(newVideoItem: VideoPlayListItemsEntity) {
        appDatabase.videoPlayListItemDAO().addFav(newVideoItem)
    }

    fun removeFav(item: VideoPlayListItemsEntity) {
        // Only dataPath is passed to the DAO, so the item's other fields play no part in which
        // favourite is removed.
        appDatabase.videoPlayListItemDAO().removeFav(item.dataPath)
    }

    fun isFav(item: VideoPlayListItemsEntity): Boolean {
        return appDatabase.videoPlayListItemDAO().isFav(item.dataPath)
    }

    fun getVideosPlId(id: Int): Int {
        return appDatabase.videoPlayListItemDAO().getPlId(id)
    }

    fun addIntoHistory(item: WatchHistoryEntity) {
        appDatabase.watchHistoryDAO().insertItem(item)
    }

    fun getVideoHistory(): LiveData<List<WatchHistoryEntity>> {
        return appDatabase.watchHistoryDAO().getAllHistory()
    }

    /**
     * Queries external video media with no selection and sorts by display name ascending; if the
     * resolver returns a null cursor, an empty list is returned.
     */
    fun getAllStorageVideos(): ArrayList<VideoPlayListItemsEntity> {
        val videoList = ArrayList<VideoPlayListItemsEntity>()
        var uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        var projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DURATION
        )

        var selection: String? = null
        var selectionArgs: Array<String>? = null
        val sortOrder = MediaStore.Video.Media.DISPLAY_NAME + " ASC"

        val videoCursor: Cursor? = context.getContentResolver().query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        if (videoCursor != null) {

            // Column indexes are looked up again on every row, and getColumnIndexOrThrow throws if
            // a requested column is missing from the cursor.
            while (videoCursor.moveToNext()) {
                val folderName: String?
                val videoTitle: String?
                val videoNameColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                videoTitle = videoCursor.getString(videoNameColumn)
                val videoFolderColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                folderName = videoCursor.getString(videoFolderColumn)
                val videoID: String
                val videoIDColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                videoID = videoCursor.getString(videoIDColumn)
                // The item URI is the collection URI with the row's _ID appended, so _ID "42"
                // gives the collection URI followed by "/42".
                val videoURI = Uri.withAppendedPath(uri, videoID)
                val videoPath: String
                val videoDataCol = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)
                videoPath = videoCursor.getString(videoDataCol)

                val bucketID: String?
                val bucketIDColumn= videoCursor.getColumnIndexOrThrow(
                    MediaStore.Video.VideoColumns.BUCKET_ID
                )
                bucketID = videoCursor.getString(bucketIDColumn)

                val videoDuration: String?
                val durationColumn = videoCursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.DURATION
                )
                videoDuration = videoCursor.getString(durationColumn)
                val sizeColumn = videoCursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.SIZE);
                val videoSize = videoCursor.getString(sizeColumn)
                val res_column = videoCursor.getColumnIndexOrThrow(
                    MediaStore.Video.VideoColumns.RESOLUTION
                )
                // A null resolution is stored as an empty string instead of a placeholder.
                val videoRes = videoCursor.getString(res_column)?:""

                val currentVideo = VideoPlayListItemsEntity()
                currentVideo.title = videoTitle?:"No Title"
                // _ID is read as a string and parsed back into a Long for media_id.
                currentVideo.media_id = videoID.toLong()
                currentVideo.folderName = folderName?:"Unknown"
                currentVideo.uri = videoURI.toString()
                currentVideo.dataPath = videoPath
                // The folder path is the full path with the display name deleted, so
                // "/storage/Movies/clip.mp4" with the title "clip.mp4" gives "/storage/Movies/".
                // String.replace removes every occurrence of the name, not only the last one.
                currentVideo.folderPath = videoPath.replace(videoTitle?:"No Title","")
                currentVideo.bucket_id = bucketID?:"0"
                currentVideo.duration=videoDuration?:"0"
                // A null size becomes 0L; otherwise the text from SIZE is parsed as a Long.
                currentVideo.size = videoSize?.toLong()?:"0".toLong()
                currentVideo.resolution = videoRes

                videoList.add(currentVideo)
            }
            // The cursor is closed only after the loop has read every row.
            videoCursor.close()
        }
        return videoList
    }

    /**
     * Scans the whole list and counts the entries whose bucket_id equals bucketId.
     */
    fun getVideoCountByBucketId(bucketId:String,allStorageVideos: ArrayList<VideoPlayListItemsEntity>):Int{
        return allStorageVideos.filter { t: VideoPlayListItemsEntity ->
            t.bucket_id == bucketId
        }.size
    }

    fun videoFolderList(allStorageVideos: ArrayList<VideoPlayListItemsEntity>):ArrayList<VideoPlayListItemsEntity>{
        val videoFolderList = ArrayList<VideoPlayListItemsEntity>()
        val seen = HashSet<String>();
        // HashSet.add returns true only the first time a bucket_id appears, so uniqueList keeps
        // the first video of each bucket, in the order of the input list.
        val uniqueList=allStorageVideos.filter { e -> seen.add(e.bucket_id) }
        uniqueList.forEach { entity: VideoPlayListItemsEntity ->
            entity.videosCount=getVideoCountByBucketId(entity.bucket_id,allStorageVideos)
            videoFolderList.add(entity)
        }
        return videoFolderList
    }

    fun FourVideosByBucketId(bucketId:String,allStorageVideos: ArrayList<VideoPlayListItemsEntity>):ArrayList<String>{
        val pathList=ArrayList<String>()
        val videosForCount=getStorageVideosByBucketId(bucketId,allStorageVideos)
        // Indices 0 to 3 give at most four paths; a bucket with two videos adds only indices 0 and
        // 1.
        for (i in 0..3){
            if (videosForCount.size>i){
                pathList.add(videosForCount[i].dataPath)
            }
        }
        return pathList
    }
    /**
     * A null list gives an empty list; otherwise the matches are returned as a new ArrayList in
     * input order.
     */
    fun getStorageVideosByBucketId(bucketId:String,allStorageVideos:ArrayList<VideoPlayListItemsEntity>?):ArrayList<VideoPlayListItemsEntity>{
        if (allStorageVideos==null)
            return ArrayList<VideoPlayListItemsEntity>()
        else {
            val filteredList=allStorageVideos.filter { t: VideoPlayListItemsEntity ->
                t.bucket_id==bucketId
            }
            return ArrayList(filteredList)
        }
    }
}
