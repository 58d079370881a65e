/*
 * Room table VideoPlayLists holds one row per video playlist, with its name and a stored video
 * count.
 */
package com.norvavio.video.music.player.jetroom.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave id at 0 on insert so SQLite assigns the next key.
 */
@Entity(tableName = "VideoPlayLists")
class VideoPlayListEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    var id: Int = 0,
    @ColumnInfo(name = "plName")
    var plName: String ="",
    @ColumnInfo(name = "videoCount")
    var videoCount: Int =0
)
