/*
 * Declares the Room database over six entity tables and exposes one DAO per area. It builds a
 * single shared instance lazily on the first getDatabase call, and every DAO is reached through
 * that instance.
 */
package com.norvavio.video.music.player.jetroom.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.norvavio.video.music.player.jetroom.dao.AudioHistoryDAO
import com.norvavio.video.music.player.jetroom.dao.AudioPlayListDAO
import com.norvavio.video.music.player.jetroom.dao.AudioPlayListItemsDAO
import com.norvavio.video.music.player.jetroom.dao.VideoPlayListDAO
import com.norvavio.video.music.player.jetroom.dao.VideoPlayListItemsDAO
import com.norvavio.video.music.player.jetroom.dao.WatchHistoryDAO
import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity
import com.norvavio.video.music.player.jetroom.entities.AudioItemsEntity
import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity
import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity

/**
 * Bumping this version without a Migration makes the fallback below drop and recreate every table,
 * so stored playlists and history are lost.
 */
@Database(
    entities = [WatchHistoryEntity::class, VideoPlayListEntity::class,
        VideoPlayListItemsEntity::class, AudioHistoryEntity::class,
        AudioPlayListEntity::class, AudioItemsEntity::class],
    version = 2
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun watchHistoryDAO(): WatchHistoryDAO

    abstract fun videoPlayListDAO(): VideoPlayListDAO

    abstract fun videoPlayListItemDAO(): VideoPlayListItemsDAO

    abstract fun audioHistoryDAO(): AudioHistoryDAO

    abstract fun audioPlayListDAO() : AudioPlayListDAO

    abstract fun audioPlayListItemsDAO() : AudioPlayListItemsDAO

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The first null check skips locking once the database is built. The second check,
            // inside synchronized, stops two threads that both saw null from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the database from holding an Activity.
                // allowMainThreadQueries lets the DAOs' plain, non-LiveData methods run on the
                // main thread without Room throwing.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "AppDatabase.db"
                ).allowMainThreadQueries().fallbackToDestructiveMigration().build().also {
                    INSTANCE = it
                }
            }
        }

    }
}
