/*
 * A Room migration from schema 69 to 70 that only creates three tables and changes no existing
 * rows.
 */
package com.landeto.mf4411.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema 69 to 70: adds the storage tables of license plates, customers and phones (snake_case
 * columns); the cache tables keep their layout.
 */
class CacheRoomDatabaseAutoMigration : Migration(69, 70) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes each statement do nothing when the table is already there, so an
        // existing table keeps whatever columns it has. Room then checks the result against its
        // entities, so the names, types and nullability here must match them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phone_license_plates` (`id` TEXT NOT NULL, `customer` TEXT NOT NULL, `vehicle_id` TEXT NOT NULL, `vehicle` TEXT NOT NULL, `customer_number` TEXT, `phone_number` TEXT, `phone_id` TEXT, `name` TEXT, `expiry_date` TEXT, `anpr_parking` TEXT, `anpr_tolling` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `language` INTEGER NOT NULL, `number` TEXT NOT NULL, `type` TEXT NOT NULL, `email` TEXT NOT NULL, `company` TEXT, `street` TEXT NOT NULL, `postal` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `payment_method_details` TEXT NOT NULL, `phone` TEXT NOT NULL, `pmr` TEXT NOT NULL, `services` TEXT NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The key is the pair of msisdn and customer_number, so one phone number may have a row
        // under each customer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phone_details` (`msisdn` TEXT NOT NULL, `customer_number` TEXT NOT NULL, `id` TEXT, `name` TEXT, `status` TEXT, `administrator` INTEGER NOT NULL, `credit_limit` INTEGER NOT NULL, `language` INTEGER NOT NULL, `confirmation_message` INTEGER NOT NULL, `notification_bills` INTEGER NOT NULL, `credit_usage` INTEGER NOT NULL, `credit_enabled` INTEGER NOT NULL, `credit_reset_on_billing` INTEGER NOT NULL, PRIMARY KEY(`msisdn`, `customer_number`))")
    }
}
