/*
 * Stores and reads the WatchHistory table through Room. The constructor builds two reusable
 * statements: an insert-or-replace adapter that maps each WatchHistoryEntity field to one of 17
 * columns, and an UPDATE that moves rows from one file path to another. insertItem and
 * renameHistory run their statement inside a transaction on the calling thread. getAllHistory
 * returns LiveData whose query runs again whenever Room reports a change to WatchHistory, so an
 * insert or rename reaches observers with no extra calls. The column order in the insert and in
 * the cursor reads must match the entity's getters and setters one for one.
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

import com.norvavio.video.music.player.jetroom.entities.WatchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for WatchHistory: insert or replace, observed list, and the rename of a file's rows.
 */
public final class WatchHistoryDAO_Impl implements WatchHistoryDAO {
   /**
    * The database every statement and transaction of this DAO runs on; getAllHistory also uses its
    * invalidation tracker.
    */
   private final RoomDatabase __db;
   /**
    * Built once and reused for every insert, so repeated inserts reuse one prepared statement
    * instead of compiling the SQL again.
    */
   private final EntityInsertionAdapter<WatchHistoryEntity> __insertionAdapterOfWatchHistoryEntity;
   /**
    * Shared UPDATE statement: acquire hands out the prepared statement, and release must follow so
    * the next call can reuse it.
    */
   private final SharedSQLiteStatement __preparedStmtOfRenameHistory;

   /**
    * Only builds the statement holders; no SQL runs until the first insert or rename acquires one.
    */
   public WatchHistoryDAO_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfWatchHistoryEntity = new EntityInsertionAdapter<WatchHistoryEntity>(__db) {
         public String createQuery() {
            // An id of 0 becomes NULL through nullif, so SQLite assigns a new id; a non-zero id
            // replaces the row holding that id.
            return "INSERT OR REPLACE INTO `WatchHistory` (`id`,`plID`,`media_id`,`bucket_id`,`folderName`,`dataPath`,`uri`,`Folderpath`,`duration`,`length`,`resolution`,`addeddate`,`videoDate`,`videosCount`,`title`,`size`,`isFav`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Binds by 1-based position in the VALUES list: the id goes to the nullif slot, each null
         // text field becomes NULL instead of a string, and isFav is stored as 1 for true or 0 for
         // false.
         public void bind(SupportSQLiteStatement stmt, WatchHistoryEntity value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getPlID());
            stmt.bindLong(3, value.getMedia_id());
            if (value.getBucket_id() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getBucket_id());
            }

            if (value.getFolderName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getFolderName());
            }

            if (value.getDataPath() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getDataPath());
            }

            if (value.getUri() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getUri());
            }

            if (value.getFolderPath() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getFolderPath());
            }

            if (value.getDuration() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getDuration());
            }

            if (value.getLength() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getLength());
            }

            if (value.getResolution() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getResolution());
            }

            if (value.getAddeddate() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getAddeddate());
            }

            // The entity's modifieddate is written to the videoDate column, the 13th in the column
            // list, and getAllHistory reads it back into the same property.
            if (value.getModifieddate() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.getModifieddate());
            }

            stmt.bindLong(14, value.getVideosCount());
            if (value.getTitle() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getTitle());
            }

            stmt.bindLong(16, value.getSize());
            stmt.bindLong(17, value.isFav() ? 1L : 0L);
         }
      };
      // Rewrites the title and both path columns of every row whose dataPath equals the old path
      // exactly; rows with any other path are left as they are.
      this.__preparedStmtOfRenameHistory = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "UPDATE WatchHistory SET title = ?, dataPath = ?, Folderpath = ? WHERE dataPath = ?";
         }
      };
   }

   /**
    * WatchHistory needs no type converters, so the database records an empty list for this DAO.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Inserts or replaces one row in its own transaction; if the insert throws, endTransaction runs
    * without setTransactionSuccessful, so the insert is rolled back and the exception reaches the
    * caller.
    */
   public void insertItem(final WatchHistoryEntity item) {
      // Fails at once when called inside a suspending transaction, which this blocking method
      // cannot join.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfWatchHistoryEntity.insert(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Returns LiveData that runs the query while it is observed and runs it again each time a write
    * through this database invalidates WatchHistory.
    */
   public LiveData<List<WatchHistoryEntity>> getAllHistory() {
      // Newest first, as the audio history reads it; the recent lists show it in this order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WatchHistory ORDER BY id DESC", 0);
      // false means the query is not wrapped in a transaction; the Callable runs again on each
      // invalidation and builds a fresh list each time.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"WatchHistory"}, false, new Callable<List<WatchHistoryEntity>>() {
         // The acquired statement lives as long as the Callable, so it goes back to Room's pool
         // only when the LiveData and its Callable are garbage collected.
         protected void finalize() {
            _statement.release();
         }

         public List<WatchHistoryEntity> call() throws Exception {
            // No cancellation signal is passed, so a query that has started runs to the end even
            // if the observer goes away.
            Cursor _cursor = DBUtil.query(WatchHistoryDAO_Impl.this.__db, _statement, false, null);

            try {
               // Column indexes are looked up by name once per run, so a missing column throws
               // here instead of inside the row loop.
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
               int _cursorIndexOfModifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDate");
               int _cursorIndexOfVideosCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videosCount");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
               int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
               // Sized to the row count; an empty table yields an empty list, never null.
               List<WatchHistoryEntity> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  WatchHistoryEntity _item = new WatchHistoryEntity();
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _item.setPlID(_cursor.getInt(_cursorIndexOfPlID));
                  _item.setMedia_id(_cursor.getLong(_cursorIndexOfMediaId));
                  // One temporary is reused for every text column; it is set to null or to the
                  // cursor's string before each setter, so no value carries over from the previous
                  // column.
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
                  _item.setVideosCount(_cursor.getInt(_cursorIndexOfVideosCount));
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfTitle);
                  }

                  _item.setTitle(_tmp);
                  _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                  // Any non-zero stored value reads as true, so the 1 written by bind comes back
                  // as true and 0 comes back as false.
                  boolean isFav = false;
                  if (_cursor.getInt(_cursorIndexOfIsFav) != 0) {
                     isFav = true;
                  }

                  _item.setFav(isFav);
                  _result.add(_item);
               }

               return _result;
            } finally {
               // Closed even when a lookup or setter throws, so a failed run does not leave the
               // cursor open.
               _cursor.close();
            }
         }
      });
   }

   /**
    * Moves history rows from oldPath to newPath and sets their title; the number of changed rows
    * is not returned. Example: with oldPath "/v/a.mp4", newPath "/v/b.mp4" and newTitle "b.mp4",
    * only rows whose dataPath is exactly "/v/a.mp4" change.
    */
   public void renameHistory(final String newTitle, final String newPath, final String oldPath) {
      this.__db.assertNotSuspendingTransaction();
      // Acquired before the transaction and released in the finally block below, so the statement
      // is returned on every exit path.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfRenameHistory.acquire();
      if (newTitle == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, newTitle);
      }

      if (newPath == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, newPath);
      }

      if (newPath == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, newPath);
      }

      // A null oldPath binds NULL, and "dataPath = NULL" matches no row in SQL, so nothing
      // changes.
      if (oldPath == null) {
         _stmt.bindNull(4);
      } else {
         _stmt.bindString(4, oldPath);
      }

      this.__db.beginTransaction();

      try {
         // Runs inside the transaction, so the invalidation tracker sees the change when the
         // transaction ends and getAllHistory's observers receive the new list.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfRenameHistory.release(_stmt);
      }
   }
}
