/*
 * Reads and writes the anpr_garage_cache table through a RoomDatabase using fixed SQL. Inserts
 * replace rows that clash on a key, deletes wipe the whole table, and every read maps cursor
 * columns by name into AnprGarageDB. The garageFloors column is converted to and from JSON by a
 * JsonConverter, which is fetched lazily from the database. Writes run inside a transaction, and
 * every query closes its cursor and releases its statement in finally blocks. All methods block
 * the calling thread and assert that no suspending transaction is open.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landeto.mf4411.domain.garage.AnprGarageDB;
import com.landeto.mf4411.domain.garage.GarageFloor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the anpr_garage_cache table, in the style Room generates.
 */
public final class AnprGarageDBDaoImpl implements AnprGarageDBDao {
  /**
   * The database every statement runs against; it is also where the type converter comes from.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor; it binds one AnprGarageDB per row into the thirteen
   * placeholders of its INSERT statement.
   */
  public final EntityInsertionAdapter<AnprGarageDB> __insertionAdapterOfAnprGarageDB;

  /**
   * Reused across deleteAll calls through acquire and release, so the DELETE statement is compiled
   * once rather than on every call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Null until the first call to __converters(), which fetches it from the database.
   */
  public JsonConverter __jsonConverter;

  public AnprGarageDBDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 13 follow the column list in createQuery. Reordering either side would
    // write values into the wrong columns.
    this.__insertionAdapterOfAnprGarageDB = new EntityInsertionAdapter<AnprGarageDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `anpr_garage_cache` (`id`,`countryCode`,`city`,`municipality`,`postalCode`,`address`,`latitude`,`longitude`,`bmGeozoneId`,`garageFloors`,`providerId`,`providerName`,`commercialName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnprGarageDB value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCountryCode());
        stmt.bindString(3, value.getCity());
        stmt.bindString(4, value.getMunicipality());
        // Absent optional values are bound with bindNull, so the column stores SQL NULL rather
        // than text.
        if (value.getPostalCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostalCode());
        }
        stmt.bindString(6, value.getAddress());
        if (value.getLatitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLongitude());
        }
        if (value.getBmGeozoneId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBmGeozoneId());
        }
        // The whole floor list is stored as one JSON string in a single column, and a null result
        // from the converter stores NULL.
        final String _tmp10 = __converters().toGarageFloorsJson(value.getGarageFloors());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProviderId());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProviderName());
        }
        if (value.getCommercialName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommercialName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM anpr_garage_cache";
      }
    };
  }

  @Override
  public void insertAll(final List<AnprGarageDB> garages) {
    // Room throws here if a suspending transaction is open on this thread, which keeps this
    // blocking call out of one.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together. If one row fails, endTransaction runs without
    // setTransactionSuccessful and rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnprGarageDB.insert(garages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and always released in the outer finally,
    // even when the delete throws.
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
  public List<AnprGarageDB> getAll() {
    final String _sql = "SELECT * FROM anpr_garage_cache";
    // acquire takes the number of bind arguments, zero here. release in finally returns the query
    // object to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<AnprGarageDB> _result = new ArrayList<AnprGarageDB>(_cursor.getCount());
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
    final String _sql = "SELECT COUNT(*) FROM anpr_garage_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // When moveToFirst finds no row, the method returns 0 instead of reading column 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getProviderIds() {
    // DISTINCT together with IS NOT NULL returns each provider once and leaves out garages that
    // have no provider.
    final String _sql = "SELECT DISTINCT providerId FROM anpr_garage_cache WHERE providerId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnprGarageDB> getByProvider(final String providerId) {
    final String _sql = "SELECT * FROM anpr_garage_cache WHERE providerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null providerId binds NULL. Because = never matches NULL in SQL, the query then returns an
    // empty list rather than the garages that lack a provider.
    if (providerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, providerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AnprGarageDB> _result = new ArrayList<AnprGarageDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns are looked up by name, so SELECT * maps correctly whatever the column order, and
   * getColumnIndexOrThrow fails on a missing column. The thirteen values reach the constructor in
   * the table's column order.
   */
  private AnprGarageDB __entityFromCursor(final Cursor _cursor) {
      final int _index0 = _cursor.getColumnIndexOrThrow("id");
      final String _tmp0 = _cursor.isNull(_index0) ? null : _cursor.getString(_index0);
      final int _index1 = _cursor.getColumnIndexOrThrow("countryCode");
      final String _tmp1 = _cursor.isNull(_index1) ? null : _cursor.getString(_index1);
      final int _index2 = _cursor.getColumnIndexOrThrow("city");
      final String _tmp2 = _cursor.isNull(_index2) ? null : _cursor.getString(_index2);
      final int _index3 = _cursor.getColumnIndexOrThrow("municipality");
      final String _tmp3 = _cursor.isNull(_index3) ? null : _cursor.getString(_index3);
      final int _index4 = _cursor.getColumnIndexOrThrow("postalCode");
      final String _tmp4 = _cursor.isNull(_index4) ? null : _cursor.getString(_index4);
      final int _index5 = _cursor.getColumnIndexOrThrow("address");
      final String _tmp5 = _cursor.isNull(_index5) ? null : _cursor.getString(_index5);
      final int _index6 = _cursor.getColumnIndexOrThrow("latitude");
      final Double _tmp6 = _cursor.isNull(_index6) ? null : _cursor.getDouble(_index6);
      final int _index7 = _cursor.getColumnIndexOrThrow("longitude");
      final Double _tmp7 = _cursor.isNull(_index7) ? null : _cursor.getDouble(_index7);
      final int _index8 = _cursor.getColumnIndexOrThrow("bmGeozoneId");
      final String _tmp8 = _cursor.isNull(_index8) ? null : _cursor.getString(_index8);
      final int _index9 = _cursor.getColumnIndexOrThrow("garageFloors");
      // A NULL garageFloors column is handed to parseGarageFloors as null rather than skipped.
      final ArrayList<GarageFloor> _tmp9 = __converters().parseGarageFloors(_cursor.isNull(_index9) ? null : _cursor.getString(_index9));
      final int _index10 = _cursor.getColumnIndexOrThrow("providerId");
      final String _tmp10 = _cursor.isNull(_index10) ? null : _cursor.getString(_index10);
      final int _index11 = _cursor.getColumnIndexOrThrow("providerName");
      final String _tmp11 = _cursor.isNull(_index11) ? null : _cursor.getString(_index11);
      final int _index12 = _cursor.getColumnIndexOrThrow("commercialName");
      final String _tmp12 = _cursor.isNull(_index12) ? null : _cursor.getString(_index12);
    final AnprGarageDB _item = new AnprGarageDB(_tmp0, _tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12);
    return _item;
  }

  /**
   * Lists the type converter classes this DAO needs; JsonConverter is the only one.
   */
  public static List<Class<?>> getDependencies() {
    return Arrays.asList(JsonConverter.class);
  }

  /**
   * synchronized makes the null check and the assignment one step, so the converter is fetched and
   * stored once even when threads race on the first call.
   */
  public final synchronized JsonConverter __converters() {
    if (__jsonConverter == null) {
      __jsonConverter = __db.getTypeConverter(JsonConverter.class);
    }
    return __jsonConverter;
  }
}
