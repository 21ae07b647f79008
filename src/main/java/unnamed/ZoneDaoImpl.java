/*
 * Reads and writes cached zones in the zone_cache table through Room. The constructor builds two
 * reusable statements: an insert-or-replace adapter that binds a Zone's twenty columns, and a
 * delete of all rows. replaceAll and clear run these inside a transaction. findZone, countZones
 * and getZones run one-off queries and turn each row into a Zone through __entityFromCursor.
 * getZonesLiveData keeps one query that Room runs again whenever zone_cache changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.LiveData;

import com.landeto.mf4411.domain.parking.Zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the zone_cache table, in the style Room generates. Each call runs on the calling thread.
 */
public final class ZoneDaoImpl implements ZoneDao {
  /**
   * The database every statement and query in this class runs against; transactions begin and end
   * on it.
   */
  public final RoomDatabase __db;

  /**
   * Binds and runs the INSERT OR REPLACE statement, once per zone in a list.
   */
  public final EntityInsertionAdapter<Zone> __insertionAdapterOfZone;

  /**
   * A single DELETE statement reused across calls; clear acquires it and must release it
   * afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ZoneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key clashes with an existing row overwrites it. The twenty
        // placeholders match bind indices 1 to 20 in the listed column order, so adding a column
        // means changing both places.
        return "INSERT OR REPLACE INTO `zone_cache` (`id`,`code`,`b2cCode`,`partnerId`,`partnerName`,`countryCode`,`description`,`allowDayTicket`,`allowFreeSession`,`freeSessionOnly`,`freeSessionDuration`,`isResidentialParking`,`rateInfo`,`geometry`,`maxCost`,`maxSessionCost`,`transactionCost`,`name`,`color`,`isParkAndRide`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCode());
        stmt.bindString(3, value.getB2cCode());
        stmt.bindLong(4, value.getPartnerId());
        stmt.bindString(5, value.getPartnerName());
        stmt.bindString(6, value.getCountryCode());
        // A null description is stored as SQL NULL; the other nullable columns below follow the
        // same pattern.
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // Booleans are stored as 1 for true and 0 for false.
        stmt.bindLong(8, value.getAllowDayTicket() ? 1 : 0);
        stmt.bindLong(9, value.getAllowFreeSession() ? 1 : 0);
        // A three-state flag: null is stored as NULL, true as 1, false as 0. __entityFromCursor
        // maps these back the same way.
        final Integer _tmp10 = value.getFreeSessionOnly() == null ? null : (value.getFreeSessionOnly() ? 1 : 0);
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp10);
        }
        stmt.bindLong(11, value.getFreeSessionDuration());
        final Integer _tmp12 = value.isResidentialParking() == null ? null : (value.isResidentialParking() ? 1 : 0);
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp12);
        }
        if (value.getRateInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRateInfo());
        }
        if (value.getGeometry() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGeometry());
        }
        stmt.bindLong(15, value.getMaxCost());
        if (value.getMaxSessionCost() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getMaxSessionCost());
        }
        stmt.bindLong(17, value.getTransactionCost());
        if (value.getName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getColor());
        }
        // isParkAndRide goes to the last column, 20, and is read back separately after the
        // constructor.
        stmt.bindLong(20, value.isParkAndRide() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM zone_cache";
      }
    };
  }

  /**
   * Inserts all zones in one transaction, so a failure part way leaves none of them written. Rows
   * not in zones stay in the table. An empty list commits without changes.
   */
  @Override
  public void replaceAll(final List<Zone> zones) {
    // Room's check that no suspending transaction is active before this blocking call runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZone.insert(zones);
      // Without this mark, endTransaction rolls back everything inserted above.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, even when the delete fails, so the
    // next clear can reuse it.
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
  public Zone findZone(final String b2cCode, final int partnerId) {
    // Bind order follows the placeholders: partnerId first, then b2cCode. LIMIT 1 returns one row
    // even if several match.
    final String _sql = "SELECT * FROM zone_cache WHERE partnerId = ? AND b2cCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, partnerId);
    // A null code binds NULL. In SQL, b2cCode = NULL matches no row, so the result is then null.
    if (b2cCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, b2cCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null; otherwise the first row becomes a Zone.
      return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
    } finally {
      // The cursor is closed and the pooled query released even when mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countZones(final int partnerId) {
    final String _sql = "SELECT COUNT(*) FROM zone_cache WHERE partnerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, partnerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always returns one row; 0 is only a fallback if the cursor has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Zone> getZones(final int partnerId) {
    final String _sql = "SELECT * FROM zone_cache WHERE partnerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, partnerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count. A partner with no zones gives an empty list, never
      // null.
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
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
  public LiveData<List<Zone>> getZonesLiveData() {
    // This query covers the whole table, with no partner filter.
    final String _sql = "SELECT * FROM zone_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable on its query executor while the LiveData is observed, and again each
    // time zone_cache is invalidated by a write. false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zone_cache"}, false, new Callable<List<Zone>>() {
      @Override
      public List<Zone> call() throws Exception {
        // The statement is reused on every run, so it is not released after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns are found by name with getColumnIndexOrThrow, so their order in SELECT * does not
   * matter. A missing column throws IllegalArgumentException.
   */
  private Zone __entityFromCursor(final Cursor _cursor) {
      final int _index0 = _cursor.getColumnIndexOrThrow("id");
      final int _tmp0 = _cursor.getInt(_index0);
      final int _index1 = _cursor.getColumnIndexOrThrow("code");
      final String _tmp1 = _cursor.isNull(_index1) ? null : _cursor.getString(_index1);
      final int _index2 = _cursor.getColumnIndexOrThrow("b2cCode");
      final String _tmp2 = _cursor.isNull(_index2) ? null : _cursor.getString(_index2);
      final int _index3 = _cursor.getColumnIndexOrThrow("partnerId");
      final int _tmp3 = _cursor.getInt(_index3);
      final int _index4 = _cursor.getColumnIndexOrThrow("partnerName");
      final String _tmp4 = _cursor.isNull(_index4) ? null : _cursor.getString(_index4);
      final int _index5 = _cursor.getColumnIndexOrThrow("countryCode");
      final String _tmp5 = _cursor.isNull(_index5) ? null : _cursor.getString(_index5);
      final int _index6 = _cursor.getColumnIndexOrThrow("description");
      final String _tmp6 = _cursor.isNull(_index6) ? null : _cursor.getString(_index6);
      final int _index7 = _cursor.getColumnIndexOrThrow("allowDayTicket");
      // Any non-zero value reads as true, so stored 1 gives true and 0 gives false.
      final boolean _tmp7 = _cursor.getInt(_index7) != 0;
      final int _index8 = _cursor.getColumnIndexOrThrow("allowFreeSession");
      final boolean _tmp8 = _cursor.getInt(_index8) != 0;
      final int _index9 = _cursor.getColumnIndexOrThrow("freeSessionOnly");
      // NULL gives a null Boolean rather than false, so the three states survive a round trip.
      final Boolean _tmp9 = _cursor.isNull(_index9) ? null : _cursor.getInt(_index9) != 0;
      final int _index10 = _cursor.getColumnIndexOrThrow("freeSessionDuration");
      final long _tmp10 = _cursor.getLong(_index10);
      final int _index11 = _cursor.getColumnIndexOrThrow("isResidentialParking");
      final Boolean _tmp11 = _cursor.isNull(_index11) ? null : _cursor.getInt(_index11) != 0;
      final int _index12 = _cursor.getColumnIndexOrThrow("rateInfo");
      final String _tmp12 = _cursor.isNull(_index12) ? null : _cursor.getString(_index12);
      final int _index13 = _cursor.getColumnIndexOrThrow("geometry");
      final String _tmp13 = _cursor.isNull(_index13) ? null : _cursor.getString(_index13);
      final int _index14 = _cursor.getColumnIndexOrThrow("maxCost");
      final int _tmp14 = _cursor.getInt(_index14);
      final int _index15 = _cursor.getColumnIndexOrThrow("maxSessionCost");
      final Integer _tmp15 = _cursor.isNull(_index15) ? null : _cursor.getInt(_index15);
      final int _index16 = _cursor.getColumnIndexOrThrow("transactionCost");
      final int _tmp16 = _cursor.getInt(_index16);
      final int _index17 = _cursor.getColumnIndexOrThrow("name");
      final String _tmp17 = _cursor.isNull(_index17) ? null : _cursor.getString(_index17);
      final int _index18 = _cursor.getColumnIndexOrThrow("color");
      final String _tmp18 = _cursor.isNull(_index18) ? null : _cursor.getString(_index18);
      final int _index19 = _cursor.getColumnIndexOrThrow("isParkAndRide");
      final boolean _tmp19 = _cursor.getInt(_index19) != 0;
    // The constructor takes the first nineteen columns; isParkAndRide is set afterwards.
    final Zone _item = new Zone(_tmp0, _tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18);
    _item.setParkAndRide(_tmp19);
    return _item;
  }

  /**
   * Returns an empty, immutable list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
