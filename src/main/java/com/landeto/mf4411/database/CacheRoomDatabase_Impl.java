/*
 * Declares fifteen SQLite tables for a Room database and hands out one shared DAO object per
 * accessor. Room calls createOpenHelper, whose RoomOpenHelper delegate creates the tables on a new
 * file, drops them on a destructive migration, and checks each table against a hard-coded layout.
 * On open, the delegate stores the connection and starts the invalidation tracker before running
 * the registered callbacks. createInvalidationTracker names the same fifteen tables so observers
 * hear about writes, and clearAllTables empties them in one transaction. Each DAO accessor builds
 * its object once under a lock on this instance and caches it in a volatile field.
 */
package com.landeto.mf4411.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import unnamed.AnprGarageDBDao;
import unnamed.AnprGarageDBDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.CacheDao;
import unnamed.CustomerCacheDaoImpl;
import unnamed.CustomerDao;
import unnamed.CustomerDaoImpl;
import unnamed.CustomerStore;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import unnamed.FavoriteDao;
import unnamed.FavoriteDaoImpl;
import unnamed.ImageDao;
import unnamed.LabelCacheDao;
import unnamed.LabelCacheDaoImpl;
import androidx.room.migration.Migration;
import unnamed.PageDao;
import unnamed.PartnerCacheDao;
import unnamed.PhoneDetailDao;
import unnamed.PhoneDetailDaoImpl;
import unnamed.PlaceCacheDaoImpl;
import unnamed.PlaceDao;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import unnamed.SessionAnprCacheDao;
import unnamed.SessionBusTicketDao;
import unnamed.SessionDao;
import unnamed.SessionNmbsCacheDao;
import unnamed.SessionParkingCacheDao;
import unnamed.SettingsDao;
import unnamed.SettingsDaoImpl;
import unnamed.StationListHolder;
import unnamed.StationListHolderImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.TokenDao;
import unnamed.ZoneDao;
import unnamed.ZoneDaoImpl;

/**
 * Fills in the schema, the open-helper wiring and the DAO factories for CacheRoomDatabase. The
 * only fields this class declares are the fifteen cached DAO references. The file name, the helper
 * factory and the callback list all come from the DatabaseConfiguration that Room passes to
 * createOpenHelper, or from the inherited fields that the static accessors at the end expose to
 * the delegate.
 */
public final class CacheRoomDatabase_Impl extends CacheRoomDatabase {
  /**
   * Each cached DAO reference starts null and is assigned at most once, inside a block
   * synchronized on this. Because the field is volatile, a reference assigned under the lock is
   * seen fully built by threads that read it on the unlocked fast path. Fields are paired with
   * accessors by the type they hold, not by their names: this one is returned by bundleDao and
   * holds a ZoneDaoImpl.
   */
  public volatile ZoneDao zoneDao;

  /**
   * Assigned by imageDao, which builds a SessionBusTicketDao for it.
   */
  public volatile ImageDao imageDao;

  /**
   * Assigned by tokenDao, which builds a PhoneDetailDaoImpl.
   */
  public volatile PhoneDetailDao phoneDetailDao;

  /**
   * Assigned by vehicleDao, which builds a PlaceCacheDaoImpl.
   */
  public volatile PlaceDao placeDao;

  /**
   * Typed by the PageDao interface that parkingDao returns. It holds the SessionAnprCacheDao that
   * parkingDao builds on its first call.
   */
  public volatile PageDao sessionAnprCacheDao;

  /**
   * Typed by the TokenDao interface that countryDao returns. It holds the SessionParkingCacheDao
   * built there.
   */
  public volatile TokenDao sessionParkingCacheDao;

  /**
   * Assigned by cacheDao, which builds a LabelCacheDaoImpl.
   */
  public volatile LabelCacheDao labelCacheDao;

  /**
   * Assigned by rootDao, which builds an AnprGarageDBDaoImpl.
   */
  public volatile AnprGarageDBDao anprGarageDBDao;

  /**
   * Typed by CacheDao and returned by sessionDao, which builds a PartnerCacheDao for it.
   */
  public volatile CacheDao partnerCacheDao;

  /**
   * Typed by SessionDao and returned by paymentDao, which builds the matching implementation on
   * its first call.
   */
  public volatile SessionDao sessionNmbsCacheDao;

  /**
   * Assigned by entryDao, which builds a StationListHolderImpl.
   */
  public volatile StationListHolder stationListHolder;

  /**
   * Assigned by mapDao, which builds a CustomerCacheDaoImpl.
   */
  public volatile CustomerStore customerStore;

  /**
   * Typed by CustomerDao and returned by pageDao, which builds a CustomerDaoImpl.
   */
  public volatile CustomerDao customerDao;

  /**
   * Shares its name with the userDao accessor, which fills it with a SettingsDaoImpl. Inside that
   * method the bare name refers to this field.
   */
  public volatile SettingsDao userDao;

