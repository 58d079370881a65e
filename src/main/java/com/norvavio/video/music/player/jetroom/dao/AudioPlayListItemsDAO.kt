/*
 * Room access for audio playlist items. Each item row links a file path to a playlist through its
 * PLID. These queries insert, count, look up and delete rows by that path or by playlist id, all
 * synchronously on the calling thread.
 */
package com.norvavio.video.music.player.jetroom.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity

@Dao
interface AudioPlayListItemsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlayListItem(playListItem: AudioItemsEntity): Long


    @Query("SELECT * FROM AudioItemsEntity WHERE PLID = :id")
    fun getItemsByPlayListID(id: Int): MutableList<AudioItemsEntity>

    /**
     * Deletes rows with this path from every playlist, since the query has no playlist filter.
     */
    @Query("DELETE FROM AudioItemsEntity Where dataPath = :path")
    fun removeFav(path: String)

    /**
     * Counts rows with this path in this playlist; 0 means the file is not in it yet.
     */
    @Query("SELECT count(*) FROM AudioItemsEntity WHERE DataPath = :path and plId = :plId")
    fun alreadyHas(path: String, plId: Int): Int

    @Query("SELECT PLId FROM AudioItemsEntity WHERE DataPath = :path")
    fun isFav(path: String): Boolean



    /**
     * Given the id of an item row, returns the id of the playlist that item belongs to.
     */
    @Query("SELECT PLID FROM AudioPlayListEntity WHERE Id = :id")
    fun getPlId(id: Int): Int

    @Query("Select count(*) FROM AudioItemsEntity WHERE PLID = :id")
    fun getAudioItemsCountPl(id: Int): Int


    /**
     * Unlike insertPlayListItem, this uses Room's default ABORT strategy, so a primary-key clash
     * throws instead of replacing. It returns the new row id.
     */
    @Insert
    fun addFav(playListItem: AudioItemsEntity): Long
}
