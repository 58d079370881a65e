/*
 * Room access for watch history: inserts replace on a key clash, all rows are observed as
 * LiveData, and renames rewrite matching rows in place.
 */
package com.norvavio.video.music.player.jetroom.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity

@Dao
interface WatchHistoryDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: WatchHistoryEntity)
    @Query("SELECT * FROM WatchHistoryEntity")
    fun getAllHistory(): LiveData<List<WatchHistoryEntity>>

    /**
     * Every row whose dataPath equals oldPath gets the new title, and both its dataPath and its
     * folderPath are set to newPath.
     */
    @Query("UPDATE WatchHistoryEntity SET name = :newTitle, dataPath = :newPath, folderPath = :newPath WHERE dataPath = :oldPath")
    fun renameHistory(newTitle: String, newPath: String, oldPath: String)
}