  /**
   * Shares its name with the settingDao accessor, which fills it with a FavoriteDaoImpl.
   */
  public volatile FavoriteDao settingDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection to this database. A
   * RoomOpenHelper wraps the schema delegate defined inline and is registered as the SQLite
   * callback, so creation, upgrade and open events all pass through the delegate methods below.
   * The factory taken from the configuration decides which concrete helper class is used. Nothing
   * here opens the file: the helper opens it the first time a readable or writable database is
   * requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer passed to the delegate is the schema version it reports to RoomOpenHelper. The
    // two strings after the delegate are the identity hash and a legacy hash. An existing file's
    // stored identity is compared against both when the file is opened. The first string is the
    // same value that createAllTables writes into room_master_table.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(70) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by the integer id. supportsTariffs, coordinates and code are the only columns
        // declared without NOT NULL. They are therefore the columns that carry a false notNull
        // flag in this table's validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `partner_cache` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `transactioncost` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `hasQrCodes` INTEGER NOT NULL, `supportsTariffs` INTEGER, `hasPmrEnabled` INTEGER NOT NULL, `pmrTransactioncost` INTEGER NOT NULL, `prefix` TEXT NOT NULL, `country` TEXT NOT NULL, `translations` TEXT NOT NULL, `coordinates` TEXT, `code` TEXT, `lastPlaceCacheTime` INTEGER NOT NULL, `lastZoneCacheTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is the pair id and name, so the same id may occur on several rows as
        // long as the names differ. In validation, id is given primary-key position 1 and name
        // position 2, following the order inside PRIMARY KEY.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nmbs_station_cache` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `searchName` TEXT, PRIMARY KEY(`id`, `name`))");
        // coordinates is declared NOT NULL, while lat and lng are nullable REAL columns. Every row
        // therefore needs a coordinates value even when both numeric fields are absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_cache` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `code` TEXT, `b2cCode` TEXT NOT NULL, `partnerId` INTEGER NOT NULL, `partnerName` TEXT NOT NULL, `streetName` TEXT NOT NULL, `description` TEXT, `allowDayTicket` INTEGER NOT NULL, `allowFreeSession` INTEGER NOT NULL, `freeSessionOnly` INTEGER, `freeSessionDuration` INTEGER NOT NULL, `allowVoucherSession` INTEGER NOT NULL, `isResidentialParking` INTEGER, `lat` REAL, `lng` REAL, `coordinates` TEXT NOT NULL, `rateInfo` TEXT, `countryCode` TEXT NOT NULL, `zoneCode` TEXT, `zoneColor` TEXT, `zoneName` TEXT, `isParkAndRide` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has the same partner, flag and rate columns as the place table, minus the street and
        // location fields. It adds geometry and cost limits: maxCost is required, while
        // maxSessionCost may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zone_cache` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `b2cCode` TEXT NOT NULL, `partnerId` INTEGER NOT NULL, `partnerName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `description` TEXT, `allowDayTicket` INTEGER NOT NULL, `allowFreeSession` INTEGER NOT NULL, `freeSessionOnly` INTEGER, `freeSessionDuration` INTEGER NOT NULL, `isResidentialParking` INTEGER, `rateInfo` TEXT, `geometry` TEXT, `maxCost` INTEGER NOT NULL, `maxSessionCost` INTEGER, `transactionCost` INTEGER NOT NULL, `name` TEXT, `color` TEXT, `isParkAndRide` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This and the next three session tables start with the same eleven columns, id through
        // serverDate, with the same types and nullability, and each is keyed on id alone. Only the
        // trailing columns differ. Changing a shared column therefore means changing it in all
        // four statements and in all four validation blocks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_anpr_cache` (`id` INTEGER NOT NULL, `country` TEXT, `type` TEXT NOT NULL, `customerNumber` INTEGER NOT NULL, `timeStart` INTEGER NOT NULL, `timeStop` INTEGER, `status` TEXT, `cost` INTEGER NOT NULL, `sessionCost` INTEGER NOT NULL, `transactionCost` INTEGER NOT NULL, `serverDate` INTEGER, `detailType` TEXT NOT NULL, `phone` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `externalReference` TEXT NOT NULL, `locationId` TEXT, `locationName` TEXT, `latitude` REAL, `longitude` REAL, `customerPlateNumber` TEXT, `customerPlateName` TEXT, `customerPlateCountryCode` TEXT, `customerPlateSubscriptionsQparkEnabled` INTEGER, `customerPlateSubscriptionsQparkQRAccessCode` TEXT, `customerPlateSubscriptionsQparkAccessCode` TEXT, `sessionIdentifiersPedestrianEntryBarCode` TEXT, `sessionIdentifiersPedestrianEntryQRCode` TEXT, `sessionIdentifiersPedestrianEntryPinCode` TEXT, `sessionIdentifiersExitBarCode` TEXT, `sessionIdentifiersExitQRCode` TEXT, `sessionIdentifiersExitPinCode` TEXT, PRIMARY KEY(`id`))");
        // After the shared eleven columns, every trailing column is TEXT NOT NULL. An insert must
        // therefore supply all fifteen travel fields, or SQLite rejects the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_nmbs_cache` (`id` INTEGER NOT NULL, `country` TEXT, `type` TEXT NOT NULL, `customerNumber` INTEGER NOT NULL, `timeStart` INTEGER NOT NULL, `timeStop` INTEGER, `status` TEXT, `cost` INTEGER NOT NULL, `sessionCost` INTEGER NOT NULL, `transactionCost` INTEGER NOT NULL, `serverDate` INTEGER, `departureStation` TEXT NOT NULL, `destinationStation` TEXT NOT NULL, `departureStationId` TEXT NOT NULL, `destinationStationId` TEXT NOT NULL, `departureDateString` TEXT NOT NULL, `journeyType` TEXT NOT NULL, `travellerClass` TEXT NOT NULL, `travellerType` TEXT NOT NULL, `smsCode` TEXT NOT NULL, `shortSmsCode` TEXT NOT NULL, `barCode` TEXT NOT NULL, `ticketNumber` TEXT NOT NULL, `transactionNumber` TEXT NOT NULL, `product` TEXT NOT NULL, `travellers` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Among the trailing columns, only ticketTypeId, duration and tariff are required, and all
        // three are integers. The remaining text fields, from phoneNumber to parkAndRideInfo, may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_busticket_cache` (`id` INTEGER NOT NULL, `country` TEXT, `type` TEXT NOT NULL, `customerNumber` INTEGER NOT NULL, `timeStart` INTEGER NOT NULL, `timeStop` INTEGER, `status` TEXT, `cost` INTEGER NOT NULL, `sessionCost` INTEGER NOT NULL, `transactionCost` INTEGER NOT NULL, `serverDate` INTEGER, `phoneNumber` TEXT, `ticketTypeId` INTEGER NOT NULL, `ticketTypeCode` TEXT, `ticketTypeName` TEXT, `message` TEXT, `originatingAddress` TEXT, `serial` TEXT, `checksum` TEXT, `quickChecksum` TEXT, `dayCode` TEXT, `duration` INTEGER NOT NULL, `deviceId` TEXT, `tariff` INTEGER NOT NULL, `parkAndRideInfo` TEXT, PRIMARY KEY(`id`))");
        // The widest session table after the first one. It adds partner, notification and flag
        // columns to the shared prefix. lastNotificationTime and timeAutoStop are nullable
        // integers, while notificationId and wasLastNotified are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_parking_cache` (`id` INTEGER NOT NULL, `country` TEXT, `type` TEXT NOT NULL, `customerNumber` INTEGER NOT NULL, `timeStart` INTEGER NOT NULL, `timeStop` INTEGER, `status` TEXT, `cost` INTEGER NOT NULL, `sessionCost` INTEGER NOT NULL, `transactionCost` INTEGER NOT NULL, `serverDate` INTEGER, `licensePlate` TEXT, `licensePlateName` TEXT, `chargingbay` TEXT, `partnerId` INTEGER NOT NULL, `locationCode` TEXT, `parkingType` TEXT, `timeAutoStop` INTEGER, `ticketNumber` TEXT, `partner` TEXT, `partnerTranslations` TEXT, `dayTicket` INTEGER NOT NULL, `freeSession` INTEGER NOT NULL, `pmrSession` INTEGER NOT NULL, `parkAndRideInfo` TEXT, `wasLastNotified` INTEGER NOT NULL, `lastNotificationTime` INTEGER, `notificationId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is the only integer primary key declared without NOT NULL. As a single INTEGER
        // primary key column it aliases the SQLite rowid, so an insert that binds NULL for it gets
        // a rowid assigned. number, type and outstandingBalance are the only required columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_cache` (`id` INTEGER, `number` TEXT NOT NULL, `type` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `languageId` INTEGER, `countryId` INTEGER, `company` TEXT, `street` TEXT, `postal` TEXT, `city` TEXT, `countryCode` TEXT, `fax` TEXT, `billingStreet` TEXT, `billingPostal` TEXT, `billingCity` TEXT, `billingCountryCode` TEXT, `billingFax` TEXT, `billingEmail` TEXT, `allowedToStartSession` INTEGER, `paymentMethod` TEXT, `paymentMethodDetails` TEXT, `pmr` TEXT, `services` TEXT, `notifications` TEXT, `phone` TEXT, `outstandingBalance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key msisdn plus customerNumber lets one msisdn appear once per customer
        // number. language is nullable here, unlike the similar column in the phone_details table
        // further down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_details_cache` (`msisdn` TEXT NOT NULL, `id` TEXT, `name` TEXT, `customerNumber` TEXT NOT NULL, `status` TEXT, `administrator` INTEGER NOT NULL, `creditLimit` INTEGER NOT NULL, `language` INTEGER, `confirmationMessages` INTEGER NOT NULL, `notificationBills` INTEGER NOT NULL, `creditUsage` INTEGER NOT NULL, `creditEnabled` INTEGER NOT NULL, `creditResetOnBilling` INTEGER NOT NULL, PRIMARY KEY(`msisdn`, `customerNumber`))");
        // The only statement with column defaults. customerNumber has a text default, and
        // isChecked and isFavourite default to 0, so inserts that omit them still satisfy NOT
        // NULL. The key is the pair customerNumber and text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `label_cache` (`customerNumber` TEXT NOT NULL DEFAULT '', `text` TEXT NOT NULL, `isChecked` INTEGER NOT NULL DEFAULT 0, `isFavourite` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`customerNumber`, `text`))");
        // Keyed by a text id. The location strings and garageFloors are required, while
        // postalCode, coordinates and the provider fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `anpr_garage_cache` (`id` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `city` TEXT NOT NULL, `municipality` TEXT NOT NULL, `postalCode` TEXT, `address` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `bmGeozoneId` TEXT, `garageFloors` TEXT NOT NULL, `providerId` TEXT, `providerName` TEXT, `commercialName` TEXT, PRIMARY KEY(`id`))");
        // This table and the next two use snake_case column names, unlike the camelCase names of
        // the cache tables above. Queries and validation entries for them must use the underscored
        // spelling exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_license_plates` (`id` TEXT NOT NULL, `customer` TEXT NOT NULL, `vehicle_id` TEXT NOT NULL, `vehicle` TEXT NOT NULL, `customer_number` TEXT, `phone_number` TEXT, `phone_id` TEXT, `name` TEXT, `expiry_date` TEXT, `anpr_parking` TEXT, `anpr_tolling` TEXT, PRIMARY KEY(`id`))");
        // Every column except company is required. This is stricter than customer_cache, where
        // nearly all customer fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `language` INTEGER NOT NULL, `number` TEXT NOT NULL, `type` TEXT NOT NULL, `email` TEXT NOT NULL, `company` TEXT, `street` TEXT NOT NULL, `postal` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `payment_method_details` TEXT NOT NULL, `phone` TEXT NOT NULL, `pmr` TEXT NOT NULL, `services` TEXT NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Has the same composite key shape as phone_details_cache, but the column order differs:
        // customer_number comes second here and fourth there. A plain INSERT ... SELECT * between
        // the two tables would therefore put values in the wrong columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_details` (`msisdn` TEXT NOT NULL, `customer_number` TEXT NOT NULL, `id` TEXT, `name` TEXT, `status` TEXT, `administrator` INTEGER NOT NULL, `credit_limit` INTEGER NOT NULL, `language` INTEGER NOT NULL, `confirmation_message` INTEGER NOT NULL, `notification_bills` INTEGER NOT NULL, `credit_usage` INTEGER NOT NULL, `credit_enabled` INTEGER NOT NULL, `credit_reset_on_billing` INTEGER NOT NULL, PRIMARY KEY(`msisdn`, `customer_number`))");
        // Room's own bookkeeping table, created in the same pass as the app tables so that the
        // identity row below can be written at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash under the fixed row key 42, which Room uses for its
        // single identity row. INSERT OR REPLACE overwrites any row already stored under that key
        // instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '628fbcd70fd3c904b3602948ab1c8330')");
      }

      // Used when Room falls back to destructive migration. Each of the fifteen app tables is
      // dropped with IF EXISTS, so a file that lacks some of them still drops cleanly.
      // room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `partner_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `nmbs_station_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `place_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `zone_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `session_anpr_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `session_nmbs_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `session_busticket_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `session_parking_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_details_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `label_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `anpr_garage_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_license_plates`");
        _db.execSQL("DROP TABLE IF EXISTS `customers`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_details`");
        // After the drops, each registered callback gets onDestructiveMigration with the same
        // handle, in list order. The list is fetched again through the static accessor on every
        // step, but each fetch returns the same mCallbacks list. The size is read once before the
        // loop, so the list must not change length while the loop runs.
        if (CacheRoomDatabase_Impl.getCallbacks(CacheRoomDatabase_Impl.this) != null) {
          for (int _i = 0, _size = CacheRoomDatabase_Impl.getCallbacks(CacheRoomDatabase_Impl.this).size(); _i < _size; _i++) {
            CacheRoomDatabase_Impl.getCallbacks(CacheRoomDatabase_Impl.this).get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after a new file's tables exist and forwards the event to each callback's onCreate,
        // which lets callers seed data. The list comes from getCallbacksForCreate, which returns
        // the same mCallbacks as the other accessors, so one callback object receives create, open
        // and destructive events.
        if (CacheRoomDatabase_Impl.getCallbacksForCreate(CacheRoomDatabase_Impl.this) != null) {
          for (int _i = 0, _size = CacheRoomDatabase_Impl.getCallbacksForCreate(CacheRoomDatabase_Impl.this).size(); _i < _size; _i++) {
            CacheRoomDatabase_Impl.getCallbacksForCreate(CacheRoomDatabase_Impl.this).get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored in mDatabase before anything else happens on open. Any code reached
        // from the next two steps that goes through this RoomDatabase then finds the open
        // connection rather than an unset field.
        CacheRoomDatabase_Impl.setDatabase(CacheRoomDatabase_Impl.this, _db);
        // Sets up invalidation tracking on this connection before the user callbacks run, so the
        // tracker is ready before any callback touches the tables.
        CacheRoomDatabase_Impl.initDatabase(CacheRoomDatabase_Impl.this, _db);
        if (CacheRoomDatabase_Impl.getCallbacksForOpen(CacheRoomDatabase_Impl.this) != null) {
          for (int _i = 0, _size = CacheRoomDatabase_Impl.getCallbacksForOpen(CacheRoomDatabase_Impl.this).size(); _i < _size; _i++) {
            CacheRoomDatabase_Impl.getCallbacksForOpen(CacheRoomDatabase_Impl.this).get(_i).onOpen(_db);
          }
        }
      }

      // Nothing has to happen before migrations for this schema, but Room still calls this hook
      // ahead of them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After migrations, removes the FTS content-sync triggers that Room manages. This schema
        // declares no FTS tables, and the shadow-table map in createInvalidationTracker is empty,
        // so the schema needs none of those triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the file table by table against the expected layout. For each table it fills a map
      // of Column entries, pairs it with empty foreign-key and index sets, reads the real layout
      // with TableInfo.read, and compares the two with equals. The first table that differs ends
      // the check with an invalid result naming that table and its entity, followed by the
      // expected and found descriptions. A valid result comes back only after all fifteen tables
      // match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the table's column count, fifteen here. It is only a sizing
        // hint and plays no part in the comparison. What matters is that the map holds one entry
        // for every column that createAllTables declares, and nothing more.
        final HashMap<String, TableInfo.Column> _columnsPartnerCache = new HashMap<String, TableInfo.Column>(15);
        // Column arguments are, in order: name, declared type, notNull, position within the
        // primary key (0 when the column is not part of it), and default value text. Here id is
        // INTEGER, not null, position 1, with no default. The next entry, title, is TEXT, not
        // null, position 0. A column declared NOT NULL in createAllTables needs true, and a
        // nullable one needs false, as supportsTariffs shows a few entries down.
        _columnsPartnerCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("transactioncost", new TableInfo.Column("transactioncost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("hasQrCodes", new TableInfo.Column("hasQrCodes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("supportsTariffs", new TableInfo.Column("supportsTariffs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("hasPmrEnabled", new TableInfo.Column("hasPmrEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("pmrTransactioncost", new TableInfo.Column("pmrTransactioncost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("translations", new TableInfo.Column("translations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("lastPlaceCacheTime", new TableInfo.Column("lastPlaceCacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerCache.put("lastZoneCacheTime", new TableInfo.Column("lastZoneCacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The partner table DDL declares neither foreign keys nor indices, so both expected sets
        // are empty, and every table below follows the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerCache = new TableInfo("partner_cache", _columnsPartnerCache, _foreignKeysPartnerCache, _indicesPartnerCache);
        // Reads the table's actual columns, foreign keys and indices from the open file. A table
        // that does not exist comes back with no columns, which cannot equal the expected
        // description, so a missing table fails the check.
        final TableInfo _existingPartnerCache = TableInfo.read(_db, "partner_cache");
        // Returning at the first mismatch means later tables are not examined. A file with several
        // broken tables reports only the first of them in this order.
        if (!_infoPartnerCache.equals(_existingPartnerCache)) {
          return new RoomOpenHelper.ValidationResult(false, "partner_cache(com.landeto.mf4411.domain.parking.Partner).\n"
                  + " Expected:\n" + _infoPartnerCache + "\n"
                  + " Found:\n" + _existingPartnerCache);
        }
        final HashMap<String, TableInfo.Column> _columnsNmbsStationCache = new HashMap<String, TableInfo.Column>(3);
        // Part of a composite key: id is position 1 and name is position 2, the same order as the
        // PRIMARY KEY clause. Swapping the two numbers would make this description differ from
        // what the file reports, even though the same columns form the key.
        _columnsNmbsStationCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNmbsStationCache.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNmbsStationCache.put("searchName", new TableInfo.Column("searchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNmbsStationCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNmbsStationCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNmbsStationCache = new TableInfo("nmbs_station_cache", _columnsNmbsStationCache, _foreignKeysNmbsStationCache, _indicesNmbsStationCache);
        final TableInfo _existingNmbsStationCache = TableInfo.read(_db, "nmbs_station_cache");
        if (!_infoNmbsStationCache.equals(_existingNmbsStationCache)) {
          return new RoomOpenHelper.ValidationResult(false, "nmbs_station_cache(com.landeto.mf4411.domain.nmbs.NmbsStation).\n"
                  + " Expected:\n" + _infoNmbsStationCache + "\n"
                  + " Found:\n" + _existingNmbsStationCache);
        }
        // Twenty-three columns. The notNull flags follow the DDL: for instance code, description,
        // freeSessionOnly, lat and lng pass false, and coordinates passes true.
        final HashMap<String, TableInfo.Column> _columnsPlaceCache = new HashMap<String, TableInfo.Column>(23);
        _columnsPlaceCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("b2cCode", new TableInfo.Column("b2cCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("partnerId", new TableInfo.Column("partnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("partnerName", new TableInfo.Column("partnerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("streetName", new TableInfo.Column("streetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("allowDayTicket", new TableInfo.Column("allowDayTicket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("allowFreeSession", new TableInfo.Column("allowFreeSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("freeSessionOnly", new TableInfo.Column("freeSessionOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("freeSessionDuration", new TableInfo.Column("freeSessionDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("allowVoucherSession", new TableInfo.Column("allowVoucherSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("isResidentialParking", new TableInfo.Column("isResidentialParking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("coordinates", new TableInfo.Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("rateInfo", new TableInfo.Column("rateInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("zoneCode", new TableInfo.Column("zoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("zoneColor", new TableInfo.Column("zoneColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceCache.put("isParkAndRide", new TableInfo.Column("isParkAndRide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceCache = new TableInfo("place_cache", _columnsPlaceCache, _foreignKeysPlaceCache, _indicesPlaceCache);
        final TableInfo _existingPlaceCache = TableInfo.read(_db, "place_cache");
        if (!_infoPlaceCache.equals(_existingPlaceCache)) {
          return new RoomOpenHelper.ValidationResult(false, "place_cache(com.landeto.mf4411.domain.parking.Place).\n"
                  + " Expected:\n" + _infoPlaceCache + "\n"
                  + " Found:\n" + _existingPlaceCache);
        }
        // Twenty columns. maxCost passes notNull true and maxSessionCost false, matching their
        // declarations. Geometry is stored as nullable text.
        final HashMap<String, TableInfo.Column> _columnsZoneCache = new HashMap<String, TableInfo.Column>(20);
        _columnsZoneCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("b2cCode", new TableInfo.Column("b2cCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("partnerId", new TableInfo.Column("partnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("partnerName", new TableInfo.Column("partnerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("allowDayTicket", new TableInfo.Column("allowDayTicket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("allowFreeSession", new TableInfo.Column("allowFreeSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("freeSessionOnly", new TableInfo.Column("freeSessionOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("freeSessionDuration", new TableInfo.Column("freeSessionDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("isResidentialParking", new TableInfo.Column("isResidentialParking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("rateInfo", new TableInfo.Column("rateInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("geometry", new TableInfo.Column("geometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("maxCost", new TableInfo.Column("maxCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("maxSessionCost", new TableInfo.Column("maxSessionCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("transactionCost", new TableInfo.Column("transactionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCache.put("isParkAndRide", new TableInfo.Column("isParkAndRide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoneCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZoneCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZoneCache = new TableInfo("zone_cache", _columnsZoneCache, _foreignKeysZoneCache, _indicesZoneCache);
        final TableInfo _existingZoneCache = TableInfo.read(_db, "zone_cache");
        if (!_infoZoneCache.equals(_existingZoneCache)) {
          return new RoomOpenHelper.ValidationResult(false, "zone_cache(com.landeto.mf4411.domain.parking.Zone).\n"
                  + " Expected:\n" + _infoZoneCache + "\n"
                  + " Found:\n" + _existingZoneCache);
        }
        // Thirty-one columns, the widest table checked. The first eleven repeat the shared session
        // layout. After them, only detailType, phone, licensePlate and externalReference are
        // required, and every customerPlate and sessionIdentifiers column passes false.
        final HashMap<String, TableInfo.Column> _columnsSessionAnprCache = new HashMap<String, TableInfo.Column>(31);
        _columnsSessionAnprCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerNumber", new TableInfo.Column("customerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("timeStop", new TableInfo.Column("timeStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionCost", new TableInfo.Column("sessionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("transactionCost", new TableInfo.Column("transactionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("serverDate", new TableInfo.Column("serverDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("detailType", new TableInfo.Column("detailType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("externalReference", new TableInfo.Column("externalReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerPlateNumber", new TableInfo.Column("customerPlateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerPlateName", new TableInfo.Column("customerPlateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerPlateCountryCode", new TableInfo.Column("customerPlateCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerPlateSubscriptionsQparkEnabled", new TableInfo.Column("customerPlateSubscriptionsQparkEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerPlateSubscriptionsQparkQRAccessCode", new TableInfo.Column("customerPlateSubscriptionsQparkQRAccessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("customerPlateSubscriptionsQparkAccessCode", new TableInfo.Column("customerPlateSubscriptionsQparkAccessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionIdentifiersPedestrianEntryBarCode", new TableInfo.Column("sessionIdentifiersPedestrianEntryBarCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionIdentifiersPedestrianEntryQRCode", new TableInfo.Column("sessionIdentifiersPedestrianEntryQRCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionIdentifiersPedestrianEntryPinCode", new TableInfo.Column("sessionIdentifiersPedestrianEntryPinCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionIdentifiersExitBarCode", new TableInfo.Column("sessionIdentifiersExitBarCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionIdentifiersExitQRCode", new TableInfo.Column("sessionIdentifiersExitQRCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionAnprCache.put("sessionIdentifiersExitPinCode", new TableInfo.Column("sessionIdentifiersExitPinCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionAnprCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionAnprCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionAnprCache = new TableInfo("session_anpr_cache", _columnsSessionAnprCache, _foreignKeysSessionAnprCache, _indicesSessionAnprCache);
        final TableInfo _existingSessionAnprCache = TableInfo.read(_db, "session_anpr_cache");
        if (!_infoSessionAnprCache.equals(_existingSessionAnprCache)) {
          return new RoomOpenHelper.ValidationResult(false, "session_anpr_cache(com.landeto.mf4411.database.entities.SessionANPRDB).\n"
                  + " Expected:\n" + _infoSessionAnprCache + "\n"
                  + " Found:\n" + _existingSessionAnprCache);
        }
        // Twenty-six entries: the shared eleven session columns plus fifteen travel columns, each
        // TEXT with notNull true.
        final HashMap<String, TableInfo.Column> _columnsSessionNmbsCache = new HashMap<String, TableInfo.Column>(26);
        _columnsSessionNmbsCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("customerNumber", new TableInfo.Column("customerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("timeStop", new TableInfo.Column("timeStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("sessionCost", new TableInfo.Column("sessionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("transactionCost", new TableInfo.Column("transactionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("serverDate", new TableInfo.Column("serverDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("departureStation", new TableInfo.Column("departureStation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("destinationStation", new TableInfo.Column("destinationStation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("departureStationId", new TableInfo.Column("departureStationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("destinationStationId", new TableInfo.Column("destinationStationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("departureDateString", new TableInfo.Column("departureDateString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("journeyType", new TableInfo.Column("journeyType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("travellerClass", new TableInfo.Column("travellerClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("travellerType", new TableInfo.Column("travellerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("smsCode", new TableInfo.Column("smsCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("shortSmsCode", new TableInfo.Column("shortSmsCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("barCode", new TableInfo.Column("barCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("ticketNumber", new TableInfo.Column("ticketNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("transactionNumber", new TableInfo.Column("transactionNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionNmbsCache.put("travellers", new TableInfo.Column("travellers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionNmbsCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionNmbsCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionNmbsCache = new TableInfo("session_nmbs_cache", _columnsSessionNmbsCache, _foreignKeysSessionNmbsCache, _indicesSessionNmbsCache);
        final TableInfo _existingSessionNmbsCache = TableInfo.read(_db, "session_nmbs_cache");
        if (!_infoSessionNmbsCache.equals(_existingSessionNmbsCache)) {
          return new RoomOpenHelper.ValidationResult(false, "session_nmbs_cache(com.landeto.mf4411.database.entities.SessionNmbsDB).\n"
                  + " Expected:\n" + _infoSessionNmbsCache + "\n"
                  + " Found:\n" + _existingSessionNmbsCache);
        }
        // Twenty-five entries. Apart from the shared prefix, only ticketTypeId, duration and
        // tariff pass true, matching the only NOT NULL trailing columns in the DDL.
        final HashMap<String, TableInfo.Column> _columnsSessionBusticketCache = new HashMap<String, TableInfo.Column>(25);
        _columnsSessionBusticketCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("customerNumber", new TableInfo.Column("customerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("timeStop", new TableInfo.Column("timeStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("sessionCost", new TableInfo.Column("sessionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("transactionCost", new TableInfo.Column("transactionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("serverDate", new TableInfo.Column("serverDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("ticketTypeId", new TableInfo.Column("ticketTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("ticketTypeCode", new TableInfo.Column("ticketTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("ticketTypeName", new TableInfo.Column("ticketTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("originatingAddress", new TableInfo.Column("originatingAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("checksum", new TableInfo.Column("checksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("quickChecksum", new TableInfo.Column("quickChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("dayCode", new TableInfo.Column("dayCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("tariff", new TableInfo.Column("tariff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionBusticketCache.put("parkAndRideInfo", new TableInfo.Column("parkAndRideInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionBusticketCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionBusticketCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionBusticketCache = new TableInfo("session_busticket_cache", _columnsSessionBusticketCache, _foreignKeysSessionBusticketCache, _indicesSessionBusticketCache);
        final TableInfo _existingSessionBusticketCache = TableInfo.read(_db, "session_busticket_cache");
        if (!_infoSessionBusticketCache.equals(_existingSessionBusticketCache)) {
          return new RoomOpenHelper.ValidationResult(false, "session_busticket_cache(com.landeto.mf4411.database.entities.SessionBusTicketDB).\n"
                  + " Expected:\n" + _infoSessionBusticketCache + "\n"
                  + " Found:\n" + _existingSessionBusticketCache);
        }
        // Twenty-eight entries. Besides the shared prefix, the required columns are partnerId,
        // dayTicket, freeSession, pmrSession, wasLastNotified and notificationId, all INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSessionParkingCache = new HashMap<String, TableInfo.Column>(28);
        _columnsSessionParkingCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("customerNumber", new TableInfo.Column("customerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("timeStop", new TableInfo.Column("timeStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("sessionCost", new TableInfo.Column("sessionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("transactionCost", new TableInfo.Column("transactionCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("serverDate", new TableInfo.Column("serverDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("licensePlateName", new TableInfo.Column("licensePlateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("chargingbay", new TableInfo.Column("chargingbay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("partnerId", new TableInfo.Column("partnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("locationCode", new TableInfo.Column("locationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("parkingType", new TableInfo.Column("parkingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("timeAutoStop", new TableInfo.Column("timeAutoStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("ticketNumber", new TableInfo.Column("ticketNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("partner", new TableInfo.Column("partner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("partnerTranslations", new TableInfo.Column("partnerTranslations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("dayTicket", new TableInfo.Column("dayTicket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("freeSession", new TableInfo.Column("freeSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("pmrSession", new TableInfo.Column("pmrSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("parkAndRideInfo", new TableInfo.Column("parkAndRideInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("wasLastNotified", new TableInfo.Column("wasLastNotified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("lastNotificationTime", new TableInfo.Column("lastNotificationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionParkingCache.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionParkingCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionParkingCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionParkingCache = new TableInfo("session_parking_cache", _columnsSessionParkingCache, _foreignKeysSessionParkingCache, _indicesSessionParkingCache);
        final TableInfo _existingSessionParkingCache = TableInfo.read(_db, "session_parking_cache");
        if (!_infoSessionParkingCache.equals(_existingSessionParkingCache)) {
          return new RoomOpenHelper.ValidationResult(false, "session_parking_cache(com.landeto.mf4411.database.entities.SessionParkingDB).\n"
                  + " Expected:\n" + _infoSessionParkingCache + "\n"
                  + " Found:\n" + _existingSessionParkingCache);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerCache = new HashMap<String, TableInfo.Column>(28);
        // notNull is false at primary-key position 1 because the DDL declares this id without NOT
        // NULL. Changing only one side, either the DDL or this flag, makes the comparison fail.
        _columnsCustomerCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("postal", new TableInfo.Column("postal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("billingStreet", new TableInfo.Column("billingStreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("billingPostal", new TableInfo.Column("billingPostal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("billingCity", new TableInfo.Column("billingCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("billingCountryCode", new TableInfo.Column("billingCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("billingFax", new TableInfo.Column("billingFax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("billingEmail", new TableInfo.Column("billingEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("allowedToStartSession", new TableInfo.Column("allowedToStartSession", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("paymentMethodDetails", new TableInfo.Column("paymentMethodDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("pmr", new TableInfo.Column("pmr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("notifications", new TableInfo.Column("notifications", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCache.put("outstandingBalance", new TableInfo.Column("outstandingBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerCache = new TableInfo("customer_cache", _columnsCustomerCache, _foreignKeysCustomerCache, _indicesCustomerCache);
        final TableInfo _existingCustomerCache = TableInfo.read(_db, "customer_cache");
        if (!_infoCustomerCache.equals(_existingCustomerCache)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_cache(com.landeto.mf4411.domain.Customer).\n"
                  + " Expected:\n" + _infoCustomerCache + "\n"
                  + " Found:\n" + _existingCustomerCache);
        }
        // Twenty-eight columns for customer_cache end above. This block starts the second phone
        // table description, with msisdn at key position 1.
        final HashMap<String, TableInfo.Column> _columnsPhoneDetailsCache = new HashMap<String, TableInfo.Column>(13);
        _columnsPhoneDetailsCache.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // customerNumber is declared fourth but takes key position 2. Positions follow the PRIMARY
        // KEY clause, not the order in which columns are declared.
        _columnsPhoneDetailsCache.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("administrator", new TableInfo.Column("administrator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("creditLimit", new TableInfo.Column("creditLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("language", new TableInfo.Column("language", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("confirmationMessages", new TableInfo.Column("confirmationMessages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("notificationBills", new TableInfo.Column("notificationBills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("creditUsage", new TableInfo.Column("creditUsage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("creditEnabled", new TableInfo.Column("creditEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetailsCache.put("creditResetOnBilling", new TableInfo.Column("creditResetOnBilling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneDetailsCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneDetailsCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneDetailsCache = new TableInfo("phone_details_cache", _columnsPhoneDetailsCache, _foreignKeysPhoneDetailsCache, _indicesPhoneDetailsCache);
        final TableInfo _existingPhoneDetailsCache = TableInfo.read(_db, "phone_details_cache");
        if (!_infoPhoneDetailsCache.equals(_existingPhoneDetailsCache)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_details_cache(com.landeto.mf4411.database.entities.PhoneDetailsDB).\n"
                  + " Expected:\n" + _infoPhoneDetailsCache + "\n"
                  + " Found:\n" + _existingPhoneDetailsCache);
        }
        final HashMap<String, TableInfo.Column> _columnsLabelCache = new HashMap<String, TableInfo.Column>(4);
        // This table's descriptions are the only ones that carry default values; every other
        // column in the method passes null. The text is compared with the default SQLite reports
        // from the DDL, quotes included, so the unquoted form would not match.
        _columnsLabelCache.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelCache.put("text", new TableInfo.Column("text", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text 0 matches DEFAULT 0 in the DDL for both flag columns.
        _columnsLabelCache.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelCache.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabelCache = new TableInfo("label_cache", _columnsLabelCache, _foreignKeysLabelCache, _indicesLabelCache);
        final TableInfo _existingLabelCache = TableInfo.read(_db, "label_cache");
        if (!_infoLabelCache.equals(_existingLabelCache)) {
          return new RoomOpenHelper.ValidationResult(false, "label_cache(com.landeto.mf4411.domain.parking.Label).\n"
                  + " Expected:\n" + _infoLabelCache + "\n"
                  + " Found:\n" + _existingLabelCache);
        }
        // Thirteen columns keyed by a text id. postalCode, the coordinates and the provider fields
        // pass false, as declared.
        final HashMap<String, TableInfo.Column> _columnsAnprGarageCache = new HashMap<String, TableInfo.Column>(13);
        _columnsAnprGarageCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("municipality", new TableInfo.Column("municipality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("bmGeozoneId", new TableInfo.Column("bmGeozoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("garageFloors", new TableInfo.Column("garageFloors", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("providerId", new TableInfo.Column("providerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("providerName", new TableInfo.Column("providerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnprGarageCache.put("commercialName", new TableInfo.Column("commercialName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnprGarageCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnprGarageCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnprGarageCache = new TableInfo("anpr_garage_cache", _columnsAnprGarageCache, _foreignKeysAnprGarageCache, _indicesAnprGarageCache);
        final TableInfo _existingAnprGarageCache = TableInfo.read(_db, "anpr_garage_cache");
        if (!_infoAnprGarageCache.equals(_existingAnprGarageCache)) {
          return new RoomOpenHelper.ValidationResult(false, "anpr_garage_cache(com.landeto.mf4411.domain.garage.AnprGarageDB).\n"
                  + " Expected:\n" + _infoAnprGarageCache + "\n"
                  + " Found:\n" + _existingAnprGarageCache);
        }
        // For this table and the last two, map keys and Column names use the same underscored
        // spelling as the DDL. A camelCase key would describe a column that the file does not
        // have.
        final HashMap<String, TableInfo.Column> _columnsPhoneLicensePlates = new HashMap<String, TableInfo.Column>(11);
        _columnsPhoneLicensePlates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("customer", new TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("vehicle_id", new TableInfo.Column("vehicle_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("vehicle", new TableInfo.Column("vehicle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("customer_number", new TableInfo.Column("customer_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("phone_id", new TableInfo.Column("phone_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("anpr_parking", new TableInfo.Column("anpr_parking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneLicensePlates.put("anpr_tolling", new TableInfo.Column("anpr_tolling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneLicensePlates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneLicensePlates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneLicensePlates = new TableInfo("phone_license_plates", _columnsPhoneLicensePlates, _foreignKeysPhoneLicensePlates, _indicesPhoneLicensePlates);
        final TableInfo _existingPhoneLicensePlates = TableInfo.read(_db, "phone_license_plates");
        if (!_infoPhoneLicensePlates.equals(_existingPhoneLicensePlates)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_license_plates(com.landeto.mf411.storage.entities.licenseplates.PhoneLicensePlateEntity).\n"
                  + " Expected:\n" + _infoPhoneLicensePlates + "\n"
                  + " Found:\n" + _existingPhoneLicensePlates);
        }
        // Every column except company passes true, while the similar customer_cache block above
        // leaves most of its columns nullable. Each description follows only its own table's DDL.
        final HashMap<String, TableInfo.Column> _columnsCustomers = new HashMap<String, TableInfo.Column>(18);
        _columnsCustomers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("postal", new TableInfo.Column("postal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("payment_method", new TableInfo.Column("payment_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("payment_method_details", new TableInfo.Column("payment_method_details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("pmr", new TableInfo.Column("pmr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("services", new TableInfo.Column("services", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("notifications", new TableInfo.Column("notifications", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomers = new TableInfo("customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers);
        final TableInfo _existingCustomers = TableInfo.read(_db, "customers");
        if (!_infoCustomers.equals(_existingCustomers)) {
          return new RoomOpenHelper.ValidationResult(false, "customers(com.landeto.mf411.storage.entities.customers.CustomerEntity).\n"
                  + " Expected:\n" + _infoCustomers + "\n"
                  + " Found:\n" + _existingCustomers);
        }
        // Same key shape as phone_details_cache: msisdn at position 1 and customer_number at
        // position 2. Here customer_number is also the second declared column, and language is
        // required.
        final HashMap<String, TableInfo.Column> _columnsPhoneDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsPhoneDetails.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("customer_number", new TableInfo.Column("customer_number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("administrator", new TableInfo.Column("administrator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("credit_limit", new TableInfo.Column("credit_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("confirmation_message", new TableInfo.Column("confirmation_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("notification_bills", new TableInfo.Column("notification_bills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("credit_usage", new TableInfo.Column("credit_usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("credit_enabled", new TableInfo.Column("credit_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneDetails.put("credit_reset_on_billing", new TableInfo.Column("credit_reset_on_billing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneDetails = new TableInfo("phone_details", _columnsPhoneDetails, _foreignKeysPhoneDetails, _indicesPhoneDetails);
        final TableInfo _existingPhoneDetails = TableInfo.read(_db, "phone_details");
        if (!_infoPhoneDetails.equals(_existingPhoneDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_details(com.landeto.mf411.storage.entities.phones.PhoneDetailsEntity).\n"
                  + " Expected:\n" + _infoPhoneDetails + "\n"
                  + " Found:\n" + _existingPhoneDetails);
        }
        // Reached only when all fifteen comparisons match. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "628fbcd70fd3c904b3602948ab1c8330", "249658737f53dfe4e6aec792594d0156");
    // Packs the context, the file name from the configuration and the RoomOpenHelper, as callback,
    // into the configuration the helper factory expects. With the framework helper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // The factory in the configuration chooses the concrete helper. This method supplies only what
    // that factory needs, so a different factory changes how the file is opened without any change
    // here.
    return configuration.sqliteOpenHelperFactory.create(builder);
  }

  /**
   * Builds the tracker that records which of the listed tables were written, so Room can notify
   * observers of those tables. Both maps are empty because the schema has no FTS shadow tables and
   * no views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match createAllTables exactly. A table missing from this list would produce
    // no invalidation events, so its observers would not refresh after writes. The list holds the
    // same fifteen tables in the same order as the DDL.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "partner_cache","nmbs_station_cache","place_cache","zone_cache","session_anpr_cache","session_nmbs_cache","session_busticket_cache","session_parking_cache","customer_cache","phone_details_cache","label_cache","anpr_garage_cache","phone_license_plates","customers","phone_details");
  }

  /**
   * Deletes every row from all fifteen tables while keeping the tables themselves and
   * room_master_table, then checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built, because the deletes, the checkpoint and VACUUM can all take noticeable time.
    super.assertNotMainThread();
    // The deletes go straight to the writable connection, while the begin and end calls go through
    // this RoomDatabase. That way Room's invalidation tracker is brought up to date when the
    // transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and the endTransaction in
      // finally rolls back every delete made so far. The tables are therefore either all cleared
      // or left as they were.
      super.beginTransaction();
      // No table declares foreign keys, so the order of the deletes has no effect. It follows the
      // DDL order.
      _db.execSQL("DELETE FROM `partner_cache`");
      _db.execSQL("DELETE FROM `nmbs_station_cache`");
      _db.execSQL("DELETE FROM `place_cache`");
      _db.execSQL("DELETE FROM `zone_cache`");
      _db.execSQL("DELETE FROM `session_anpr_cache`");
      _db.execSQL("DELETE FROM `session_nmbs_cache`");
      _db.execSQL("DELETE FROM `session_busticket_cache`");
      _db.execSQL("DELETE FROM `session_parking_cache`");
      _db.execSQL("DELETE FROM `customer_cache`");
      _db.execSQL("DELETE FROM `phone_details_cache`");
      _db.execSQL("DELETE FROM `label_cache`");
      _db.execSQL("DELETE FROM `anpr_garage_cache`");
      _db.execSQL("DELETE FROM `phone_license_plates`");
      _db.execSQL("DELETE FROM `customers`");
      _db.execSQL("DELETE FROM `phone_details`");
      // Reached only after all fifteen DELETE statements succeed. It marks the work to be
      // committed when the transaction ends.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. The file-maintenance steps that follow run after the transaction
      // has ended.
      super.endTransaction();
      // A full checkpoint copies pages from the write-ahead log back into the main file before
      // VACUUM rebuilds it. The returned cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when the connection is free.
      // For example, if clearAllTables is called inside an outer transaction, the endTransaction
      // above leaves that outer transaction open and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single CustomerStore for this database, creating a CustomerCacheDaoImpl bound to
   * this instance on the first call. The unlocked read serves every call after the field is set.
   * The second null check inside the lock stops two threads that both saw null from each building
   * an instance. Each accessor below uses the same pattern with its own field.
   */
  @Override
  public CustomerStore mapDao() {
    if (customerStore != null) {
      return customerStore;
    } else {
      synchronized(this) {
        if(customerStore == null) {
          customerStore = new CustomerCacheDaoImpl(this);
        }
        return customerStore;
      }
    }
  }

  /**
   * Builds a ZoneDaoImpl on the first call and stores it in zoneDao. Every later call returns that
   * same object.
   */
  @Override
  public ZoneDao bundleDao() {
    if (zoneDao != null) {
      return zoneDao;
    } else {
      synchronized(this) {
        if(zoneDao == null) {
          zoneDao = new ZoneDaoImpl(this);
        }
        return zoneDao;
      }
    }
  }

  /**
   * Returns a PageDao backed by a SessionAnprCacheDao, cached in the field named
   * sessionAnprCacheDao.
   */
  @Override
  public PageDao parkingDao() {
    if (sessionAnprCacheDao != null) {
      return sessionAnprCacheDao;
    } else {
      synchronized(this) {
        if(sessionAnprCacheDao == null) {
          sessionAnprCacheDao = new SessionAnprCacheDao(this);
        }
        return sessionAnprCacheDao;
      }
    }
  }

  /**
   * Returns a TokenDao backed by a SessionParkingCacheDao, cached in the field named
   * sessionParkingCacheDao.
   */
  @Override
  public TokenDao countryDao() {
    if (sessionParkingCacheDao != null) {
      return sessionParkingCacheDao;
    } else {
      synchronized(this) {
        if(sessionParkingCacheDao == null) {
          sessionParkingCacheDao = new SessionParkingCacheDao(this);
        }
        return sessionParkingCacheDao;
      }
    }
  }

  /**
   * Returns an ImageDao backed by a SessionBusTicketDao, built once and kept in imageDao.
   */
  @Override
  public ImageDao imageDao() {
    if (imageDao != null) {
      return imageDao;
    } else {
      synchronized(this) {
        if(imageDao == null) {
          imageDao = new SessionBusTicketDao(this);
        }
        return imageDao;
      }
    }
  }

  /**
   * Returns the LabelCacheDao, building a LabelCacheDaoImpl once and keeping it in labelCacheDao.
   */
  @Override
  public LabelCacheDao cacheDao() {
    if (labelCacheDao != null) {
      return labelCacheDao;
    } else {
      synchronized(this) {
        if(labelCacheDao == null) {
          labelCacheDao = new LabelCacheDaoImpl(this);
        }
        return labelCacheDao;
      }
    }
  }

  /**
   * Returns the SessionDao cached in sessionNmbsCacheDao, constructing it with this database on
   * the first call.
   */
  @Override
  public SessionDao paymentDao() {
    if (sessionNmbsCacheDao != null) {
      return sessionNmbsCacheDao;
    } else {
      synchronized(this) {
        if(sessionNmbsCacheDao == null) {
          sessionNmbsCacheDao = new SessionNmbsCacheDao(this);
        }
        return sessionNmbsCacheDao;
      }
    }
  }

  /**
   * Returns the StationListHolder, building a StationListHolderImpl once. Like every DAO here, it
   * receives this instance in its constructor.
   */
  @Override
  public StationListHolder entryDao() {
    if (stationListHolder != null) {
      return stationListHolder;
    } else {
      synchronized(this) {
        if(stationListHolder == null) {
          stationListHolder = new StationListHolderImpl(this);
        }
        return stationListHolder;
      }
    }
  }

  /**
   * Returns a PlaceDao backed by a PlaceCacheDaoImpl, cached in placeDao.
   */
  @Override
  public PlaceDao vehicleDao() {
    if (placeDao != null) {
      return placeDao;
    } else {
      synchronized(this) {
        if(placeDao == null) {
          placeDao = new PlaceCacheDaoImpl(this);
        }
        return placeDao;
      }
    }
  }

  /**
   * Returns a CacheDao backed by a PartnerCacheDao, cached in the field named partnerCacheDao.
   */
  @Override
  public CacheDao sessionDao() {
    if (partnerCacheDao != null) {
      return partnerCacheDao;
    } else {
      synchronized(this) {
        if(partnerCacheDao == null) {
          partnerCacheDao = new PartnerCacheDao(this);
        }
        return partnerCacheDao;
      }
    }
  }

  /**
   * Returns a PhoneDetailDao backed by a PhoneDetailDaoImpl, cached in phoneDetailDao.
   */
  @Override
  public PhoneDetailDao tokenDao() {
    if (phoneDetailDao != null) {
      return phoneDetailDao;
    } else {
      synchronized(this) {
        if(phoneDetailDao == null) {
          phoneDetailDao = new PhoneDetailDaoImpl(this);
        }
        return phoneDetailDao;
      }
    }
  }

  /**
   * Returns an AnprGarageDBDao backed by an AnprGarageDBDaoImpl, cached in anprGarageDBDao.
   */
  @Override
  public AnprGarageDBDao rootDao() {
    if (anprGarageDBDao != null) {
      return anprGarageDBDao;
    } else {
      synchronized(this) {
        if(anprGarageDBDao == null) {
          anprGarageDBDao = new AnprGarageDBDaoImpl(this);
        }
        return anprGarageDBDao;
      }
    }
  }

  /**
   * Returns a CustomerDao backed by a CustomerDaoImpl, cached in customerDao.
   */
  @Override
  public CustomerDao pageDao() {
    if (customerDao != null) {
      return customerDao;
    } else {
      synchronized(this) {
        if(customerDao == null) {
          customerDao = new CustomerDaoImpl(this);
        }
        return customerDao;
      }
    }
  }

  /**
   * Returns a SettingsDao backed by a SettingsDaoImpl. The bare name userDao below is the field,
   * not a recursive call.
   */
  @Override
  public SettingsDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new SettingsDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns a FavoriteDao backed by a FavoriteDaoImpl. As with userDao, the bare name inside the
   * method is the field of the same name.
   */
  @Override
  public FavoriteDao settingDao() {
    if (settingDao != null) {
      return settingDao;
    } else {
      synchronized(this) {
        if(settingDao == null) {
          settingDao = new FavoriteDaoImpl(this);
        }
        return settingDao;
      }
    }
  }

  /**
   * Supplies the automatic migrations Room applies alongside any manual ones. The spec map is not
   * consulted, because getRequiredAutoMigrationSpecs asks for no specs. Each call builds a new
   * list.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The list holds exactly one migration, a new CacheRoomDatabaseAutoMigration built on every
    // call.
    _autoMigrations.add(new CacheRoomDatabaseAutoMigration());
    return _autoMigrations;
  }

  /**
   * Returns an empty set, so Room needs no AutoMigrationSpec instances from the builder for the
   * migration above.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares, so that Room can
   * check, when the database is built, that each required converter was provided. Each list comes
   * from a static method on the implementation class, and a new map is built on every call.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Fifteen entries, one per DAO interface. The keys are the interfaces the accessors return,
    // not the implementation classes that supply the lists.
    _typeConvertersMap.put(CacheDao.class, PartnerCacheDao.requiredConverters());
    _typeConvertersMap.put(StationListHolder.class, StationListHolderImpl.getDependencies());
    _typeConvertersMap.put(PlaceDao.class, PlaceCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ZoneDao.class, ZoneDaoImpl.getDependencies());
    _typeConvertersMap.put(CustomerStore.class, CustomerCacheDaoImpl.requiredConverters());
    _typeConvertersMap.put(PhoneDetailDao.class, PhoneDetailDaoImpl.getDependencies());
    _typeConvertersMap.put(LabelCacheDao.class, LabelCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnprGarageDBDao.class, AnprGarageDBDaoImpl.getDependencies());
    _typeConvertersMap.put(PageDao.class, SessionAnprCacheDao.getDependencies());
    _typeConvertersMap.put(SessionDao.class, SessionNmbsCacheDao.getDependencies());
    _typeConvertersMap.put(ImageDao.class, SessionBusTicketDao.getDependencies());
    _typeConvertersMap.put(TokenDao.class, SessionParkingCacheDao.getRequiredClasses());
    _typeConvertersMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDao.class, CustomerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Accessors used by the open-helper delegate to reach the inherited database state.
  public static List<? extends RoomDatabase.Callback> getCallbacks(CacheRoomDatabase_Impl impl) {
    // Returns the inherited callback list from the configuration. It may be null when no callbacks
    // were added, which is why the delegate checks for null before each loop.
    return impl.mCallbacks;
  }

  /**
   * Returns the same mCallbacks list as getCallbacks. Callbacks are not split by event, so each
   * callback receives create notifications through its own onCreate override.
   */
  public static List<? extends RoomDatabase.Callback> getCallbacksForCreate(CacheRoomDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Stores the live handle in the inherited mDatabase field and returns the same object. onOpen
   * calls this before setting up the tracker or running callbacks.
   */
  public static SupportSQLiteDatabase setDatabase(CacheRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  /**
   * Forwards the open connection to the inherited tracker setup, so invalidation tracking works on
   * this connection before callbacks run.
   */
  public static void initDatabase(CacheRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  /**
   * Also returns mCallbacks. onOpen iterates it only after the handle is stored and the tracker is
   * set up.
   */
  public static List<? extends RoomDatabase.Callback> getCallbacksForOpen(CacheRoomDatabase_Impl impl) {
    return impl.mCallbacks;
  }
}
