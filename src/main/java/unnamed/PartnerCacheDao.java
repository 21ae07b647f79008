/*
 * Stores Partner records in the partner_cache SQLite table through Room. Two adapters turn a
 * Partner's fifteen fields into statement parameters, and the two row queries turn cursor columns
 * back into new Partner objects. Booleans are written as 0/1 integers, and translations and
 * coordinates pass through a JsonConverter that is fetched lazily from the database. Each method
 * that touches the database first asserts that no suspending transaction is open. Writes run
 * inside a transaction that commits only if the statement completes without throwing.
 */
package unnamed;


import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landeto.mf4411.domain.parking.Partner;
import com.landeto.mf4411.domain.parking.Translations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PartnerCacheDao implements CacheDao {
  /**
   * Database that supplies the transactions, queries and type converter; it is shared by all three
   * prepared statements below.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insertAll.
   */
  public final EntityInsertionAdapter<Partner> __insertionAdapterOfPartner;

  /**
   * Builds and binds the UPDATE statement used by insert.
   */
  public final EntityDeletionOrUpdateAdapter<Partner> __updateAdapterOfPartner;

  /**
   * Reusable DELETE statement; deleteAll acquires it and always releases it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Null until __converters() first runs, then cached for every later bind and read.
   */
  public JsonConverter __converters;

  public PartnerCacheDao( final RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfPartner = new EntityInsertionAdapter<Partner>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key column replace the old
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `partner_cache` (`id`,`title`,`transactioncost`,`locationType`,`hasQrCodes`,`supportsTariffs`,`hasPmrEnabled`,`pmrTransactioncost`,`prefix`,`country`,`translations`,`coordinates`,`code`,`lastPlaceCacheTime`,`lastZoneCacheTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Partner value) {
        // Placeholder indices 1 to 15 follow the column order in createQuery, so reordering either
        // one requires changing the other.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindLong(3, value.getTransactioncost());
        stmt.bindString(4, value.getLocationType());
        final int _tmp;
        // Non-null booleans are stored as integers, true as 1 and false as 0; the read side treats
        // any nonzero value as true.
        _tmp = value.getHasQrCodes() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final Integer _tmp_1;
        // supportsTariffs is a nullable Boolean, so three states round-trip: null is stored as
        // NULL, true as 1 and false as 0.
        if (value.getSupportsTariffs() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getSupportsTariffs() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getHasPmrEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getPmrTransactioncost());
        stmt.bindString(9, value.getPrefix());
        stmt.bindString(10, value.getCountry());
        // Translations are stored as JSON text produced by the shared converter; this column has
        // no NULL branch.
        final String _tmp_3 = __converters().toTranslationsJson(value.getTranslations());
        stmt.bindString(11, _tmp_3);
        // The converter may return null for the coordinate list, in which case SQL NULL is stored.
        final String _tmp_4 = __converters().toStringListJson(value.getCoordinates());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // code is optional, so a null value is stored as NULL rather than passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCode());
        }
        stmt.bindLong(14, value.getLastPlaceCacheTime());
        stmt.bindLong(15, value.getLastZoneCacheTime());
      }
    };
    __updateAdapterOfPartner = new EntityDeletionOrUpdateAdapter<Partner>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and undo its changes, which
        // then surfaces as an exception.
        return "UPDATE OR ABORT `partner_cache` SET `id` = ?,`title` = ?,`transactioncost` = ?,`locationType` = ?,`hasQrCodes` = ?,`supportsTariffs` = ?,`hasPmrEnabled` = ?,`pmrTransactioncost` = ?,`prefix` = ?,`country` = ?,`translations` = ?,`coordinates` = ?,`code` = ?,`lastPlaceCacheTime` = ?,`lastZoneCacheTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Partner value) {
        // Parameters 1 to 15 are bound exactly as in the insert adapter, so the two bind methods
        // must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindLong(3, value.getTransactioncost());
        stmt.bindString(4, value.getLocationType());
        final int _tmp;
        _tmp = value.getHasQrCodes() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final Integer _tmp_1;
        if (value.getSupportsTariffs() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getSupportsTariffs() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getHasPmrEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getPmrTransactioncost());
        stmt.bindString(9, value.getPrefix());
        stmt.bindString(10, value.getCountry());
        final String _tmp_3 = __converters().toTranslationsJson(value.getTranslations());
        stmt.bindString(11, _tmp_3);
        final String _tmp_4 = __converters().toStringListJson(value.getCoordinates());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCode());
        }
        stmt.bindLong(14, value.getLastPlaceCacheTime());
        stmt.bindLong(15, value.getLastZoneCacheTime());
        // Parameter 16 feeds the WHERE clause; it is the same id as parameter 1, so the id column
        // is rewritten with its current value.
        stmt.bindLong(16, value.getId());
      }
    };
    // A SharedSQLiteStatement compiles its query once and hands it out through acquire/release, so
    // repeated deletes reuse one statement.
    __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM partner_cache";
        return _query;
      }
    };
  }

  /**
   * Lists JsonConverter as the one converter class this DAO depends on; __converters() looks it up
   * from the database by this class.
   */
  public static List<Class<?>> requiredConverters() {
    return Arrays.<Class<?>>asList(JsonConverter.class);
  }

  @Override
  public void insertAll(final List<Partner> partners) {
    // Fails fast if a suspending (coroutine) transaction is open, because this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list goes in one transaction. If row 3 of 5 throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back rows 1 and 2 as well.
    try {
      __insertionAdapterOfPartner.insert(partners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it is returned even when the transaction
    // or the delete throws.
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
  public void insert(final Partner partner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE adapter, which rewrites the row whose id equals partner's id; the count of
      // affected rows that handle returns is discarded.
      __updateAdapterOfPartner.handle(partner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Partner getById(final int id) {
    final String _sql = "SELECT * FROM partner_cache WHERE id = ?";
    // The second argument of acquire is the number of ? placeholders; the id is then bound to
    // placeholder 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter; a missing column
      // throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTransactioncost = CursorUtil.getColumnIndexOrThrow(_cursor, "transactioncost");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfHasQrCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQrCodes");
      final int _cursorIndexOfSupportsTariffs = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsTariffs");
      final int _cursorIndexOfHasPmrEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPmrEnabled");
      final int _cursorIndexOfPmrTransactioncost = CursorUtil.getColumnIndexOrThrow(_cursor, "pmrTransactioncost");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLastPlaceCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlaceCacheTime");
      final int _cursorIndexOfLastZoneCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZoneCacheTime");
      final Partner _result;
      // Only the first row is read, and an empty result makes the method return null rather than
      // throw.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpTransactioncost;
        _tmpTransactioncost = _cursor.getInt(_cursorIndexOfTransactioncost);
        final String _tmpLocationType;
        _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        final boolean _tmpHasQrCodes;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasQrCodes);
        _tmpHasQrCodes = _tmp != 0;
        final Boolean _tmpSupportsTariffs;
        final Integer _tmp_1;
        // A NULL column becomes a null Boolean; otherwise a stored 1 gives true and 0 gives false.
        if (_cursor.isNull(_cursorIndexOfSupportsTariffs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSupportsTariffs);
        }
        if (_tmp_1 == null) {
          _tmpSupportsTariffs = null;
        } else {
          _tmpSupportsTariffs = _tmp_1 != 0;
        }
        final boolean _tmpHasPmrEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPmrEnabled);
        _tmpHasPmrEnabled = _tmp_2 != 0;
        final int _tmpPmrTransactioncost;
        _tmpPmrTransactioncost = _cursor.getInt(_cursorIndexOfPmrTransactioncost);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmp_3;
        // Translations are read without an isNull check and handed straight to parseTranslations.
        _tmp_3 = _cursor.getString(_cursorIndexOfTranslations);
        final Translations _tmpTranslations;
        _tmpTranslations = __converters().parseTranslations(_tmp_3);
        final String _tmp_4;
        // A NULL coordinates column passes null into parseStringList.
        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCoordinates);
        }
        final ArrayList<String> _tmpCoordinates;
        _tmpCoordinates = __converters().parseStringList(_tmp_4);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final long _tmpLastPlaceCacheTime;
        _tmpLastPlaceCacheTime = _cursor.getLong(_cursorIndexOfLastPlaceCacheTime);
        final long _tmpLastZoneCacheTime;
        _tmpLastZoneCacheTime = _cursor.getLong(_cursorIndexOfLastZoneCacheTime);
        // Arguments follow the Partner constructor's parameter order, which matches the table's
        // column order.
        _result = new Partner(_tmpId,_tmpTitle,_tmpTransactioncost,_tmpLocationType,_tmpHasQrCodes,_tmpSupportsTariffs,_tmpHasPmrEnabled,_tmpPmrTransactioncost,_tmpPrefix,_tmpCountry,_tmpTranslations,_tmpCoordinates,_tmpCode,_tmpLastPlaceCacheTime,_tmpLastZoneCacheTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including the null
      // result and exceptions from the converters.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Partner> getAll() {
    final String _sql = "SELECT * FROM partner_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTransactioncost = CursorUtil.getColumnIndexOrThrow(_cursor, "transactioncost");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfHasQrCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "hasQrCodes");
      final int _cursorIndexOfSupportsTariffs = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsTariffs");
      final int _cursorIndexOfHasPmrEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPmrEnabled");
      final int _cursorIndexOfPmrTransactioncost = CursorUtil.getColumnIndexOrThrow(_cursor, "pmrTransactioncost");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLastPlaceCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlaceCacheTime");
      final int _cursorIndexOfLastZoneCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZoneCacheTime");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<Partner> _result = new ArrayList<Partner>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while (_cursor.moveToNext()) {
        final Partner _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpTransactioncost;
        _tmpTransactioncost = _cursor.getInt(_cursorIndexOfTransactioncost);
        final String _tmpLocationType;
        _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        final boolean _tmpHasQrCodes;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasQrCodes);
        _tmpHasQrCodes = _tmp != 0;
        final Boolean _tmpSupportsTariffs;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSupportsTariffs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSupportsTariffs);
        }
        if (_tmp_1 == null) {
          _tmpSupportsTariffs = null;
        } else {
          _tmpSupportsTariffs = _tmp_1 != 0;
        }
        final boolean _tmpHasPmrEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPmrEnabled);
        _tmpHasPmrEnabled = _tmp_2 != 0;
        final int _tmpPmrTransactioncost;
        _tmpPmrTransactioncost = _cursor.getInt(_cursorIndexOfPmrTransactioncost);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTranslations);
        final Translations _tmpTranslations;
        _tmpTranslations = __converters().parseTranslations(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCoordinates);
        }
        final ArrayList<String> _tmpCoordinates;
        _tmpCoordinates = __converters().parseStringList(_tmp_4);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final long _tmpLastPlaceCacheTime;
        _tmpLastPlaceCacheTime = _cursor.getLong(_cursorIndexOfLastPlaceCacheTime);
        final long _tmpLastZoneCacheTime;
        _tmpLastZoneCacheTime = _cursor.getLong(_cursorIndexOfLastZoneCacheTime);
        _item = new Partner(_tmpId,_tmpTitle,_tmpTransactioncost,_tmpLocationType,_tmpHasQrCodes,_tmpSupportsTariffs,_tmpHasPmrEnabled,_tmpPmrTransactioncost,_tmpPrefix,_tmpCountry,_tmpTranslations,_tmpCoordinates,_tmpCode,_tmpLastPlaceCacheTime,_tmpLastZoneCacheTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lazy lookup: the first call fetches the converter from __db and caches it. The method is
   * synchronized so threads that bind or read at the same moment see the field set under one lock.
   */
  public final synchronized JsonConverter __converters() {
    if (__converters == null) {
      __converters = __db.getTypeConverter(JsonConverter.class);
    }
    return __converters;
  }

  @Override
  public int getCount() {
    // COUNT(*) returns a single row; the fallback to 0 covers a cursor that has no row.
    final String _sql = "SELECT COUNT(*) from partner_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
