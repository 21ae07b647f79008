/*
 * Room data access object for the `session_anpr_cache` table. `insertAll` writes `SessionANPRDB`
 * rows through a prepared INSERT OR REPLACE, `deleteAll` empties the table, and `getAll` reads
 * every row back into entities. Writes bind fields to 31 positional parameters, but reads look
 * columns up by name. So `bind` must follow the insert query's column list, not the table's
 * physical order. Date fields pass through the converter from `getSessionCacheDao`, fetched lazily
 * once and shared by reads and writes. Every method first asserts that no suspending transaction
 * is active.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class SessionAnprCacheDao implements PageDao {
    /**
     * All statements and transactions run against this database; it also supplies the type
     * converter.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor; it prepares the insert query and fills each statement through
     * `bind` below.
     */
    public final EntityInsertionAdapter<SessionANPRDB> insertionAdapter;

    /**
     * Shared statement for clearing the table. Acquire and release it in pairs so one compiled
     * statement can be reused across calls.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Null until `getSessionCacheDao` first fills it; read it only through that synchronized
     * getter.
     */
    public JsonConverter jsonConverter;

    /**
     * Only creates the two statement holders; no query runs until a DAO method is called.
     */
    public SessionAnprCacheDao(final RoomDatabase database) {
        this.database = database;
        // The anonymous adapter keeps a reference to this DAO, so `bind` can reach the converter
        // lazily at bind time.
        insertionAdapter = new EntityInsertionAdapter<SessionANPRDB>(database) {

            @Override
            public String createQuery() {
                // When a row conflicts with an existing one on a unique constraint, SQLite
                // replaces it, so re-inserting a cached session updates it instead of failing. The
                // 31 placeholders map one to one, in order, to the listed columns.
                return "INSERT OR REPLACE INTO `session_anpr_cache` (`id`,`country`,`type`,`customerNumber`,`timeStart`,`timeStop`,`status`,`cost`,`sessionCost`,`transactionCost`,`serverDate`,`detailType`,`phone`,`licensePlate`,`externalReference`,`locationId`,`locationName`,`latitude`,`longitude`,`customerPlateNumber`,`customerPlateName`,`customerPlateCountryCode`,`customerPlateSubscriptionsQparkEnabled`,`customerPlateSubscriptionsQparkQRAccessCode`,`customerPlateSubscriptionsQparkAccessCode`,`sessionIdentifiersPedestrianEntryBarCode`,`sessionIdentifiersPedestrianEntryQRCode`,`sessionIdentifiersPedestrianEntryPinCode`,`sessionIdentifiersExitBarCode`,`sessionIdentifiersExitQRCode`,`sessionIdentifiersExitPinCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionANPRDB entity) {
                // Parameter indexes are 1-based and follow the column list above. Adding or
                // reordering a column means changing the query, this method and `getAll` together.
                statement.bindLong(1, entity.getId());
                // Nullable text fields get an explicit NULL binding, so every parameter receives
                // exactly one binding.
                if (entity.getCountry() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCountry());
                }
                // Bound without a null check, like `detailType`, `phone`, `licensePlate` and
                // `externalReference` below, so the entity must hold non-null values for these.
                statement.bindString(3, entity.getType());
                statement.bindLong(4, entity.getCustomerNumber());
                // Dates are stored as the Long the converter returns, and a null result becomes
                // SQL NULL. `timeStop` and `serverDate` are handled the same way.
                final Long timeStart = SessionAnprCacheDao.this.getSessionCacheDao().toTimestamp(entity.getTimeStart());
                if (timeStart == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timeStart);
                }
                final Long timeStop = SessionAnprCacheDao.this.getSessionCacheDao().toTimestamp(entity.getTimeStop());
                if (timeStop == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timeStop);
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStatus());
                }
                // Costs, like `id` and `customerNumber`, pass straight to `bindLong` with no null
                // branch.
                statement.bindLong(8, entity.getCost());
                statement.bindLong(9, entity.getSessionCost());
                statement.bindLong(10, entity.getTransactionCost());
                final Long serverDate = SessionAnprCacheDao.this.getSessionCacheDao().toTimestamp(entity.getServerDate());
                if (serverDate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, serverDate);
                }
                statement.bindString(12, entity.getDetailType());
                statement.bindString(13, entity.getPhone());
                statement.bindString(14, entity.getLicensePlate());
                statement.bindString(15, entity.getExternalReference());
                if (entity.getLocationId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getLocationId());
                }
                if (entity.getLocationName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getLocationName());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(18);
                } else {
                    // Coordinates are stored with `bindDouble` and become NULL when absent.
                    statement.bindDouble(18, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.getLongitude());
                }
                if (entity.getCustomerPlateNumber() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCustomerPlateNumber());
                }
                if (entity.getCustomerPlateName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getCustomerPlateName());
                }
                if (entity.getCustomerPlateCountryCode() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getCustomerPlateCountryCode());
                }
                // Tri-state boolean stored as an integer: true becomes 1, false 0, and null stays
                // NULL. `getAll` reverses this mapping.
                final Integer val = entity.getCustomerPlateSubscriptionsQparkEnabled() == null ? null : entity.getCustomerPlateSubscriptionsQparkEnabled() ? 1 : 0;
                if (val == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, val.intValue());
                }
                if (entity.getCustomerPlateSubscriptionsQparkQRAccessCode() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getCustomerPlateSubscriptionsQparkQRAccessCode());
                }
                if (entity.getCustomerPlateSubscriptionsQparkAccessCode() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getCustomerPlateSubscriptionsQparkAccessCode());
                }
                if (entity.getSessionIdentifiersPedestrianEntryBarCode() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getSessionIdentifiersPedestrianEntryBarCode());
                }
                if (entity.getSessionIdentifiersPedestrianEntryQRCode() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getSessionIdentifiersPedestrianEntryQRCode());
                }
                if (entity.getSessionIdentifiersPedestrianEntryPinCode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getSessionIdentifiersPedestrianEntryPinCode());
                }
                if (entity.getSessionIdentifiersExitBarCode() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSessionIdentifiersExitBarCode());
                }
                if (entity.getSessionIdentifiersExitQRCode() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSessionIdentifiersExitQRCode());
                }
                if (entity.getSessionIdentifiersExitPinCode() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getSessionIdentifiersExitPinCode());
                }
            }
        };
        // Takes no arguments, so one compiled statement serves every `deleteAll` call.
        deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM session_anpr_cache";
            }
        };
    }

    /**
     * Lists the type converter class this DAO expects the database to provide;
     * `getSessionCacheDao` looks up that same class.
     */
    public static List<Class<?>> getDependencies() {
        return Arrays.asList(new Class<?>[] {JsonConverter.class});
    }

    @Override
    public void insertAll(final List<SessionANPRDB> object) {
        // Room's check that this blocking method is not called inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any row fails, `endTransaction` runs
        // without `setTransactionSuccessful` and every row from this call is rolled back. An empty
        // list commits an empty transaction.
        database.beginTransaction();
        try {
            insertionAdapter.insert(object);
            database.setTransactionSuccessful();
        } finally {
            // Runs on every path, but commits only if `setTransactionSuccessful` was reached.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally. It
        // therefore returns to the shared holder even when the delete or the commit throws.
        final SupportSQLiteStatement acquire = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // The affected row count is discarded, so callers cannot tell how many rows were
                // removed.
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(acquire);
        }
    }

    @Override
    public List<SessionANPRDB> getAll() {
        // Zero bind arguments. Room pools the query object, so it must be released in the finally
        // below.
        final RoomSQLiteQuery roomQueryC = RoomSQLiteQuery.acquire("SELECT * FROM session_anpr_cache", 0);
        database.assertNotSuspendingTransaction();
        // The cursor must be closed on every path; the finally block does this before releasing
        // the query.
        final Cursor query = DBUtil.query(database, roomQueryC, false, null);
        try {
            // Columns are resolved by name once, before the loop, so SELECT * works whatever the
            // column order. A missing column throws at once. The local names do not match their
            // columns, so follow each string argument.
            final int digitTextView = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int userTextView = CursorUtil.getColumnIndexOrThrow(query, "country");
            final int itemView = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int user_scrim = CursorUtil.getColumnIndexOrThrow(query, "customerNumber");
            final int user_form_entry = CursorUtil.getColumnIndexOrThrow(query, "timeStart");
            final int user_form_label = CursorUtil.getColumnIndexOrThrow(query, "timeStop");
            final int status = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int icon = CursorUtil.getColumnIndexOrThrow(query, "cost");
            final int iconStartFrame = CursorUtil.getColumnIndexOrThrow(query, "sessionCost");
            final int iconEndFrame = CursorUtil.getColumnIndexOrThrow(query, "transactionCost");
            final int iconsContainer = CursorUtil.getColumnIndexOrThrow(query, "serverDate");
            final int iconStartFrame2 = CursorUtil.getColumnIndexOrThrow(query, "detailType");
            final int iconEndFrame2 = CursorUtil.getColumnIndexOrThrow(query, "phone");
            final int iconsSpaceReserved = CursorUtil.getColumnIndexOrThrow(query, "licensePlate");
            final int progressContainer = CursorUtil.getColumnIndexOrThrow(query, "externalReference");
            final int progress_circular = CursorUtil.getColumnIndexOrThrow(query, "locationId");
            final int progress_horizontal = CursorUtil.getColumnIndexOrThrow(query, "locationName");
            final int progress_horizontal_max = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            final int progress_horizontal_max2 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            final int dialog_message_scrollview = CursorUtil.getColumnIndexOrThrow(query, "customerPlateNumber");
            final int shrinkInterpolator = CursorUtil.getColumnIndexOrThrow(query, "customerPlateName");
            final int customerPlateCountryCode = CursorUtil.getColumnIndexOrThrow(query, "customerPlateCountryCode");
            final int customerPlateSubscriptionsQparkEnabled = CursorUtil.getColumnIndexOrThrow(query, "customerPlateSubscriptionsQparkEnabled");
            final int customerPlateSubscriptionsQparkQRAccessCode = CursorUtil.getColumnIndexOrThrow(query, "customerPlateSubscriptionsQparkQRAccessCode");
            final int customerPlateSubscriptionsQparkAccessCode = CursorUtil.getColumnIndexOrThrow(query, "customerPlateSubscriptionsQparkAccessCode");
            final int sessionIdentifiersPedestrianEntryBarCode = CursorUtil.getColumnIndexOrThrow(query, "sessionIdentifiersPedestrianEntryBarCode");
            final int sessionIdentifiersPedestrianEntryQRCode = CursorUtil.getColumnIndexOrThrow(query, "sessionIdentifiersPedestrianEntryQRCode");
            final int sessionIdentifiersPedestrianEntryPinCode = CursorUtil.getColumnIndexOrThrow(query, "sessionIdentifiersPedestrianEntryPinCode");
            final int sessionIdentifiersExitBarCode = CursorUtil.getColumnIndexOrThrow(query, "sessionIdentifiersExitBarCode");
            final int sessionIdentifiersExitQRCode = CursorUtil.getColumnIndexOrThrow(query, "sessionIdentifiersExitQRCode");
            final int sessionIdentifiersExitPinCode = CursorUtil.getColumnIndexOrThrow(query, "sessionIdentifiersExitPinCode");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<SessionANPRDB> arrayList = new ArrayList<SessionANPRDB>(query.getCount());
            // The cursor starts before the first row, so this loop visits each row exactly once.
            while (query.moveToNext()) {
                // `id`, `customerNumber` and the three costs are read with `getInt`, although they
                // are written with `bindLong`.
                final int id = query.getInt(digitTextView);
                // Nullable columns are checked with `isNull` first, so SQL NULL becomes Java null
                // rather than a default value.
                final String country = !query.isNull(userTextView) ? query.getString(userTextView) : null;
                // Read without an `isNull` check, matching the insert side, which binds this and
                // `detailType`, `phone`, `licensePlate` and `externalReference` without one.
                final String type = query.getString(itemView);
                final int customerNumber = query.getInt(user_scrim);
                final Long ongoing = !query.isNull(user_form_entry) ? Long.valueOf(query.getLong(user_form_entry)) : null;
                // `timeStart` is required. If the converter yields null, the whole read aborts
                // with `IllegalStateException` and no partial list is returned.
                final Date date = getSessionCacheDao().toDate(ongoing);
                if (date == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final Long episodeTimeMs = !query.isNull(user_form_label) ? Long.valueOf(query.getLong(user_form_label)) : null;
                // Unlike `timeStart`, `timeStop` and `serverDate` may convert to null and are
                // passed on as they are.
                final Date timeStop = getSessionCacheDao().toDate(episodeTimeMs);
                final String sessionStatus = !query.isNull(status) ? query.getString(status) : null;
                final int cost = query.getInt(icon);
                final int sessionCost = query.getInt(iconStartFrame);
                final int transactionCost = query.getInt(iconEndFrame);
                final Long speed = !query.isNull(iconsContainer) ? Long.valueOf(query.getLong(iconsContainer)) : null;
                final Date serverDate = getSessionCacheDao().toDate(speed);
                final String detailType = query.getString(iconStartFrame2);
                final String phone = query.getString(iconEndFrame2);
                final String licensePlate = query.getString(iconsSpaceReserved);
                final String externalReference = query.getString(progressContainer);
                final String episode = !query.isNull(progress_circular) ? query.getString(progress_circular) : null;
                final String locationName = !query.isNull(progress_horizontal) ? query.getString(progress_horizontal) : null;
                // Boxed Double keeps absent coordinates as null instead of 0.0.
                final Double latitude = !query.isNull(progress_horizontal_max) ? query.getDouble(progress_horizontal_max) : null;
                final Double longitude = !query.isNull(progress_horizontal_max2) ? query.getDouble(progress_horizontal_max2) : null;
                final String customerPlateNumber = !query.isNull(dialog_message_scrollview) ? query.getString(dialog_message_scrollview) : null;
                final String customerPlateName = !query.isNull(shrinkInterpolator) ? query.getString(shrinkInterpolator) : null;
                final String sessionCacheDao = !query.isNull(customerPlateCountryCode) ? query.getString(customerPlateCountryCode) : null;
                final Integer val = !query.isNull(customerPlateSubscriptionsQparkEnabled) ? query.getInt(customerPlateSubscriptionsQparkEnabled) : null;
                // Any non-zero value reads as true. A stored 1 gives true, 2 also gives true, 0
                // gives false, and NULL gives null.
                final Boolean qparkEnabled = val == null ? null : val.intValue() != 0;
                final String ongoingCircularRevealWrapperPaused = !query.isNull(customerPlateSubscriptionsQparkQRAccessCode) ? query.getString(customerPlateSubscriptionsQparkQRAccessCode) : null;
                final String qparkAccessCode = !query.isNull(customerPlateSubscriptionsQparkAccessCode) ? query.getString(customerPlateSubscriptionsQparkAccessCode) : null;
                final String pedestrianEntryBarCode = !query.isNull(sessionIdentifiersPedestrianEntryBarCode) ? query.getString(sessionIdentifiersPedestrianEntryBarCode) : null;
                final String pedestrianEntryQrCode = !query.isNull(sessionIdentifiersPedestrianEntryQRCode) ? query.getString(sessionIdentifiersPedestrianEntryQRCode) : null;
                final String pedestrianEntryPinCode = !query.isNull(sessionIdentifiersPedestrianEntryPinCode) ? query.getString(sessionIdentifiersPedestrianEntryPinCode) : null;
                final String exitBarCode = !query.isNull(sessionIdentifiersExitBarCode) ? query.getString(sessionIdentifiersExitBarCode) : null;
                final String exitQrCode = !query.isNull(sessionIdentifiersExitQRCode) ? query.getString(sessionIdentifiersExitQRCode) : null;
                final String exitPinCode = !query.isNull(sessionIdentifiersExitPinCode) ? query.getString(sessionIdentifiersExitPinCode) : null;
                // Arguments follow the insert query's column order. Locals such as
                // `sessionCacheDao`, `episode` and `ongoingCircularRevealWrapperPaused` hold the
                // values of the columns they were read from.
                arrayList.add(new SessionANPRDB(id, country, type, customerNumber, date, timeStop, sessionStatus, cost, sessionCost, transactionCost, serverDate, detailType, phone, licensePlate, externalReference, episode, locationName, latitude, longitude, customerPlateNumber, customerPlateName, sessionCacheDao, qparkEnabled, ongoingCircularRevealWrapperPaused, qparkAccessCode, pedestrianEntryBarCode, pedestrianEntryQrCode, pedestrianEntryPinCode, exitBarCode, exitQrCode, exitPinCode));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the pooled query is released, and both run even if
            // conversion or construction throws.
            query.close();
            roomQueryC.release();
        }
    }

    /**
     * Lazily fetches the type converter registered with the database and caches it in
     * `jsonConverter`. It is synchronized so concurrent first calls perform one lookup and share
     * its result. If the lookup returns null, the next call tries again. Both `bind` and `getAll`
     * call this for every date value.
     */
    public final synchronized JsonConverter getSessionCacheDao() {
        if (jsonConverter == null) {
            jsonConverter = database.getTypeConverter(JsonConverter.class);
        }
        return jsonConverter;
    }
}
