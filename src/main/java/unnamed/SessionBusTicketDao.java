/*
 * Stores, reads and clears cached bus ticket rows in the session_busticket_cache table through
 * Room. Inserts bind each SessionBusTicketDB into a 25-column INSERT OR REPLACE, deletes run one
 * shared DELETE of the whole table, and reads map every row back to a SessionBusTicketDB. Dates
 * and the park-and-ride info have no direct SQLite type, so inserts and reads go through a
 * JsonConverter fetched lazily from the database and cached; the anonymous insert adapter reaches
 * it through the static daoOf accessor. Writes run inside transactions so a failure leaves the
 * table unchanged.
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

import marlon.mobilefor_4411.core.model.ParkAndRideInfo;

public final class SessionBusTicketDao implements ImageDao {
    public final RoomDatabase __db;
    /**
     * Binds and executes the insert for each entity of the list passed to insertAll.
     */
    public final EntityInsertionAdapter<SessionBusTicketDB> __insertAdapterOfSessionBusTicketCache;
    /**
     * Shared statement for clearing the table; each acquire must be paired with a release, as
     * deleteAll does.
     */
    public final SharedSQLiteStatement __deleteAdapter;
    /**
     * Null until getBusTicketDao first fetches it; code here reads it only through that method or
     * through daoOf.
     */
    public JsonConverter busTicketDao;

    /**
     * Builds both statement holders around the same database; the converter is not fetched here
     * but on first use.
     */
    public SessionBusTicketDao(final RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfSessionBusTicketCache =
                new EntityInsertionAdapter<SessionBusTicketDB>(database) {
                    @Override
                    public String createQuery() {
                        // Column order here fixes the placeholder numbers used in bind: id is
                        // bound at 1 and parkAndRideInfo at 25, so adding or reordering a column
                        // means renumbering every later bind. OR REPLACE makes an insert that
                        // conflicts on a unique key overwrite the existing row instead of failing.
                        return "INSERT OR REPLACE INTO `session_busticket_cache` (`id`,`country`,`type`,`customerNumber`,`timeStart`,`timeStop`,`status`,`cost`,`sessionCost`,`transactionCost`,`serverDate`,`phoneNumber`,`ticketTypeId`,`ticketTypeCode`,`ticketTypeName`,`message`,`originatingAddress`,`serial`,`checksum`,`quickChecksum`,`dayCode`,`duration`,`deviceId`,`tariff`,`parkAndRideInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, SessionBusTicketDB entity) {
                        statement.bindLong(1, entity.getId());
                        // Nullable text columns all follow this pattern: bind NULL when the getter
                        // returns null, otherwise bind the string.
                        if (entity.getCountry() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getCountry());
                        }

                        // type has no null branch, so an entity needs a non-null type before it is
                        // inserted.
                        statement.bindString(3, entity.getType());
                        statement.bindLong(4, entity.getCustomerNumber());
                        // Dates go through the converter's toTimestamp; a null result is stored as
                        // NULL in the column.
                        Long _tmp = daoOf(SessionBusTicketDao.this).toTimestamp(entity.getTimeStart());
                        if (_tmp == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindLong(5, _tmp);
                        }

                        Long _tmp_1 = daoOf(SessionBusTicketDao.this).toTimestamp(entity.getTimeStop());
                        if (_tmp_1 == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindLong(6, _tmp_1);
                        }

                        if (entity.getStatus() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, entity.getStatus());
                        }

                        // The three cost values are bound as longs with no null branch.
                        statement.bindLong(8, entity.getCost());
                        statement.bindLong(9, entity.getSessionCost());
                        statement.bindLong(10, entity.getTransactionCost());
                        Long _tmp_2 = daoOf(SessionBusTicketDao.this).toTimestamp(entity.getServerDate());
                        if (_tmp_2 == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindLong(11, _tmp_2);
                        }

                        if (entity.getPhoneNumber() == null) {
                            statement.bindNull(12);
                        } else {
                            statement.bindString(12, entity.getPhoneNumber());
                        }

                        statement.bindLong(13, entity.getTicketTypeId());
                        if (entity.getTicketTypeCode() == null) {
                            statement.bindNull(14);
                        } else {
                            statement.bindString(14, entity.getTicketTypeCode());
                        }

                        if (entity.getTicketTypeName() == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindString(15, entity.getTicketTypeName());
                        }

                        if (entity.getMessage() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, entity.getMessage());
                        }

                        if (entity.getOriginatingAddress() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, entity.getOriginatingAddress());
                        }

                        if (entity.getSerial() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, entity.getSerial());
                        }

                        if (entity.getChecksum() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, entity.getChecksum());
                        }

                        if (entity.getQuickChecksum() == null) {
                            statement.bindNull(20);
                        } else {
                            statement.bindString(20, entity.getQuickChecksum());
                        }

                        if (entity.getDayCode() == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, entity.getDayCode());
                        }

                        statement.bindLong(22, entity.getDuration());
                        if (entity.getDeviceId() == null) {
                            statement.bindNull(23);
                        } else {
                            statement.bindString(23, entity.getDeviceId());
                        }

                        statement.bindLong(24, entity.getTariff());
                        // The park-and-ride object is turned into a string by the converter;
                        // getAll reverses this with parseParkAndRide on the same column.
                        String _tmp_3 = daoOf(SessionBusTicketDao.this).toParkAndRideJson(entity.getParkAndRideInfo());
                        if (_tmp_3 == null) {
                            statement.bindNull(25);
                        } else {
                            statement.bindString(25, _tmp_3);
                        }

                    }
                };
        this.__deleteAdapter =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Has no WHERE clause, so it empties the whole table.
                        return "DELETE FROM session_busticket_cache";
                    }
                };
    }

    /**
     * Lets the anonymous insert adapter reach the cached converter; it goes through
     * getBusTicketDao, so the first bind fetches the converter if nothing else has yet.
     */
    public static JsonConverter daoOf(SessionBusTicketDao dao) {
        return dao.getBusTicketDao();
    }

    @Override
    public void insertAll(final List<SessionBusTicketDB> tickets) {
        // Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // One transaction covers the whole list: if any insert throws, endTransaction rolls back
        // every row written so far. An empty list commits with no rows written.
        this.__db.beginTransaction();

        try {
            this.__insertAdapterOfSessionBusTicketCache.insert(tickets);
            // Must come before endTransaction; without it endTransaction discards the inserts.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in the outer finally, so the statement
        // goes back to the shared holder even when the delete or the transaction fails.
        SupportSQLiteStatement _stmt = this.__deleteAdapter.acquire();

        try {
            this.__db.beginTransaction();

            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deleteAdapter.release(_stmt);
        }

    }

    @Override
    public List<SessionBusTicketDB> getAll() {
        String _sql = "SELECT * FROM session_busticket_cache";
        // The query has no bind arguments, hence the size of 0; it is released in the finally
        // below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory first, and null means no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // here, so the cursor's column order does not matter.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
            int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
            int _cursorIndexOfTimeStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStop");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            int _cursorIndexOfSessionCost = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCost");
            int _cursorIndexOfTransactionCost = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionCost");
            int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfTicketTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTypeId");
            int _cursorIndexOfTicketTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTypeCode");
            int _cursorIndexOfTicketTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTypeName");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            int _cursorIndexOfOriginatingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "originatingAddress");
            int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
            int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
            int _cursorIndexOfQuickChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "quickChecksum");
            int _cursorIndexOfDayCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dayCode");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
            int _cursorIndexOfParkAndRideInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "parkAndRideInfo");
            // Sized to the row count so the list does not regrow; an empty table yields an empty
            // list.
            List<SessionBusTicketDB> _result = new ArrayList<SessionBusTicketDB>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpCountry;
                // Nullable columns are tested with isNull before reading, so a NULL becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }

                // type is read without an isNull check, matching its unconditional bind on insert.
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                int _tmpCustomerNumber = _cursor.getInt(_cursorIndexOfCustomerNumber);
                Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimeStart);
                }

                // timeStart is required: if the column is NULL or the converter yields null, the
                // read stops with IllegalStateException and no partial list is returned, while the
                // finally still closes the cursor.
                Date _tmpTimeStart = this.getBusTicketDao().toDate(_tmp);
                if (_tmpTimeStart == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }

                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeStop)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStop);
                }

                // timeStop and serverDate, unlike timeStart, may stay null after conversion.
                Date _tmpTimeStop = this.getBusTicketDao().toDate(_tmp_1);
                String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }

                int _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                int _tmpSessionCost = _cursor.getInt(_cursorIndexOfSessionCost);
                int _tmpTransactionCost = _cursor.getInt(_cursorIndexOfTransactionCost);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfServerDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfServerDate);
                }

                Date _tmpServerDate = this.getBusTicketDao().toDate(_tmp_2);
                String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }

                int _tmpTicketTypeId = _cursor.getInt(_cursorIndexOfTicketTypeId);
                String _tmpTicketTypeCode;
                if (_cursor.isNull(_cursorIndexOfTicketTypeCode)) {
                    _tmpTicketTypeCode = null;
                } else {
                    _tmpTicketTypeCode = _cursor.getString(_cursorIndexOfTicketTypeCode);
                }

                String _tmpTicketTypeName;
                if (_cursor.isNull(_cursorIndexOfTicketTypeName)) {
                    _tmpTicketTypeName = null;
                } else {
                    _tmpTicketTypeName = _cursor.getString(_cursorIndexOfTicketTypeName);
                }

                String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }

                String _tmpOriginatingAddress;
                if (_cursor.isNull(_cursorIndexOfOriginatingAddress)) {
                    _tmpOriginatingAddress = null;
                } else {
                    _tmpOriginatingAddress = _cursor.getString(_cursorIndexOfOriginatingAddress);
                }

                String _tmpSerial;
                if (_cursor.isNull(_cursorIndexOfSerial)) {
                    _tmpSerial = null;
                } else {
                    _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                }

                String _tmpChecksum;
                if (_cursor.isNull(_cursorIndexOfChecksum)) {
                    _tmpChecksum = null;
                } else {
                    _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                }

                String _tmpQuickChecksum;
                if (_cursor.isNull(_cursorIndexOfQuickChecksum)) {
                    _tmpQuickChecksum = null;
                } else {
                    _tmpQuickChecksum = _cursor.getString(_cursorIndexOfQuickChecksum);
                }

                String _tmpDayCode;
                if (_cursor.isNull(_cursorIndexOfDayCode)) {
                    _tmpDayCode = null;
                } else {
                    _tmpDayCode = _cursor.getString(_cursorIndexOfDayCode);
                }

                // duration and tariff are read with getInt and no NULL check, like their
                // unconditional binds.
                int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }

                int _tmpTariff = _cursor.getInt(_cursorIndexOfTariff);
                String _tmpParkAndRideJson;
                if (_cursor.isNull(_cursorIndexOfParkAndRideInfo)) {
                    _tmpParkAndRideJson = null;
                } else {
                    _tmpParkAndRideJson = _cursor.getString(_cursorIndexOfParkAndRideInfo);
                }

                // A NULL column still reaches parseParkAndRide, which decides what a null string
                // becomes.
                ParkAndRideInfo _tmpParkAndRideInfo = this.getBusTicketDao().parseParkAndRide(_tmpParkAndRideJson);
                // Arguments follow the table's column order, the same order as the insert
                // statement.
                SessionBusTicketDB _item = new SessionBusTicketDB(_tmpId, _tmpCountry, _tmpType, _tmpCustomerNumber, _tmpTimeStart, _tmpTimeStop, _tmpStatus, _tmpCost, _tmpSessionCost, _tmpTransactionCost, _tmpServerDate, _tmpPhoneNumber, _tmpTicketTypeId, _tmpTicketTypeCode, _tmpTicketTypeName, _tmpMessage, _tmpOriginatingAddress, _tmpSerial, _tmpChecksum, _tmpQuickChecksum, _tmpDayCode, _tmpDuration, _tmpDeviceId, _tmpTariff, _tmpParkAndRideInfo);
                _result.add(_item);
            }

            return _result;
        } finally {
            // Runs whether the loop finishes or throws, so neither the cursor nor the pooled query
            // is left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Synchronized so concurrent first calls share one fetch and all see the cached instance; once
     * a non-null converter is stored, the database is not asked again.
     */
    public final synchronized JsonConverter getBusTicketDao() {
        if (this.busTicketDao == null) {
            this.busTicketDao = this.__db.getTypeConverter(JsonConverter.class);
        }

        return this.busTicketDao;
    }

    /**
     * Lists the type converter classes this DAO needs from the database, here only JsonConverter.
     */
    public static List<Class<?>> getDependencies() {
        return Arrays.asList(JsonConverter.class);
    }
}
