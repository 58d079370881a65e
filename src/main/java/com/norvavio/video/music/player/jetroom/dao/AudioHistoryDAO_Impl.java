/*
 * Stores and reads the audio play history table through Room. insertItem writes one row inside a
 * transaction using a prepared INSERT OR REPLACE that binds twenty-one columns, turning null
 * strings into SQL NULL and the favourite flag into 1 or 0. getAllHistory returns LiveData whose
 * query reruns when the invalidation tracker reports a change to that table, each time mapping
 * every cursor row back into a fresh entity, highest id first. Both methods share the RoomDatabase
 * in __db and the insertion adapter built once in the constructor.
 */
package com.norvavio.video.music.player.jetroom.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvavio.video.music.player.jetroom.entities.AudioHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AudioHistoryDAO_Impl implements AudioHistoryDAO {
   private final RoomDatabase __db;
   /**
    * Built once and reused for every insert; the adapter compiles its statement from createQuery
    * and fills it through bind.
    */
   private final EntityInsertionAdapter<AudioHistoryEntity> __insertionAdapterOfAudioHistoryEntity;

   public AudioHistoryDAO_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAudioHistoryEntity = new EntityInsertionAdapter<AudioHistoryEntity>(__db) {
         public String createQuery() {
            // nullif(?, 0) sends an id of 0 as NULL, leaving the key for the table to assign,
            // while a nonzero id that already exists makes OR REPLACE overwrite that row, so
            // saving the same entity twice updates it rather than adding a second row.
            return "INSERT OR REPLACE INTO `tblAudioHistory` (`id`,`plID`,`media_id`,`bucket_id`,`folderName`,`dataPath`,`folderPath`,`uri`,`album`,`albumId`,`artist_id`,`artist`,`duration`,`length`,`resolution`,`addeddate`,`modifieddate`,`AudioCount`,`title`,`size`,`isFav`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }


         // Placeholder indexes follow the column list in createQuery, starting at 1 for id;
         // reordering either side would shift values into the wrong columns.
         public void bind(SupportSQLiteStatement stmt, AudioHistoryEntity value) {
            // Numeric columns are bound directly with no null branch, unlike the string columns,
            // which each take their own null check.
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getPlID());
            stmt.bindLong(3, value.getMedia_id());
            // Each string column follows this pattern: a null getter value becomes SQL NULL rather
            // than text, and getAllHistory reads it back as null.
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

            if (value.getFolderPath() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getFolderPath());
            }

            if (value.getUri() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getUri());
            }

            if (value.getAlbum() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getAlbum());
            }

            stmt.bindLong(10, value.getAlbumId());
            if (value.getArtist_id() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getArtist_id());
            }

            if (value.getArtist() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getArtist());
            }

            if (value.getDuration() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.getDuration());
            }

            if (value.getLength() == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindString(14, value.getLength());
            }

            if (value.getResolution() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getResolution());
            }

            if (value.getAddeddate() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.getAddeddate());
            }

            if (value.getModifieddate() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.getModifieddate());
            }

            stmt.bindLong(18, value.getAudioCount());
            if (value.getTitle() == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, value.getTitle());
            }

            stmt.bindLong(20, value.getSize());
            // The favourite flag is stored as 1 for true and 0 for false.
            stmt.bindLong(21, value.isFav() ? 1L : 0L);
         }
      };
   }

   /**
    * No type converters are listed because every column maps to a number, string or boolean
    * handled directly in bind and in the cursor loop.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   public void insertItem(final AudioHistoryEntity item) {
      // Room check that this blocking call is not made from within a suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      // Wrapping the insert in a transaction means that if insert throws, setTransactionSuccessful
      // is skipped and endTransaction in the finally block rolls the write back.
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfAudioHistoryEntity.insert(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public LiveData<List<AudioHistoryEntity>> getAllHistory() {
      // Takes no arguments (count 0) and is acquired once, then reused on every rerun of the
      // LiveData query. SQLite table names ignore case, so tblaudiohistory matches the
      // tblAudioHistory used by the insert.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tblaudiohistory ORDER BY id desc", 0);
      // The table array tells the invalidation tracker which writes should rerun call; false means
      // the query is not wrapped in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"tblaudiohistory"}, false, new Callable<List<AudioHistoryEntity>>() {
         // The shared statement is released only when the callable itself is finalized, because
         // the LiveData may call it any number of times before then.
         protected void finalize() {
            _statement.release();
         }

         public List<AudioHistoryEntity> call() throws Exception {
            // A new cursor is opened on each call; the finally below closes it even if a column
            // lookup or getter throws.
            Cursor _cursor = DBUtil.query(AudioHistoryDAO_Impl.this.__db, _statement, false, null);

            try {
               // Indexes are resolved once per query rather than per row; getColumnIndexOrThrow
               // throws if a column is absent, so a schema without any of these columns fails here
               // before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfPlID = CursorUtil.getColumnIndexOrThrow(_cursor, "plID");
               int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
               int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
               int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
               int _cursorIndexOfDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPath");
               int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
               int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
               int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
               int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
               int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
               int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
               int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
               int _cursorIndexOfAddeddate = CursorUtil.getColumnIndexOrThrow(_cursor, "addeddate");
               int _cursorIndexOfModifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifieddate");
               int _cursorIndexOfAudioCount = CursorUtil.getColumnIndexOrThrow(_cursor, "AudioCount");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
               int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
               // Sized to the row count; an empty table yields an empty list, never null.
               List<AudioHistoryEntity> _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  AudioHistoryEntity _item = new AudioHistoryEntity();
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _item.setPlID(_cursor.getInt(_cursorIndexOfPlID));
                  _item.setMedia_id(_cursor.getLong(_cursorIndexOfMediaId));
                  // One temporary serves every nullable string column and is set in both branches
                  // before each setter, so no value carries over from the previous column.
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
                  if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfFolderPath);
                  }

                  _item.setFolderPath(_tmp);
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfUri);
                  }

                  _item.setUri(_tmp);
                  if (_cursor.isNull(_cursorIndexOfAlbum)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfAlbum);
                  }

                  _item.setAlbum(_tmp);
                  _item.setAlbumId(_cursor.getLong(_cursorIndexOfAlbumId));
                  if (_cursor.isNull(_cursorIndexOfArtistId)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfArtistId);
                  }

                  _item.setArtist_id(_tmp);
                  if (_cursor.isNull(_cursorIndexOfArtist)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfArtist);
                  }

                  _item.setArtist(_tmp);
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
                  _item.setAudioCount(_cursor.getInt(_cursorIndexOfAudioCount));
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfTitle);
                  }

                  _item.setTitle(_tmp);
                  _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                  // Mirrors bind: a stored 1 gives true and 0 gives false, and any other nonzero
                  // value also reads as true.
                  boolean isFav = false;
                  if (_cursor.getInt(_cursorIndexOfIsFav) != 0) {
                     isFav = true;
                  }

                  _item.setFav(isFav);
                  _result.add(_item);
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }
}
