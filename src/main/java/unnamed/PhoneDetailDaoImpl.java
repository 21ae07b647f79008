/*
 * Stores phones in the phone_details_cache SQLite table through Room's low-level classes. One
 * insert-or-replace adapter serves insert, insertAll and update. A shared statement clears the
 * table, and a cursor is mapped column by column back to a CachedPhoneDetails. Every write runs in
 * its own transaction, committed only when the statement finishes without an exception. All
 * methods block, so they must not be called while a suspending Room transaction is open on the
 * same thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the phone_details_cache table, in the style Room generates.
 */
public final class PhoneDetailDaoImpl implements PhoneDetailDao {
  /**
   * Every statement and transaction below goes through this database.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused for every write. It binds all thirteen columns of one entity per row.
   */
  public final EntityInsertionAdapter<CachedPhoneDetails> __insertionAdapterOfCachedPhoneDetails;

  /**
   * A single compiled DELETE statement, handed out through acquire and returned through release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhoneDetailDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built in the constructor because it needs the database.
    this.__insertionAdapterOfCachedPhoneDetails = new EntityInsertionAdapter<CachedPhoneDetails>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key replaces it. Inserting
        // the same phone twice leaves one row, not an error.
        return "INSERT OR REPLACE INTO `phone_details_cache` (`msisdn`,`id`,`name`,`customerNumber`,`status`,`administrator`,`creditLimit`,`language`,`confirmationMessages`,`notificationBills`,`creditUsage`,`creditEnabled`,`creditResetOnBilling`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedPhoneDetails value) {
        // msisdn and customerNumber are bound with no null branch. The entity must always supply
        // them.
        stmt.bindString(1, value.getMsisdn());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindString(4, value.getCustomerNumber());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // Booleans are stored as 1 or 0; __entityFromCursor reads any non-zero value as true.
        stmt.bindLong(6, value.getAdministrator() ? 1 : 0);
        // creditLimit and creditUsage are primitive ints, so they are never NULL in the table.
        stmt.bindLong(7, value.getCreditLimit());
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          // language is the only nullable numeric column. A null Integer is stored as NULL, and
          // other values are unboxed into a long.
          stmt.bindLong(8, value.getLanguage());
        }
        stmt.bindLong(9, value.getConfirmationMessages() ? 1 : 0);
        stmt.bindLong(10, value.getNotificationBills() ? 1 : 0);
        stmt.bindLong(11, value.getCreditUsage());
        stmt.bindLong(12, value.getCreditEnabled() ? 1 : 0);
        stmt.bindLong(13, value.getCreditResetOnBilling() ? 1 : 0);
      }
    };
    // Shared so that repeated deleteAll calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM phone_details_cache";
      }
    };
  }

  @Override
  public void insert(final CachedPhoneDetails phoneDetails) {
    // Room throws here if the thread is inside a suspending transaction, where a blocking call
    // would deadlock.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedPhoneDetails.insert(phoneDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CachedPhoneDetails> phoneDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. If any row fails, none is kept; an empty
      // list commits nothing.
      __insertionAdapterOfCachedPhoneDetails.insert(phoneDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CachedPhoneDetails phoneDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Update reuses the insert-or-replace adapter, so a phone that is not yet cached gets
      // inserted rather than skipped.
      __insertionAdapterOfCachedPhoneDetails.insert(phoneDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it returns to the shared pool even if the
    // transaction throws.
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
  public CachedPhoneDetails findByCustomerNumber(final String customerNumber) {
    // Without an ORDER BY, the row LIMIT 1 returns is not defined when one customer has several
    // phones.
    final String _sql = "SELECT * FROM phone_details_cache WHERE customerNumber = ? LIMIT 1";
    // The query object comes from Room's pool, sized for one argument, and is handed back in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL's "= NULL" matches nothing, so a null customer number always yields null.
    if (customerNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, customerNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result makes moveToFirst false, and the method returns null.
      return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
    } finally {
      _cursor.close();
      // The cursor closes first; then the query object goes back to the pool for reuse.
      _statement.release();
    }
  }

  /**
   * Columns are looked up by name, so column order in the table doesn't matter. A missing column
   * throws IllegalArgumentException.
   */
  private CachedPhoneDetails __entityFromCursor(final Cursor _cursor) {
      final int _index0 = _cursor.getColumnIndexOrThrow("msisdn");
      final String _tmp0 = _cursor.isNull(_index0) ? null : _cursor.getString(_index0);
      final int _index1 = _cursor.getColumnIndexOrThrow("id");
      final String _tmp1 = _cursor.isNull(_index1) ? null : _cursor.getString(_index1);
      final int _index2 = _cursor.getColumnIndexOrThrow("name");
      final String _tmp2 = _cursor.isNull(_index2) ? null : _cursor.getString(_index2);
      final int _index3 = _cursor.getColumnIndexOrThrow("customerNumber");
      final String _tmp3 = _cursor.isNull(_index3) ? null : _cursor.getString(_index3);
      final int _index4 = _cursor.getColumnIndexOrThrow("status");
      final String _tmp4 = _cursor.isNull(_index4) ? null : _cursor.getString(_index4);
      final int _index5 = _cursor.getColumnIndexOrThrow("administrator");
      // Any non-zero integer maps to true, and a NULL reads as 0, which maps to false.
      final boolean _tmp5 = _cursor.getInt(_index5) != 0;
      final int _index6 = _cursor.getColumnIndexOrThrow("creditLimit");
      // creditLimit and creditUsage read NULL as 0 rather than null.
      final int _tmp6 = _cursor.getInt(_index6);
      final int _index7 = _cursor.getColumnIndexOrThrow("language");
      // Only language keeps NULL as null; every other numeric column falls back to 0.
      final Integer _tmp7 = _cursor.isNull(_index7) ? null : _cursor.getInt(_index7);
      final int _index8 = _cursor.getColumnIndexOrThrow("confirmationMessages");
      final boolean _tmp8 = _cursor.getInt(_index8) != 0;
      final int _index9 = _cursor.getColumnIndexOrThrow("notificationBills");
      final boolean _tmp9 = _cursor.getInt(_index9) != 0;
      final int _index10 = _cursor.getColumnIndexOrThrow("creditUsage");
      final int _tmp10 = _cursor.getInt(_index10);
      final int _index11 = _cursor.getColumnIndexOrThrow("creditEnabled");
      final boolean _tmp11 = _cursor.getInt(_index11) != 0;
      final int _index12 = _cursor.getColumnIndexOrThrow("creditResetOnBilling");
      final boolean _tmp12 = _cursor.getInt(_index12) != 0;
    // The arguments are positional, so their order must match the CachedPhoneDetails constructor.
    final CachedPhoneDetails _item = new CachedPhoneDetails(_tmp0, _tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12);
    return _item;
  }

  /**
   * No other entity types are listed as dependencies of this DAO.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
