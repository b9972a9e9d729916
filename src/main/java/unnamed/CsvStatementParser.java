/*
 * Turns statement rows, each already split into string cells, into dated transactions.
 * parseStatement drops blank rows and treats the first row as a header unless one of its cells
 * parses as a date. It then maps columns either by matching header text against the multilingual
 * name lists through indexOfHeader, or by scoring the first 20 data rows with columnMatchRatio.
 * Each data row then becomes a StatementRow holding an ISO date, a signed amount, a description
 * and a reference, or it is counted as skipped. cellAt and parseDate are shared by the header
 * check, the column guessing and the row conversion.
 */
package unnamed;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class CsvStatementParser {
    /**
     * Every list entry is upper case and untrimmed of nothing, because indexOfHeader compares
     * against the upper-cased, trimmed header text; an entry containing lower-case letters could
     * never match.
     */
    public static final List dateHeaders;
    public static final List amountHeaders;
    public static final List withdrawalHeaders;
    public static final List depositHeaders;
    public static final List descriptionHeaders;
    public static final List referenceHeaders;

    static {
        dateHeaders = CollectionsUtil.toList(new String[]{
            "BOKFØRT", "BOKFORT", "BOKFØRINGSDATO", "DATO", "RENTEDATO", "TRANSAKSJONSDATO",
            "BOKFÖRINGSDAG", "TRANSAKTIONSDAG", "DATUM", "BOGFØRT", "BOGFØRINGSDATO", "BUCHUNGSTAG",
            "WERTSTELLUNG", "BUCHUNGSDATUM", "DATE", "BOOKING DATE", "TRANSACTION DATE",
            "TRANSACTIONDATE", "BOOKINGDATE", "BOOKDATE", "POSTINGDATE", "VALUEDATE"
        });
        amountHeaders = CollectionsUtil.toList(new String[]{
            "BELØP", "BELOP", "SUM", "BELOPP", "BETRAG", "AMOUNT", "SALDOENDRING", "BELØB", "BELOB"
        });
        withdrawalHeaders = CollectionsUtil.toList(new String[]{
            "UT", "UTTAK", "UT FRA KONTO", "DEBET", "SOLL", "WITHDRAWAL", "HÄVNING"
        });
        depositHeaders = CollectionsUtil.toList(new String[]{
            "INN", "INNSKUDD", "INN PÅ KONTO", "KREDIT", "HABEN", "DEPOSIT", "INSÄTTNING"
        });
        descriptionHeaders = CollectionsUtil.toList(new String[]{
            "FORKLARING", "BESKRIVELSE", "TEKST", "MELDING", "BETALT TIL", "MOTTAKER", "TEXT",
            "BESKRIVNING", "MOTTAGARE", "TEKST DK", "MODTAGER", "VERWENDUNGSZWECK", "BUCHUNGSTEXT",
            "EMPFÄNGER", "AUFTRAGGEBER", "DESCRIPTION", "DETAILS", "PAYEE", "NARRATIVE"
        });
        referenceHeaders = CollectionsUtil.toList(new String[]{
            "ARKIVREFERANSE", "REFERANSE", "REFERENS", "REFERENCE", "TRANSAKSJONS-ID",
            "TRANSAKTIONS-ID", "REF", "KUNDEREFERANSE"
        });
    }

    /**
     * Returns the cell at index i, or null when getOrNull yields nothing or the cell is blank.
     * Blank cells are therefore handled exactly like missing ones by every caller.
     */
    public static final String cellAt(int i, List list) {
        String s = (String) ListOps.getOrNull(i, list);
        if (s != null) {
            if (!TextHelper.isBlank(s)) {
                return s;
            }
        }
        return null;
    }

    // Looks for an exact header match first, then for a header starting with one of the names.
    public static final int indexOfHeader(List headers, List names) {
        // The outer loop runs over headers, so the leftmost matching column wins, not the first
        // name in the list. Example: for the header "Beløp i NOK" the exact pass finds nothing,
        // and the prefix pass returns its index because "BELØP I NOK" starts with "BELØP".
        int index = 0;
        for (Object header : headers) {
            for (Object name : names) {
                String upper = ((String) header).toUpperCase(Locale.ROOT);
                if (Intrinsics.areEqual(TextHelper.trim(upper).toString(), (String) name)) {
                    return index;
                }
            }
            index++;
        }
        // The prefix pass runs only when no header matches exactly, so a short name such as "SUM"
        // matches any header that begins with those letters.
        index = 0;
        for (Object header : headers) {
            for (Object name : names) {
                String upper = ((String) header).toUpperCase(Locale.ROOT);
                if (StringHelper.startsWith(TextHelper.trim(upper).toString(), (String) name, false)) {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }

    /**
     * Collects the cells at index from the rows long enough to have one, drops the blank ones, and
     * returns the fraction that satisfy the predicate. Example: 10 rows with 2 too short and 1
     * blank leave 7 cells; if 5 match, the result is 5/7 ≈ 0.714, which passes the 0.6 threshold
     * used by parseStatement.
     */
    public static final double columnMatchRatio(List rows, int index, UnaryFunction predicate) {
        String cell;
        ArrayList cells = new ArrayList();
        
        for(Object row : rows) {
            cell = (String)ListOps.getOrNull(index, (List)row);
            if(cell != null) {
                cells.add(cell);
            }
        }
        
        ArrayList nonBlankCells = new ArrayList();
        
        for(Object element : ((List)cells)) {
            if(!TextHelper.isBlank(((String)element))) {
                nonBlankCells.add(element);
            }
        }
        
        // With no usable cells the ratio is 0.0, not a division by zero, so an empty column never
        // passes the threshold.
        if(nonBlankCells.isEmpty()) {
            return 0.0;
        }
        
        int matches = 0;
        for(Object element : ((List)nonBlankCells)) {
            if(((Boolean)predicate.invoke(element)) && ++matches < 0) {
                CollectionsUtil.throwCountOverflow();
                throw null;
            }
        }
        return ((double)matches) / nonBlankCells.size();
    }

    /**
     * Returns the date as yyyy-MM-dd from LocalDate.toString, or null. Separators may be '.', '-'
     * or '/', and they can be mixed, as in "01/02-2024".
     */
    public static String parseDate(String s) {
        String normalizeNorwegianDate = TextHelper.trim(TextHelper.trim(s).toString()).toString();
        // The pattern is anchored at both ends, so a date with a time part or any other extra text
        // gives null.
        Pattern pattern = Pattern.compile("^(\\d{1,4})[.\\-/](\\d{1,2})[.\\-/](\\d{2,4})$");
        Matcher matcher = pattern.matcher(normalizeNorwegianDate);
        RegexMatch match = RegexSupport.find(matcher, 0, normalizeNorwegianDate);
        String date = null;
        if(match == null) {
            return null;
        }
        Integer first = StringHelper.toIntOrNull((String)((MatchGroupValues)match.groupValues()).get(1));
        if(first == null) {
            return null;
        }
        Integer second = StringHelper.toIntOrNull((String)((MatchGroupValues)match.groupValues()).get(2));
        if(second == null) {
            return null;
        }
        Integer third = StringHelper.toIntOrNull((String)((MatchGroupValues)match.groupValues()).get(3));
        if(third == null) {
            return null;
        }
        int thirdValue = ((int)third);
        DocEntry parts;
        // A four-digit first group means year-month-day, otherwise day-month-year.
        if(((String)((MatchGroupValues)match.groupValues()).get(1)).length() == 4) {
            parts = new DocEntry(first, second, third);
        }
        else {
            // A year below 100 gets 2000 added. Example: "31.12.23" gives day 31, month 12, year
            // 2023 and returns "2023-12-31", while "01.01.99" becomes 2099. A three-digit first
            // group such as "123.4.5" is also read as a day and fails the range check.
            parts = new DocEntry(thirdValue < 100 ? thirdValue + 2000 : thirdValue, second, first);
        }
        int year = ((Number)parts.first).intValue();
        int month = ((Number)parts.second).intValue();
        int day = ((Number)parts.third).intValue();
        // Month must be 1 to 12 and day 1 to 31 (0x20 is 32). A month-first date such as
        // "12/31/2024" gives month 31 and is rejected here.
        if(1 <= month && month < 13 && 1 <= day && day < 0x20) {
            Object result;
            // LocalDate.of still rejects impossible combinations such as "31.02.2024"; the
            // exception is turned into a FailureResult, so the method returns null instead of
            // throwing.
            try {
                result = LocalDate.of(year, month, day).toString();
            }
            catch(Throwable e) {
                result = new FailureResult(e);
            }
            if(!(result instanceof FailureResult)) {
                date = (String)result;
            }
        }
        return date;
    }

    /**
     * probeFactory receives whether a header row was used. s is passed unchanged to
     * CurrencyFormatter.parseCurrency for every amount cell, and list holds the rows as lists of
     * cells.
     */
    public static ParseResult parseStatement(UnaryFunction probeFactory, String s, List list) {
        try {
            ArrayList rows = new ArrayList();
            for(Object element : list) {
                List cells = (List)element;
                // Rows with no non-blank cell are dropped, so separator-only or whitespace-only
                // lines are neither taken as the header nor counted as skipped.
                if(cells != null && cells.isEmpty()) {
                    continue;
                }
                for(Object cell : cells) {
                    if(!TextHelper.isBlank(((String)cell))) {
                        rows.add(element);
                        break;
                    }
                }
            }
            // With no content the result holds probe(false), DefaultFormat.INSTANCE in both the
            // header and transaction positions, a column map whose date index is -1, and zero
            // skipped rows.
            if(rows.isEmpty()) {
                ProbeResult probe = (ProbeResult)probeFactory.invoke(Boolean.FALSE);
                ColumnMap emptyColumns = new ColumnMap(-1, 0, 0, 62);
                return new ParseResult(probe, DefaultFormat.INSTANCE, emptyColumns, DefaultFormat.INSTANCE, 0);
            }
            List header = (List)ListOps.first(rows);
            // The first row is a header unless one of its cells parses as a date.
            boolean hasHeader = true;
            for(Object cell : header) {
                if(CsvStatementParser.parseDate(((String)cell)) != null) {
                    hasHeader = false;
                    break;
                }
            }
            // The header is replaced by empty strings of the same width. No name list contains an
            // empty entry, so every header lookup returns -1 and the content-based guessing below
            // runs.
            if(!hasHeader) {
                IntRange indices = CollectionsUtil.indices(header);
                ArrayList blanks = new ArrayList(CollectionsUtil.collectionSizeOrDefault(indices));
                IntIterator indexIterator = (IntIterator)indices.iterator();
                while(indexIterator.hasNext()) {
                    indexIterator.nextInt();
                    blanks.add("");
                }
                header = blanks;
            }
            // The first row is consumed as data when it held a date, so no transaction is lost.
            List dataRows = hasHeader ? ListOps.drop(rows, 1) : rows;
            int withdrawalColumn = CsvStatementParser.indexOfHeader(header, CsvStatementParser.withdrawalHeaders);
            int depositColumn = CsvStatementParser.indexOfHeader(header, CsvStatementParser.depositHeaders);
            int dateColumn = CsvStatementParser.indexOfHeader(header, CsvStatementParser.dateHeaders);
            // When both split columns exist, any single amount column is ignored. Example: for
            // "Dato;Beløp;Ut;Inn" the amount index is -1 and rows use "Ut" and "Inn".
            int amountColumn = withdrawalColumn >= 0 && depositColumn >= 0 ? -1 : CsvStatementParser.indexOfHeader(header, CsvStatementParser.amountHeaders);
            int descriptionColumn = CsvStatementParser.indexOfHeader(header, CsvStatementParser.descriptionHeaders);
            int referenceColumn = CsvStatementParser.indexOfHeader(header, CsvStatementParser.referenceHeaders);
            ColumnMap headerColumns = new ColumnMap(dateColumn, amountColumn, withdrawalColumn, depositColumn, descriptionColumn, referenceColumn);
            ColumnMap columns;
            // The header mapping is used only when it found a date column and at least one money
            // column. Otherwise the guessed map replaces it entirely, including any description or
            // reference column the headers did find.
            if(dateColumn >= 0 && (amountColumn >= 0 || withdrawalColumn >= 0 || depositColumn >= 0)) {
                columns = headerColumns;
            }
            else {
                // Without usable headers the columns are guessed from the contents of the first rows.
                List sample = ListOps.head(dataRows, 20);
                if(sample.isEmpty()) {
                    columns = new ColumnMap(-1, 0, 0, 62);
                }
                else {
                    Iterator rowIterator = sample.iterator();
                    if(!rowIterator.hasNext()) {
                        Diagnostics.fail();
                        return null;
                    }
                    // Width is taken from the longest sample row, so a short first row does not
                    // hide columns from the scan.
                    int width = ((List)rowIterator.next()).size();
                    while(rowIterator.hasNext()) {
                        int rowWidth = ((List)rowIterator.next()).size();
                        if(width < rowWidth) {
                            width = rowWidth;
                        }
                    }
                    List sampleRows = ListOps.head(sample, 20);
                    Object dateCandidate = null;
                    // Columns are scanned left to right, and the first one where more than 60% of
                    // the non-blank sample cells satisfy predicate 22 becomes the date column.
                    for(Object column : ((Iterable)RangeUtil.range(0, width))) {
                        if(CsvStatementParser.columnMatchRatio(sampleRows, ((Number)column).intValue(), new ColumnPredicate((byte) 22)) > 0.6) {
                            dateCandidate = column;
                            break;
                        }
                    }
                    Integer dateIndex = (Integer)dateCandidate;
                    if(dateIndex == null) {
                        columns = new ColumnMap(-1, 0, 0, 62);
                    }
                    else {
                        int detectedDate = ((int)dateIndex);
                        ArrayList amountColumns = new ArrayList();
                        for(Object column: ((Iterable)RangeUtil.range(0, width))) {
                            int index = ((Number)column).intValue();
                            // Every column other than the date column where more than 60% of cells
                            // satisfy predicate 23 is an amount candidate.
                            if(index != detectedDate && CsvStatementParser.columnMatchRatio(sampleRows, index, new ColumnPredicate((byte) 23)) > 0.6) {
                                amountColumns.add(column);
                            }
                        }
                        // Exactly one candidate is required; with none or with several, only the
                        // date index is set because the amount column is ambiguous.
                        if(amountColumns.size() != 1) {
                            columns = new ColumnMap(detectedDate, 0, 0, 62);
                        }
                        else {
                            ArrayList otherColumns = new ArrayList();
                            for(Object column: ((Iterable)RangeUtil.range(0, width))) {
                                int index = ((Number)column).intValue();
                                if(index != detectedDate && !amountColumns.contains(index)) {
                                    otherColumns.add(column);
                                }
                            }
                            // The description is the remaining column with the longest average text.
                            Iterator candidates = otherColumns.iterator();
                            Object descriptionCandidate = null;
                            if(candidates.hasNext()) {
                                descriptionCandidate = candidates.next();
                                // A single remaining column is chosen without measuring. Otherwise
                                // the averages are computed over the rows that reach that column,
                                // with blank cells counted at their full length.
                                if(candidates.hasNext()) {
                                    int firstIndex = ((Number)descriptionCandidate).intValue();
                                    ArrayList firstLengths = new ArrayList();
                                    Iterator sampleIterator = sampleRows.iterator();
                                    while(sampleIterator.hasNext()) {
                                        Integer length = null;
                                        String cell = (String)ListOps.getOrNull(firstIndex, (List)sampleIterator.next());
                                        if(cell != null) {
                                            length = cell.length();
                                        }
                                        if(length == null) {
                                            continue;
                                        }
                                        firstLengths.add(length);
                                    }
                                    double bestAverage = ListOps.average(firstLengths);
                                    do {
                                        Object candidate = candidates.next();
                                        int candidateIndex = ((Number)candidate).intValue();
                                        ArrayList lengths = new ArrayList();
                                        Iterator candidateRows = sampleRows.iterator();
                                        while(candidateRows.hasNext()) {
                                            Integer length = null;
                                            String cell = (String)ListOps.getOrNull(candidateIndex, (List)candidateRows.next());
                                            if(cell != null) {
                                                length = cell.length();
                                            }
                                            if(length == null) {
                                                continue;
                                            }
                                            lengths.add(length);
                                        }
                                        double average = ListOps.average(lengths);
                                        // The comparison is strict, so on a tie the earlier column
                                        // keeps the place. Example: averages of 8.5 for column 1
                                        // and 24.0 for column 3 make column 3 the description.
                                        if(Double.compare(bestAverage, average) < 0) {
                                            descriptionCandidate = candidate;
                                            bestAverage = average;
                                        }
                                    }
                                    while(candidates.hasNext());
                                }
                            }
                            Integer descriptionIndex = (Integer)descriptionCandidate;
                            // With no column left besides date and amount, the description index
                            // is -1.
                            int detectedDescription = descriptionIndex != null ? descriptionIndex.intValue() : -1;
                            int detectedAmount = ((Number)ListOps.first(amountColumns)).intValue();
                            columns = new ColumnMap(detectedDate, detectedAmount, detectedDescription, 44);
                        }
                    }
                }
            }
            int rowDateColumn = columns.dateIndex;
            ArrayList transactions = new ArrayList();
            int skipped = 0;
            for(List row : (List<List>)dataRows) {
                StatementRow transaction;
                parse: {
                    // Each failed check breaks out with a null transaction, which is counted as
                    // skipped below.
                    String dateCell = CsvStatementParser.cellAt(rowDateColumn, row);
                    String date;
                    if(dateCell == null || (date = CsvStatementParser.parseDate(dateCell)) == null) {
                        transaction = null;
                        break parse;
                    }
                    long amount;
                    // A single signed amount column takes precedence over the withdrawal and
                    // deposit pair.
                    if(columns.amountIndex >= 0) {
                        String amountCell = CsvStatementParser.cellAt(columns.amountIndex, row);
                        if(amountCell == null) {
                            transaction = null;
                            break parse;
                        }
                        Long parsedAmount = CurrencyFormatter.parseCurrency(amountCell, s);
                        if(parsedAmount == null) {
                            transaction = null;
                            break parse;
                        }
                        amount = parsedAmount.longValue();
                    }
                    else {
                        String withdrawalCell = CsvStatementParser.cellAt(columns.withdrawalIndex, row);
                        Long withdrawal = withdrawalCell == null ? null : CurrencyFormatter.parseCurrency(withdrawalCell, s);
                        String depositCell = CsvStatementParser.cellAt(columns.depositIndex, row);
                        Long deposit = depositCell == null ? null : CurrencyFormatter.parseCurrency(depositCell, s);
                        // A non-zero withdrawal always becomes negative, whatever its sign in the
                        // cell: a parsed 25000 or -25000 both give -25000. When both cells are
                        // non-zero, the withdrawal wins. A deposit is used only when the
                        // withdrawal is missing or zero, and it is forced positive.
                        if(withdrawal != null && withdrawal.longValue() != 0L) {
                            amount = -Math.abs(withdrawal.longValue());
                        }
                        else if(deposit == null || deposit.longValue() == 0L) {
                            transaction = null;
                            break parse;
                        }
                        else {
                            amount = Math.abs(deposit.longValue());
                        }
                    }
                    // Zero amounts are skipped in both modes, so rows that only carry a balance or
                    // a note are not imported.
                    if(amount == 0L) {
                        transaction = null;
                        break parse;
                    }
                    String description = CsvStatementParser.cellAt(columns.descriptionIndex, row);
                    if(description == null) {
                        // Fall back to the longest cell other than the date.
                        ArrayList otherCells = new ArrayList();
                        // The counter tracks each cell's column so the date cell is excluded. The
                        // guard throws if the count wraps negative.
                        int column = 0;
                        for(Object cell: row) {
                            int nextColumn = column + 1;
                            if(column < 0) {
                                CollectionsUtil.throwIndexOverflow();
                                throw null;
                            }
                            if(column != rowDateColumn) {
                                otherCells.add(cell);
                            }
                            column = nextColumn;
                        }
                        // The first longest cell wins. It may be the amount cell, and a row
                        // holding only a date gets an empty description.
                        Object longest = null;
                        Iterator cellIterator = otherCells.iterator();
                        if(cellIterator.hasNext()) {
                            longest = cellIterator.next();
                            if(cellIterator.hasNext()) {
                                int longestLength = ((String)longest).length();
                                do {
                                    Object cell = cellIterator.next();
                                    int cellLength = ((String)cell).length();
                                    if(longestLength < cellLength) {
                                        longestLength = cellLength;
                                        longest = cell;
                                    }
                                }
                                while(cellIterator.hasNext());
                            }
                        }
                        description = (String)longest;
                        if(description == null) {
                            description = "";
                        }
                    }
                    String reference = CsvStatementParser.cellAt(columns.referenceIndex, row);
                    if(reference == null) {
                        // Without a reference column, an id is derived from date, amount and description.
                        String upper = description.toUpperCase(Locale.ROOT);
                        StringBuilder builder = new StringBuilder();
                        int length = upper.length();
                        for(int position = 0; position < length; position++) {
                            char ch = upper.charAt(position);
                            if(Character.isLetterOrDigit(ch)) {
                                builder.append(ch);
                            }
                        }
                        String letters = builder.toString();
                        // getInstance throws a checked NoSuchAlgorithmException, which the
                        // surrounding try and sneakyThrow pass on undeclared.
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                        // Example input: "2024-01-05|-25000|REMA1000OSLO". Rows that agree on
                        // date, amount and text therefore receive the same reference.
                        byte[] bytes = new StringBuilder(date).append("|").append(amount).append("|").append(letters).toString().getBytes(Charsets.UTF_8);
                        byte[] hash = messageDigest.digest(bytes);
                        // The 20 digest bytes are joined with no separator, each formatted by
                        // ColumnPredicate 24, and prefixed with "csv:".
                        reference = "csv:".concat(ListOps.joinToString(ArrayOps.asList(hash), "", null, null, new ColumnPredicate((byte) 24), 30));
                    }
                    transaction = new StatementRow(date, amount, description, reference);
                }
                if(transaction == null) {
                    ++skipped;
                }
                else {
                    transactions.add(transaction);
                }
            }
            // The probe is built only after every row has been processed, using the header
            // decision made earlier.
            ProbeResult probe = (ProbeResult)probeFactory.invoke(hasHeader);
            return new ParseResult(probe, header, columns, transactions, skipped);
        }
        catch(Throwable thrown) {
            // The original throwable propagates unchanged; the throw statement only lets the
            // compiler see that this path never completes normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // throwable leave without a throws clause.
        throw (T) thrown;
    }
}
