/*
 * Room access for video playlist items, each linking a file path to a playlist by PLID. Rows are
 * inserted, observed as a LiveData list of every item, counted, and deleted by path or by playlist
 * id.
 */
package com.norvavio.video.music.player.jetroom.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity

@Dao
interface VideoPlayListItemsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlayListItem(playListItem: VideoPlayListItemsEntity): Long

    @Query("SELECT * FROM VideoPlayListItemsEntity")
    fun getAllItems(): LiveData<List<VideoPlayListItemsEntity>>

    /**
     * Deletes every item of the playlist and returns how many rows were removed.
     */
    @Query("DELETE FROM VideoPlayListItemsEntity Where PLID = :id")
    fun deletePlayList(id: Int): Int

    /**
     * Removes this path from all playlists, not just one, since no PLID is matched.
     */
    @Query("DELETE FROM VideoPlayListItemsEntity Where dataPath = :path")
    fun removeFav(path: String)

    @Query("SELECT count(*) FROM VideoPlayListItemsEntity WHERE DataPath = :path and plId = :plId")
    fun alreadyHas(path: String, plId: Int): Int

    @Query("SELECT PLId FROM VideoPlayListItemsEntity WHERE DataPath = :path")
    fun isFav(path: String): Boolean



    @Query("SELECT PLID FROM VideoPlayListEntity WHERE Id = :id")
    fun getPlId(id: Int): Int



    /**
     * Uses the default ABORT strategy, so a primary-key clash throws rather than replacing, and no
     * row id is returned.
     */
    @Insert
    fun addFav(playListItem: VideoPlayListItemsEntity)
}
