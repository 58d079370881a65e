/*
 * Implements the playlist DAO on top of a RoomDatabase. Writes go through one insertion adapter or
 * two reusable compiled statements, and each write runs in its own transaction. Reads take a
 * pooled RoomSQLiteQuery, bind it, and map cursor rows into entities. getAllPlayLists returns a
 * LiveData that reruns its SELECT whenever the invalidation tracker reports a change to
 * VideoPlayLists. The playlist table and the items table are linked only by plID, so deleting a
 * playlist here leaves its item rows in VideoPlayList_Items.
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

import com.norvavio.video.music.player.jetroom.entities.VideoPlayListEntity;
import com.norvavio.video.music.player.jetroom.entities.VideoPlayListItemsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for VideoPlayLists: insert or replace, observed list, name lookup, delete and count
 * update, and the items of one playlist read from VideoPlayList_Items.
 */
public final class VideoPlayListDAO_Impl implements VideoPlayListDAO {
   /**
    * Shared by every statement below; each synchronous method calls assertNotSuspendingTransaction
    * on it before touching the database.
    */
   private final RoomDatabase __db;
   /**
    * Built once in the constructor and reused for every insertPlayList call.
    */
   private final EntityInsertionAdapter<VideoPlayListEntity> __insertionAdapterOfVideoPlayListEntity;
   /**
    * A SharedSQLiteStatement hands out a compiled statement through acquire, and that statement
    * must be passed back through release so the next call can reuse it.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeletePlayList;
   private final SharedSQLiteStatement __preparedStmtOfUpdateVideoCount;

   public VideoPlayListDAO_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfVideoPlayListEntity = new EntityInsertionAdapter<VideoPlayListEntity>(__db) {
         public String createQuery() {
            // An id of 0 becomes NULL through nullif, so SQLite assigns a new id; a non-zero id
            // replaces the row holding that id.
            return "INSERT OR REPLACE INTO `VideoPlayLists` (`id`,`plName`,`videoCount`) VALUES (nullif(?, 0),?,?)";
         }

         // Parameters are bound in the order of the column list in createQuery: 1 id, 2 plName, 3
         // videoCount. For example, id 0, name "Road" and count 3 become (NULL, "Road", 3), which
         // inserts a new row with a fresh id. A null name is bound as SQL NULL rather than passed
         // to bindString.
         public void bind(SupportSQLiteStatement stmt, VideoPlayListEntity value) {
            stmt.bindLong(1, value.getId());
            if (value.getPlName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getPlName());
            }

            stmt.bindLong(3, value.getVideoCount());
         }
      };
      this.__preparedStmtOfDeletePlayList = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM VideoPlayLists WHERE id = ?";
         }
      };
      this.__preparedStmtOfUpdateVideoCount = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "UPDATE VideoPlayLists SET videoCount = ? WHERE id = ?";
         }
      };
   }

   /**
    * Returns an empty list because every column here maps directly to an int, a long, a String or
    * a boolean.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * If insert throws, setTransactionSuccessful is never reached, so endTransaction rolls the
    * write back and the exception reaches the caller. The assigned id is not returned, so a caller
    * that needs it must read the list again.
    */
   public void insertPlayList(final VideoPlayListEntity playList) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfVideoPlayListEntity.insert(playList);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Returns the number of rows deleted: 1 when a playlist had that id and 0 otherwise. The
    * statement is acquired and bound before the transaction begins, and it is released in finally
    * even when execution throws.
    */
   public int deletePlayList(final int id) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePlayList.acquire();
      _stmt.bindLong(1, id);
      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeletePlayList.release(_stmt);
      }

      return _result;
   }

   /**
    * videoCount is bound to parameter 1 and id to parameter 2, matching the order of the
    * placeholders in the UPDATE. The count is stored exactly as passed and is not recomputed. For
    * example, if getVideoItemsCountPl(5) returns 4, calling updateVideoCount(5, 4) writes 4. The
    * method returns 0 when no playlist has the id.
    */
   public int updateVideoCount(final int id, final int videoCount) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateVideoCount.acquire();
      _stmt.bindLong(1, videoCount);
      _stmt.bindLong(2, id);
      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateVideoCount.release(_stmt);
      }

      return _result;
   }

   public LiveData<List<VideoPlayListEntity>> getAllPlayLists() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoPlayLists", 0);
      // Passing false as inTransaction means each rerun of call() queries without opening a
      // transaction. The same _statement object is reused for every rerun.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"VideoPlayLists"}, false, new Callable<List<VideoPlayListEntity>>() {
         // The pooled query is released only when this callable is collected, because the LiveData
         // may run call() any number of times before that.
         protected void finalize() {
            _statement.release();
         }

         public List<VideoPlayListEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(VideoPlayListDAO_Impl.this.__db, _statement, false, null);

            try {
               // Column positions are looked up by name once, before the loop, so the column order
               // of SELECT * does not matter. A missing column throws instead of reading the wrong
               // one.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfPlName = CursorUtil.getColumnIndexOrThrow(_cursor, "plName");
               int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCount");
               // The list is sized to the cursor's row count, so a table with no rows gives an
               // empty list, never null.
               List<VideoPlayListEntity> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  VideoPlayListEntity _item = new VideoPlayListEntity();
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfPlName)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfPlName);
                  }

                  _item.setPlName(_tmp);
                  _item.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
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
    * Returns null both when no row has the id and when the row's plName is NULL, so a caller
    * cannot tell these two cases apart.
    */
   public String getPlayListName(final int id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT plName FROM VideoPlayLists WHERE id = ?", 1);
      _statement.bindLong(1, id);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         String _result;
         // Only the first row is read.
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
         _statement.release();
      }
   }

   /**
    * Reads from the items table, not from VideoPlayLists. It runs synchronously on the calling
    * thread and gives an empty list when no item carries that plID.
    */
   public List<VideoPlayListItemsEntity> getItemsByPlayListID(final int id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoPlayList_Items WHERE plID = ?", 1);
      _statement.bindLong(1, id);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Every column of the items entity is located by name before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfPlID = CursorUtil.getColumnIndexOrThrow(_cursor, "plID");
         int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
         int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
         int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
         int _cursorIndexOfDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPath");
         int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
         int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Folderpath");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
         int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
         int _cursorIndexOfAddeddate = CursorUtil.getColumnIndexOrThrow(_cursor, "addeddate");
         // The stored column videoDate fills the entity's modifieddate property.
         int _cursorIndexOfModifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDate");
         int _cursorIndexOfVideosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videosCount");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
         int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
         // Capacity comes from the row count of the filtered query.
         List<VideoPlayListItemsEntity> _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            VideoPlayListItemsEntity _item = new VideoPlayListItemsEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setPlID(_cursor.getInt(_cursorIndexOfPlID));
            // media_id is read with getLong and id with getInt, matching the setter types.
            _item.setMedia_id(_cursor.getLong(_cursorIndexOfMediaId));
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfBucketId)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfBucketId);
            }

            _item.setBucket_id(_tmp);
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfFolderName);
            }

            _item.setFolderName(_tmp);
            if (_cursor.isNull(_cursorIndexOfDataPath)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfDataPath);
            }

            _item.setDataPath(_tmp);
            if (_cursor.isNull(_cursorIndexOfUri)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfUri);
            }

            _item.setUri(_tmp);
            if (_cursor.isNull(_cursorIndexOfFolderPath)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfFolderPath);
            }

            _item.setFolderPath(_tmp);
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfDuration);
            }

            _item.setDuration(_tmp);
            if (_cursor.isNull(_cursorIndexOfLength)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfLength);
            }

            _item.setLength(_tmp);
            if (_cursor.isNull(_cursorIndexOfResolution)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfResolution);
            }

            _item.setResolution(_tmp);
            if (_cursor.isNull(_cursorIndexOfAddeddate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfAddeddate);
            }

            _item.setAddeddate(_tmp);
            if (_cursor.isNull(_cursorIndexOfModifieddate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfModifieddate);
            }

            _item.setModifieddate(_tmp);
            // videosCount and size are read without an isNull check, so a NULL in either column
            // yields 0.
            _item.setVideosCount(_cursor.getInt(_cursorIndexOfVideosCount));
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfTitle);
            }

            _item.setTitle(_tmp);
            _item.setSize(_cursor.getLong(_cursorIndexOfSize));
            boolean isFav = false;
            // isFav is stored as an integer. Any non-zero value reads as true and 0 reads as
            // false.
            if (_cursor.getInt(_cursorIndexOfIsFav) != 0) {
               isFav = true;
            }

            _item.setFav(isFav);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Gives the number of items in one playlist, and 0 when the playlist has none. count(*) always
    * yields one row, so the else branch only covers an empty cursor.
    */
   public int getVideoItemsCountPl(final int id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM VideoPlayList_Items WHERE plID = ?", 1);
      _statement.bindLong(1, id);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _result;
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
