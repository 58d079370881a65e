/*
 * Room access for video playlists. Inserts replace on a key clash, and all playlists are observed
 * as LiveData. The remaining calls run synchronously to read a name or a playlist's items, delete
 * a playlist, or set and count its videos.
 */
package com.norvavio.video.music.player.jetroom.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity

@Dao
interface VideoPlayListDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlayList(playList: VideoPlayListEntity)

    @Query("SELECT * FROM VideoPlayListEntity")
    fun getAllPlayLists(): LiveData<List<VideoPlayListEntity>>

    @Query("SELECT NAME FROM VideoPlayListEntity Where Id = :id")
    fun getPlayListName(id: Int): String

    @Query("SELECT * FROM VideoPlayListItemsEntity WHERE PLID = :id")
    fun getItemsByPlayListID(id: Int): MutableList<VideoPlayListItemsEntity>

    /**
     * Removes only the playlist row and returns the number of rows deleted. Its item rows stay
     * until VideoPlayListItemsDAO.deletePlayList runs with the same id.
     */
    @Query("DELETE FROM VideoPlayListEntity Where ID = :id")
    fun deletePlayList(id: Int): Int

    /**
     * Stores whatever count it is given and returns the number of rows updated.
     * getVideoItemsCountPl gives the actual number of item rows for the same id.
     */
    @Query("UPDATE VideoPlayListEntity SET videoCount = :videoCount WHERE ID = :id")
    fun updateVideoCount(id: Int, videoCount: Int): Int

    @Query("Select count(*) FROM VideoPlayListItemsEntity WHERE PLID = :id")
    fun getVideoItemsCountPl(id: Int): Int

}
