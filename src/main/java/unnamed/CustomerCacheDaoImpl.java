/*
 * Caches customer records in the SQLite table customer_cache through Room, mapping each Customer
 * to 28 columns and back. Writes go through three statement holders built once in the constructor:
 * a bulk INSERT OR REPLACE, an UPDATE keyed on id, and a DELETE of every row. Each write runs
 * inside its own transaction. Reads run SELECT queries, find column positions by name and rebuild
 * each Customer field by field. Payment details, Pmr, Services, the notification list and the
 * phone are stored as text, written and parsed by one JsonConverter that is fetched lazily from
 * the database and shared by the bind and read paths.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.landeto.mf4411.domain.Customer;
import com.landeto.mf4411.domain.Pmr;
import com.landeto.mf4411.domain.notification.Notification;
import com.landeto.mf4411.domain.services.Services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every query and write method calls assertNotSuspendingTransaction first and blocks the calling
 * thread until SQLite finishes; nothing here returns deferred or observable results.
 */
public final class CustomerCacheDaoImpl implements CustomerStore {
  /**
   * Owns the connection and transactions; all statement holders and queries below run against it.
   */
  public final RoomDatabase __db;

  /**
   * Binds a Customer to the 28 placeholders of the insert and is reused for every element that
   * setCustomers passes in.
   */
  public final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  /**
   * Binds a Customer to the update statement: 28 SET values, then the id again for the WHERE
   * clause; only addCustomer uses it.
   */
  public final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  /**
   * Keeps the DELETE statement so clearCustomers can reuse one compiled statement across calls;
   * each acquire must be matched by a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Stays null until the first getConverters call fills it; other code reads it only through that
   * method.
   */
  public JsonConverter __converters;

