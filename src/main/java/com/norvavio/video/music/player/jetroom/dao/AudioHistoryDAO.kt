/*
 * Room access for audio history: insertItem replaces any row that shares the new row's primary
 * key, and getAllHistory returns LiveData that Room re-queries and re-emits whenever the table
 * changes.
 */
package com.norvavio.video.music.player.jetroom.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity

@Dao
interface AudioHistoryDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: AudioHistoryEntity)
    @Query("SELECT * FROM AudioHistoryEntity")
    fun getAllHistory(): LiveData<List<AudioHistoryEntity>>
}
