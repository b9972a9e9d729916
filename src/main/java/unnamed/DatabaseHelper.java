/*
 * Thin gateway that wraps each SQL string, or each key and value, into a tagged command object and
 * runs it through Transactions.run on the held database. Read queries pass true, false as the two
 * flags and writes pass false, true. The returned object is then cast to the type each method
 * promises.
 */
package unnamed;

import java.util.List;

public final class DatabaseHelper {
   public final SqlDatabase database;
   public final LruCache cache;

   public DatabaseHelper(SqlDatabase database) {
      super();
      this.database = database;
      this.cache = new LruCache((byte) 4);
   }

   public final void execute(String sql) {
      StringQuery query = new StringQuery(sql, (byte) 10);
      Transactions.run(this.database, false, true, query);
   }

   public final Row queryRow(String sql) {
      StringQuery query = new StringQuery(sql, (byte) 8);
      // The cast throws ClassCastException if the command yields a different type.
      return (Row) Transactions.run(this.database, true, false, query);
   }

   public final Record queryRecord(String sql) {
      StringQuery query = new StringQuery(sql, (byte) 7);
      return (Record) Transactions.run(this.database, true, false, query);
   }

   public final List queryList(String sql) {
      StringQuery query = new StringQuery(sql, (byte) 11);
      return (List) Transactions.run(this.database, true, false, query);
   }

   public final void putLong(String key, long value) {
      // The result of the run is cast to Number only to check its type; the narrowed count is
      // dropped.
      WorkSpecUpdater updater = new WorkSpecUpdater(value, key, (byte) 2);
      ((Number) Transactions.run(this.database, false, true, updater)).intValue();
   }

   public final void putInt(int value, String key) {
      LedgerDayUpdate update = new LedgerDayUpdate(key, value, (byte) 2);
      Transactions.run(this.database, false, true, update);
   }

   public final void setLong(String key, long value) {
      WorkSpecUpdater updater = new WorkSpecUpdater(value, key, (byte) 1);
      // Same updater type as putLong but with tag 1, and its result is not cast.
      Transactions.run(this.database, false, true, updater);
   }

   public final void insert(Row values, String table) {
      AnimationLoop insert = new AnimationLoop(values, table, (byte) 5);
      ((Number) Transactions.run(this.database, false, true, insert)).intValue();
   }

   public final void putString(int value, String key) {
      LedgerDayUpdate update = new LedgerDayUpdate(value, key);
      Transactions.run(this.database, false, true, update);
   }
}
