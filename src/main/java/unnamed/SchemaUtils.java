package unnamed;

import java.util.ArrayList;
import java.util.Map;

public abstract class SchemaUtils {
    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    public static TableInfo readTableSchema(SupportDatabase supportDatabase, String str) {
        // Throws NullPointerException at once if supportDatabase is null, before any query is
        // prepared.
        supportDatabase.getClass();
        SqlCursor query = supportDatabase.prepare("PRAGMA table_info(`" + str + "`)");
        Map columns;
        try {
            // No rows from table_info means no columns were found, and the shared empty map is
            // used.
            if (query.step()) {
                int nameIndex = CursorColumns.indexOf(query, "name");
                int typeIndex = CursorColumns.indexOf(query, "type");
                int notNullIndex = CursorColumns.indexOf(query, "notnull");
                int numberIndex = CursorColumns.indexOf(query, "");
                int textIndex = CursorColumns.indexOf(query, "");
                MapBuilder mapBuilder = new MapBuilder();
                do {
                    String name = query.getText(nameIndex);
                    // notnull becomes a boolean by comparing with 0; an SQL NULL in the text
                    // column becomes null rather than a string.
                    mapBuilder.put(name, new ColumnInfo(name, query.getText(typeIndex), query.getLong(notNullIndex) != 0, (int) query.getLong(numberIndex), query.isNull(textIndex) ? null : query.getText(textIndex), 2));
                } while (query.step());
                columns = mapBuilder.build();
            } else {
                columns = EmptyMap.INSTANCE;
            }
        } catch (Throwable th) {
            Closeables.closeFinally(query, th);
            throw th;
        }
        Closeables.closeFinally(query, (Throwable) null);
        SqlCursor query2 = supportDatabase.prepare("PRAGMA foreign_key_list(`" + str + "`)");
        ArrayListBuilder foreignKeys;
        try {
            int idIndex = CursorColumns.indexOf(query2, "");
            int seqIndex = CursorColumns.indexOf(query2, "seq");
            int tableIndex = CursorColumns.indexOf(query2, "table");
            int onDeleteIndex = CursorColumns.indexOf(query2, "on_delete");
            int onUpdateIndex = CursorColumns.indexOf(query2, "on_update");
            // Foreign key columns are read from the same cursor first; reset rewinds it so the
            // loop below sees every row again from the start.
            Iterable keyColumns = SchemaReader.readForeignKeyColumns(query2);
            query2.reset();
            ArrayListBuilder arrayListBuilder = new ArrayListBuilder();
            while (query2.step()) {
                // A key spanning several columns has one row per column, so only its seq-0 row
                // emits a ForeignKeyInfo. For a two-column key with id 3, rows seq 0 and 1 yield
                // one ForeignKeyInfo with two from and two to columns, gathered from keyColumns in
                // their order.
                if (query2.getLong(seqIndex) == 0) {
                    int id = (int) query2.getLong(idIndex);
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList<ForeignKeyColumn> arrayList3 = new ArrayList<>();
                    for (Object item : keyColumns) {
                        if (((ForeignKeyColumn) item).id == id) {
                            arrayList3.add((ForeignKeyColumn) item);
                        }
                    }
                    for (ForeignKeyColumn column : arrayList3) {
                        arrayList.add(column.fromColumn);
                        arrayList2.add(column.toColumn);
                    }
                    arrayListBuilder.add(new ForeignKeyInfo(query2.getText(tableIndex), query2.getText(onDeleteIndex), query2.getText(onUpdateIndex), arrayList, arrayList2));
                }
            }
            foreignKeys = ListBuilders.build(arrayListBuilder);
        } catch (Throwable th) {
            Closeables.closeFinally(query2, th);
            throw th;
        }
        Closeables.closeFinally(query2, (Throwable) null);
        // Stays null unless the index list is read completely, so TableInfo gets null rather than
        // a partial list.
        ArrayListBuilder arrayListBuilder2 = null;
        SqlCursor query3 = supportDatabase.prepare("PRAGMA index_list(`" + str + "`)");
        try {
            int nameIndex = CursorColumns.indexOf(query3, "name");
            int originIndex = CursorColumns.indexOf(query3, "origin");
            int uniqueIndex = CursorColumns.indexOf(query3, "unique");
            // If any of the three columns is absent, indexOf gives -1 and indexes are skipped
            // entirely, leaving the result null.
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                ArrayListBuilder arrayListBuilder3 = new ArrayListBuilder();
                boolean complete = true;
                while (query3.step()) {
                    if ("".equals(query3.getText(originIndex))) {
                        // An index counts as unique only when the unique column is exactly 1.
                        IndexInfo index = SchemaReader.readIndex(supportDatabase, query3.getText(nameIndex), query3.getLong(uniqueIndex) == 1);
                        if (index == null) {
                            // one unreadable index leaves the whole index list unknown
                            complete = false;
                            break;
                        }
                        arrayListBuilder3.add(index);
                    }
                }
                if (complete) {
                    arrayListBuilder2 = ListBuilders.build(arrayListBuilder3);
                }
            }
        } catch (Throwable th) {
            Closeables.closeFinally(query3, th);
            throw th;
        }
        Closeables.closeFinally(query3, (Throwable) null);
        return new TableInfo(str, columns, foreignKeys, arrayListBuilder2);
    }

    public static String cornerRadiusToString(long packed) {
        // The high 32 bits hold the x radius's float bits and the low 32 bits the y radius's.
        int xBits = (int) (packed >> 32);
        // Compares float values, not bits: +0 and -0 count as equal and give circular, while NaN
        // halves never do and give elliptical.
        if (Float.intBitsToFloat(xBits) == Float.intBitsToFloat((int) (packed & 4294967295L))) {
            return "CornerRadius.circular(" + FloatFormatter.format(Float.intBitsToFloat(xBits)) + ")";
        }
        return "CornerRadius.elliptical(" + FloatFormatter.format(Float.intBitsToFloat(xBits)) + ", " + FloatFormatter.format(Float.intBitsToFloat((int) (packed & 4294967295L))) + ")";
    }
}
