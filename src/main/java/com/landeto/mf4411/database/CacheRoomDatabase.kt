/*
 * Room database base class whose fifteen abstract DAO accessors Room implements. The accessor
 * names do not match the types they return; for example, mapDao returns CustomerStore and tokenDao
 * returns PhoneDetailDao, so choose an accessor by its return type.
 */
package com.landeto.mf4411.database

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import unnamed.AnprGarageDBDao
import unnamed.CacheDao
import unnamed.CustomerDao
import unnamed.CustomerStore
import unnamed.FavoriteDao
import unnamed.ImageDao
import unnamed.LabelCacheDao
import unnamed.PageDao
import unnamed.PhoneDetailDao
import unnamed.PlaceDao
import unnamed.SessionDao
import unnamed.SettingsDao
import unnamed.StationListHolder
import unnamed.TokenDao
import unnamed.ZoneDao

abstract class CacheRoomDatabase : RoomDatabase() {

    abstract fun mapDao(): CustomerStore
    abstract fun cacheDao(): LabelCacheDao
    abstract fun sessionDao(): CacheDao
    abstract fun rootDao(): AnprGarageDBDao
    abstract fun paymentDao(): SessionDao
    abstract fun pageDao(): CustomerDao
    abstract fun userDao(): SettingsDao
    abstract fun settingDao(): FavoriteDao
    abstract fun entryDao(): StationListHolder
    abstract fun countryDao(): TokenDao
    abstract fun vehicleDao(): PlaceDao
    abstract fun tokenDao(): PhoneDetailDao
    abstract fun parkingDao(): PageDao
    abstract fun bundleDao(): ZoneDao
    abstract fun imageDao(): ImageDao

    /**
     * An AutoMigrationSpec with no overridden hooks.
     */
    class DatabaseCallback : AutoMigrationSpec
}
