/*
 * Persists parking session entities in the session_parking_cache table through Room, with one
 * prebuilt adapter each for insert, delete by id and update, all created in the constructor
 * against the same RoomDatabase. Each write runs inside an explicit transaction that commits only
 * if the adapter call returns normally. The reads build a pooled query, map every cursor column
 * into a SessionParkingDB, then close the cursor and release the query. Dates, partner
 * translations and park-and-ride info pass through a JsonConverter that is fetched from the
 * database on first use and then cached.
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

import com.landeto.mf4411.domain.parking.Translations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import marlon.mobilefor_4411.core.model.ParkAndRideInfo;

/**
 * Room-style data access for the session_parking_cache table. Keep every column list in the same
 * order: the insert and update binders use positional parameters, and both read paths pass fields
 * to the SessionParkingDB constructor by position.
 */
public final class SessionParkingCacheDao implements TokenDao {
  /**
   * Source of transactions, cursors and the type converter; every adapter below is bound to this
   * same instance.
   */
  public final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE, so inserting an entity whose id already exists replaces the
   * stored row instead of failing.
   */
  public final EntityInsertionAdapter<SessionParkingDB> insertionAdapter;

  /**
   * Deletes by primary key only; every other field of the entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<SessionParkingDB> deletionAdapter;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<SessionParkingDB> updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only stores the database and builds the SQL holders; the converter is not fetched here but on
   * the first bind or read that needs it.
   */
  public SessionParkingCacheDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SessionParkingDB>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `session_parking_cache` (`id`,`country`,`type`,`customerNumber`,`timeStart`,`timeStop`,`status`,`cost`,`sessionCost`,`transactionCost`,`serverDate`,`licensePlate`,`licensePlateName`,`chargingbay`,`partnerId`,`locationCode`,`parkingType`,`timeAutoStop`,`ticketNumber`,`partner`,`partnerTranslations`,`dayTicket`,`freeSession`,`pmrSession`,`parkAndRideInfo`,`wasLastNotified`,`lastNotificationTime`,`notificationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionParkingDB value) {
        // Parameter indexes run from 1 to 28 in the column order of the INSERT text; the entity's
        // id is written as given, with no placeholder logic for generating one.
        stmt.bindLong(1, value.getId());
        // Nullable text columns follow one pattern: a null field becomes SQL NULL, anything else
        // is bound as text.
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        // type has no null branch, so the entity must supply a non-null value here; the read paths
        // likewise read it back without an isNull check.
        stmt.bindString(3, value.getType());
        stmt.bindLong(4, value.getCustomerNumber());
        // Dates go through the converter's toTimestamp, and whatever Long it returns is bound,
        // with a null result stored as NULL; the same pattern repeats for timeStop, serverDate,
        // timeAutoStop and lastNotificationTime.
        final Long _tmp = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getTimeStart());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getTimeStop());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        // The three cost columns, like customerNumber and partnerId, are bound directly as
        // integers with no null branch.
        stmt.bindLong(8, value.getCost());
        stmt.bindLong(9, value.getSessionCost());
        stmt.bindLong(10, value.getTransactionCost());
        final Long _tmp_2 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getServerDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getLicensePlate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLicensePlate());
        }
        if (value.getLicensePlateName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLicensePlateName());
        }
        if (value.getChargingbay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChargingbay());
        }
        stmt.bindLong(15, value.getPartnerId());
        if (value.getLocationCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationCode());
        }
        if (value.getParkingType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParkingType());
        }
        final Long _tmp_3 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getTimeAutoStop());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getTicketNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTicketNumber());
        }
        if (value.getPartner() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPartner());
        }
        final String _tmp_4;
        // Translations are handed to the converter only when present, so the converter never sees
        // null here; an absent value and a null JSON result both end as NULL at index 21.
        if (value.getPartnerTranslations() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = converterOf(SessionParkingCacheDao.this).toTranslationsJson(value.getPartnerTranslations());
        }
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        final int _tmp_5;
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp_5 = value.getDayTicket() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getFreeSession() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPmrSession() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        // Unlike translations, park-and-ride info reaches the converter even when null, so the
        // converter decides how an absent value is stored.
        final String _tmp_8 = converterOf(SessionParkingCacheDao.this).toParkAndRideJson(value.getParkAndRideInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.getWasLastNotified() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final Long _tmp_10 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getLastNotificationTime());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_10);
        }
        // notificationId is the 28th and last parameter, matching the 28 placeholders in the
        // INSERT text.
        stmt.bindLong(28, value.getNotificationId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SessionParkingDB>(database) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing, so removing an entity that was never stored
        // leaves the table unchanged.
        return "DELETE FROM `session_parking_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionParkingDB value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SessionParkingDB>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint conflict aborts the statement and throws to the caller,
        // while an id with no stored row simply updates nothing.
        return "UPDATE OR ABORT `session_parking_cache` SET `id` = ?,`country` = ?,`type` = ?,`customerNumber` = ?,`timeStart` = ?,`timeStop` = ?,`status` = ?,`cost` = ?,`sessionCost` = ?,`transactionCost` = ?,`serverDate` = ?,`licensePlate` = ?,`licensePlateName` = ?,`chargingbay` = ?,`partnerId` = ?,`locationCode` = ?,`parkingType` = ?,`timeAutoStop` = ?,`ticketNumber` = ?,`partner` = ?,`partnerTranslations` = ?,`dayTicket` = ?,`freeSession` = ?,`pmrSession` = ?,`parkAndRideInfo` = ?,`wasLastNotified` = ?,`lastNotificationTime` = ?,`notificationId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionParkingDB value) {
        // Indexes 1 to 28 bind the new column values with exactly the same conversions as the
        // insert binder.
        stmt.bindLong(1, value.getId());
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        stmt.bindString(3, value.getType());
        stmt.bindLong(4, value.getCustomerNumber());
        final Long _tmp = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getTimeStart());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getTimeStop());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        stmt.bindLong(8, value.getCost());
        stmt.bindLong(9, value.getSessionCost());
        stmt.bindLong(10, value.getTransactionCost());
        final Long _tmp_2 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getServerDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getLicensePlate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLicensePlate());
        }
        if (value.getLicensePlateName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLicensePlateName());
        }
        if (value.getChargingbay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChargingbay());
        }
        stmt.bindLong(15, value.getPartnerId());
        if (value.getLocationCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationCode());
        }
        if (value.getParkingType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParkingType());
        }
        final Long _tmp_3 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getTimeAutoStop());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getTicketNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTicketNumber());
        }
        if (value.getPartner() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPartner());
        }
        final String _tmp_4;
        if (value.getPartnerTranslations() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = converterOf(SessionParkingCacheDao.this).toTranslationsJson(value.getPartnerTranslations());
        }
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getDayTicket() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getFreeSession() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPmrSession() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final String _tmp_8 = converterOf(SessionParkingCacheDao.this).toParkAndRideJson(value.getParkAndRideInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.getWasLastNotified() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final Long _tmp_10 = converterOf(SessionParkingCacheDao.this).toTimestamp(value.getLastNotificationTime());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_10);
        }
        stmt.bindLong(28, value.getNotificationId());
        // Parameter 29 fills the WHERE clause with the same id as parameter 1, so an update
        // locates the row by its key and leaves that key unchanged.
        stmt.bindLong(29, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_parking_cache";
        return _query;
      }
    };
  }

  /**
   * Static accessor used by the anonymous adapters, which pass the outer instance explicitly; each
   * call goes through the synchronized lazy getter.
   */
  public static JsonConverter converterOf(SessionParkingCacheDao thisRef) {
    return thisRef.getConverters();
  }

  /**
   * Lists the converter type this DAO obtains from the database through getTypeConverter.
   */
  public static List<Class<?>> getRequiredClasses() {
    return Arrays.asList(JsonConverter.class);
  }

  @Override
  public void insertAll(List<SessionParkingDB> sessions) {
    // Throws if the current thread is already inside a suspending transaction, before a blocking
    // transaction is opened.
    database.assertNotSuspendingTransaction();
    // All entities go in under one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and every row of the batch is rolled back, while an empty list commits without
    // writing.
    database.beginTransaction();
    try {
      insertionAdapter.insert(sessions);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, committing only when setTransactionSuccessful was reached and
      // rolling back otherwise.
      database.endTransaction();
    }
  }

  @Override
  public SessionParkingDB getById(int sessionId) {
    // Selects by primary key, so at most one row can match.
    final String _sql = "SELECT * FROM session_parking_cache WHERE id = ?";
    // acquire takes the SQL and its argument count, 1 here; the pooled query is released in the
    // finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, sessionId);
    database.assertNotSuspendingTransaction();
    // Plain query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; a missing column
      // throws immediately instead of letting values land in the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
      final int _cursorIndexOfTimeStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStop");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSessionCost = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCost");
      final int _cursorIndexOfTransactionCost = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionCost");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlate");
      final int _cursorIndexOfLicensePlateName = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlateName");
      final int _cursorIndexOfChargingbay = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingbay");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
      final int _cursorIndexOfParkingType = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingType");
      final int _cursorIndexOfTimeAutoStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAutoStop");
      final int _cursorIndexOfTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketNumber");
      final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
      final int _cursorIndexOfPartnerTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerTranslations");
      final int _cursorIndexOfDayTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTicket");
      final int _cursorIndexOfFreeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSession");
      final int _cursorIndexOfPmrSession = CursorUtil.getColumnIndexOrThrow(_cursor, "pmrSession");
      final int _cursorIndexOfParkAndRideInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "parkAndRideInfo");
      final int _cursorIndexOfWasLastNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "wasLastNotified");
      final int _cursorIndexOfLastNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNotificationTime");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final SessionParkingDB _result;
      // moveToFirst returns false for an unknown id, which yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpType;
        // type is read without an isNull check, mirroring the non-null bind on the write side.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpCustomerNumber;
        _tmpCustomerNumber = _cursor.getInt(_cursorIndexOfCustomerNumber);
        final Long _tmp;
        // Each date column is read as a nullable Long and then passed to toDate, so a NULL column
        // reaches the converter as null.
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        final Date _tmpTimeStart;
        _tmpTimeStart = converterOf(this).toDate(_tmp);
        // timeStart is the only date that must be present: if the converter returns null for it,
        // reading the session fails with IllegalStateException rather than building an entity
        // without a start.
        if (_tmpTimeStart == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStop);
        }
        final Date _tmpTimeStop;
        // timeStop, serverDate, timeAutoStop and lastNotificationTime may stay null; no check
        // follows their conversion.
        _tmpTimeStop = converterOf(this).toDate(_tmp_1);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        final int _tmpSessionCost;
        _tmpSessionCost = _cursor.getInt(_cursorIndexOfSessionCost);
        final int _tmpTransactionCost;
        _tmpTransactionCost = _cursor.getInt(_cursorIndexOfTransactionCost);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfServerDate);
        }
        final Date _tmpServerDate;
        _tmpServerDate = converterOf(this).toDate(_tmp_2);
        final String _tmpLicensePlate;
        if (_cursor.isNull(_cursorIndexOfLicensePlate)) {
          _tmpLicensePlate = null;
        } else {
          _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        }
        final String _tmpLicensePlateName;
        if (_cursor.isNull(_cursorIndexOfLicensePlateName)) {
          _tmpLicensePlateName = null;
        } else {
          _tmpLicensePlateName = _cursor.getString(_cursorIndexOfLicensePlateName);
        }
        final String _tmpChargingbay;
        if (_cursor.isNull(_cursorIndexOfChargingbay)) {
          _tmpChargingbay = null;
        } else {
          _tmpChargingbay = _cursor.getString(_cursorIndexOfChargingbay);
        }
        final int _tmpPartnerId;
        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        final String _tmpLocationCode;
        if (_cursor.isNull(_cursorIndexOfLocationCode)) {
          _tmpLocationCode = null;
        } else {
          _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        }
        final String _tmpParkingType;
        if (_cursor.isNull(_cursorIndexOfParkingType)) {
          _tmpParkingType = null;
        } else {
          _tmpParkingType = _cursor.getString(_cursorIndexOfParkingType);
        }
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimeAutoStop)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAutoStop);
        }
        final Date _tmpTimeAutoStop;
        _tmpTimeAutoStop = converterOf(this).toDate(_tmp_3);
        final String _tmpTicketNumber;
        if (_cursor.isNull(_cursorIndexOfTicketNumber)) {
          _tmpTicketNumber = null;
        } else {
          _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
        }
        final String _tmpPartner;
        if (_cursor.isNull(_cursorIndexOfPartner)) {
          _tmpPartner = null;
        } else {
          _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
        }
        final Translations _tmpPartnerTranslations;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPartnerTranslations)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPartnerTranslations);
        }
        // The translations parser is called only on a non-null string, mirroring the write side,
        // so a NULL column yields null translations.
        if (_tmp_4 == null) {
          _tmpPartnerTranslations = null;
        } else {
          _tmpPartnerTranslations = converterOf(this).parseTranslations(_tmp_4);
        }
        final boolean _tmpDayTicket;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDayTicket);
        // Any nonzero value counts as true; for example a stored 1 or 2 reads as true and only 0
        // reads as false.
        _tmpDayTicket = _tmp_5 != 0;
        final boolean _tmpFreeSession;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFreeSession);
        _tmpFreeSession = _tmp_6 != 0;
        final boolean _tmpPmrSession;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfPmrSession);
        _tmpPmrSession = _tmp_7 != 0;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfParkAndRideInfo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfParkAndRideInfo);
        }
        final ParkAndRideInfo _tmpParkAndRideInfo;
        // parseParkAndRide is called even when the column is NULL, so the converter decides what
        // an absent value becomes.
        _tmpParkAndRideInfo = converterOf(this).parseParkAndRide(_tmp_8);
        final boolean _tmpWasLastNotified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWasLastNotified);
        _tmpWasLastNotified = _tmp_9 != 0;
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLastNotificationTime)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfLastNotificationTime);
        }
        final Date _tmpLastNotificationTime;
        // lastNotificationTime follows the same nullable date path as timeStop, with no non-null
        // check.
        _tmpLastNotificationTime = converterOf(this).toDate(_tmp_10);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        // Arguments are positional and must match the SessionParkingDB constructor's order exactly.
        _result = new SessionParkingDB(_tmpId,_tmpCountry,_tmpType,_tmpCustomerNumber,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpServerDate,_tmpLicensePlate,_tmpLicensePlateName,_tmpChargingbay,_tmpPartnerId,_tmpLocationCode,_tmpParkingType,_tmpTimeAutoStop,_tmpTicketNumber,_tmpPartner,_tmpPartnerTranslations,_tmpDayTicket,_tmpFreeSession,_tmpPmrSession,_tmpParkAndRideInfo,_tmpWasLastNotified,_tmpLastNotificationTime,_tmpNotificationId);
      } else {
        // No row for the id gives null to the caller.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or a
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(SessionParkingDB session) {
    // A single insert gets its own transaction; an existing id is replaced because the adapter
    // uses INSERT OR REPLACE.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes the stored row with the session's id.
   */
  @Override
  public void delete(SessionParkingDB session) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of affected rows, which is not passed on, so the caller cannot
      // tell whether a row was removed.
      deletionAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(SessionParkingDB session) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the update aborts, the exception skips setTransactionSuccessful and endTransaction
      // rolls the change back.
      updateAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SessionParkingDB> getAll() {
    // No ORDER BY, so the list follows whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM session_parking_cache";
    // This query takes zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
      final int _cursorIndexOfTimeStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStop");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSessionCost = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCost");
      final int _cursorIndexOfTransactionCost = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionCost");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlate");
      final int _cursorIndexOfLicensePlateName = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlateName");
      final int _cursorIndexOfChargingbay = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingbay");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
      final int _cursorIndexOfParkingType = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingType");
      final int _cursorIndexOfTimeAutoStop = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAutoStop");
      final int _cursorIndexOfTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketNumber");
      final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
      final int _cursorIndexOfPartnerTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerTranslations");
      final int _cursorIndexOfDayTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTicket");
      final int _cursorIndexOfFreeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSession");
      final int _cursorIndexOfPmrSession = CursorUtil.getColumnIndexOrThrow(_cursor, "pmrSession");
      final int _cursorIndexOfParkAndRideInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "parkAndRideInfo");
      final int _cursorIndexOfWasLastNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "wasLastNotified");
      final int _cursorIndexOfLastNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNotificationTime");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      // Presized to the cursor's row count; an empty table gives an empty list, never null.
      final List<SessionParkingDB> _result = new ArrayList<SessionParkingDB>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext makes the loop visit each row
      // exactly once.
      while(_cursor.moveToNext()) {
        final SessionParkingDB _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpCustomerNumber;
        _tmpCustomerNumber = _cursor.getInt(_cursorIndexOfCustomerNumber);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStart);
        }
        final Date _tmpTimeStart;
        _tmpTimeStart = converterOf(this).toDate(_tmp);
        // A single row whose start time converts to null aborts the whole call with
        // IllegalStateException, and no partial list is returned.
        if (_tmpTimeStart == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStop);
        }
        final Date _tmpTimeStop;
        _tmpTimeStop = converterOf(this).toDate(_tmp_1);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        final int _tmpSessionCost;
        _tmpSessionCost = _cursor.getInt(_cursorIndexOfSessionCost);
        final int _tmpTransactionCost;
        _tmpTransactionCost = _cursor.getInt(_cursorIndexOfTransactionCost);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfServerDate);
        }
        final Date _tmpServerDate;
        _tmpServerDate = converterOf(this).toDate(_tmp_2);
        final String _tmpLicensePlate;
        if (_cursor.isNull(_cursorIndexOfLicensePlate)) {
          _tmpLicensePlate = null;
        } else {
          _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        }
        final String _tmpLicensePlateName;
        if (_cursor.isNull(_cursorIndexOfLicensePlateName)) {
          _tmpLicensePlateName = null;
        } else {
          _tmpLicensePlateName = _cursor.getString(_cursorIndexOfLicensePlateName);
        }
        final String _tmpChargingbay;
        if (_cursor.isNull(_cursorIndexOfChargingbay)) {
          _tmpChargingbay = null;
        } else {
          _tmpChargingbay = _cursor.getString(_cursorIndexOfChargingbay);
        }
        final int _tmpPartnerId;
        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        final String _tmpLocationCode;
        if (_cursor.isNull(_cursorIndexOfLocationCode)) {
          _tmpLocationCode = null;
        } else {
          _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        }
        final String _tmpParkingType;
        if (_cursor.isNull(_cursorIndexOfParkingType)) {
          _tmpParkingType = null;
        } else {
          _tmpParkingType = _cursor.getString(_cursorIndexOfParkingType);
        }
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimeAutoStop)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAutoStop);
        }
        final Date _tmpTimeAutoStop;
        _tmpTimeAutoStop = converterOf(this).toDate(_tmp_3);
        final String _tmpTicketNumber;
        if (_cursor.isNull(_cursorIndexOfTicketNumber)) {
          _tmpTicketNumber = null;
        } else {
          _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
        }
        final String _tmpPartner;
        if (_cursor.isNull(_cursorIndexOfPartner)) {
          _tmpPartner = null;
        } else {
          _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
        }
        final Translations _tmpPartnerTranslations;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPartnerTranslations)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPartnerTranslations);
        }
        if (_tmp_4 == null) {
          _tmpPartnerTranslations = null;
        } else {
          // As in getById, translations are parsed only when the column holds text.
          _tmpPartnerTranslations = converterOf(this).parseTranslations(_tmp_4);
        }
        final boolean _tmpDayTicket;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDayTicket);
        _tmpDayTicket = _tmp_5 != 0;
        final boolean _tmpFreeSession;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFreeSession);
        _tmpFreeSession = _tmp_6 != 0;
        final boolean _tmpPmrSession;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfPmrSession);
        _tmpPmrSession = _tmp_7 != 0;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfParkAndRideInfo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfParkAndRideInfo);
        }
        final ParkAndRideInfo _tmpParkAndRideInfo;
        // A NULL park-and-ride column still goes through the converter, as in getById.
        _tmpParkAndRideInfo = converterOf(this).parseParkAndRide(_tmp_8);
        final boolean _tmpWasLastNotified;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWasLastNotified);
        _tmpWasLastNotified = _tmp_9 != 0;
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLastNotificationTime)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfLastNotificationTime);
        }
        final Date _tmpLastNotificationTime;
        _tmpLastNotificationTime = converterOf(this).toDate(_tmp_10);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        // Built with the same constructor call as getById; for example, swapping cost and
        // sessionCost in the constructor would still compile but silently store each value in the
        // other field.
        _item = new SessionParkingDB(_tmpId,_tmpCountry,_tmpType,_tmpCustomerNumber,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpServerDate,_tmpLicensePlate,_tmpLicensePlateName,_tmpChargingbay,_tmpPartnerId,_tmpLocationCode,_tmpParkingType,_tmpTimeAutoStop,_tmpTicketNumber,_tmpPartner,_tmpPartnerTranslations,_tmpDayTicket,_tmpFreeSession,_tmpPmrSession,_tmpParkAndRideInfo,_tmpWasLastNotified,_tmpLastNotificationTime,_tmpNotificationId);
        _result.add(_item);
      }
      // Entities appear in the order the cursor returned their rows.
      return _result;
    } finally {
      // Cleanup runs both on success and on any exception thrown while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the converter from the database on first call and caches it; being synchronized,
   * concurrent first calls from binders and readers perform a single fetch.
   */
  public final synchronized JsonConverter getConverters() {
    if (__converter == null) {
      __converter = this.database.getTypeConverter(JsonConverter.class);
    }
    return __converter;
  }

  /**
   * Cached converter, null until getConverters first runs; read it through getConverters so it is
   * always initialized.
   */
  public JsonConverter __converter;
}
