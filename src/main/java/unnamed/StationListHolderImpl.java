/*
 * Implements StationListHolder with Room as a blocking cache of stations: setStations writes a
 * list in one transaction, clear empties the table, getStations reads every row sorted by name and
 * getCount counts the rows. Unlike the suspending DAOs, each call blocks the thread that makes it.
 * Inserts replace clashing rows but never remove other ones, so a full refresh is clear followed
 * by setStations.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landeto.mf4411.domain.nmbs.NmbsStation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the nmbs_station_cache table, in the style Room generates.
 */
public final class StationListHolderImpl implements StationListHolder {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NmbsStation> __insertionAdapterOfNmbsStation;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StationListHolderImpl(final RoomDatabase __db) {
    this.__db = __db;
    // A station that clashes with an existing row on a unique or primary key replaces it; only
    // searchName may bind NULL.
    this.__insertionAdapterOfNmbsStation = new EntityInsertionAdapter<NmbsStation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `nmbs_station_cache` (`id`,`name`,`searchName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NmbsStation value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getSearchName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM nmbs_station_cache";
      }
    };
  }

  @Override
  public void setStations(final List<NmbsStation> cities) {
    // Throws when called from inside a suspending Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All stations go in under one transaction, so a failure part-way rolls back the whole list;
      // within the list a later clashing station wins, and an empty list writes nothing.
      __insertionAdapterOfNmbsStation.insert(cities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // goes back even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NmbsStation> getStations() {
    final String _sql = "SELECT * FROM nmbs_station_cache ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count; an empty table gives an empty list, never null.
      final List<NmbsStation> _result = new ArrayList<NmbsStation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM nmbs_station_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the 0 covers a cursor that has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads by column name, matching the SELECT * of getStations; SQL NULL becomes null.
   */
  private NmbsStation __entityFromCursor(final Cursor _cursor) {
      final int _index0 = _cursor.getColumnIndexOrThrow("id");
      final String _tmp0 = _cursor.isNull(_index0) ? null : _cursor.getString(_index0);
      final int _index1 = _cursor.getColumnIndexOrThrow("name");
      final String _tmp1 = _cursor.isNull(_index1) ? null : _cursor.getString(_index1);
      final int _index2 = _cursor.getColumnIndexOrThrow("searchName");
      final String _tmp2 = _cursor.isNull(_index2) ? null : _cursor.getString(_index2);
    final NmbsStation _item = new NmbsStation(_tmp0, _tmp1, _tmp2);
    return _item;
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
