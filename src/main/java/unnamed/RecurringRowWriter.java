/*
 * Writes one NewTransaction to the "recurring" table, and the mode byte picks the action. Mode 0
 * updates the row with a matching id, mode 1 inserts the row and returns its id, and any other
 * value fills a ContentValues with the columns. Modes 0 and 1 get their column values by wrapping
 * a new instance with mode 2, so the column mapping lives in one place.
 */
package unnamed;

import android.content.ContentValues;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecurringRowWriter implements Function1<Object, Object> {
    public final byte mode;
    public final NewTransaction recurring;

    public RecurringRowWriter(NewTransaction recurring, byte mode) {
        this.mode = mode;
        this.recurring = recurring;
    }

    @Override
    public final Object invoke(Object o) {
        byte mode = this.mode;
        NewTransaction recurring = this.recurring;
        switch (mode) {
            case 0:
                SupportDatabase db = (SupportDatabase) o;
                db.getClass();
                // The id is bound as the only argument of the "id = ?" clause, and the 2 is passed
                // through as given. The update's own result is returned.
                return db.update("recurring", 2, Rows.wrap(new RecurringRowWriter(recurring, (byte) 2)), "id = ?", Arrays.copyOf(new Object[]{recurring.id}, 1));
            case 1:
                SupportDatabase database = (SupportDatabase) o;
                database.getClass();
                database.insert("recurring", 2, Rows.wrap(new RecurringRowWriter(recurring, (byte) 2)));
                // The insert's result is dropped; the caller receives the id already on the
                // object.
                return recurring.id;
            default:
                ContentValues values = (ContentValues) o;
                values.getClass();
                values.put("id", recurring.id);
                values.put("name", recurring.name);
                values.put("account_id", recurring.accountId);
                values.put("category_id", recurring.categoryId);
                // Enums are stored by name, so renaming a kind or freq constant changes what gets
                // written.
                values.put("kind", recurring.kind.name());
                values.put("amount", Long.valueOf(recurring.amount));
                values.put("currency", recurring.currency);
                values.put("freq", recurring.freq.name());
                values.put("interval_n", Integer.valueOf(recurring.intervalN));
                values.put("day_of_month", recurring.dayOfMonth);
                values.put("day_of_week", recurring.dayOfWeek);
                values.put("month_of_year", recurring.monthOfYear);
                values.put("start_on", recurring.startOn);
                values.put("end_on", recurring.endOn);
                values.put("next_due", recurring.nextDue);
                // Booleans are written as 1 or 0, as for autoPost, archived and deleted.
                values.put("auto_post", Integer.valueOf(recurring.autoPost ? 1 : 0));
                values.put("payee", recurring.payee);
                values.put("note", recurring.note);
                values.put("archived", Integer.valueOf(recurring.archived ? 1 : 0));
                RecordFlags flags = recurring.flags;
                // deleted and rev come from the nested RecordFlags rather than from the
                // transaction itself.
                values.put("deleted", Integer.valueOf(flags.deleted ? 1 : 0));
                values.put("rev", Long.valueOf(flags.rev));
                return Unit.INSTANCE;
        }
    }
}
