/*
 * One callback class that performs many small database, SQL-binding, regex and JSON actions on a
 * single string argument, with the byte type given at construction choosing the action. invoke
 * casts its argument to whatever the selected case expects, so each type code must be paired with
 * a matching receiver: DatabaseHandle, SqlBinder, QueryDatabase, RegexMatch, String or JSONObject.
 * Cases with nothing to report return Unit; the rest return an update result, a list, a Boolean or
 * a Long. Any throwable, checked JSON errors included, leaves through rethrow unchanged.
 */
package unnamed;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import org.json.JSONObject;

public final class DbActionFunction implements Predicate {
    /**
     * Selects the case in invoke; any value not listed, negative ones included, falls into the
     * default JSON branch.
     */
    public final byte type;
    /**
     * The id, key, text or JSON value that every case works on.
     */
    public final String argument;

    public DbActionFunction(String str, byte b) {
        this.type = b;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte b = this.type;
            Unit unit = Unit.INSTANCE;
            String str = this.argument;
            switch (b) {
                case 0:
                    // Soft-deletes an account row: the row stays and gets deleted set, with dirty
                    // and a fresh updated_at written in the same update, whose result is returned.
                    DatabaseHandle render = (DatabaseHandle) obj;

                    ContentValues values = new ContentValues();
                    values.put("deleted", (Integer) 1);
                    values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    values.put("dirty", (Integer) 1);
                    // Arrays.copyOf with the array's own length just gives a same-size copy; its
                    // single element fills the one placeholder in "id = ?".
                    return render.update("account", 2, values, "id = ?", Arrays.copyOf(new Object[]{str}, 1));
                case 1:
                    SqlBinder render1 = (SqlBinder) obj;
                    // Case 1 sets index 1 and then binds the string value; cases 5 and 7 bind the
                    // value alone, and cases 2 and 6 set index 0 and bind it as text.
                    DbHelpers.setIndex(render1, 1);
                    render1.set(DbColumns.STRING_VALUE, str);
                    return unit;
                case 2:
                    SqlBinder render2 = (SqlBinder) obj;
                    DbHelpers.setIndex(render2, 0);
                    DbHelpers.setText(render2, str);
                    return unit;
                case 3:
                    SqlBinder render3 = (SqlBinder) obj;
                    // Wraps the string as a one-item list of AnnotatedText and resets the state to
                    // 0; case 4 binds in the same way.
                    AnnotatedText annotatedText = new AnnotatedText(str);
                    ColumnRef[] columnRefArr = DbHelpers.COLUMN_REFS;
                    render3.set(DbColumns.LIST_VALUE, CollectionsUtil.listOf(annotatedText));
                    DbHelpers.setState(render3, 0);
                    return unit;
                case 4:
                    SqlBinder render4 = (SqlBinder) obj;
                    AnnotatedText annotatedText2 = new AnnotatedText(str);
                    ColumnRef[] columnRefArr2 = DbHelpers.COLUMN_REFS;
                    render4.set(DbColumns.LIST_VALUE, CollectionsUtil.listOf(annotatedText2));
                    DbHelpers.setState(render4, 0);
                    return unit;
                case 5:
                    SqlBinder render5 = (SqlBinder) obj;
                    ColumnRef[] columnRefArr3 = DbHelpers.COLUMN_REFS;
                    render5.set(DbColumns.STRING_VALUE, str);
                    return unit;
                case 6:
                    SqlBinder render6 = (SqlBinder) obj;
                    DbHelpers.setIndex(render6, 0);
                    DbHelpers.setText(render6, str);
                    return unit;
                case 7:
                    SqlBinder render7 = (SqlBinder) obj;
                    ColumnRef[] columnRefArr4 = DbHelpers.COLUMN_REFS;
                    render7.set(DbColumns.STRING_VALUE, str);
                    return unit;
                case '\b':
                    QueryDatabase database = (QueryDatabase) obj;

                    // Lists the work_spec_id of every dependency row whose prerequisite is the
                    // given id; an id with no dependents yields an empty list, not null.
                    QueryCursor rawQuery = database.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        rawQuery.bindText(1, str);
                        ArrayList arr = new ArrayList();
                        while (rawQuery.step()) {
                            arr.add(rawQuery.getText(0));
                        }
                        return arr;
                    } finally {
                        // Closing in finally releases the cursor even when binding or stepping
                        // throws.
                        rawQuery.close();
                    }
                case '\t':
                    QueryDatabase database2 = (QueryDatabase) obj;

                    // COUNT(*)>0 yields one row holding 1 or 0, so the result is true only when at
                    // least one row names this id as prerequisite; a missing row also gives false.
                    QueryCursor rawQuery2 = database2.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    try {
                        rawQuery2.bindText(1, str);
                        return Boolean.valueOf(rawQuery2.step() && ((int) rawQuery2.getLong(0)) != 0);
                    } finally {
                        rawQuery2.close();
                    }
                case '\n':
                    QueryDatabase database3 = (QueryDatabase) obj;

                    // True when no dependency of this work spec points at a workspec whose state
                    // differs from 2, so a spec whose prerequisites are all in state 2, or that
                    // has none, gives true.
                    QueryCursor rawQuery3 = database3.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    try {
                        rawQuery3.bindText(1, str);
                        return Boolean.valueOf(rawQuery3.step() && ((int) rawQuery3.getLong(0)) != 0);
                    } finally {
                        rawQuery3.close();
                    }
                case 11:
                    SqlBinder render8 = (SqlBinder) obj;
                    // Binds the text and sets state 5; case 12 does exactly the same.
                    DbHelpers.setText(render8, str);
                    DbHelpers.setState(render8, 5);
                    return unit;
                case '\f':
                    SqlBinder execute = (SqlBinder) obj;
                    DbHelpers.setText(execute, str);
                    DbHelpers.setState(execute, 5);
                    return unit;
                case '\r':
                    QueryDatabase database4 = (QueryDatabase) obj;

                    QueryCursor rawQuery4 = database4.prepare("SELECT long_value FROM Preference where `key`=?");
                    try {
                        rawQuery4.bindText(1, str);
                        // Returns null both when no row has this key and when its long_value is
                        // NULL, so callers cannot tell those two apart.
                        return (!rawQuery4.step() || rawQuery4.isNull(0)) ? null : Long.valueOf(rawQuery4.getLong(0));
                    } finally {
                        rawQuery4.close();
                    }
                case 14:
                    DatabaseHandle execSQL = (DatabaseHandle) obj;

                    // Stamps the receipt with the current time and resets its failure counter to 0
                    // in a single statement.
                    execSQL.execute("UPDATE receipt SET uploaded_at = ?, upload_failed = 0 WHERE id = ?", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis()), str}, 2));
                    return unit;
                case 15:
                    DatabaseHandle deleteOne = (DatabaseHandle) obj;

                    ContentValues values2 = new ContentValues();
                    values2.put("deleted", (Integer) 1);

                    // The receipt is flagged deleted first; then every txn that pointed at it
                    // drops the link and is marked dirty with a new updated_at, as a separate
                    // statement.
                    deleteOne.update("receipt", 2, values2, "id = ?", Arrays.copyOf(new Object[]{str}, 1));
                    DatabaseHandle databaseHandle = deleteOne;
                    databaseHandle.execute("UPDATE txn SET receipt_id = NULL, dirty = 1, updated_at = ? WHERE receipt_id = ?", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis()), str}, 2));
                    return unit;
                case 16:
                    DatabaseHandle execSQL2 = (DatabaseHandle) obj;

                    // MIN caps the failure counter at 3: a count of 1 becomes 2, while a count
                    // already at 3 stays 3.
                    execSQL2.execute("UPDATE receipt SET upload_failed = MIN(upload_failed + 1, ?) WHERE id = ?", Arrays.copyOf(new Object[]{3, str}, 2));
                    return unit;
                case 17:
                    RegexMatch matchResult = (RegexMatch) obj;
                    // Cases 17, 19 and 20 compare the first non-empty group of a regex match with
                    // the argument; case 18 compares a plain string instead.
                    return Receipt.matches(ReceiptParser.firstNonEmptyGroup(matchResult), str);
                case 18:
                    String currencyComponent = (String) obj;
                    return Receipt.matches(currencyComponent, str);
                case 19:
                    RegexMatch prefix = (RegexMatch) obj;
                    return Receipt.matches(ReceiptParser.firstNonEmptyGroup(prefix), str);
                case 20:
                    RegexMatch matchResult2 = (RegexMatch) obj;
                    return Receipt.matches(ReceiptParser.firstNonEmptyGroup(matchResult2), str);
                case 21:
                    DatabaseHandle update = (DatabaseHandle) obj;

                    ContentValues values3 = new ContentValues();
                    values3.put("deleted", (Integer) 1);
                    values3.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    values3.put("dirty", (Integer) 1);
                    // Soft-deletes a recurring row with the same three columns that case 0 writes
                    // for accounts.
                    return update.update("recurring", 2, values3, "id = ?", Arrays.copyOf(new Object[]{str}, 1));
                case 22:
                    DatabaseHandle update2 = (DatabaseHandle) obj;

                    ContentValues values4 = new ContentValues();
                    // Archiving sets archived instead of deleted but otherwise writes the same
                    // columns.
                    values4.put("archived", (Integer) 1);
                    values4.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    values4.put("dirty", (Integer) 1);
                    return update2.update("recurring", 2, values4, "id = ?", Arrays.copyOf(new Object[]{str}, 1));
                case 23:
                    DbHelpers.setText((SqlBinder) obj, str);
                    return unit;
                case 24:
                    JSONObject put = (JSONObject) obj;

                    // Cases 24 to 28 and default each put the argument under one JSON key, and 25,
                    // 28 and default all use "ledger"; put replaces any existing value for the
                    // key.
                    put.put("password", str);
                    return unit;
                case 25:
                    JSONObject put2 = (JSONObject) obj;

                    put2.put("ledger", str);
                    return unit;
                case 26:
                    JSONObject put3 = (JSONObject) obj;

                    put3.put("email", str);
                    return unit;
                case 27:
                    JSONObject put4 = (JSONObject) obj;

                    put4.put("code", str);
                    return unit;
                case 28:
                    JSONObject payload = (JSONObject) obj;

                    payload.put("ledger", str);
                    return unit;
                default:
                    JSONObject body = (JSONObject) obj;

                    body.put("ledger", str);
                    return unit;
            }
        } catch (Throwable fail) {
            throw rethrow(fail);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
