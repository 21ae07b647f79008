/*
 * Implements PlaceDao over Room by mapping Place objects to rows of the place_cache table and
 * back. Writes go through an insertion adapter that binds 23 positional parameters and through
 * shared delete statements. Reads acquire a pooled RoomSQLiteQuery, walk a Cursor and rebuild each
 * Place from 23 columns. Nullable fields become SQL NULL, booleans become 0 or 1, and the
 * coordinates list is stored as JSON text through a JsonConverter that is fetched lazily and
 * shared by the write and read paths. Each query or write first checks that it is not inside a
 * suspending transaction, and each statement or cursor acquired here is released in a finally
 * block.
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

import com.landeto.mf4411.domain.parking.Coordinates;
import com.landeto.mf4411.domain.parking.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlaceCacheDaoImpl implements PlaceDao {
    /**
     * Database that every statement, transaction and type converter lookup here goes through.
     */
    public final RoomDatabase __db;

    /**
     * Binds one Place per row with INSERT OR REPLACE, so a row that collides on a uniqueness
     * constraint is replaced instead of raising an error.
     */
    public final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

    /**
     * Reusable statement that empties the whole table; clear acquires it and releases it around
     * each run.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reusable statement that deletes the rows whose partnerId equals its single bound parameter.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPartner;

    /**
     * Cached converter; null until the first call to __JsonConverter fills it.
     */
    public JsonConverter __jsonConverter;

    /**
     * Builds the three statement objects up front; none of them runs any SQL here.
     */
    public PlaceCacheDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
            @Override
            public String createQuery() {
                // The column order here must match the bind indexes below: parameter 1 is id, 17
                // is the coordinates JSON and 23 is isParkAndRide. Adding a column means adding
                // both a placeholder and a bind call at the matching index.
                return "INSERT OR REPLACE INTO `place_cache` (`id`,`type`,`code`,`b2cCode`,`partnerId`,`partnerName`,`streetName`,`description`,`allowDayTicket`,`allowFreeSession`,`freeSessionOnly`,`freeSessionDuration`,`allowVoucherSession`,`isResidentialParking`,`lat`,`lng`,`coordinates`,`rateInfo`,`countryCode`,`zoneCode`,`zoneColor`,`zoneName`,`isParkAndRide`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Place value) {
                // Fields read without a check are bound directly; each nullable field is checked
                // first, so an absent value is stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getType());
                if (value.getCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCode());
                }
                stmt.bindString(4, value.getB2cCode());
                stmt.bindLong(5, value.getPartnerId());
                stmt.bindString(6, value.getPartnerName());
                stmt.bindString(7, value.getStreetName());
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                final int _tmp;
                // Booleans are stored as integers: true binds 1 and false binds 0.
                _tmp = value.getAllowDayTicket() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getAllowFreeSession() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final Integer _tmp_2;
                // A nullable Boolean keeps three states: null binds SQL NULL, TRUE binds 1 and
                // FALSE binds 0, so reads can tell an unknown value from false.
                if (value.getFreeSessionOnly() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getFreeSessionOnly() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_2);
                }
                // Bound with bindLong and read back with getLong, so the value keeps its full long
                // range.
                stmt.bindLong(12, value.getFreeSessionDuration());
                final int _tmp_3;
                _tmp_3 = value.getAllowVoucherSession() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                final Integer _tmp_4;
                // Same three-state mapping as freeSessionOnly, at index 14.
                if (value.isResidentialParking() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.isResidentialParking() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_4);
                }
                // A missing latitude is stored as NULL, and countPlaces does not count such a row.
                if (value.getLat() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.getLat());
                }
                if (value.getLng() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.getLng());
                }
                final String _tmp_5;
                // The coordinates list is serialized through the shared converter; if that returns
                // null, the column is stored as SQL NULL.
                _tmp_5 = __JsonConverter().toCoordinatesJson(value.getCoordinates());
                if (_tmp_5 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_5);
                }
                if (value.getRateInfo() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getRateInfo());
                }
                stmt.bindString(19, value.getCountryCode());
                if (value.getZoneCode() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getZoneCode());
                }
                if (value.getZoneColor() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getZoneColor());
                }
                if (value.getZoneName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getZoneName());
                }
                final int _tmp_6;
                _tmp_6 = value.isParkAndRide() ? 1 : 0;
                stmt.bindLong(23, _tmp_6);
            }
        };
        // SharedSQLiteStatement can hand the same compiled statement to successive callers, which
        // is why clear must release it after each use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM place_cache";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPartner = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM place_cache WHERE partnerId = ?";
                return _query;
            }
        };
    }

    /**
     * Lists the type converters this DAO needs, so the database can supply the JsonConverter that
     * __JsonConverter asks for.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(JsonConverter.class);
    }

    @Override
    public void insert(final List<Place> all) {
        // Throws if the current thread is inside a suspending transaction; the same check opens
        // every query and write here.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch. An empty list commits with
        // no change.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlace.insert(all);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every row, whatever its partner.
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
    public Place findPlace(final String b2cCode, final int partnerId) {
        // IS compares like = for non-NULL values. Parameter 1 is partnerId and parameter 2 is
        // b2cCode, matching the bind order below.
        final String _sql = "SELECT * FROM place_cache WHERE partnerId is ? AND b2cCode IS ?";
        // Takes a pooled query sized for two arguments; it returns to the pool in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, partnerId);
        _argIndex = 2;
        _statement.bindString(_argIndex, b2cCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so they stay correct whatever order SELECT *
            // returns; a missing column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfB2cCode = CursorUtil.getColumnIndexOrThrow(_cursor, "b2cCode");
            final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
            final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
            final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAllowDayTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDayTicket");
            final int _cursorIndexOfAllowFreeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFreeSession");
            final int _cursorIndexOfFreeSessionOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSessionOnly");
            final int _cursorIndexOfFreeSessionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSessionDuration");
            final int _cursorIndexOfAllowVoucherSession = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVoucherSession");
            final int _cursorIndexOfIsResidentialParking = CursorUtil.getColumnIndexOrThrow(_cursor, "isResidentialParking");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfRateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rateInfo");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneCode");
            final int _cursorIndexOfZoneColor = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneColor");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfIsParkAndRide = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkAndRide");
            final Place _result;
            // Only the first row is used, and with no ORDER BY the query does not define which row
            // that is when several match; no matching row yields null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpB2cCode;
                _tmpB2cCode = _cursor.getString(_cursorIndexOfB2cCode);
                final int _tmpPartnerId;
                _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
                final String _tmpPartnerName;
                _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
                final String _tmpStreetName;
                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final boolean _tmpAllowDayTicket;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAllowDayTicket);
                // Any nonzero integer reads as true, so 1 gives true and 0 gives false.
                _tmpAllowDayTicket = _tmp != 0;
                final boolean _tmpAllowFreeSession;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowFreeSession);
                _tmpAllowFreeSession = _tmp_1 != 0;
                final Boolean _tmpFreeSessionOnly;
                final Integer _tmp_2;
                // Three-state read that mirrors the write side: NULL gives null, 0 gives FALSE and
                // any other value gives TRUE.
                if (_cursor.isNull(_cursorIndexOfFreeSessionOnly)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFreeSessionOnly);
                }
                if (_tmp_2 == null) {
                    _tmpFreeSessionOnly = null;
                } else {
                    _tmpFreeSessionOnly = _tmp_2 != 0;
                }
                final long _tmpFreeSessionDuration;
                _tmpFreeSessionDuration = _cursor.getLong(_cursorIndexOfFreeSessionDuration);
                final boolean _tmpAllowVoucherSession;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAllowVoucherSession);
                _tmpAllowVoucherSession = _tmp_3 != 0;
                final Boolean _tmpIsResidentialParking;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsResidentialParking)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsResidentialParking);
                }
                if (_tmp_4 == null) {
                    _tmpIsResidentialParking = null;
                } else {
                    _tmpIsResidentialParking = _tmp_4 != 0;
                }
                final Double _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                }
                final Double _tmpLng;
                if (_cursor.isNull(_cursorIndexOfLng)) {
                    _tmpLng = null;
                } else {
                    _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCoordinates);
                }
                final List<Coordinates> _tmpCoordinates;
                // The JSON text, or null when the column is NULL, goes to the converter, which
                // decides what a null turns into.
                _tmpCoordinates = __JsonConverter().parseCoordinates(_tmp_5);
                final String _tmpRateInfo;
                if (_cursor.isNull(_cursorIndexOfRateInfo)) {
                    _tmpRateInfo = null;
                } else {
                    _tmpRateInfo = _cursor.getString(_cursorIndexOfRateInfo);
                }
                final String _tmpCountryCode;
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final String _tmpZoneCode;
                if (_cursor.isNull(_cursorIndexOfZoneCode)) {
                    _tmpZoneCode = null;
                } else {
                    _tmpZoneCode = _cursor.getString(_cursorIndexOfZoneCode);
                }
                final String _tmpZoneColor;
                if (_cursor.isNull(_cursorIndexOfZoneColor)) {
                    _tmpZoneColor = null;
                } else {
                    _tmpZoneColor = _cursor.getString(_cursorIndexOfZoneColor);
                }
                final String _tmpZoneName;
                if (_cursor.isNull(_cursorIndexOfZoneName)) {
                    _tmpZoneName = null;
                } else {
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                }
                final boolean _tmpIsParkAndRide;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsParkAndRide);
                _tmpIsParkAndRide = _tmp_6 != 0;
                // The constructor arguments follow the column order of the insert statement;
                // reordering either side would swap same-typed fields without a compile error.
                _result = new Place(_tmpId,_tmpType,_tmpCode,_tmpB2cCode,_tmpPartnerId,_tmpPartnerName,_tmpStreetName,_tmpDescription,_tmpAllowDayTicket,_tmpAllowFreeSession,_tmpFreeSessionOnly,_tmpFreeSessionDuration,_tmpAllowVoucherSession,_tmpIsResidentialParking,_tmpLat,_tmpLng,_tmpCoordinates,_tmpRateInfo,_tmpCountryCode,_tmpZoneCode,_tmpZoneColor,_tmpZoneName,_tmpIsParkAndRide);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even when mapping throws, for example
            // on a missing column.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countFreePlaces(final int partnerId) {
        // Counts every row of the partner, with no filter on any other column.
        final String _sql = "SELECT COUNT(*) FROM place_cache WHERE partnerId is ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, partnerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always returns one row, so the fallback of 0 only covers an unexpected
            // empty cursor.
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

    @Override
    public int countPlaces(final int partnerId) {
        // Counts only rows with a usable latitude, leaving out NULL, numeric zero and empty text.
        // A place with lat 0.0 is left out and one with lat 52.1 is counted; lng is not checked.
        final String _sql = "SELECT COUNT(*) FROM place_cache WHERE partnerId is ? AND lat IS NOT NULL AND lat IS NOT 0 AND lat IS NOT \'\' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, partnerId);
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

    @Override
    public List<Place> getPlaces(final int partnerId) {
        // Rows come back sorted by b2cCode, so the list follows that order.
        final String _sql = "SELECT * FROM place_cache WHERE partnerId is ? ORDER BY b2cCode";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, partnerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfB2cCode = CursorUtil.getColumnIndexOrThrow(_cursor, "b2cCode");
            final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
            final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
            final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAllowDayTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDayTicket");
            final int _cursorIndexOfAllowFreeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "allowFreeSession");
            final int _cursorIndexOfFreeSessionOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSessionOnly");
            final int _cursorIndexOfFreeSessionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSessionDuration");
            final int _cursorIndexOfAllowVoucherSession = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVoucherSession");
            final int _cursorIndexOfIsResidentialParking = CursorUtil.getColumnIndexOrThrow(_cursor, "isResidentialParking");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfRateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rateInfo");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneCode");
            final int _cursorIndexOfZoneColor = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneColor");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfIsParkAndRide = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkAndRide");
            // Sized to the row count, so the list never grows while it fills; no rows gives an
            // empty list, never null.
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once.
            while(_cursor.moveToNext()) {
                final Place _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpB2cCode;
                _tmpB2cCode = _cursor.getString(_cursorIndexOfB2cCode);
                final int _tmpPartnerId;
                _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
                final String _tmpPartnerName;
                _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
                final String _tmpStreetName;
                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final boolean _tmpAllowDayTicket;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAllowDayTicket);
                _tmpAllowDayTicket = _tmp != 0;
                final boolean _tmpAllowFreeSession;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowFreeSession);
                _tmpAllowFreeSession = _tmp_1 != 0;
                final Boolean _tmpFreeSessionOnly;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFreeSessionOnly)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFreeSessionOnly);
                }
                if (_tmp_2 == null) {
                    _tmpFreeSessionOnly = null;
                } else {
                    _tmpFreeSessionOnly = _tmp_2 != 0;
                }
                final long _tmpFreeSessionDuration;
                _tmpFreeSessionDuration = _cursor.getLong(_cursorIndexOfFreeSessionDuration);
                final boolean _tmpAllowVoucherSession;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAllowVoucherSession);
                _tmpAllowVoucherSession = _tmp_3 != 0;
                final Boolean _tmpIsResidentialParking;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsResidentialParking)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsResidentialParking);
                }
                if (_tmp_4 == null) {
                    _tmpIsResidentialParking = null;
                } else {
                    _tmpIsResidentialParking = _tmp_4 != 0;
                }
                final Double _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                }
                final Double _tmpLng;
                if (_cursor.isNull(_cursorIndexOfLng)) {
                    _tmpLng = null;
                } else {
                    _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCoordinates);
                }
                final List<Coordinates> _tmpCoordinates;
                // Uses the same converter instance as the write path, fetched once and reused for
                // every row.
                _tmpCoordinates = __JsonConverter().parseCoordinates(_tmp_5);
                final String _tmpRateInfo;
                if (_cursor.isNull(_cursorIndexOfRateInfo)) {
                    _tmpRateInfo = null;
                } else {
                    _tmpRateInfo = _cursor.getString(_cursorIndexOfRateInfo);
                }
                final String _tmpCountryCode;
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final String _tmpZoneCode;
                if (_cursor.isNull(_cursorIndexOfZoneCode)) {
                    _tmpZoneCode = null;
                } else {
                    _tmpZoneCode = _cursor.getString(_cursorIndexOfZoneCode);
                }
                final String _tmpZoneColor;
                if (_cursor.isNull(_cursorIndexOfZoneColor)) {
                    _tmpZoneColor = null;
                } else {
                    _tmpZoneColor = _cursor.getString(_cursorIndexOfZoneColor);
                }
                final String _tmpZoneName;
                if (_cursor.isNull(_cursorIndexOfZoneName)) {
                    _tmpZoneName = null;
                } else {
                    _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
                }
                final boolean _tmpIsParkAndRide;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsParkAndRide);
                _tmpIsParkAndRide = _tmp_6 != 0;
                _item = new Place(_tmpId,_tmpType,_tmpCode,_tmpB2cCode,_tmpPartnerId,_tmpPartnerName,_tmpStreetName,_tmpDescription,_tmpAllowDayTicket,_tmpAllowFreeSession,_tmpFreeSessionOnly,_tmpFreeSessionDuration,_tmpAllowVoucherSession,_tmpIsResidentialParking,_tmpLat,_tmpLng,_tmpCoordinates,_tmpRateInfo,_tmpCountryCode,_tmpZoneCode,_tmpZoneColor,_tmpZoneName,_tmpIsParkAndRide);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Synchronized so that concurrent first calls fetch the converter only once; later calls
     * return the cached instance.
     */
    public final synchronized JsonConverter __JsonConverter() {
        if (__jsonConverter == null) {
            __jsonConverter = __db.getTypeConverter(JsonConverter.class);
        }
        return __jsonConverter;
    }
}
