/*
 * Room access for audio playlists. Inserts replace a row with the same key, and the full list is
 * observed as LiveData. The name lookup and the count update run synchronously on the calling
 * thread.
 */
package com.norvavio.video.music.player.jetroom.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity

@Dao
interface AudioPlayListDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlayList(playList: AudioPlayListEntity)

    @Query("SELECT * FROM AudioPlayListEntity")
    fun getAllPlayLists(): LiveData<List<AudioPlayListEntity>>

    @Query("SELECT NAME FROM AudioPlayListEntity Where Id = :id")
    fun getPlayListName(id: Int): String

    /**
     * Returns how many rows were changed, so 0 means no playlist has that id.
     */
    @Query("UPDATE AudioPlayListEntity SET audioCount = :audioCount WHERE ID = :id")
    fun updateAudioCount(id: Int, audioCount: Int): Int


}
