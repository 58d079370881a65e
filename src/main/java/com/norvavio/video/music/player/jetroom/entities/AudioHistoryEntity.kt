package com.norvavio.video.music.player.jetroom.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table is named after the class, and an id of 0 lets Room assign the key on insert. Columns
 * keep their own names: property length is stored as viewType and artist_id as artistId, so
 * queries must use the column names.
 */
@Entity
class AudioHistoryEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,

    @ColumnInfo(name = "PLID") var plID: Int = 0,

    @ColumnInfo(name = "media_id") var media_id: Long = 0,

    @ColumnInfo(name = "bucket_id") var bucket_id: String = "",

    @ColumnInfo(name = "folder_name") var folderName: String = "",

    @ColumnInfo(name = "dataPath") var dataPath: String = "",

    @ColumnInfo(name = "folder_path") var folderPath: String = "",

    @ColumnInfo(name = "uri") var uri: String = "",

    @ColumnInfo(name = "album") var album: String = "",

    @ColumnInfo(name = "albumId") var albumId: Long = 0,

    @ColumnInfo(name = "artistId") var artist_id: String = "",

    @ColumnInfo(name = "artist") var artist: String = "",

    @ColumnInfo(name = "duration") var duration: String = "",

    @ColumnInfo(name = "viewType") var length: String = "",

    @ColumnInfo(name = "resolution") var resolution: String = "",

    @ColumnInfo(name = "addedDate") var addeddate: String = "",
    @ColumnInfo(name = "modifiedDate") var modifieddate: String = "",
    @ColumnInfo(name = "audioCount") var audioCount: Int = 0,

    @ColumnInfo(name = "title") var title: String = "",

    @ColumnInfo(name = "size") var size: Long = 0,
    @ColumnInfo(name = "isFav") var isFav: Boolean = false
)
