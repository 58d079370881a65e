package com.norvavio.video.music.player.jetroom.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored in table tblAudioHistory. An id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "tblAudioHistory")
class AudioHistoryEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,

    @ColumnInfo(name = "plID") var plID: Int = 0,

    @ColumnInfo(name = "media_id") var media_id: Long = 0,

    @ColumnInfo(name = "bucket_id") var bucket_id: String = "",

    @ColumnInfo(name = "folderName") var folderName: String = "",

    @ColumnInfo(name = "dataPath") var dataPath: String = "",

    @ColumnInfo(name = "folderPath") var folderPath: String = "",

    @ColumnInfo(name = "uri") var uri: String = "",

    @ColumnInfo(name = "album") var album: String = "",

    @ColumnInfo(name = "albumId") var albumId: Long = 0,

    @ColumnInfo(name = "artist_id") var artist_id: String = "",

    @ColumnInfo(name = "artist") var artist: String = "",

    @ColumnInfo(name = "duration") var duration: String = "",

    @ColumnInfo(name = "length") var length: String = "",

    @ColumnInfo(name = "resolution") var resolution: String = "",

    @ColumnInfo(name = "addeddate") var addeddate: String = "",
    @ColumnInfo(name = "modifieddate") var modifieddate: String = "",
    @ColumnInfo(name = "AudioCount") var audioCount: Int = 0,

    @ColumnInfo(name = "title") var title: String = "",

    @ColumnInfo(name = "size") var size: Long = 0,
    @ColumnInfo(name = "isFav") var isFav: Boolean = false
)