  /**
   * Only builds the three statement holders, which keep the database reference; nothing here
   * touches the table.
   */
  public CustomerCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // On a clash with an existing key or unique value, OR REPLACE deletes the stored row and
        // inserts the new one instead of failing. The column order here fixes bind indexes 1 to 28
        // below.
        return "INSERT OR REPLACE INTO `customer_cache` (`id`,`number`,`type`,`firstName`,`lastName`,`email`,`languageId`,`countryId`,`company`,`street`,`postal`,`city`,`countryCode`,`fax`,`billingStreet`,`billingPostal`,`billingCity`,`billingCountryCode`,`billingFax`,`billingEmail`,`allowedToStartSession`,`paymentMethod`,`paymentMethodDetails`,`pmr`,`services`,`notifications`,`phone`,`outstandingBalance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders in column order; each nullable field binds SQL NULL when absent, so a
      // missing value is stored as NULL rather than as 0 or an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // number and type are bound without a null check, so both must be non-null; Android's
        // bindString rejects null with an IllegalArgumentException.
        stmt.bindString(2, value.getNumber());
        stmt.bindString(3, value.getType());
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLanguageId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCountryId());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompany());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStreet());
        }
        if (value.getPostal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPostal());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountryCode());
        }
        if (value.getFax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFax());
        }
        if (value.getBillingStreet() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBillingStreet());
        }
        if (value.getBillingPostal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBillingPostal());
        }
        if (value.getBillingCity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBillingCity());
        }
        if (value.getBillingCountryCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBillingCountryCode());
        }
        if (value.getBillingFax() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBillingFax());
        }
        if (value.getBillingEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBillingEmail());
        }
        // The nullable Boolean maps to three stored states: null to NULL, true to 1 and false to
        // 0. The readers turn these back into the same three values.
        final Integer _tmp;
        if (value.getAllowedToStartSession() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllowedToStartSession() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPaymentMethod());
        }
        // Structured fields become text through the converter; a null string from it is stored as
        // NULL, and the readers hand that back to the matching parse method.
        final String _tmp_1 = getConverters().toMapJson(value.getPaymentMethodDetails());
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_1);
        }
        final String _tmp_2 = getConverters().toPmrJson(value.getPmr());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        final String _tmp_3 = getConverters().toServicesJson(value.getServices());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        final String _tmp_4 = getConverters().toNotificationsJson(value.getNotifications());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        final String _tmp_5 = getConverters().toPhoneJson(value.getPhone());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        // A primitive boolean, so it is stored as 1 or 0 and never as NULL.
        final int _tmp_6 = value.getOutstandingBalance() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
      }
    };
    // Rows are matched by id, so a customer with no stored row changes nothing. OR ABORT undoes
    // just this statement on a constraint violation.
    this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // 29 placeholders: 1 to 28 follow the insert's column order and 29 is the id in the WHERE
        // clause.
        return "UPDATE OR ABORT `customer_cache` SET `id` = ?,`number` = ?,`type` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`languageId` = ?,`countryId` = ?,`company` = ?,`street` = ?,`postal` = ?,`city` = ?,`countryCode` = ?,`fax` = ?,`billingStreet` = ?,`billingPostal` = ?,`billingCity` = ?,`billingCountryCode` = ?,`billingFax` = ?,`billingEmail` = ?,`allowedToStartSession` = ?,`paymentMethod` = ?,`paymentMethodDetails` = ?,`pmr` = ?,`services` = ?,`notifications` = ?,`phone` = ?,`outstandingBalance` = ? WHERE `id` = ?";
      }

      // Repeats the insert binding for indexes 1 to 28, then binds id a second time at 29 so the
      // row is found by the same id it is written with.
      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getNumber());
        stmt.bindString(3, value.getType());
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLanguageId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCountryId());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompany());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStreet());
        }
        if (value.getPostal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPostal());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountryCode());
        }
        if (value.getFax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFax());
        }
        if (value.getBillingStreet() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBillingStreet());
        }
        if (value.getBillingPostal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBillingPostal());
        }
        if (value.getBillingCity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBillingCity());
        }
        if (value.getBillingCountryCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBillingCountryCode());
        }
        if (value.getBillingFax() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBillingFax());
        }
        if (value.getBillingEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBillingEmail());
        }
        final Integer _tmp;
        if (value.getAllowedToStartSession() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllowedToStartSession() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPaymentMethod());
        }
        final String _tmp_1 = getConverters().toMapJson(value.getPaymentMethodDetails());
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_1);
        }
        final String _tmp_2 = getConverters().toPmrJson(value.getPmr());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        final String _tmp_3 = getConverters().toServicesJson(value.getServices());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        final String _tmp_4 = getConverters().toNotificationsJson(value.getNotifications());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        final String _tmp_5 = getConverters().toPhoneJson(value.getPhone());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final int _tmp_6 = value.getOutstandingBalance() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        // A null id binds NULL here, and `id = NULL` is never true in SQL, so such a customer
        // matches no row.
        if (value.getId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getId());
        }
      }
    };
    // With no WHERE clause, every cached customer is removed.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_cache";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction: if any bind or insert throws, none of the list is
   * kept. An empty list commits an empty transaction.
   */
  @Override
  public void setCustomers(final List<Customer> customers) {
    // Comes before beginTransaction, so a failed check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs each element in turn through the reused insert statement. A later customer
      // with the same key replaces an earlier one from the same list.
      __insertionAdapterOfCustomer.insert(customers);
      // Marks the commit; an exception skips this line, so endTransaction in the finally rolls
      // everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows in its own transaction using the shared DELETE statement.
   */
  @Override
  public void clearCustomers() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the outer finally can always release it, even when
    // beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      // The inner finally ends the transaction before the outer one hands the statement back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next clearCustomers reuse this statement; a statement still marked in
      // use would force a new one to be compiled.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Writes one customer through the UPDATE keyed on id, inside a transaction. It does not insert,
   * so a customer whose id is not stored yet leaves the table unchanged.
   */
  @Override
  public void addCustomer(final Customer customer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the customer and runs the update; the row count it returns is dropped, so
      // callers cannot tell whether any row matched.
      __updateAdapterOfCustomer.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row into a new list in whatever order SQLite returns, since the query has no ORDER
   * BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<Customer> getCustomers() {
    final String _sql = "SELECT * FROM customer_cache";
    // Pooled query with zero bind arguments; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor and null means no cancellation signal; the cursor
    // stays open until the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not once per row.
      // getColumnIndexOrThrow throws if the table lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "postal");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfBillingStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "billingStreet");
      final int _cursorIndexOfBillingPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "billingPostal");
      final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
      final int _cursorIndexOfBillingCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountryCode");
      final int _cursorIndexOfBillingFax = CursorUtil.getColumnIndexOrThrow(_cursor, "billingFax");
      final int _cursorIndexOfBillingEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "billingEmail");
      final int _cursorIndexOfAllowedToStartSession = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedToStartSession");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfPaymentMethodDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodDetails");
      final int _cursorIndexOfPmr = CursorUtil.getColumnIndexOrThrow(_cursor, "pmr");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstandingBalance");
      // Sized from the row count so the list never grows while it is being filled.
      final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while (_cursor.moveToNext()) {
        final Customer _item;
        final Integer _tmpId;
        // isNull is checked before getInt so a NULL id reaches the Customer as null rather than as
        // a number; languageId and countryId follow the same rule.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpNumber;
        // number and type are read with no isNull check, matching the writer, which always binds
        // them as strings.
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
        }
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpPostal;
        if (_cursor.isNull(_cursorIndexOfPostal)) {
          _tmpPostal = null;
        } else {
          _tmpPostal = _cursor.getString(_cursorIndexOfPostal);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        final String _tmpBillingStreet;
        if (_cursor.isNull(_cursorIndexOfBillingStreet)) {
          _tmpBillingStreet = null;
        } else {
          _tmpBillingStreet = _cursor.getString(_cursorIndexOfBillingStreet);
        }
        final String _tmpBillingPostal;
        if (_cursor.isNull(_cursorIndexOfBillingPostal)) {
          _tmpBillingPostal = null;
        } else {
          _tmpBillingPostal = _cursor.getString(_cursorIndexOfBillingPostal);
        }
        final String _tmpBillingCity;
        if (_cursor.isNull(_cursorIndexOfBillingCity)) {
          _tmpBillingCity = null;
        } else {
          _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
        }
        final String _tmpBillingCountryCode;
        if (_cursor.isNull(_cursorIndexOfBillingCountryCode)) {
          _tmpBillingCountryCode = null;
        } else {
          _tmpBillingCountryCode = _cursor.getString(_cursorIndexOfBillingCountryCode);
        }
        final String _tmpBillingFax;
        if (_cursor.isNull(_cursorIndexOfBillingFax)) {
          _tmpBillingFax = null;
        } else {
          _tmpBillingFax = _cursor.getString(_cursorIndexOfBillingFax);
        }
        final String _tmpBillingEmail;
        if (_cursor.isNull(_cursorIndexOfBillingEmail)) {
          _tmpBillingEmail = null;
        } else {
          _tmpBillingEmail = _cursor.getString(_cursorIndexOfBillingEmail);
        }
        // Reverses the writer's three-way mapping: NULL gives null, 0 gives false and any other
        // integer gives true, so a stored 2 also reads as true.
        final Boolean _tmpAllowedToStartSession;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAllowedToStartSession)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAllowedToStartSession);
        }
        if (_tmp == null) {
          _tmpAllowedToStartSession = null;
        } else {
          _tmpAllowedToStartSession = _tmp != 0;
        }
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
        final String _tmpPaymentMethodDetails;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodDetails)) {
          _tmpPaymentMethodDetails = null;
        } else {
          _tmpPaymentMethodDetails = _cursor.getString(_cursorIndexOfPaymentMethodDetails);
        }
        // The raw text goes to the converter even when the column is NULL, so parseStringMap
        // decides what an absent map becomes.
        final Map<String, String> _tmpPaymentMethodDetails_1 = getConverters().parseStringMap(_tmpPaymentMethodDetails);
        final String _tmpPmr;
        if (_cursor.isNull(_cursorIndexOfPmr)) {
          _tmpPmr = null;
        } else {
          _tmpPmr = _cursor.getString(_cursorIndexOfPmr);
        }
        // Each text column has its own parse method, the inverse of the to...Json call used when
        // binding. The two must stay in step for a saved customer to read back the same.
        final Pmr _tmpPmr_1 = getConverters().parsePmr(_tmpPmr);
        final String _tmpServices;
        if (_cursor.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _cursor.getString(_cursorIndexOfServices);
        }
        final Services _tmpServices_1 = getConverters().parseServices(_tmpServices);
        final String _tmpNotifications;
        if (_cursor.isNull(_cursorIndexOfNotifications)) {
          _tmpNotifications = null;
        } else {
          _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
        }
        // The converter's ArrayList goes into the Customer as it is.
        final ArrayList<Notification> _tmpNotifications_1 = getConverters().parseNotifications(_tmpNotifications);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Customer.Phone _tmpPhone_1 = getConverters().parsePhone(_tmpPhone);
        final boolean _tmpOutstandingBalance;
        final int _tmp_1;
        // No isNull check here because the writer always stores 0 or 1; any non-zero value reads
        // as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfOutstandingBalance);
        _tmpOutstandingBalance = _tmp_1 != 0;
        // Arguments follow the table's column order. Any change to Customer's constructor
        // parameters needs the same change here and in findCustomer.
        _item = new Customer(_tmpId,_tmpNumber,_tmpType,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLanguageId,_tmpCountryId,_tmpCompany,_tmpStreet,_tmpPostal,_tmpCity,_tmpCountryCode,_tmpFax,_tmpBillingStreet,_tmpBillingPostal,_tmpBillingCity,_tmpBillingCountryCode,_tmpBillingFax,_tmpBillingEmail,_tmpAllowedToStartSession,_tmpPaymentMethod,_tmpPaymentMethodDetails_1,_tmpPmr_1,_tmpServices_1,_tmpNotifications_1,_tmpPhone_1,_tmpOutstandingBalance);
        _result.add(_item);
      }
      // The return value is fixed before the finally runs, so the cursor closes only after every
      // row has been copied out.
      return _result;
    } finally {
      // Runs even when a column lookup or converter throws; releasing hands the query object back
      // to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose type matches the pattern, or null if no row matches. With LIMIT 1
   * and no ORDER BY, which of several matching rows comes back is not fixed.
   */
  @Override
  public Customer findCustomer(final String type) {
    // LIKE treats % and _ in the argument as wildcards, and SQLite compares ASCII letters without
    // regard to case. So "PRIVATE" matches a stored "private", and "p%" matches any type starting
    // with p.
    final String _sql = "SELECT * FROM customer_cache WHERE type LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1; this argument fills the only placeholder.
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "postal");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfBillingStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "billingStreet");
      final int _cursorIndexOfBillingPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "billingPostal");
      final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
      final int _cursorIndexOfBillingCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountryCode");
      final int _cursorIndexOfBillingFax = CursorUtil.getColumnIndexOrThrow(_cursor, "billingFax");
      final int _cursorIndexOfBillingEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "billingEmail");
      final int _cursorIndexOfAllowedToStartSession = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedToStartSession");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfPaymentMethodDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodDetails");
      final int _cursorIndexOfPmr = CursorUtil.getColumnIndexOrThrow(_cursor, "pmr");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfOutstandingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "outstandingBalance");
      final Customer _result;
      // moveToFirst is false on an empty result, which leads to the null return below; otherwise
      // the row is mapped exactly as in getCustomers.
      if (_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
        }
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpPostal;
        if (_cursor.isNull(_cursorIndexOfPostal)) {
          _tmpPostal = null;
        } else {
          _tmpPostal = _cursor.getString(_cursorIndexOfPostal);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        final String _tmpBillingStreet;
        if (_cursor.isNull(_cursorIndexOfBillingStreet)) {
          _tmpBillingStreet = null;
        } else {
          _tmpBillingStreet = _cursor.getString(_cursorIndexOfBillingStreet);
        }
        final String _tmpBillingPostal;
        if (_cursor.isNull(_cursorIndexOfBillingPostal)) {
          _tmpBillingPostal = null;
        } else {
          _tmpBillingPostal = _cursor.getString(_cursorIndexOfBillingPostal);
        }
        final String _tmpBillingCity;
        if (_cursor.isNull(_cursorIndexOfBillingCity)) {
          _tmpBillingCity = null;
        } else {
          _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
        }
        final String _tmpBillingCountryCode;
        if (_cursor.isNull(_cursorIndexOfBillingCountryCode)) {
          _tmpBillingCountryCode = null;
        } else {
          _tmpBillingCountryCode = _cursor.getString(_cursorIndexOfBillingCountryCode);
        }
        final String _tmpBillingFax;
        if (_cursor.isNull(_cursorIndexOfBillingFax)) {
          _tmpBillingFax = null;
        } else {
          _tmpBillingFax = _cursor.getString(_cursorIndexOfBillingFax);
        }
        final String _tmpBillingEmail;
        if (_cursor.isNull(_cursorIndexOfBillingEmail)) {
          _tmpBillingEmail = null;
        } else {
          _tmpBillingEmail = _cursor.getString(_cursorIndexOfBillingEmail);
        }
        // Same three-way Boolean mapping as in getCustomers: NULL, 0 and non-zero give null, false
        // and true.
        final Boolean _tmpAllowedToStartSession;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAllowedToStartSession)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAllowedToStartSession);
        }
        if (_tmp == null) {
          _tmpAllowedToStartSession = null;
        } else {
          _tmpAllowedToStartSession = _tmp != 0;
        }
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
        final String _tmpPaymentMethodDetails;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodDetails)) {
          _tmpPaymentMethodDetails = null;
        } else {
          _tmpPaymentMethodDetails = _cursor.getString(_cursorIndexOfPaymentMethodDetails);
        }
        final Map<String, String> _tmpPaymentMethodDetails_1 = getConverters().parseStringMap(_tmpPaymentMethodDetails);
        final String _tmpPmr;
        if (_cursor.isNull(_cursorIndexOfPmr)) {
          _tmpPmr = null;
        } else {
          _tmpPmr = _cursor.getString(_cursorIndexOfPmr);
        }
        final Pmr _tmpPmr_1 = getConverters().parsePmr(_tmpPmr);
        final String _tmpServices;
        if (_cursor.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _cursor.getString(_cursorIndexOfServices);
        }
        final Services _tmpServices_1 = getConverters().parseServices(_tmpServices);
        final String _tmpNotifications;
        if (_cursor.isNull(_cursorIndexOfNotifications)) {
          _tmpNotifications = null;
        } else {
          _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
        }
        final ArrayList<Notification> _tmpNotifications_1 = getConverters().parseNotifications(_tmpNotifications);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Customer.Phone _tmpPhone_1 = getConverters().parsePhone(_tmpPhone);
        final boolean _tmpOutstandingBalance;
        final int _tmp_1;
        // Read without isNull, like the list query, because writes always store 0 or 1.
        _tmp_1 = _cursor.getInt(_cursorIndexOfOutstandingBalance);
        _tmpOutstandingBalance = _tmp_1 != 0;
        _result = new Customer(_tmpId,_tmpNumber,_tmpType,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLanguageId,_tmpCountryId,_tmpCompany,_tmpStreet,_tmpPostal,_tmpCity,_tmpCountryCode,_tmpFax,_tmpBillingStreet,_tmpBillingPostal,_tmpBillingCity,_tmpBillingCountryCode,_tmpBillingFax,_tmpBillingEmail,_tmpAllowedToStartSession,_tmpPaymentMethod,_tmpPaymentMethodDetails_1,_tmpPmr_1,_tmpServices_1,_tmpNotifications_1,_tmpPhone_1,_tmpOutstandingBalance);
      } else {
        // No matching row, so callers must handle a null Customer.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, closing the cursor and returning the query to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the JsonConverter registered with the database on first use and caches it. It is
   * synchronized so that concurrent first calls from different threads do not race on the field.
   * Every bind and row-mapping step gets the converter through here.
   */
  public final synchronized JsonConverter getConverters() {
    // Only a call that finds the field empty asks the database; later calls return the cached
    // instance.
    if (__converters == null) {
      __converters = __db.getTypeConverter(JsonConverter.class);
    }
    return __converters;
  }

  /**
   * Reports JsonConverter as the only type converter this store depends on, so the database can
   * check that one is supplied.
   */
  public static List<Class<?>> requiredConverters() {
    return Arrays.<Class<?>>asList(JsonConverter.class);
  }
}
