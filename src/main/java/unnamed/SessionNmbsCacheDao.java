package unnamed;

import android.database.Cursor;

import com.landeto.mf4411.domain.nmbs.NmbsProduct;
import com.landeto.mf4411.domain.nmbs.NmbsTraveller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class SessionNmbsCacheDao implements SessionDao {
    public final VF1 database;
    public final zY<NmbsSession> entityInsertionAdapterOfNmbsCacheSession;
    public final FQ1 sharedStatementOfSessionNmbsCacheDelete;

    public SessionNmbsCacheDao(VF1 database) {
        this.database = database;
        this.entityInsertionAdapterOfNmbsCacheSession = new zY<NmbsSession>(database) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `session_nmbs_cache` (`id`,`country`,`type`,`customerNumber`,`timeStart`,`timeStop`,`status`,`cost`,`sessionCost`,`transactionCost`,`serverDate`,`departureStation`,`destinationStation`,`departureStationId`,`destinationStationId`,`departureDateString`,`journeyType`,`travellerClass`,`travellerType`,`smsCode`,`shortSmsCode`,`barCode`,`ticketNumber`,`transactionNumber`,`product`,`travellers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(jZ1 statement, NmbsSession value) {
                statement.B0(1, value.getId());
                if (value.getCountry() == null) {
                    statement.u1(2);
                } else {
                    statement.T(2, value.getCountry());
                }
                statement.T(3, value.getType());
                statement.B0(4, value.getCustomerNumber());
                final Long tmp = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).dateToTimestamp(value.getTimeStart());
                if (tmp == null) {
                    statement.u1(5);
                } else {
                    statement.B0(5, tmp);
                }
                final Long tmp_1 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).dateToTimestamp(value.getTimeStop());
                if (tmp_1 == null) {
                    statement.u1(6);
                } else {
                    statement.B0(6, tmp_1);
                }
                if (value.getStatus() == null) {
                    statement.u1(7);
                } else {
                    statement.T(7, value.getStatus());
                }
                statement.B0(8, value.getCost());
                statement.B0(9, value.getSessionCost());
                statement.B0(10, value.getTransactionCost());
                final Long tmp_2 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).dateToTimestamp(value.getServerDate());
                if (tmp_2 == null) {
                    statement.u1(11);
                } else {
                    statement.B0(11, tmp_2);
                }
                statement.T(12, value.getDepartureStation());
                statement.T(13, value.getDestinationStation());
                statement.T(14, value.getDepartureStationId());
                statement.T(15, value.getDestinationStationId());
                statement.T(16, value.getDepartureDateString());
                statement.T(17, value.getJourneyType());
                statement.T(18, value.getTravellerClass());
                statement.T(19, value.getTravellerType());
                statement.T(20, value.getSmsCode());
                statement.T(21, value.getShortSmsCode());
                statement.T(22, value.getBarCode());
                statement.T(23, value.getTicketNumber());
                statement.T(24, value.getTransactionNumber());
                final String tmp_3 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).productToJson(value.getProduct());
                if (tmp_3 == null) {
                    statement.u1(25);
                } else {
                    statement.T(25, tmp_3);
                }
                final String tmp_4 = SessionNmbsCacheDao.daoOf(SessionNmbsCacheDao.this).travellersToJson(value.getTravellers());
                if (tmp_4 == null) {
                    statement.u1(26);
                } else {
                    statement.T(26, tmp_4);
                }
            }
        };
        this.sharedStatementOfSessionNmbsCacheDelete = new FQ1(database) {
            @Override
            public String e() {
                final String query = "DELETE FROM session_nmbs_cache";
                return query;
            }
        };
    }

    public JsonConverter cachedDao;

    public final synchronized JsonConverter getCachedDao() {
        if (cachedDao == null) {
            cachedDao = database.t(JsonConverter.class);
        }
        return cachedDao;
    }

    public static List<Class<?>> getDependencies() {
        return Arrays.asList(new Class<?>[]{JsonConverter.class});
    }

    @Override
    public void insertAll(final List<NmbsSession> entities) {
        this.database.d();
        this.database.e();
        try {
            this.entityInsertionAdapterOfNmbsCacheSession.j(entities);
            this.database.E();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void deleteAll() {
        this.database.d();
        final jZ1 stmt = this.sharedStatementOfSessionNmbsCacheDelete.b();
        try {
            this.database.e();
            try {
                stmt.d0();
                this.database.E();
            } finally {
                this.database.j();
            }
        } finally {
            this.sharedStatementOfSessionNmbsCacheDelete.h(stmt);
        }
    }

    @Override
    public List<NmbsSession> getAll() {
        final String sql = "SELECT * FROM session_nmbs_cache";
        final YF1 roomQuery = YF1.c(sql, 0);
        this.database.d();
        final Cursor cursor = wJ.c(database, roomQuery, false, null);
        try {
            final int colId = rI.d(cursor, "");
            final int colCountry = rI.d(cursor, "country");
            final int colType = rI.d(cursor, "type");
            final int colCustomerNumber = rI.d(cursor, "customerNumber");
            final int colTimeStart = rI.d(cursor, "timeStart");
            final int colTimeStop = rI.d(cursor, "timeStop");
            final int colStatus = rI.d(cursor, "status");
            final int colCost = rI.d(cursor, "cost");
            final int colSessionCost = rI.d(cursor, "sessionCost");
            final int colTransactionCost = rI.d(cursor, "transactionCost");
            final int colServerDate = rI.d(cursor, "serverDate");
            final int colDepartureStation = rI.d(cursor, "departureStation");
            final int colDestinationStation = rI.d(cursor, "destinationStation");
            final int colDepartureStationId = rI.d(cursor, "departureStationId");
            final int colDestinationStationId = rI.d(cursor, "destinationStationId");
            final int colDepartureDateString = rI.d(cursor, "departureDateString");
            final int colJourneyType = rI.d(cursor, "journeyType");
            final int colTravellerClass = rI.d(cursor, "travellerClass");
            final int colTravellerType = rI.d(cursor, "travellerType");
            final int colSmsCode = rI.d(cursor, "smsCode");
            final int colShortSmsCode = rI.d(cursor, "shortSmsCode");
            final int colBarCode = rI.d(cursor, "barCode");
            final int colTicketNumber = rI.d(cursor, "ticketNumber");
            final int colTransactionNumber = rI.d(cursor, "transactionNumber");
            final int colProduct = rI.d(cursor, "product");
            final int colTravellers = rI.d(cursor, "travellers");
            final List<NmbsSession> entities = new ArrayList<NmbsSession>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id_ = cursor.getInt(colId);
                final String col2Country;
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
                col5TimeStart = getCachedDao().timestampToDate(tmp);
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
                col6TimeStop = getCachedDao().timestampToDate(tmp_1);
                final String col7Status;
                if (cursor.isNull(colStatus)) {
                    col7Status = null;
                } else {
                    col7Status = cursor.getString(colStatus);
                }
                final int col8Cost;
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
                col11ServerDate = getCachedDao().timestampToDate(tmp_2);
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
                col26Product = getCachedDao().jsonToProduct(tmp_3);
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
                col28Travellers = getCachedDao().jsonToTravellers(tmp_4);
                final NmbsSession _item = new NmbsSession(id_, col2Country, col3Type, col4CustomerNumber,
                        col5TimeStart, col6TimeStop, col7Status, col8Cost, col9SessionCost,
                        col10TransactionCost, col11ServerDate, col12DepartureStation,
                        col13DestinationStation, col14DepartureStationId, col15DestinationStationId,
                        col16DepartureDateString, col17JourneyType, col18TravellerClass, col19TravellerType,
                        col20SmsCode, col21ShortSmsCode, col22BarCode, col23TicketNumber,
                        col24TransactionNumber, col26Product, col28Travellers);
                entities.add(_item);
            }
            return entities;
        } finally {
            cursor.close();
            roomQuery.f();
        }
    }

    public static JsonConverter daoOf(SessionNmbsCacheDao dao) {
        return dao.getCachedDao();
    }
}
