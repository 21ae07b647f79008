/*
 * Implements the customer DAO on a Room database: replace-on-conflict inserts, delete-all, row
 * count, list all, lookup by number, and a Flow that re-emits the ordered list. The insertion
 * adapter and the shared delete statement are built once in the constructor and reused on every
 * call. Composite fields are stored as strings by CustomerConverters, which is fetched lazily and
 * cached in __customerConverters. The suspending methods wrap their work in a Callable run by
 * CoroutinesRoom.execute, with the write methods flagged as transactional. The three read paths
 * turn a cursor row into a CustomerEntity the same way, so a schema change must be mirrored in
 * each of them and in the bind method.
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
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CustomerDaoImpl implements CustomerDao {
    /**
     * Database handle that every query, transaction and converter lookup in this class goes
     * through.
     */
    public final RoomDatabase __db;

    /**
     * Built once and reused by insertAll; its statement uses INSERT OR REPLACE, so a row that
     * conflicts on a unique key overwrites the stored row instead of failing.
     */
    public final EntityInsertionAdapter<CustomerEntity> __insertionAdapterOfCustomerEntity;

    /**
     * One statement object shared by all deleteAll calls. Each use must pair acquire with release
     * so later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Cache for the converter instance. It stays null until the first __getCustomerConverters
     * call, so code should go through that method rather than read this field directly.
     */
    public CustomerConverters __customerConverters;

    public CustomerDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomerEntity = new EntityInsertionAdapter<CustomerEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column list sets the positions 1 to 18 that bind fills. Adding or reordering
                // a column means changing this list, bind, and every cursor-reading block below.
                return "INSERT OR REPLACE INTO `customers` (`id`,`first_name`,`last_name`,`language`,`number`,`type`,`email`,`company`,`street`,`postal`,`city`,`country`,`payment_method`,`payment_method_details`,`phone`,`pmr`,`services`,`notifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CustomerEntity value) {
                // Only company at index 8 gets a null check and bindNull. Every other string is
                // passed to bindString exactly as the getter returns it.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getFirstName());
                stmt.bindString(3, value.getLastName());
                stmt.bindLong(4, value.getLanguage());
                stmt.bindString(5, value.getNumber());
                stmt.bindString(6, value.getType());
                stmt.bindString(7, value.getEmail());
                if (value.getCompany() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCompany());
                }
                stmt.bindString(9, value.getStreet());
                stmt.bindString(10, value.getPostal());
                stmt.bindString(11, value.getCity());
                stmt.bindString(12, value.getCountry());
                stmt.bindString(13, value.getPaymentMethod());
                // Indices 14 to 18 hold composite values flattened to strings by the convert
                // methods. The matching parse methods used on read must accept exactly what these
                // produce.
                stmt.bindString(14, __getCustomerConverters().convertPaymentMethodDetails(value.getPaymentMethodDetails()));
                stmt.bindString(15, __getCustomerConverters().convertPhone(value.getPhone()));
                stmt.bindString(16, __getCustomerConverters().convertPmr(value.getPmr()));
                stmt.bindString(17, __getCustomerConverters().convertServices(value.getServices()));
                stmt.bindString(18, __getCustomerConverters().convertNotifications(value.getNotifications()));
            }
        };
        // The statement text is fixed, so a single compiled statement can be shared across all
        // deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM customers";
                return _query;
            }
        };
    }

    /**
     * Names the converter class that this DAO later fetches from the database in
     * __getCustomerConverters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(CustomerConverters.class);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> arg0) {
        // The true argument marks this block as a write to run in a transaction context. The
        // nested try blocks below open and close the real transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The inner finally always ends the transaction; if the delete throws,
                // setTransactionSuccessful is skipped and the delete is rolled back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Sits in the outer finally so the shared statement is handed back even when
                    // beginTransaction itself throws.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, arg0);
    }

    @Override
    public Object getCount(final Continuation<? super Integer> arg0) {
        // COUNT(id) counts rows whose id is not null and always returns exactly one row, read as
        // an int from column 0.
        final String _sql = "SELECT COUNT(id) FROM customers";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is created before the query is scheduled, so cancelling the coroutine can be
        // tied to this read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The else branch returning 0 covers a cursor with no first row, although a
                    // COUNT query normally yields one.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releases the pooled query only after the cursor is closed, because the
                    // cursor was produced from it. The statement must not be touched after this.
                    _statement.release();
                }
            }
        }, arg0);
    }

    @Override
    public Object getAll(final Continuation<? super List<CustomerEntity>> arg0) {
        // No ORDER BY clause is given, so the list order is whatever SQLite returns.
        final String _sql = "SELECT * FROM customers";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomerEntity>>() {
            @Override
            @NonNull
            public List<CustomerEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is resolved by name once, before the loop.
                    // getColumnIndexOrThrow throws if the table lacks a column, so a schema
                    // mismatch fails before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "postal");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
                    final int _cursorIndexOfPaymentMethodDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_details");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfPmr = CursorUtil.getColumnIndexOrThrow(_cursor, "pmr");
                    final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    // The list is pre-sized to the cursor's row count, so an empty table yields an
                    // empty list rather than null.
                    final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CustomerEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpCompany;
                        // Company is the only column read with an isNull check, matching the
                        // single nullable bind. The other plain strings are read with getString
                        // unchecked.
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmpCompany = null;
                        } else {
                            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                        }
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        final String _tmpPostal;
                        _tmpPostal = _cursor.getString(_cursorIndexOfPostal);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpPaymentMethod;
                        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
                        final PaymentMethodDetailsEntity _tmpPaymentMethodDetails;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPaymentMethodDetails);
                        // A parse result of null throws IllegalStateException. One row with
                        // unparseable payment details therefore fails the whole list, not just
                        // that entry.
                        _tmpPaymentMethodDetails = __getCustomerConverters().parsePaymentMethodDetails(_tmp);
                        if(_tmpPaymentMethodDetails == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PaymentMethodDetailsEntity', but it was NULL.");
                          }
                        final PhoneEntity _tmpPhone;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPhone);
                        _tmpPhone = __getCustomerConverters().parsePhone(_tmp_1);
                        if(_tmpPhone == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PhoneEntity', but it was NULL.");
                          }
                        final PmrEntity _tmpPmr;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPmr);
                        _tmpPmr = __getCustomerConverters().parsePmr(_tmp_2);
                        if(_tmpPmr == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PmrEntity', but it was NULL.");
                          }
                        final ServicesEntity _tmpServices;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfServices);
                        _tmpServices = __getCustomerConverters().parseServices(_tmp_3);
                        if(_tmpServices == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.ServicesEntity', but it was NULL.");
                          }
                        final List<NotificationEntity> _tmpNotifications;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfNotifications);
                        // Unlike the four parse calls above it, the notifications result is not
                        // null-checked and goes into the constructor as returned.
                        _tmpNotifications = __getCustomerConverters().parseNotifications(_tmp_4);
                        // Constructor arguments follow the same order as the insert columns, with
                        // id first and notifications last.
                        _item = new CustomerEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpLanguage,_tmpNumber,_tmpType,_tmpEmail,_tmpCompany,_tmpStreet,_tmpPostal,_tmpCity,_tmpCountry,_tmpPaymentMethod,_tmpPaymentMethodDetails,_tmpPhone,_tmpPmr,_tmpServices,_tmpNotifications);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    @Override
    public Flow<List<CustomerEntity>> observeAll() {
        // Same mapping as getAll, but sorted by type in ascending order, so each emission arrives
        // ordered.
        final String _sql = "SELECT * FROM customers ORDER BY type ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list tells Room to rerun this Callable and emit a new list whenever the
        // customers table changes. false means each run happens outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"customers"}, new Callable<List<CustomerEntity>>() {
            @Override
            @NonNull
            public List<CustomerEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "postal");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
                    final int _cursorIndexOfPaymentMethodDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_details");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfPmr = CursorUtil.getColumnIndexOrThrow(_cursor, "pmr");
                    final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CustomerEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpCompany;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmpCompany = null;
                        } else {
                            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                        }
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        final String _tmpPostal;
                        _tmpPostal = _cursor.getString(_cursorIndexOfPostal);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpPaymentMethod;
                        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
                        final PaymentMethodDetailsEntity _tmpPaymentMethodDetails;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPaymentMethodDetails);
                        _tmpPaymentMethodDetails = __getCustomerConverters().parsePaymentMethodDetails(_tmp);
                        if(_tmpPaymentMethodDetails == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PaymentMethodDetailsEntity', but it was NULL.");
                          }
                        final PhoneEntity _tmpPhone;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPhone);
                        _tmpPhone = __getCustomerConverters().parsePhone(_tmp_1);
                        if(_tmpPhone == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PhoneEntity', but it was NULL.");
                          }
                        final PmrEntity _tmpPmr;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPmr);
                        _tmpPmr = __getCustomerConverters().parsePmr(_tmp_2);
                        if(_tmpPmr == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PmrEntity', but it was NULL.");
                          }
                        final ServicesEntity _tmpServices;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfServices);
                        _tmpServices = __getCustomerConverters().parseServices(_tmp_3);
                        if(_tmpServices == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.ServicesEntity', but it was NULL.");
                          }
                        final List<NotificationEntity> _tmpNotifications;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfNotifications);
                        _tmpNotifications = __getCustomerConverters().parseNotifications(_tmp_4);
                        _item = new CustomerEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpLanguage,_tmpNumber,_tmpType,_tmpEmail,_tmpCompany,_tmpStreet,_tmpPostal,_tmpCity,_tmpCountry,_tmpPaymentMethod,_tmpPaymentMethodDetails,_tmpPhone,_tmpPmr,_tmpServices,_tmpNotifications);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query is kept because the Callable runs
                    // again on every table change and needs the same acquired statement.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned only when this Callable is finalized, after the
                // Flow no longer holds it.
                _statement.release();
            }
        });
    }

    @Override
    public Object findByNumber(final String arg0, final Continuation<? super CustomerEntity> arg1) {
        final String _sql = "SELECT * FROM customers WHERE number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds the searched number to the single placeholder at index 1. The query was acquired
        // with room for exactly one argument.
        _statement.bindString(_argIndex, arg0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerEntity>() {
            @Override
            @Nullable
            public CustomerEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "postal");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
                    final int _cursorIndexOfPaymentMethodDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_details");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfPmr = CursorUtil.getColumnIndexOrThrow(_cursor, "pmr");
                    final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final CustomerEntity _result;
                    // Only the first matching row is mapped, so duplicate numbers yield one
                    // arbitrary match. With no match the result is null, which the @Nullable
                    // annotation allows.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpCompany;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmpCompany = null;
                        } else {
                            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                        }
                        final String _tmpStreet;
                        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        final String _tmpPostal;
                        _tmpPostal = _cursor.getString(_cursorIndexOfPostal);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpPaymentMethod;
                        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
                        final PaymentMethodDetailsEntity _tmpPaymentMethodDetails;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPaymentMethodDetails);
                        _tmpPaymentMethodDetails = __getCustomerConverters().parsePaymentMethodDetails(_tmp);
                        if(_tmpPaymentMethodDetails == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PaymentMethodDetailsEntity', but it was NULL.");
                          }
                        final PhoneEntity _tmpPhone;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPhone);
                        _tmpPhone = __getCustomerConverters().parsePhone(_tmp_1);
                        if(_tmpPhone == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PhoneEntity', but it was NULL.");
                          }
                        final PmrEntity _tmpPmr;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPmr);
                        _tmpPmr = __getCustomerConverters().parsePmr(_tmp_2);
                        if(_tmpPmr == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.PmrEntity', but it was NULL.");
                          }
                        final ServicesEntity _tmpServices;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfServices);
                        _tmpServices = __getCustomerConverters().parseServices(_tmp_3);
                        if(_tmpServices == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf411.storage.entities.customers.ServicesEntity', but it was NULL.");
                          }
                        final List<NotificationEntity> _tmpNotifications;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfNotifications);
                        _tmpNotifications = __getCustomerConverters().parseNotifications(_tmp_4);
                        _result = new CustomerEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpLanguage,_tmpNumber,_tmpType,_tmpEmail,_tmpCompany,_tmpStreet,_tmpPostal,_tmpCity,_tmpCountry,_tmpPaymentMethod,_tmpPaymentMethodDetails,_tmpPhone,_tmpPmr,_tmpServices,_tmpNotifications);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg1);
    }

    @Override
    public Object insertAll(final CustomerEntity[] arg0, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole array is inserted inside one transaction. If any row throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back the entire
                    // batch. An empty array commits nothing.
                    __insertionAdapterOfCustomerEntity.insert(arg0);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg1);
    }

    /**
     * synchronized makes concurrent first calls fetch the converter only once. Every caller then
     * sees the same cached instance, including bind and the read paths on query threads.
     */
    public final synchronized CustomerConverters __getCustomerConverters() {
        if (__customerConverters == null) {
            __customerConverters = __db.getTypeConverter(CustomerConverters.class);
        }
        return __customerConverters;
    }
}
