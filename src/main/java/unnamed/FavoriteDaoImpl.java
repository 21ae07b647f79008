/*
 * Carries out FavoriteDao's delete. One prepared DELETE statement is created with the instance and
 * reused, and each call runs it inside a transaction through CoroutinesRoom.
 */
package unnamed;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the phone_details table, in the style Room generates.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // SharedSQLiteStatement compiles the query on first acquire and reuses it while no other call
    // holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM phone_details";
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The true argument marks the work as a transaction, so Room runs it on its transaction
    // executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement is
        // returned even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed, since the only query takes and returns no custom types.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
