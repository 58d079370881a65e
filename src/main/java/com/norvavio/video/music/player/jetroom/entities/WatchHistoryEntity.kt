package com.norvavio.video.music.player.jetroom.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same columns as VideoPlayList_Items but a separate table. Leave id at 0 on insert so SQLite
 * assigns the next key. modifieddate is stored in videoDate, and dates and durations are text, so
 * they sort textually.
 */
@Entity(tableName = "WatchHistory")
class WatchHistoryEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    var id: Int = 0,
    @ColumnInfo(name = "plID")
    var plID: Int =0,
    @ColumnInfo(name = "media_id")
    var media_id: Long = 0,
    @ColumnInfo(name = "bucket_id")
    var bucket_id: String ="",
    @ColumnInfo(name = "folderName")
    var folderName: String ="",
    @ColumnInfo(name = "dataPath")
    var dataPath: String ="",
    @ColumnInfo(name = "uri")
    var uri: String ="",
    @ColumnInfo(name = "Folderpath")
    var folderPath: String ="",
    @ColumnInfo(name = "duration")
    var duration: String ="",
    @ColumnInfo(name = "length")
    var length: String ="",
    @ColumnInfo(name = "resolution")
    var resolution: String ="",
    @ColumnInfo(name = "addeddate")
    var addeddate: String ="",
    @ColumnInfo(name = "videoDate")
    var modifieddate: String ="",
    @ColumnInfo(name = "videosCount")
    var videosCount: Int=0,
    @ColumnInfo(name = "title")
    var title: String ="",
    @ColumnInfo(name = "size")
    var size: Long=0,
    @ColumnInfo(name = "isFav")
    var isFav: Boolean=false,
)
