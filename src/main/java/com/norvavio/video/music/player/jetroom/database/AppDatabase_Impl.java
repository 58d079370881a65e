/*
 * Builds the SQLite schema for six tables and hands out one DAO object for each group of tables.
 * createOpenHelper gives Room a callback that creates all tables in a new file and drops them when
 * Room asks for a destructive rebuild. On each open, it stores the database and starts
 * invalidation tracking before any user callback runs. The InvalidationTracker watches the same
 * six table names, which is how LiveData queries in the DAOs learn of writes. Each DAO getter
 * builds its object lazily under a lock on this instance and caches it in a volatile field, so all
 * callers share one DAO.
 */
package com.norvavio.video.music.player.jetroom.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norvavio.video.music.player.jetroom.dao.WatchHistoryDAO;
import com.norvavio.video.music.player.jetroom.dao.WatchHistoryDAO_Impl;
import com.norvavio.video.music.player.jetroom.dao.VideoPlayListDAO;
import com.norvavio.video.music.player.jetroom.dao.VideoPlayListDAO_Impl;
import com.norvavio.video.music.player.jetroom.dao.VideoPlayListItemsDAO;
import com.norvavio.video.music.player.jetroom.dao.VideoPlayListItemsDAO_Impl;
import com.norvavio.video.music.player.jetroom.dao.AudioHistoryDAO;
import com.norvavio.video.music.player.jetroom.dao.AudioHistoryDAO_Impl;
import com.norvavio.video.music.player.jetroom.dao.AudioPlayListDAO;
import com.norvavio.video.music.player.jetroom.dao.AudioPlayListDAO_Impl;
import com.norvavio.video.music.player.jetroom.dao.AudioPlayListItemsDAO;
import com.norvavio.video.music.player.jetroom.dao.AudioPlayListItemsDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the six tables of the entities, at version 2. An older file is dropped and
 * made anew (the builder's destructive fallback); each DAO is made once, on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * volatile lets the unlocked first check in each getter see a DAO that another thread has
    * finished building.
    */
   private volatile WatchHistoryDAO _watchHistoryDAO;
   private volatile VideoPlayListDAO _videoPlayListDAO;
   private volatile VideoPlayListItemsDAO _videoPlayListItemsDAO;
   private volatile AudioHistoryDAO _audioHistoryDAO;
   private volatile AudioPlayListDAO _audioPlayListDAO;
   private volatile AudioPlayListItemsDAO _audioPlayListItemsDAO;

   /**
    * Called by Room when the database is built. The helper gets schema version 2, and the two
    * identical hash strings are compared with the one stored in room_master_table when an existing
    * file opens.
    */
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
         // Runs once on a new, empty file; every CREATE uses IF NOT EXISTS, so a table that
         // already exists is left untouched.
         public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plID` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `bucket_id` TEXT NOT NULL, `folderName` TEXT NOT NULL, `dataPath` TEXT NOT NULL, `uri` TEXT NOT NULL, `Folderpath` TEXT NOT NULL, `duration` TEXT NOT NULL, `length` TEXT NOT NULL, `resolution` TEXT NOT NULL, `addeddate` TEXT NOT NULL, `videoDate` TEXT NOT NULL, `videosCount` INTEGER NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `isFav` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoPlayLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plName` TEXT NOT NULL, `videoCount` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoPlayList_Items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plID` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `bucket_id` TEXT NOT NULL, `folderName` TEXT NOT NULL, `dataPath` TEXT NOT NULL, `uri` TEXT NOT NULL, `Folderpath` TEXT NOT NULL, `duration` TEXT NOT NULL, `length` TEXT NOT NULL, `resolution` TEXT NOT NULL, `addeddate` TEXT NOT NULL, `videoDate` TEXT NOT NULL, `videosCount` INTEGER NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `isFav` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `tblAudioHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plID` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `bucket_id` TEXT NOT NULL, `folderName` TEXT NOT NULL, `dataPath` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `uri` TEXT NOT NULL, `album` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `artist_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` TEXT NOT NULL, `length` TEXT NOT NULL, `resolution` TEXT NOT NULL, `addeddate` TEXT NOT NULL, `modifieddate` TEXT NOT NULL, `AudioCount` INTEGER NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `isFav` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioPlayLists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_name` TEXT NOT NULL, `audio_count` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `Audio_Items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plID` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `bucket_id` TEXT NOT NULL, `folderName` TEXT NOT NULL, `dataPath` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `uri` TEXT NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `artist_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` TEXT NOT NULL, `length` TEXT NOT NULL, `resolution` TEXT NOT NULL, `addeddate` TEXT NOT NULL, `modifieddate` TEXT NOT NULL, `FolderAudiosCount` INTEGER NOT NULL, `AlbumAudiosCount` INTEGER NOT NULL, `ArtistAudiosCount` INTEGER NOT NULL, `Audiotitle` TEXT NOT NULL, `size` INTEGER NOT NULL, `isFav` INTEGER NOT NULL)");
            // The master table and its row record the schema's identity hash, which RoomOpenHelper
            // checks on later opens.
            _db.execSQL(RoomMasterTable.CREATE_QUERY);
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0140eadaf705fe8da728e389d8b3828f')");
         }

         // Drops every table and then tells each registered callback, so listeners learn the old
         // data is gone; Room follows this with createAllTables.
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `WatchHistory`");
            _db.execSQL("DROP TABLE IF EXISTS `VideoPlayLists`");
            _db.execSQL("DROP TABLE IF EXISTS `VideoPlayList_Items`");
            _db.execSQL("DROP TABLE IF EXISTS `tblAudioHistory`");
            _db.execSQL("DROP TABLE IF EXISTS `AudioPlayLists`");
            _db.execSQL("DROP TABLE IF EXISTS `Audio_Items`");
            // The null check lets a database built with no callbacks skip the loop, here and in
            // onCreate and onOpen.
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onDestructiveMigration(_db);
               }
            }

         }

         public void onCreate(SupportSQLiteDatabase _db) {
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onCreate(_db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase _db) {
            // The database and its tracker are set before user callbacks run, so a callback can
            // already query through this database with change tracking in place.
            AppDatabase_Impl.this.mDatabase = _db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onOpen(_db);
               }
            }

         }

         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // The tables are the ones createAllTables makes; their columns are not compared.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "0140eadaf705fe8da728e389d8b3828f", "0140eadaf705fe8da728e389d8b3828f");
      // Builds the platform helper from the configured file name and the callback above; a null
      // name gives an in-memory database.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   /**
    * There are no FTS shadow tables or views, so both maps are empty. The six names must match the
    * CREATE statements, or writes to a table left out would not reach observers.
    */
   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WatchHistory","VideoPlayLists","VideoPlayList_Items","tblAudioHistory","AudioPlayLists","Audio_Items");
   }

   /**
    * Empties every table but keeps the schema. It must not run on the main thread, and the six
    * deletes share one transaction, so a failure leaves all tables as they were.
    */
   public void clearAllTables() {
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `WatchHistory`");
         _db.execSQL("DELETE FROM `VideoPlayLists`");
         _db.execSQL("DELETE FROM `VideoPlayList_Items`");
         _db.execSQL("DELETE FROM `tblAudioHistory`");
         _db.execSQL("DELETE FROM `AudioPlayLists`");
         _db.execSQL("DELETE FROM `Audio_Items`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // After the transaction, a full WAL checkpoint writes the changes into the main file and
         // VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
         // because SQLite refuses to run it inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }

   }

   /**
    * Maps each DAO interface to the converter classes its implementation needs; Room uses this to
    * check that every required converter was supplied to the builder.
    */
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(WatchHistoryDAO.class, WatchHistoryDAO_Impl.getRequiredConverters());
      _typeConvertersMap.put(VideoPlayListDAO.class, VideoPlayListDAO_Impl.getRequiredConverters());
      _typeConvertersMap.put(VideoPlayListItemsDAO.class, VideoPlayListItemsDAO_Impl.getRequiredConverters());
      _typeConvertersMap.put(AudioHistoryDAO.class, AudioHistoryDAO_Impl.getRequiredConverters());
      _typeConvertersMap.put(AudioPlayListDAO.class, AudioPlayListDAO_Impl.getRequiredConverters());
      _typeConvertersMap.put(AudioPlayListItemsDAO.class, AudioPlayListItemsDAO_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   /**
    * No auto-migrations exist, so the spec set and the migration list are both empty.
    */
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
   }

   /**
    * Double-checked lazy creation: the first check skips the lock once the DAO exists, and the
    * second, under the lock, stops two racing threads from each building one. The other five
    * getters follow the same pattern.
    */
   public WatchHistoryDAO watchHistoryDAO() {
      if (this._watchHistoryDAO != null) {
         return this._watchHistoryDAO;
      } else {
         synchronized (this) {
            if (this._watchHistoryDAO == null) {
               this._watchHistoryDAO = new WatchHistoryDAO_Impl(this);
            }

            return this._watchHistoryDAO;
         }
      }
   }

   public VideoPlayListDAO videoPlayListDAO() {
      if (this._videoPlayListDAO != null) {
         return this._videoPlayListDAO;
      } else {
         synchronized (this) {
            if (this._videoPlayListDAO == null) {
               this._videoPlayListDAO = new VideoPlayListDAO_Impl(this);
            }

            return this._videoPlayListDAO;
         }
      }
   }

   public VideoPlayListItemsDAO videoPlayListItemDAO() {
      if (this._videoPlayListItemsDAO != null) {
         return this._videoPlayListItemsDAO;
      } else {
         synchronized (this) {
            if (this._videoPlayListItemsDAO == null) {
               this._videoPlayListItemsDAO = new VideoPlayListItemsDAO_Impl(this);
            }

            return this._videoPlayListItemsDAO;
         }
      }
   }

   public AudioHistoryDAO audioHistoryDAO() {
      if (this._audioHistoryDAO != null) {
         return this._audioHistoryDAO;
      } else {
         synchronized (this) {
            if (this._audioHistoryDAO == null) {
               this._audioHistoryDAO = new AudioHistoryDAO_Impl(this);
            }

            return this._audioHistoryDAO;
         }
      }
   }

   public AudioPlayListDAO audioPlayListDAO() {
      if (this._audioPlayListDAO != null) {
         return this._audioPlayListDAO;
      } else {
         synchronized (this) {
            if (this._audioPlayListDAO == null) {
               this._audioPlayListDAO = new AudioPlayListDAO_Impl(this);
            }

            return this._audioPlayListDAO;
         }
      }
   }

   public AudioPlayListItemsDAO audioPlayListItemsDAO() {
      if (this._audioPlayListItemsDAO != null) {
         return this._audioPlayListItemsDAO;
      } else {
         synchronized (this) {
            if (this._audioPlayListItemsDAO == null) {
               this._audioPlayListItemsDAO = new AudioPlayListItemsDAO_Impl(this);
            }

            return this._audioPlayListItemsDAO;
         }
      }
   }
}
