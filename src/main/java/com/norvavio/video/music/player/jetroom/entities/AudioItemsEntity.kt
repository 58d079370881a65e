package com.norvavio.video.music.player.jetroom.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave id at 0 on insert so SQLite assigns the next key. Several properties map to differently
 * named columns (title to Audiotitle, folderAudioCount to FolderAudiosCount), and renaming either
 * side changes the schema. Duration and dates are text, so SQL ordering is textual.
 */
@Entity(tableName = "Audio_Items")
class AudioItemsEntity (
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
    @ColumnInfo(name = "folderPath")
    var folderPath: String ="",
    @ColumnInfo(name = "uri")
    var uri: String ="",
    @ColumnInfo(name = "album")
    var album: String ="",
    @ColumnInfo(name = "album_id")
    var albumId: Long=0,
    @ColumnInfo(name = "artist_id")
    var artist_id: String ="",
    @ColumnInfo(name = "artist")
    var artist: String ="",
    @ColumnInfo(name = "duration")
    var duration: String ="",
    @ColumnInfo(name = "length")
    var length: String ="",
    @ColumnInfo(name = "resolution")
    var resolution: String ="",
    @ColumnInfo(name = "addeddate")
    var addeddate: String ="",
    @ColumnInfo(name = "modifieddate")
    var modifieddate: String ="",
    @ColumnInfo(name = "FolderAudiosCount")
    var folderAudioCount: Int=0,
    @ColumnInfo(name = "AlbumAudiosCount")
    var albumAudioCount: Int=0,
    @ColumnInfo(name = "ArtistAudiosCount")
    var artistAudioCount: Int=0,
    @ColumnInfo(name = "Audiotitle")
    var title: String ="",
    @ColumnInfo(name = "size")
    var size: Long=0,
    @ColumnInfo(name = "isFav")
    var isFav: Boolean=false,
)
