package unnamed;

import android.content.ContentValues;

import java.util.Arrays;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

// Applies one of several row updates or JSON request bodies, chosen by opcode.
public final class RowUpdate implements Predicate {
    public final byte opcode;
    public final String first;
    public final String second;

    public RowUpdate(String s, String t, byte b) {
        // The opcode fixes both the expected argument type and how first and second are used; for
        // most cases first is the row id or key and second the value.
        opcode = b;
        first = s;
        second = t;
    }

    @Override
    public final Object apply(Object arg) {
        try {
            byte b = opcode;
            Unit output = Unit.INSTANCE;
            String q = second;
            String p = first;
            switch (b) {
                case 0:
                    // Writes the pair as one comma-joined string: first "a" and second "b" append
                    // "a, b".
                    StatementWriter.append((StatementBuilder) arg, p + ", " + q);
                    return output;
                case 1:
                    SupportDatabase k = (SupportDatabase) arg;
                    // getClass throws NullPointerException on a null argument before any work is
                    // done.
                    k.getClass();
                    ContentValues cv = new ContentValues();
                    // Every update case also sets updated_at to the current milliseconds and dirty
                    // to 1, so changed rows can be found by their dirty flag.
                    cv.put("main_currency", q);
                    cv.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    cv.put("dirty", Integer.valueOf(1));
                    // first fills the single ? of the where clause, and the result of update is
                    // returned to the caller.
                    return k.update("ledger", 2, cv, "id = ?", Arrays.copyOf(
                            new Object[]{p}, 1));
                case 2:
                    SupportDatabase k2 = (SupportDatabase) arg;
                    k2.getClass();
                    ContentValues cv2 = new ContentValues();
                    cv2.put("name", q);
                    cv2.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    cv2.put("dirty", Integer.valueOf(1));
                    return k2.update("ledger", 2, cv2, "id = ?", Arrays.copyOf(
                            new Object[]{p}, 1));
                case 3:
                    SupportDatabase k3 = (SupportDatabase) arg;
                    k3.getClass();
                    // Here the roles swap: first is the category bound to the first ? and second
                    // is the id bound to the last. Only rows with confirmed = 0 change, so a
                    // merchant that was already confirmed keeps its category.
                    k3.execute("\n            UPDATE merchant\n            SET default_category_id = ?, dirty = 1, updated_at = ?\n            WHERE id = ? AND confirmed = 0\n            ", Arrays.copyOf(new Object[]{p, Long.valueOf(System.currentTimeMillis()), q}, 3));
                    return output;
                case 4:
                    SupportDatabase k4 = (SupportDatabase) arg;
                    k4.getClass();
                    ContentValues cv3 = new ContentValues();
                    // A null second stores SQL NULL, which clears the category.
                    if (q == null) {
                        cv3.putNull("default_category_id");
                    } else {
                        cv3.put("default_category_id", q);
                    }
                    // Once confirmed is set to 1, case 3 no longer changes this merchant's
                    // category.
                    cv3.put("confirmed", Integer.valueOf(1));
                    cv3.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    cv3.put("dirty", Integer.valueOf(1));
                    return k4.update("merchant", 2, cv3, "id = ?", Arrays.copyOf(new Object[]{p}, 1));
                case 5:
                    SupportDatabase k5 = (SupportDatabase) arg;
                    k5.getClass();
                    ContentValues cv4 = new ContentValues();
                    cv4.put("next_due", q);
                    cv4.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    cv4.put("dirty", Integer.valueOf(1));
                    return k5.update("recurring", 2, cv4, "id = ?", Arrays.copyOf(
                            new Object[]{p}, 1));
                case 6:
                    SupportDatabase k6 = (SupportDatabase) arg;
                    k6.getClass();
                    ContentValues cv5 = new ContentValues();
                    cv5.put("key", p);
                    cv5.put("value", q);
                    // Inserts a key and value row and returns the result of insert; case 11 does
                    // the same for sync_meta.
                    return k6.insert("setting", 5, cv5);
                case 7:
                    JSONObject a = (JSONObject) arg;
                    a.getClass();
                    // The JSON cases change the given object in place and return Unit. Cases 7 and
                    // 8 write the same two keys.
                    a.put("email", p);
                    a.put("password", q);
                    return output;
                case 8:
                    JSONObject b2 = (JSONObject) arg;
                    b2.getClass();
                    b2.put("email", p);
                    b2.put("password", q);
                    return output;
                case 9:
                    JSONObject c = (JSONObject) arg;
                    c.getClass();
                    c.put("ledger", p);
                    c.put("password", q);
                    return output;
                case 10:
                    JSONObject d = (JSONObject) arg;
                    d.getClass();
                    d.put("ledger", p);
                    d.put("account", q);
                    return output;
                case 11:
                    SupportDatabase k7 = (SupportDatabase) arg;
                    k7.getClass();
                    ContentValues cv6 = new ContentValues();
                    cv6.put("key", p);
                    cv6.put("value", q);
                    return k7.insert("sync_meta", 5, cv6);
                default:
                    // Opcodes above 11, and negative ones, all reach this txn update.
                    SupportDatabase k8 = (SupportDatabase) arg;
                    k8.getClass();
                    ContentValues cv7 = new ContentValues();
                    cv7.put("category_id", q);
                    // needs_review is reset to 0 together with the new category_id.
                    cv7.put("needs_review", Integer.valueOf(0));
                    cv7.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    cv7.put("dirty", Integer.valueOf(1));
                    return k8.update("txn", 2, cv7, "id = ?", Arrays.copyOf(
                            new Object[]{p}, 1));
            }
        } catch (JSONException e) {
            // A JSONException from put is rethrown as is, without wrapping. The declared return
            // type only lets the throw statement compile.
            throw RowUpdate.<RuntimeException>sneakyRethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyRethrow(Throwable error) throws E {
        // The cast to E is unchecked and erased, so the checked exception passes through the
        // compiler unchanged.
        throw (E) error;
    }

}
