/*
 * Implements SettingsDao with Room: a prepared insert that replaces clashing rows, a shared delete
 * statement, and a single-row select mapped back into PhoneLicensePlateEntity. The constructor
 * builds the insert adapter and the delete statement once against the given database. Every
 * suspending method hands a Callable to CoroutinesRoom.execute, which resumes the caller with its
 * result. The writes open their own transaction and commit only after the statement succeeds; the
 * read maps its cursor by column name and returns null when no row matches.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the phone_license_plates table, in the style Room generates. Every call suspends
 * and runs on Room's query executor.
 */
public final class SettingsDaoImpl implements SettingsDao {
  /**
   * The database every statement and transaction here runs against; the adapter and shared
   * statement below are tied to it.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused by insert; its SQL lists the eleven columns in the same order that bind
   * fills the placeholders.
   */
  public final EntityInsertionAdapter<PhoneLicensePlateEntity> __insertionAdapterOfPhoneLicensePlateEntity;

  /**
   * Compiled DELETE that is shared between calls; each caller must acquire it and release it again
   * when done.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneLicensePlateEntity = new EntityInsertionAdapter<PhoneLicensePlateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `phone_license_plates` (`id`,`customer`,`vehicle_id`,`vehicle`,`customer_number`,`phone_number`,`phone_id`,`name`,`expiry_date`,`anpr_parking`,`anpr_tolling`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneLicensePlateEntity value) {
        // The first four values are bound as they come; the remaining seven bind SQL NULL when
        // their getter returns null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCustomer());
        stmt.bindString(3, value.getVehicleId());
        stmt.bindString(4, value.getVehicle());
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomerNumber());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        if (value.getPhoneId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneId());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExpiryDate());
        }
        if (value.getAnprParking() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnprParking());
        }
        if (value.getAnprTolling() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnprTolling());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM phone_license_plates";
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // true runs the block on Room's transaction executor; the caller suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The outer finally hands the shared statement back even when the transaction throws, so
        // the next deleteAll can acquire it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction commits the delete; an exception skips this
            // line and the delete is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final PhoneLicensePlateEntity plate, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes one row; the adapter's OR REPLACE SQL decides what happens to a clashing row.
          __insertionAdapterOfPhoneLicensePlateEntity.insert(plate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLicensePlateById(final String id, final Continuation<? super PhoneLicensePlateEntity> $completion) {
    final String _sql = "SELECT * FROM phone_license_plates WHERE id = ? LIMIT 1";
    // 1 is the number of bind arguments; the pooled query object is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks a plain read outside a transaction; the caller resumes with the entity or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PhoneLicensePlateEntity>() {
      @Override
      public PhoneLicensePlateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // LIMIT 1 leaves at most one row; with none, moveToFirst is false and the method returns
          // null.
          if (_cursor.moveToFirst()) {
            // Columns are looked up by name, so the order of SELECT * does not matter; a missing
            // column makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _index0 = _cursor.getColumnIndexOrThrow("id");
            final String _tmp0 = _cursor.isNull(_index0) ? null : _cursor.getString(_index0);
            final int _index1 = _cursor.getColumnIndexOrThrow("customer");
            final String _tmp1 = _cursor.isNull(_index1) ? null : _cursor.getString(_index1);
            final int _index2 = _cursor.getColumnIndexOrThrow("vehicle_id");
            final String _tmp2 = _cursor.isNull(_index2) ? null : _cursor.getString(_index2);
            final int _index3 = _cursor.getColumnIndexOrThrow("vehicle");
            final String _tmp3 = _cursor.isNull(_index3) ? null : _cursor.getString(_index3);
            final int _index4 = _cursor.getColumnIndexOrThrow("customer_number");
            final String _tmp4 = _cursor.isNull(_index4) ? null : _cursor.getString(_index4);
            final int _index5 = _cursor.getColumnIndexOrThrow("phone_number");
            final String _tmp5 = _cursor.isNull(_index5) ? null : _cursor.getString(_index5);
            final int _index6 = _cursor.getColumnIndexOrThrow("phone_id");
            final String _tmp6 = _cursor.isNull(_index6) ? null : _cursor.getString(_index6);
            final int _index7 = _cursor.getColumnIndexOrThrow("name");
            final String _tmp7 = _cursor.isNull(_index7) ? null : _cursor.getString(_index7);
            final int _index8 = _cursor.getColumnIndexOrThrow("expiry_date");
            final String _tmp8 = _cursor.isNull(_index8) ? null : _cursor.getString(_index8);
            final int _index9 = _cursor.getColumnIndexOrThrow("anpr_parking");
            final String _tmp9 = _cursor.isNull(_index9) ? null : _cursor.getString(_index9);
            final int _index10 = _cursor.getColumnIndexOrThrow("anpr_tolling");
            final String _tmp10 = _cursor.isNull(_index10) ? null : _cursor.getString(_index10);
            // The arguments follow the table's column order, id first and anpr_tolling last; SQL
            // NULL arrives as null.
            return new PhoneLicensePlateEntity(_tmp0, _tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10);
          }
          return null;
        } finally {
          _cursor.close();
          // Runs in finally, so the pooled query is returned even when the mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty, because every column is read and written as a string and no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
