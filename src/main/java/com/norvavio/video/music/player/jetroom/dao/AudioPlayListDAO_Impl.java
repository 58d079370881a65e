/*
 * Stores and reads audio playlists through Room, keeping an id, a name and a track count for each.
 * insertPlayList writes a whole row with INSERT OR REPLACE, updateAudioCount rewrites only the
 * count of a row through a shared prepared UPDATE, getAllPlayLists exposes the rows as LiveData
 * that reruns when the table changes, and getPlayListName looks up one name synchronously. All
 * four share the RoomDatabase in __db; the insert adapter and the update statement are built once
 * in the constructor and reused.
 */
package com.norvavio.video.music.player.jetroom.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvavio.video.music.player.jetroom.entities.AudioPlayListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AudioPlayListDAO_Impl implements AudioPlayListDAO {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<AudioPlayListEntity> __insertionAdapterOfAudioPlayListEntity;
   /**
    * Holds one compiled UPDATE that acquire hands out and release returns, so repeated count
    * updates reuse it instead of compiling it again.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateAudioCount;

   public AudioPlayListDAO_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAudioPlayListEntity = new EntityInsertionAdapter<AudioPlayListEntity>(__db) {
         public String createQuery() {
            // nullif(?, 0) lets an id of 0 take a table-assigned key, while an existing nonzero id
            // has its row replaced; playlist_name is bound as NULL when the name is null.
            return "INSERT OR REPLACE INTO `audioPlayLists` (`id`,`playlist_name`,`audio_count`) VALUES (nullif(?, 0),?,?)";
         }

         public void bind(SupportSQLiteStatement stmt, AudioPlayListEntity value) {
            stmt.bindLong(1, value.getId());
            if (value.getPlName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getPlName());
            }

            stmt.bindLong(3, value.getAudioCount());
         }
      };
      this.__preparedStmtOfUpdateAudioCount = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "UPDATE audioPlayLists SET audio_count = ? WHERE id = ? ";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   public void insertPlayList(final AudioPlayListEntity playList) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfAudioPlayListEntity.insert(playList);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Returns the number of rows changed, which is 0 when no row has the given id, since id is the
    * only filter.
    */
   public int updateAudioCount(final int id, final int audioCount) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateAudioCount.acquire();
      // Placeholder 1 is the new count and 2 the id, matching their order in the UPDATE text.
      _stmt.bindLong(1, audioCount);
      _stmt.bindLong(2, id);
      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Released after the transaction ends, on failure as well, so the shared statement is
         // free for the next caller.
         this.__preparedStmtOfUpdateAudioCount.release(_stmt);
      }

      return _result;
   }

   public LiveData<List<AudioPlayListEntity>> getAllPlayLists() {
      // Lowest id first; the statement is kept for every rerun until the callable is finalized.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audioPlayLists ORDER BY id ASC", 0);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"audioPlayLists"}, false, new Callable<List<AudioPlayListEntity>>() {
         protected void finalize() {
            _statement.release();
         }

         public List<AudioPlayListEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(AudioPlayListDAO_Impl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfPlName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
               int _cursorIndexOfAudioCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_count");
               List<AudioPlayListEntity> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  AudioPlayListEntity _item = new AudioPlayListEntity();
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfPlName)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfPlName);
                  }

                  _item.setPlName(_tmp);
                  _item.setAudioCount(_cursor.getInt(_cursorIndexOfAudioCount));
                  _result.add(_item);
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Blocks the calling thread and returns null both when no row has the id and when the stored
    * name is NULL, so the result alone cannot tell these apart.
    */
   public String getPlayListName(final int id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT playlist_name FROM audioPlayLists where id = ?", 1);
      _statement.bindLong(1, id);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         String _result;
         if (_cursor.moveToFirst()) {
            if (!_cursor.isNull(0)) {
               _result = _cursor.getString(0);
            } else {
               _result = null;
            }
         } else {
            _result = null;
         }

         return _result;
      } finally {
         _cursor.close();
         // This statement is acquired per call, unlike the LiveData query, so it is released as
         // soon as the cursor is closed.
         _statement.release();
      }
   }
}
