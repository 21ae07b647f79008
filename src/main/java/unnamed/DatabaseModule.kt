/*
 * Registers the database as one Koin singleton, and every DAO and the customer storage as
 * singletons obtained from it. All of them therefore share that single database instance.
 */
package unnamed

import androidx.room.Room
import com.google.gson.Gson
import com.landeto.mf4411.database.CacheRoomDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Room cache database, built once, and each of its DAOs. The repositories call the DAOs from
 * their suspend functions on the caller's dispatcher, hence main-thread queries are allowed. The
 * database only caches backend data, so a schema it cannot migrate is rebuilt.
 */
val databaseModule = module {
    // Built on first request. Both converter instances are handed to Room here, each with its own
    // Gson.
    single<CacheRoomDatabase> {
        Room.databaseBuilder(androidContext(), CacheRoomDatabase::class.java, "cache_room_database")
            .addTypeConverter(JsonConverter(Gson()))
            .addTypeConverter(CustomerConverters(Gson()))
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
    // Each DAO is fetched from the database on its first injection and reused after that.
    single<CustomerStore> { get<CacheRoomDatabase>().mapDao() }
    single<LabelCacheDao> { get<CacheRoomDatabase>().cacheDao() }
    single<CacheDao> { get<CacheRoomDatabase>().sessionDao() }
    single<AnprGarageDBDao> { get<CacheRoomDatabase>().rootDao() }
    single<SessionDao> { get<CacheRoomDatabase>().paymentDao() }
    single<CustomerDao> { get<CacheRoomDatabase>().pageDao() }
    single<SettingsDao> { get<CacheRoomDatabase>().userDao() }
    single<FavoriteDao> { get<CacheRoomDatabase>().settingDao() }
    single<StationListHolder> { get<CacheRoomDatabase>().entryDao() }
    single<TokenDao> { get<CacheRoomDatabase>().countryDao() }
    single<PlaceDao> { get<CacheRoomDatabase>().vehicleDao() }
    single<PhoneDetailDao> { get<CacheRoomDatabase>().tokenDao() }
    single<PageDao> { get<CacheRoomDatabase>().parkingDao() }
    single<ZoneDao> { get<CacheRoomDatabase>().bundleDao() }
    single<ImageDao> { get<CacheRoomDatabase>().imageDao() }
    // get() resolves the CustomerDao registered above, so the storage writes through the same
    // database.
    single<CustomerStorage> { CustomerStorage.Impl(get()) }
}
