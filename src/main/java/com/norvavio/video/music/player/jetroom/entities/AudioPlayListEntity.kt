/*
 * Room table AudioPlayLists holds one row per audio playlist, with its name and a stored audio
 * count.
 */
package com.norvavio.video.music.player.jetroom.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave id at 0 on insert so SQLite assigns it; plName is stored in column playlist_name.
 */
@Entity(tableName = "AudioPlayLists")
class AudioPlayListEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    var id: Int = 0,
    @ColumnInfo(name = "playlist_name")
    var plName: String ="",
    @ColumnInfo(name = "audio_count")
    var audioCount: Int =0
)
