/*
 * Implements LabelCacheDao over the Room table label_cache, whose rows hold a customer number, a
 * text and two flags stored as 0 or 1. The constructor builds insert adapters and shared
 * statements bound to the database. Each write method wraps one statement in its own transaction,
 * and each read maps cursor rows into Label objects column by column. The observe methods return
 * LiveData that Room reruns whenever label_cache changes, while getAll and getChecked run once on
 * the calling thread.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.landeto.mf4411.domain.parking.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LabelCacheDaoImpl implements LabelCacheDao {

    /**
     * This is the database that every adapter, statement and transaction in this class runs
     * against.
     */
    public final RoomDatabase __db;

    /**
     * This insert adapter uses INSERT OR REPLACE, so a new row that conflicts with an existing one
     * on a unique constraint replaces it; insert and insertAll use it.
     */
    public final EntityInsertionAdapter<Label> __insertionAdapterOfLabel;

    /**
     * This insert adapter uses INSERT OR IGNORE, so a conflicting row is skipped and the existing
     * one stays; only insertOrIgnore uses it.
     */
    public final EntityInsertionAdapter<Label> __insertionAdapterOfLabel_1;

    public final EntityDeletionOrUpdateAdapter<Label> __updateAdapterOfLabel;

    /**
     * Shared statements are compiled once and reused. acquire hands one out and release gives it
     * back, so each use is paired with release in a finally block.
     */
    public final SharedSQLiteStatement uncheckAllStatement;

    public final SharedSQLiteStatement deleteByTextStatement;

    public final SharedSQLiteStatement deleteCheckedStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public LabelCacheDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLabel = new EntityInsertionAdapter<Label>(__db) {

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `label_cache` (`customerNumber`,`text`,`isChecked`,`isFavourite`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                final Label entity) {
                // Values are bound 1-based, in the order of the column list in createQuery.
                statement.bindString(1, entity.getCustomerNumber());
                statement.bindString(2, entity.getText());
                // Booleans are stored as 1 or 0. The readers convert them back with != 0, so any
                // nonzero value reads as true.
                statement.bindLong(3, entity.isChecked() ? 1L : 0L);
                statement.bindLong(4, entity.isFavourite() ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfLabel_1 = new EntityInsertionAdapter<Label>(__db) {

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `label_cache` (`customerNumber`,`text`,`isChecked`,`isFavourite`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                final Label entity) {
                statement.bindString(1, entity.getCustomerNumber());
                statement.bindString(2, entity.getText());
                statement.bindLong(3, entity.isChecked() ? 1L : 0L);
                statement.bindLong(4, entity.isFavourite() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfLabel = new EntityDeletionOrUpdateAdapter<Label>(__db) {

            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `label_cache` SET `customerNumber` = ?,`text` = ?,`isChecked` = ?,`isFavourite` = ? WHERE `customerNumber` = ? AND `text` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                final Label entity) {
                statement.bindString(1, entity.getCustomerNumber());
                statement.bindString(2, entity.getText());
                statement.bindLong(3, entity.isChecked() ? 1L : 0L);
                statement.bindLong(4, entity.isFavourite() ? 1L : 0L);
                statement.bindString(5, entity.getCustomerNumber());
                statement.bindString(6, entity.getText());
            }
        };
        this.uncheckAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            @NonNull
            public String createQuery() {
                // IS compares like = but treats NULL as a value, so a row whose isChecked is NULL
                // fails this WHERE and is left alone.
                final String _query = "UPDATE label_cache SET isChecked = 0 WHERE isChecked is 1";
                return _query;
            }
        };
        this.deleteByTextStatement = new SharedSQLiteStatement(__db) {

            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM label_cache WHERE text is ?";
                return _query;
            }
        };
        this.deleteCheckedStatement = new SharedSQLiteStatement(__db) {

            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM label_cache WHERE isChecked is 1";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM label_cache";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Label label) {
        // This is Room's check that a blocking call is not made from inside a suspending
        // transaction; it runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLabel.insert(label);
            // The transaction commits only if success is marked before endTransaction. If the
            // insert throws, endTransaction in finally rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Label>> observeChecked() {
        final String _sql = "SELECT * FROM label_cache WHERE isChecked is 1";
        // The query is acquired with zero bind arguments. It lives as long as the callable and is
        // released in the callable's finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room reruns the callable whenever a write invalidates label_cache and pushes the new
        // list to observers; false means each run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"label_cache"}, false, new Callable<List<Label>>() {
            @Override
            @Nullable
            public List<Label> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    // The list is sized to the row count, and an empty result gives an empty list,
                    // never null.
                    final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Label _item;
                        final String _tmpCustomerNumber;
                        _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        // The Label is built from the four columns in constructor order: customer
                        // number, text, checked, favourite.
                        _item = new Label(_tmpCustomerNumber,_tmpText,_tmpIsChecked,_tmpIsFavourite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, even when a column lookup throws
                    // because the column is missing.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<Label> getChecked() {
        final String _sql = "SELECT * FROM label_cache WHERE isChecked is 1";
        // Unlike observeChecked, this runs once on the calling thread and releases the query in
        // finally together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false turns off Room's cursor copy, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Label _item;
                final String _tmpCustomerNumber;
                _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                final boolean _tmpIsChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                _tmpIsChecked = _tmp != 0;
                final boolean _tmpIsFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp_1 != 0;
                _item = new Label(_tmpCustomerNumber,_tmpText,_tmpIsChecked,_tmpIsFavourite);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void uncheckAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it is returned even when beginTransaction or the update throws.
        final SupportSQLiteStatement _stmt = uncheckAllStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                // A single UPDATE resets every checked row; rows already at 0 are not touched by
                // the WHERE clause.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            uncheckAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every row of label_cache, checked or not, unlike clear().
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void checkByText(final List<String> texts) {
        __db.assertNotSuspendingTransaction();
        // The length of the IN list depends on the input, so the SQL is built and compiled on each
        // call instead of coming from a shared statement. For texts ["a", "b"] it becomes text in
        // (?,?), with "a" bound at 1 and "b" at 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE label_cache SET isChecked = 1 WHERE text in (");
        final int _inputSize = texts.size();
        // With an empty list no placeholder is appended, which leaves text in ().
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indexes start at 1 and follow the list's iteration order; a duplicate text is
        // simply bound twice.
        int _argIndex = 1;
        for (String _item : texts) {
            _stmt.bindString(_argIndex, _item);
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            // Texts that aren't in the table change nothing and raise no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByText(final String text) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByTextStatement.acquire();
        int _argIndex = 1;
        // This binds the single ? in the DELETE. Rows are matched on text alone, across every
        // customer number.
        _stmt.bindString(_argIndex, text);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteByTextStatement.release(_stmt);
        }
    }

    @Override
    public void insertOrIgnore(final List<Label> labelList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so if any insert throws, none of the
            // rows are kept.
            __insertionAdapterOfLabel_1.insert(labelList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Label> getAll() {
        // Reads every row whatever its flags, using the same mapping as getChecked.
        final String _sql = "SELECT * FROM label_cache";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Label _item;
                final String _tmpCustomerNumber;
                _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                final boolean _tmpIsChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                _tmpIsChecked = _tmp != 0;
                final boolean _tmpIsFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp_1 != 0;
                _item = new Label(_tmpCustomerNumber,_tmpText,_tmpIsChecked,_tmpIsFavourite);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Label>> observeAll() {
        final String _sql = "SELECT * FROM label_cache";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same LiveData arrangement as observeChecked, but over the whole table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"label_cache"}, false, new Callable<List<Label>>() {
            @Override
            @Nullable
            public List<Label> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Label _item;
                        final String _tmpCustomerNumber;
                        _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        _tmpIsChecked = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        _item = new Label(_tmpCustomerNumber,_tmpText,_tmpIsChecked,_tmpIsFavourite);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Label> labels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the REPLACE adapter, so conflicting rows are overwritten, unlike
            // insertOrIgnore; the whole list goes in one transaction.
            __insertionAdapterOfLabel.insert(labels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTexts(final List<String> texts) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Built like checkByText, with one ? per text and a fresh compile on each call; it deletes
        // matching rows for any customer number.
        _stringBuilder.append("DELETE FROM label_cache WHERE text in (");
        final int _inputSize = texts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : texts) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteCheckedStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                // Runs DELETE where isChecked is 1, so only checked labels are removed and
                // unchecked ones stay.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteCheckedStatement.release(_stmt);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column is a string or a boolean stored as an
        // integer.
        return Collections.emptyList();
    }
}
