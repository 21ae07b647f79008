/*
 * Room data-access object for the session_nmbs_cache table. insertAll writes SessionNmbsDB rows
 * through an INSERT OR REPLACE adapter, deleteAll empties the table with a shared DELETE
 * statement, and getAll reads every row back into SessionNmbsDB objects. Dates, the product and
 * the traveller list are converted by a JsonConverter fetched lazily from the database and cached
 * in cachedDao, which both the binder and the reader use. Writes run in a transaction marked
 * successful only after the statement completes, and every method first asserts it is not inside a
 * suspending transaction.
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

import com.landeto.mf4411.domain.nmbs.NmbsProduct;
import com.landeto.mf4411.domain.nmbs.NmbsTraveller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class SessionNmbsCacheDao implements SessionDao {
    public final RoomDatabase database;
    /**
     * The column list in the SQL below fixes bind indexes 1 to 26 used in bind, so adding or
     * reordering a column means changing both together.
     */
    public final EntityInsertionAdapter<SessionNmbsDB> entityInsertionAdapterOfNmbsCacheSession;
    /**
     * A single DELETE statement, borrowed and returned on each deleteAll call via acquire and
     * release.
     */
    public final SharedSQLiteStatement sharedStatementOfSessionNmbsCacheDelete;

    public SessionNmbsCacheDao(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter reaches the outer converter through daoOf, which goes through the
        // synchronized getCachedDao.
        this.entityInsertionAdapterOfNmbsCacheSession = new EntityInsertionAdapter<SessionNmbsDB>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row whose id already exists overwrite the old row instead of
                // raising a constraint error.
                return "INSERT OR REPLACE INTO `session_nmbs_cache` (`id`,`country`,`type`,`customerNumber`,`timeStart`,`timeStop`,`status`,`cost`,`sessionCost`,`transactionCost`,`serverDate`,`departureStation`,`destinationStation`,`departureStationId`,`destinationStationId`,`departureDateString`,`journeyType`,`travellerClass`,`travellerType`,`smsCode`,`shortSmsCode`,`barCode`,`ticketNumber`,`transactionNumber`,`product`,`travellers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionNmbsDB value) {
                // Columns 2, 5, 6, 7, 11, 25 and 26 bind NULL when the value or its conversion is
                // null. The remaining text columns go straight to bindString with no null branch.
                statement.bindLong(1, value.getId());
                if (value.getCountry() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCountry());
                }
                // Type is bound without a null check, unlike country in the column before it.
                statement.bindString(3, value.getType());
                statement.bindLong(4, value.getCustomerNumber());
                // Dates become Long timestamps through the converter, and a null result is stored
                // as SQL NULL.
                final Long tmp = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).toTimestamp(value.getTimeStart());
                if (tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, tmp);
                }
                final Long tmp_1 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).toTimestamp(value.getTimeStop());
                if (tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, tmp_1);
                }
                if (value.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getStatus());
                }
                // The cost, sessionCost and transactionCost values are bound as integers with no
                // conversion.
                statement.bindLong(8, value.getCost());
                statement.bindLong(9, value.getSessionCost());
                statement.bindLong(10, value.getTransactionCost());
                final Long tmp_2 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).toTimestamp(value.getServerDate());
                if (tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, tmp_2);
                }
                // Columns 12 to 24 are stored exactly as the getters return them.
                statement.bindString(12, value.getDepartureStation());
                statement.bindString(13, value.getDestinationStation());
                statement.bindString(14, value.getDepartureStationId());
                statement.bindString(15, value.getDestinationStationId());
                statement.bindString(16, value.getDepartureDateString());
                statement.bindString(17, value.getJourneyType());
                statement.bindString(18, value.getTravellerClass());
                statement.bindString(19, value.getTravellerType());
                statement.bindString(20, value.getSmsCode());
                statement.bindString(21, value.getShortSmsCode());
                statement.bindString(22, value.getBarCode());
                statement.bindString(23, value.getTicketNumber());
                statement.bindString(24, value.getTransactionNumber());
                // Product and travellers are stored as whatever text the converter returns for
                // them.
                final String tmp_3 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).toNmbsProductJson(value.getProduct());
                if (tmp_3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, tmp_3);
                }
                final String tmp_4 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).toNmbsTravellersJson(value.getTravellers());
                if (tmp_4 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, tmp_4);
                }
            }
        };
        this.sharedStatementOfSessionNmbsCacheDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String query = "DELETE FROM session_nmbs_cache";
                return query;
            }
        };
    }

    public JsonConverter cachedDao;

    /**
     * Synchronized so that concurrent first calls from the binder and from getAll store one
     * converter; later calls return the cached instance.
     */
    public final synchronized JsonConverter getCachedDao() {
        if (cachedDao == null) {
            // The converter comes from the database's registered type converters rather than being
            // constructed here.
            cachedDao = database.getTypeConverter(JsonConverter.class);
        }
        return cachedDao;
    }

    /**
     * Returns the type-converter classes this DAO looks up, here only JsonConverter.
     */
    public static List<Class<?>> getDependencies() {
        return Arrays.asList(new Class<?>[]{JsonConverter.class});
    }

    @Override
    public void insertAll(final List<SessionNmbsDB> entities) {
        // Fails fast inside a suspending transaction. The insert then runs in its own transaction,
        // so a failure midway rolls back the whole list.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is bound through bind above in list order, so with OR REPLACE, duplicate
            // ids in the list leave only the last one.
            this.entityInsertionAdapterOfNmbsCacheSession.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction without a prior setTransactionSuccessful discards every row inserted
            // in this call.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even if the delete or the transaction fails.
        final SupportSQLiteStatement stmt = this.sharedStatementOfSessionNmbsCacheDelete.acquire();
        try {
            this.database.beginTransaction();
            try {
                // The number of rows deleted is not used.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.sharedStatementOfSessionNmbsCacheDelete.release(stmt);
        }
    }

    @Override
    public List<SessionNmbsDB> getAll() {
        final String sql = "SELECT * FROM session_nmbs_cache";
        // Zero bind arguments, because the query has no parameters; the query object is released
        // in the finally block together with the cursor.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
        final Cursor cursor = DBUtil.query(database, roomQuery, false, null);
        try {
            // Column indexes are resolved once by name before the loop, and a missing column
            // throws instead of reading the wrong data.
            final int colId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int colCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int colType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int colCustomerNumber = CursorUtil.getColumnIndexOrThrow(cursor, "customerNumber");
            final int colTimeStart = CursorUtil.getColumnIndexOrThrow(cursor, "timeStart");
            final int colTimeStop = CursorUtil.getColumnIndexOrThrow(cursor, "timeStop");
            final int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int colCost = CursorUtil.getColumnIndexOrThrow(cursor, "cost");
            final int colSessionCost = CursorUtil.getColumnIndexOrThrow(cursor, "sessionCost");
            final int colTransactionCost = CursorUtil.getColumnIndexOrThrow(cursor, "transactionCost");
            final int colServerDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverDate");
            final int colDepartureStation = CursorUtil.getColumnIndexOrThrow(cursor, "departureStation");
            final int colDestinationStation = CursorUtil.getColumnIndexOrThrow(cursor, "destinationStation");
            final int colDepartureStationId = CursorUtil.getColumnIndexOrThrow(cursor, "departureStationId");
            final int colDestinationStationId = CursorUtil.getColumnIndexOrThrow(cursor, "destinationStationId");
            final int colDepartureDateString = CursorUtil.getColumnIndexOrThrow(cursor, "departureDateString");
            final int colJourneyType = CursorUtil.getColumnIndexOrThrow(cursor, "journeyType");
            final int colTravellerClass = CursorUtil.getColumnIndexOrThrow(cursor, "travellerClass");
            final int colTravellerType = CursorUtil.getColumnIndexOrThrow(cursor, "travellerType");
            final int colSmsCode = CursorUtil.getColumnIndexOrThrow(cursor, "smsCode");
            final int colShortSmsCode = CursorUtil.getColumnIndexOrThrow(cursor, "shortSmsCode");
            final int colBarCode = CursorUtil.getColumnIndexOrThrow(cursor, "barCode");
            final int colTicketNumber = CursorUtil.getColumnIndexOrThrow(cursor, "ticketNumber");
            final int colTransactionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "transactionNumber");
            final int colProduct = CursorUtil.getColumnIndexOrThrow(cursor, "product");
            final int colTravellers = CursorUtil.getColumnIndexOrThrow(cursor, "travellers");
            // The list is presized to the row count, so adding rows does not grow it.
            final List<SessionNmbsDB> entities = new ArrayList<SessionNmbsDB>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id_ = cursor.getInt(colId);
                final String col2Country;
                // Country and status keep SQL NULL as Java null, while the other text columns are
                // read with getString alone.
                if (cursor.isNull(colCountry)) {
                    col2Country = null;
                } else {
                    col2Country = cursor.getString(colCountry);
                }
                final String col3Type;
                col3Type = cursor.getString(colType);
                final int col4CustomerNumber;
                col4CustomerNumber = cursor.getInt(colCustomerNumber);
                final Date col5TimeStart;
                final Long tmp;
                if (cursor.isNull(colTimeStart)) {
                    tmp = null;
                } else {
                    tmp = cursor.getLong(colTimeStart);
                }
                // timeStart must convert to a non-null Date. A NULL column, or any value the
                // converter maps to null, aborts the whole getAll with IllegalStateException.
                col5TimeStart = getCachedDao().toDate(tmp);
                if (col5TimeStart == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final Date col6TimeStop;
                final Long tmp_1;
                if (cursor.isNull(colTimeStop)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getLong(colTimeStop);
                }
                // timeStop and serverDate have no such check and may reach the entity as null.
                col6TimeStop = getCachedDao().toDate(tmp_1);
                final String col7Status;
                if (cursor.isNull(colStatus)) {
                    col7Status = null;
                } else {
                    col7Status = cursor.getString(colStatus);
                }
                final int col8Cost;
                // The three cost columns are read as int values.
                col8Cost = cursor.getInt(colCost);
                final int col9SessionCost;
                col9SessionCost = cursor.getInt(colSessionCost);
                final int col10TransactionCost;
                col10TransactionCost = cursor.getInt(colTransactionCost);
                final Date col11ServerDate;
                final Long tmp_2;
                if (cursor.isNull(colServerDate)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getLong(colServerDate);
                }
                col11ServerDate = getCachedDao().toDate(tmp_2);
                final String col12DepartureStation;
                col12DepartureStation = cursor.getString(colDepartureStation);
                final String col13DestinationStation;
                col13DestinationStation = cursor.getString(colDestinationStation);
                final String col14DepartureStationId;
                col14DepartureStationId = cursor.getString(colDepartureStationId);
                final String col15DestinationStationId;
                col15DestinationStationId = cursor.getString(colDestinationStationId);
                final String col16DepartureDateString;
                col16DepartureDateString = cursor.getString(colDepartureDateString);
                final String col17JourneyType;
                col17JourneyType = cursor.getString(colJourneyType);
                final String col18TravellerClass;
                col18TravellerClass = cursor.getString(colTravellerClass);
                final String col19TravellerType;
                col19TravellerType = cursor.getString(colTravellerType);
                final String col20SmsCode;
                col20SmsCode = cursor.getString(colSmsCode);
                final String col21ShortSmsCode;
                col21ShortSmsCode = cursor.getString(colShortSmsCode);
                final String col22BarCode;
                col22BarCode = cursor.getString(colBarCode);
                final String col23TicketNumber;
                col23TicketNumber = cursor.getString(colTicketNumber);
                final String col24TransactionNumber;
                col24TransactionNumber = cursor.getString(colTransactionNumber);
                final NmbsProduct col26Product;
                final String tmp_3;
                if (cursor.isNull(colProduct)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(colProduct);
                }
                // Product is required in the same way, so any text the converter maps to null
                // throws and ends the read.
                col26Product = getCachedDao().parseNmbsProduct(tmp_3);
                if (col26Product == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.landeto.mf4411.domain.nmbs.NmbsProduct', but it was NULL.");
                }
                final List<NmbsTraveller> col28Travellers;
                final String tmp_4;
                if (cursor.isNull(colTravellers)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(colTravellers);
                }
                // Travellers are not checked, so a null list from the converter goes into the
                // entity as is.
                col28Travellers = getCachedDao().parseNmbsTravellers(tmp_4);
                // Arguments follow the table's column order, with id first and travellers last.
                final SessionNmbsDB _item = new SessionNmbsDB(id_, col2Country, col3Type, col4CustomerNumber,
                        col5TimeStart, col6TimeStop, col7Status, col8Cost, col9SessionCost,
                        col10TransactionCost, col11ServerDate, col12DepartureStation,
                        col13DestinationStation, col14DepartureStationId, col15DestinationStationId,
                        col16DepartureDateString, col17JourneyType, col18TravellerClass, col19TravellerType,
                        col20SmsCode, col21ShortSmsCode, col22BarCode, col23TicketNumber,
                        col24TransactionNumber, col26Product, col28Travellers);
                entities.add(_item);
            }
            // An empty table yields an empty list, not null.
            return entities;
        } finally {
            // The cursor is closed and the query released even when a required-column check
            // throws.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Static accessor the anonymous insertion adapter uses to reach this DAO's converter through
     * getCachedDao.
     */
    public static JsonConverter daoOf(SessionNmbsCacheDao dao) {
        return dao.getCachedDao();
    }
}
