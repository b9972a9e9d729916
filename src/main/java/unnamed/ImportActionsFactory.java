/*
 * Works as the file picker's result callback for the bank import screen. It reads the chosen
 * account and the source name from the screen's states, reads and parses the file, and writes the
 * parse and the column mapping back into states. While this runs the importing flag is true. Any
 * failure clears both outputs and sets a read-failed message instead.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.hermansenlabs.saldo.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the file the picker returns: reads its rows through the Context's ContentResolver, parses
 * them in the selected account's currency, and sets the screen's parse, column mapping, result and
 * error states. No file (the picker was cancelled) changes nothing.
 */
public final class ImportActionsFactory implements Function1<Object, Object> {
    public final fh0 scope;
    public final MutableStateBox importItems;
    public final MutableStateBox sourceName;
    public final MutableStateBox importing;
    public final MutableStateBox importResult;
    public final Context context;
    public final TransactionImporter importer;
    public final MutableStateBox errorMsg;
    public final MutableStateBox parseResult;
    public final MutableStateBox columnMapping;

    public ImportActionsFactory(fh0 scope, MutableStateBox importItems, MutableStateBox sourceName, MutableStateBox importing, MutableStateBox importResult,
                                Context context, TransactionImporter importer, MutableStateBox errorMsg, MutableStateBox parseResult, MutableStateBox columnMapping) {
        this.scope = scope;
        this.importItems = importItems;
        this.sourceName = sourceName;
        this.importing = importing;
        this.importResult = importResult;
        this.context = context;
        this.importer = importer;
        this.errorMsg = errorMsg;
        this.parseResult = parseResult;
        this.columnMapping = columnMapping;
    }

    @Override
    public final Object invoke(Object uri) {
        // A null uri changes no state at all, so earlier results and errors stay on screen.
        if (uri == null) {
            return Unit.INSTANCE;
        }
        // The previous result and error are cleared before reading, so a new attempt never shows
        // the old ones.
        importResult.setValue(null);
        errorMsg.setValue(null);
        importing.setValue(Boolean.TRUE);
        try {
            // The account is picked from the import items by the selected source name, and its
            // currency drives the parse.
            ImportResultItem account = importer.account((List) importItems.getValue(), (String) sourceName.getValue());
            String name = importer.sourceName(context, (Uri) uri);
            // The display name is used twice: it goes into the parser's probe factory and is also
            // passed to readRows.
            ParseResult parsed = CsvStatementParser.parseStatement(new ProbeResult.Factory(name), account.currency, importer.readRows(context, (Uri) uri, name));
            parseResult.setValue(parsed);
            columnMapping.setValue(importer.mapping(parsed, account));
        } catch (Exception e) {
            parseResult.setValue(null);
            columnMapping.setValue(null);
            errorMsg.setValue(context.getString(R.string.bank_import_read_failed));
        } finally {
            // This runs on success and on failure alike, so importing never stays true.
            importing.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
