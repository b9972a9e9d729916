/*
 * Turns the plain text of a scanned receipt, invoice or payslip into a ParsedReceipt: document
 * kind, merchant, organisation number, issue and due dates, total, currency, VAT, masked card
 * digits, line items and a set of ReceiptFlag warnings. parseReceipt drives every step. It splits
 * the text into trimmed non-empty lines, builds an upper-case normalised copy of each line at the
 * same index, and runs each extraction over those two parallel lists. The static keyword lists and
 * regexes are shared by all steps. The helpers containsAnyWord, findAmountInLine,
 * findAmountForLabel and hasManyDecimalAmounts decide which lines count as labels, amounts or
 * noise. All fields are static and assigned once during class initialisation, and each call works
 * only on its own local lists.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReceiptParser {

    /**
     * Phrases meaning "amount to pay". In parseReceipt a line containing one becomes a total
     * candidate with priority 1, the strongest. extractLineItems matches them as plain substrings,
     * so any line containing one is never taken as an item.
     */
    public static final List amountDueLabels = CollectionHelper.listOf(new String[]{"\u00c5 BETALE", "AA BETALE", "A BETALE",
            "BEL\u00d8P \u00c5 BETALE", "TOTALT \u00c5 BETALE", "ATT BETALA", "AT BETALE", "TIL BETALING", "ZU ZAHLEN",
            "ZAHLBETRAG", "ENDBETRAG", "AMOUNT DUE", "TOTAL AMOUNT", "TO PAY", "BALANCE DUE", "TOTAL A PAGAR",
            "IMPORTE A PAGAR", "A PAGAR"});
    /**
     * Total labels, which give priority 2 candidates. containsAnyWord only accepts short entries
     * such as SUM or BELOP when they stand alone. extractLineItems matches them as plain
     * substrings, so a line such as "KONSUM 12,00" is excluded from items even though it would not
     * count as a total label.
     */
    public static final List totalLabels = CollectionHelper.listOf(new String[]{"TOTALT", "TOTALSUM", "TOTAL", "SUMMA", "SUM", "I ALT", "IALT",
            "GESAMTBETRAG", "GESAMTSUMME", "GESAMT", "SUMME", "BRUTTO", "BEL\u00d8P", "BELOP", "BETALT", "BETALE",
            "BETALA", "ZU ZAHLEN", "IMPORTE", "TOTAL COMPRA"});
    /**
     * Payment-method words, cash words included. A line holding one of them but no amount-due or
     * total label becomes a priority 3 candidate; if it is chosen, the result is flagged
     * TOTAL_FROM_PAYMENT.
     */
    public static final List cardPaymentWords = CollectionHelper.listOf(new String[]{"BANKKORT", "BANKAXEPT", "DANKORT", "KORTKJ\u00d8P", "KORT", "VISA",
            "MASTERCARD", "MAESTRO", "AMEX", "VIPPS", "SWISH", "MOBILEPAY", "KLARNA", "GIROCARD", "EC-KARTE",
            "EC KARTE", "KREDITKARTE", "KARTENZAHLUNG", "KONTANT", "KONTANTER", "BARGELD", "BAR", "CASH", "CARD",
            "TARJETA", "EFECTIVO", "CONTADO", "VISA DEBITO"});
    /**
     * Item-count words. A line containing one stays a total candidate only if findAmountInLine
     * still finds an amount on it.
     */
    public static final List itemCountWords = CollectionHelper.listOf(new String[]{"VAROR", "VARER", "ARTIKLER", "ARTIKEL", "ARTIKLAR", "ARTIKELEN",
            "ANTALL", "ANTAL", "ANZAHL", "ITEMS", "STK", "STYKK", "ST.", "ARTICULOS", "ART\u00cdCULOS", "UNIDADES",
            "UDS"});
    /**
     * Cash-tendered words. Lines containing one of these and none of changeWords supply the cash
     * handed over, and the last amount found on such lines is used.
     */
    public static final List cashWords = CollectionHelper.listOf(new String[]{"KONTANT", "KONTANTER", "BARGELD", "CASH", "CONTANT",
            "KONTANTBETALING", "EFECTIVO", "ENTREGADO", "ENTREGA"});
    /**
     * Change-returned words. The last amount on a line containing one is subtracted from the cash
     * handed over. These lines are also kept out of cashLines.
     */
    public static final List changeWords = CollectionHelper.listOf(new String[]{"VEKSEL", "TILBAKE", "TILBAGE", "BYTTEPENGE", "V\u00c4XEL", "VAXEL",
            "CHANGE", "R\u00dcCKGELD", "RUCKGELD", "ZUR\u00dcCK", "ZURUCK", "CAMBIO", "DEVUELTA", "DEVOLUCION",
            "DEVOLUCI\u00d3N", "SU CAMBIO"});
    /**
     * Lines containing any of these words never become total candidates, are never read as a total
     * on the following line, and are left out of the fallback total guess. extractLineItems also
     * skips them as plain substrings, which drops tax, rounding, discount, loyalty and subtotal
     * rows from the items.
     */
    public static final List summaryLineWords = CollectionHelper.listOf(new String[]{"MVA", "MOMS", "MWST", "MWST.", "UST", "VAT", "MERVERDIAVGIFT",
            "AVRUNDING", "\u00d8RE", "ORE", "RUNDING", "AFRUNDING", "RUNDUNG", "VEKSEL", "TILBAKE", "KONTANT TILBAKE",
            "CHANGE", "R\u00dcCKGELD", "RUCKGELD", "ZUR\u00dcCK", "ZURUCK", "TILBAGE", "V\u00c4XEL", "BYTTEPENGE",
            "RETUR", "RABATT", "DISCOUNT", "SPART", "DU SPARTE", "BONUS", "POENG", "PO\u00c4NG", "TRUMF", "COOP-MEDLEM",
            "MEDLEMSPRIS", "GESPART", "NACHLASS", "GITT", "GEGEBEN", "MOTTATT", "ERHALTEN", "AV DETTE", "HERAV",
            "NETTO", "GRUNNLAG", "BASIS", "SALDO", "KONTO", "KORTNR", "TERMINAL", "REF", "AID", "BEL\u00d8PSGRENSE",
            "SUBTOTAL", "SUB TOTAL", "SUBTOTAAL", "DELSUM", "ZWISCHENSUMME", "ZWI.SUMME", "ZWI SUMME", "SUMA PARCIAL",
            "BASES IMPONIBLES", "TAX", "SALES TAX", "IVA", "I.V.A", "CAMBIO", "DESCUENTO", "AHORRO", "BASE IMPONIBLE"});
    /**
     * Payslip markers. parseReceipt counts how many distinct entries occur anywhere in the
     * upper-cased text, and two hits, or one hit with no invoice hit, make the document a PAYSLIP.
     */
    public static final List payslipWords = CollectionHelper.listOf(new String[]{"L\u00d8NNSSLIPP", "LONNSSLIPP", "L\u00d8NNSOPPGAVE",
            "L\u00d8NNSSPESIFIKASJON", "NETTO UTBETALT", "TIL UTBETALING", "BRUTTOL\u00d8NN", "TREKKGRUNNLAG",
            "L\u00d6NESPECIFIKATION", "L\u00d6NEBESKED", "NETTOL\u00d6N", "BRUTTOL\u00d6N", "L\u00d8NSEDDEL",
            "NETTOL\u00d8N", "BRUTTOL\u00d8N", "A-SKAT", "LOHNABRECHNUNG", "GEHALTSABRECHNUNG", "VERDIENSTABRECHNUNG",
            "AUSZAHLUNGSBETRAG", "NETTOVERDIENST", "GESAMTBRUTTO", "PAYSLIP", "NET PAY", "GROSS PAY", "SALARY"});
    /**
     * Invoice markers, counted the same way as payslipWords, once per distinct entry present.
     */
    public static final List invoiceWords = CollectionHelper.listOf(new String[]{"FAKTURA", "FAKTURANUMMER", "FORFALLSDATO", "BETALINGSFRIST", "KID",
            "KIDNR", "FAKTURANR", "OCR-NUMMER", "RECHNUNG", "RECHNUNGSNUMMER", "F\u00c4LLIG", "ZAHLUNGSZIEL", "IBAN",
            "INVOICE", "DUE DATE", "BILL TO", "FACTURA", "N\u00daMERO DE FACTURA", "VENCIMIENTO"});
    /**
     * When a line holds a plausible date and one of these labels, but no due-date label, its date
     * is preferred over all others as the document date.
     */
    public static final List issueDateLabels = CollectionHelper.listOf(new String[]{"FAKTURADATO", "FAKTURADATUM", "LEVERINGSDATO", "LEVERANSDATUM",
            "RECHNUNGSDATUM", "LEISTUNGSDATUM", "BELEGDATUM", "INVOICE DATE", "DATE OF ISSUE", "ISSUE DATE",
            "FECHA FACTURA", "FECHA DE FACTURA", "FECHA DE EMISION", "DATO", "DATUM", "FECHA"});
    /**
     * Every date on a line containing one of these labels goes only to the due-date list.
     * isPlausibleDate then accepts it up to two years ahead instead of two days.
     */
    public static final List dueDateLabels = CollectionHelper.listOf(new String[]{"FORFALLSDATO", "FORFALL", "BETALINGSFRIST", "BETALES SENEST",
            "F\u00d6RFALLODATUM", "F\u00d6RFALLODAG", "FORFALLODATUM", "SISTA BETALNINGSDAG", "TILLHANDA SENAST",
            "OSS TILLHANDA SENAST", "SIDSTE BETALINGSDAG", "BETALINGSDATO", "F\u00c4LLIG", "FAELLIG", "ZAHLBAR BIS",
            "ZAHLUNGSZIEL", "F\u00c4LLIGKEITSDATUM", "DUE DATE", "PAYMENT DUE", "PAY BY", "VENCIMIENTO",
            "FECHA DE VENCIMIENTO"});
    /**
     * Receipt markers. A single hit is enough to keep a document with exactly one invoice hit
     * classified as RECEIPT.
     */
    public static final List receiptWords = CollectionHelper.listOf(new String[]{"KVITTERING", "KASSAKVITTERING", "KASSEBON", "KVITTO", "BON",
            "KASSENBON", "KASSENZETTEL", "RECEIPT", "SALGSKVITTERING", "TICKET DE COMPRA", "TICKET",
            "GRACIAS POR SU COMPRA", "TAKK FOR HANDELEN", "TACK F\u00d6R", "TAK FOR", "VIELEN DANK", "THANK YOU"});
    /**
     * Three alternatives, each capturing into its own group 1, 2 or 3. The first matches
     * digit-grouped numbers such as "1 234,50" or "1'234", with an optional one- or two-digit
     * decimal part. The second matches plain decimals such as "49,90", and may follow a single
     * letter that stands after a non-alphanumeric character. The third matches an integer before
     * ",-", as in "100,-", or a standalone run of up to six digits. The lookbehinds reject numbers
     * glued to letters, digits or separators.
     */
    public static final Pattern2 amountPattern = new Pattern2("(?:(?<![\\dA-Za-z.,])((?<!:)-?\\d{1,3}(?:[\u00a0 .,']\\d{3})+(?:[.,]\\d{1,2})?(?!\\d))|(?:(?<![\\dA-Za-z.,])|(?<=[^\\p{Alnum}][A-Za-z]))(-?\\d+[.,]\\d{1,2}(?!\\d))|(?<![\\dA-Za-z.,])(-?\\d+(?=\\s*,-)|-?\\d{1,6}(?![\\dA-Za-z])))");
    /**
     * Three numeric parts split by dot, comma, slash or hyphen, with a last part of two to four
     * digits. parseReceipt reads it as year-month-day only when group 1 has four digits, and
     * otherwise as day-month-year.
     */
    public static final Pattern2 datePattern = new Pattern2("\\b(\\d{1,4})[.,/\\-](\\d{1,2})[.,/\\-](\\d{2,4})\\b");
    /**
     * An hour:minute pair. A date on a line that also has a time is preferred as the document date
     * when no labelled issue date exists.
     */
    public static final Pattern2 timePattern = new Pattern2("\\b\\d{1,2}:\\d{2}\\b");
    /**
     * Maps upper-case month names and abbreviations in several languages to 1–12. It is used only
     * for the named-month date pattern in parseReceipt.
     */
    public static final MonthIndexBuilder monthIndex;
    /**
     * Ordered pairs of a text marker and an ISO currency code. parseReceipt takes the first pair,
     * in list order, whose marker appears in the text, so order decides the result when several
     * markers are present.
     */
    public static final List currencyCodes;
    /**
     * Substrings that rule out a line as the merchant name in the fallback search. They are
     * matched anywhere in the line, so "KVITT" also catches longer words that contain it.
     */
    public static final List receiptHeaderWords;

    static {
        // Filled one month list at a time, in calendar order, so each name receives the number of
        // the list it sits in.
        MonthIndexBuilder builder = new MonthIndexBuilder();
        List january = CollectionHelper.listOf(new String[]{"JAN", "JANUAR", "JANUARI", "JANUARY", "ENE", "ENERO"});
        List february = CollectionHelper.listOf(new String[]{"FEB", "FEBRUAR", "FEBRUARI", "FEBRUARY", "FEBRERO"});
        List march = CollectionHelper.listOf(new String[]{"MAR", "MARS", "M\u00c4RZ", "MARZ", "MARCH", "MARTS", "MARZO"});
        List april = CollectionHelper.listOf(new String[]{"APR", "APRIL", "ABR", "ABRIL"});
        List may = CollectionHelper.listOf(new String[]{"MAI", "MAJ", "MAY", "MAYO"});
        List june = CollectionHelper.listOf(new String[]{"JUN", "JUNI", "JUNE", "JUNIO"});
        List july = CollectionHelper.listOf(new String[]{"JUL", "JULI", "JULY", "JULIO"});
        List august = CollectionHelper.listOf(new String[]{"AUG", "AUGUST", "AUGUSTI", "AGO", "AGOSTO"});
        List september = CollectionHelper.listOf(new String[]{"SEP", "SEPT", "SEPTEMBER", "SEPTIEMBRE", "SET"});
        List october = CollectionHelper.listOf(new String[]{"OKT", "OCT", "OKTOBER", "OCTOBER", "OCTUBRE"});
        List november = CollectionHelper.listOf(new String[]{"NOV", "NOVEMBER", "NOVIEMBRE"});
        List december = CollectionHelper.listOf(new String[]{"DES", "DEC", "DESEMBER", "DECEMBER", "DEZEMBER", "DIC", "DICIEMBRE"});
        List[] months = new List[12];
        int index = 0;
        months[0] = january;
        months[1] = february;
        months[2] = march;
        months[3] = april;
        months[4] = may;
        months[5] = june;
        months[6] = july;
        months[7] = august;
        months[8] = september;
        months[9] = october;
        months[10] = november;
        months[11] = december;
        // every month name maps to its 1-based month number
        for (Object monthNames : CollectionHelper.listOf(months)) {
            // index counts from 0 over the twelve lists, so the January list maps to 1 and the
            // December list to 12.
            int month = index + 1;
            if (index < 0) {
                CollectionHelper.throwIndexOverflow();
                throw null;
            }
            Iterator iterator = ((List) monthNames).iterator();
            while (iterator.hasNext()) {
                builder.put((String) iterator.next(), month);
            }
            index = month;
        }
        // Built after all twelve lists are added. From here on the index is only read through get.
        monthIndex = builder.build();
        // The " KR" entry needs a space before KR, so "KR" at the very start of the text, or glued
        // to a preceding character, does not select NOK through this entry.
        currencyCodes = CollectionHelper.listOf(new ValuePair[]{new ValuePair("NOK", "NOK"), new ValuePair("KR.", "NOK"), new ValuePair(" KR", "NOK"),
                new ValuePair("KRONER", "NOK"), new ValuePair("SEK", "SEK"), new ValuePair("DKK", "DKK"), new ValuePair("EUR", "EUR"),
                new ValuePair("\u20ac", "EUR"), new ValuePair("GBP", "GBP"), new ValuePair("\u00a3", "GBP"), new ValuePair("USD", "USD"),
                new ValuePair("$", "USD"), new ValuePair("CHF", "CHF"), new ValuePair("PLN", "PLN")});
        receiptHeaderWords = CollectionHelper.listOf(new String[]{"KVITT", "RECEIP", "QUITT", "RECIBO", "TICKET"});
    }

    /**
     * Returns the text of whichever amountPattern alternative matched. Groups that took no part in
     * the match are read as empty strings, so group 1 is tried first, then group 2, then group 3.
     */
    public static String firstNonEmptyGroup(RegexMatch match) {
        String g1 = (String) match.groupValues().get(1);
        String primary = g1.length() == 0 ? (String) match.groupValues().get(2) : g1;
        return primary.length() == 0 ? (String) match.groupValues().get(3) : primary;
    }

    /**
     * Returns true on the first list word found in s. Words of six or more characters count as
     * plain substrings anywhere. Shorter words need a non-alphanumeric character or a string edge
     * on both sides: "SUM: 12,00" matches SUM, while "KONSUM 12,00" does not.
     */
    public static boolean containsAnyWord(String s, List words) {
        if (words == null || !words.isEmpty()) {
            Iterator iterator = words.iterator();

            while (iterator.hasNext()) {
                String word = (String) iterator.next();
                boolean matched;
                if (word.length() < 6) {
                    // short words only count when they stand alone
                    matched = false;
                    // After a hit that has a letter or digit next to it, ++idx restarts the search
                    // one character past that hit. The loop ends on the first standalone hit, or
                    // when indexOf returns a negative index.
                    for (int idx = 0; !matched; ++idx) {
                        idx = StringHelper.indexOf(s, word, idx, false, 4);
                        if (idx < 0) {
                            break;
                        }
                        Character prev = StringHelper.charAtOrNull(s, idx - 1);
                        Character next = StringHelper.charAtOrNull(s, idx + word.length());
                        // A null neighbour means the hit touches the start or end of s, and that
                        // counts as a word boundary.
                        matched = !(prev != null && Character.isLetterOrDigit(prev.charValue())) && !(next != null && Character.isLetterOrDigit(next.charValue()));
                    }
                } else {
                    matched = StringHelper.contains(s, word, false);
                }

                if (matched) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the rightmost amount on the line that CurrencyFormatter.parseCurrency accepts, taken
     * as an absolute value, or null. Tokens come from amountPattern matches and are walked from
     * the end of the list toward the start, so trailing prices win over quantities or codes
     * earlier in the line.
     */
    public static Long findAmountInLine(String line, String defaultCurrency) {
        MappedSequence matches = Pattern2.findAll(amountPattern, line);
        IntArraySpliterator groupMapper = new IntArraySpliterator((byte) 19);
        MappedSequence tokens = new MappedSequence(matches, groupMapper, (byte) 2);
        IntArraySpliterator tokenFilter = new IntArraySpliterator((byte) 20);
        // Materialised into a list so that ReversedListIterator can walk it backwards through its
        // delegate ListIterator.
        List candidates = SequenceHelper.toList(new FilterSequence(tokens, true, tokenFilter));
        Iterator iterator = new ReversedListIterator(candidates);

        // walk the amounts from the right end of the line
        Long result;
        do {
            ListIterator reverse = (ListIterator) ((ReversedListIterator) iterator).delegate;
            if (!reverse.hasPrevious()) {
                result = null;
                break;
            }
            Number number = CurrencyFormatter.parseCurrency((String) reverse.previous(), defaultCurrency);
            if (number != null) {
                // The absolute value lets a negative token such as "-49,90" still count by its
                // size.
                result = Math.abs(number.longValue());
            } else {
                result = null;
            }
        } while (result == null);

        // The loop stops at the first parsable token from the right. If that token is zero, the
        // method returns null without looking at earlier tokens.
        if (result != null && result.longValue() > 0L) {
            return result;
        }
        return null;
    }

    /**
     * Parses date with YearMonthUtils and rejects unparsable dates and dates older than
     * maxYearsBack years before today. Issue dates may be at most two days after today, and due
     * dates at most two years after. With maxYearsBack of 3, an issue date three days ahead fails,
     * while a due date eighteen months ahead passes.
     */
    public static final boolean isPlausibleDate(boolean isDueDate, LocalDate today, long maxYearsBack, String date) {
        LocalDate parsed = YearMonthUtils.parseDate(date);
        if (isDueDate) {
            if (parsed != null && !parsed.isBefore(today.minusYears(maxYearsBack)) && !parsed.isAfter(today.plusYears(2L))) {
                return true;
            }
        } else {
            if (parsed != null && !parsed.isBefore(today.minusYears(maxYearsBack)) && !parsed.isAfter(today.plusDays(2L))) {
                return true;
            }
        }
        return false;
    }

    /**
     * originalLines and upperLines must be index-aligned copies of the same lines, as parseReceipt
     * builds them. total may be null, in which case no amount is excluded for its size. Returns
     * LineItem entries in line order.
     */
    public static ArrayList extractLineItems(ArrayList originalLines, ArrayList upperLines, String defaultCurrency, Long total) {
        ArrayList items = new ArrayList<>();
        int n = originalLines.size();

        line:
        for (int i = 0; i < n; ++i) {
            String line = (String) upperLines.get(i);
            // Plain substring tests here, stricter than containsAnyWord. Any label word anywhere
            // inside the line skips that line.
            for (List words : new List[]{summaryLineWords, amountDueLabels, totalLabels, cardPaymentWords}) {
                if (words == null || !words.isEmpty()) {
                    for (Object word : words) {
                        if (StringHelper.contains(line, (String) word, false)) {
                            continue line;
                        }
                    }
                }
            }
            // Lines with a numeric date are skipped, so the date parts are never read as a price.
            if (datePattern.containsMatch(line)) {
                continue;
            }
            Long found = findAmountForLabel(line, defaultCurrency);
            if (found == null) {
                continue;
            }
            long value = found;
            // Amounts at or above the total are skipped, which keeps the total line and any larger
            // figure out of the items.
            if (total != null && value >= total) {
                continue;
            }

            CharSequence original = (CharSequence) originalLines.get(i);
            // The description comes from the original-case line with every amountPattern match
            // removed. The amount itself is still read from the upper-cased line.
            String withoutAmounts = amountPattern.pattern.matcher(original).replaceAll("");
            Pattern compiledPat = Pattern.compile("\\s{2,}");
            String collapsed = compiledPat.matcher(withoutAmounts).replaceAll(" ");
            // Removing amounts leaves double spaces and dangling separators such as " - " or "*",
            // which are collapsed and trimmed from both ends.
            String rest = StringHelper.trimChars(collapsed, ' ', '-', ':', '.', '*');
            int letters = 0;

            for (int var14 = 0; var14 < rest.length(); ++var14) {
                if (Character.isLetter(rest.charAt(var14))) {
                    letters++;
                }
            }
            // Fewer than two letters left, for example a row of only numbers and symbols, means no
            // item is added.
            if (letters >= 2) {
                // Searched on the upper-cased line, so lower-case units also match. "MELK 2 STK"
                // yields quantity 2, and "1,5 KG" yields 1.5 once the comma becomes a dot. Without
                // a match the quantity stays null.
                Pattern qtyPattern = Pattern.compile("(\\d+(?:[.,]\\d+)?)\\s*(?:X|STK|ST|PCS|KG|G|L)\\b");

                Matcher qtyMatcher = qtyPattern.matcher(line);
                RegexMatch matchResult = RegexUtil.find(qtyMatcher, 0, line);

                Double quantity = null;
                if (matchResult != null) {
                    String v = (String) matchResult.groupValues().get(1);
                    if (v != null) {
                        // Double.parseDouble only accepts a dot as the decimal separator, hence
                        // the comma replacement.
                        String var22 = v.replace(',', '.');
                        try {
                            if (DoubleParser.isValidDouble(var22)) {
                                quantity = Double.parseDouble(var22);
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                // value is the last amount findAmountForLabel found on the line.
                LineItem lineItem = new LineItem(rest, value, quantity);
                items.add(lineItem);
            }
        }

        return items;
    }

    /**
     * Takes the last amount per line through findAmountForLabel and keeps only those isValidAmount
     * accepts. It returns the amount from the latest qualifying line, or null if there is none.
     */
    public static final Long findLastAmount(String defaultCurrency, ArrayList lines) {
        ArrayList amounts = new ArrayList<>();
        Iterator var3 = lines.iterator();

        while (var3.hasNext()) {
            String line = (String) var3.next();
            Long amount = findAmountForLabel(line, defaultCurrency);
            if (amount != null) {
                amounts.add(amount);
            }
        }

        ArrayList validAmounts = new ArrayList<>();
        Iterator var10 = amounts.iterator();

        while (var10.hasNext()) {
            Object amount = var10.next();
            if (isValidAmount(((Number) amount).longValue())) {
                validAmounts.add(amount);
            }
        }

        // Later lines win, so a figure near the bottom of the list outranks earlier ones.
        return (Long) IterableHelper.lastOrNull(validAmounts);
    }

    /**
     * Same as findLastAmount, but each line goes through findAmountInLine, which uses absolute
     * values and returns null for a rightmost amount of zero.
     */
    public static final Long findLastAmountInLines(String defaultCurrency, ArrayList lines) {
        ArrayList amounts = new ArrayList<>();
        Iterator var3 = lines.iterator();

        while (var3.hasNext()) {
            String line = (String) var3.next();
            Long amount = findAmountInLine(line, defaultCurrency);
            if (amount != null) {
                amounts.add(amount);
            }
        }

        ArrayList validAmounts = new ArrayList<>();
        Iterator var10 = amounts.iterator();

        while (var10.hasNext()) {
            Object amount = var10.next();
            if (isValidAmount(((Number) amount).longValue())) {
                validAmounts.add(amount);
            }
        }

        return (Long) IterableHelper.lastOrNull(validAmounts);
    }

    /**
     * Counts amountPattern matches whose text contains a comma or dot. Three or more mark the line
     * as a multi-column row, which parseReceipt then keeps out of total candidates and fallback
     * guesses. "2 X 12,50 25,00" has two such matches and returns false.
     */
    public static boolean hasManyDecimalAmounts(String line) {
        int count = 0;
        Iterator var3 = Pattern2.findAll(amountPattern, line).iterator();

        while (var3.hasNext()) {
            RegexMatch match = (RegexMatch) var3.next();
            String var7 = firstNonEmptyGroup(match);
            // The count can only turn negative on int overflow, which is reported through
            // CollectionHelper.
            if ((StringHelper.containsChar(var7, ',') || StringHelper.containsChar(var7, '.')) && ++count < 0) {
                CollectionHelper.throwCountOverflow();
                throw null;
            }
        }

        // Two decimal amounts, such as unit price and line sum, are still allowed.
        return count >= 3;
    }

    /**
     * Returns the last value in the sequence built from amountPattern matches parsed with
     * defaultCurrency, or null when the sequence is empty. For a line such as "TOTAL 2 VARER
     * 249,00", the trailing amount is the one returned.
     */
    public static Long findAmountForLabel(String line, String defaultCurrency) {
        FilterSequence parsed = SequenceHelper.mapNotNull(Pattern2.findAll(amountPattern, line), new DbActionFunction(defaultCurrency, (byte) 20));
        IntArraySpliterator valueMapper = new IntArraySpliterator((byte) 25);
        MappedSequence values = new MappedSequence(parsed, valueMapper, (byte) 2);
        IntArraySpliterator valueFilter = new IntArraySpliterator((byte) 26);
        FilterSequence tokens = new FilterSequence(values, true, valueFilter);
        FilterSequenceIterator iterator = new FilterSequenceIterator(tokens);

        Object last;
        // FilterSequenceIterator is drained completely. Only the final element is kept.
        if (!iterator.hasNext()) {
            last = null;
        } else {
            last = iterator.next();
            while (iterator.hasNext()) {
                last = iterator.next();
            }
        }

        return (Long) last;
    }

    /**
     * Parses text into a ParsedReceipt. defaultCurrency is used when no currency marker is found
     * and to decide FOREIGN_CURRENCY. numberMap is the maximum age in years passed to
     * isPlausibleDate. Any Throwable raised inside is rethrown unchanged.
     */
    public static ParsedReceipt parseReceipt(String text, String defaultCurrency, long numberMap, int yearAdjust) {
        try {
            LocalDate today = LocalDate.now();
            // When bit value 8 of yearAdjust is set, the date age limit is replaced by three
            // years, whatever numberMap was.
            if ((yearAdjust & 8) != 0) {
                numberMap = 3L;
            }

            // Lines are split only on '\n' and then trimmed, so "\r\n" endings lose their '\r'
            // through the trim.
            Iterable splitLines = StringHelper.split(text, new char[]{'\n'});
            ArrayList trimmedLines = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(splitLines));
            for (String line : (Iterable<String>) splitLines) {
                trimmedLines.add(StringHelper.trim(line).toString());
            }

            // Empty lines are dropped here. From this point rawLines and upperLines share indices,
            // which extractLineItems and the merchant search rely on.
            ArrayList rawLines = new ArrayList<>();
            for (Object line : trimmedLines) {
                if (((String) line).length() > 0) {
                    rawLines.add(line);
                }
            }

            ArrayList upperLines = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(rawLines));
            for (Object line : rawLines) {
                // Normalisation happens before upper-casing with Locale.ROOT, so keyword matching
                // does not depend on the default locale.
                String upper = TextNormalizer.normalize((String) line).toUpperCase(Locale.ROOT);
                upperLines.add(upper);
            }

            // The upper-cased lines joined with '\n'. Whole-document searches use this text:
            // document kind, currency, dates, organisation number and card digits.
            String rawUpper = IterableHelper.joinToString(upperLines, "\n", null, null, null, 62);
            LinkedHashSet flags = new LinkedHashSet<>();
            // Fewer than five non-empty lines is flagged as POOR_SCAN, but parsing continues.
            if (rawLines.size() < 5) {
                flags.add(ReceiptFlag.POOR_SCAN);
            }

            // Each list word adds at most one hit, however often it appears in the text.
            int payslipHits = 0;
            if (payslipWords == null || !payslipWords.isEmpty()) {
                for (Object word : payslipWords) {
                    if (StringHelper.contains(rawUpper, (String) word, false) && ++payslipHits < 0) {
                        CollectionHelper.throwCountOverflow();
                        throw null;
                    }
                }
            }

            int invoiceHits = 0;
            if (invoiceWords == null || !invoiceWords.isEmpty()) {
                for (Object word : invoiceWords) {
                    if (StringHelper.contains(rawUpper, (String) word, false) && ++invoiceHits < 0) {
                        CollectionHelper.throwCountOverflow();
                        throw null;
                    }
                }
            }

            int receiptHits = 0;
            if (receiptWords == null || !receiptWords.isEmpty()) {
                for (Object word : receiptWords) {
                    if (StringHelper.contains(rawUpper, (String) word, false) && ++receiptHits < 0) {
                        CollectionHelper.throwCountOverflow();
                        throw null;
                    }
                }
            }

            DocKind docKind;
            // PAYSLIP when payslipHits is at least 2, or exactly 1 with no invoice hit. Otherwise
            // INVOICE when invoiceHits is at least 2, or exactly 1 with no receipt hit. Everything
            // else is RECEIPT. For example, 1 payslip hit plus 1 invoice hit and 1 receipt hit
            // gives RECEIPT.
            if (payslipHits < 2 && (payslipHits != 1 || invoiceHits != 0)) {
                if (invoiceHits >= 2 || receiptHits < 1 && invoiceHits == 1) {
                    docKind = DocKind.INVOICE;
                } else {
                    docKind = DocKind.RECEIPT;
                }
            } else {
                docKind = DocKind.PAYSLIP;
            }

            ValuePair currencyMatch = null;
            // The first pair in currencyCodes order wins. A text containing both "EUR" and "NOK"
            // is read as NOK because NOK comes first.
            for (Object entry : currencyCodes) {
                if (StringHelper.contains(rawUpper, (String) ((ValuePair) entry).first, false)) {
                    currencyMatch = (ValuePair) entry;
                    break;
                }
            }
            String currency = currencyMatch != null ? (String) currencyMatch.second : null;
            if (currency == null) {
                currency = defaultCurrency;
            }

            // Matching compares codes, so a found code equal to defaultCurrency raises no flag.
            if (!currency.equals(defaultCurrency)) {
                flags.add(ReceiptFlag.FOREIGN_CURRENCY);
            }

            // candidate totals: priority, line index, amount
            ArrayList candidates = new ArrayList<>();
            Pattern parenthesesPattern = Pattern.compile("\\([^)]*\\)");
            // Parenthesised text and these phrases are blanked before matching. Without this, a
            // line such as "TOTAL INKL. MVA 249,00" would hit MVA in summaryLineWords and be
            // dropped as a candidate.
            List inclusiveTaxPhrases = CollectionHelper.listOf(new String[]{"IVA INCLUIDO", "IVA INCL", "INKL. MVA", "INKL MVA", "MVA INKL",
                    "INKL. MOMS", "INKL MOMS", "MOMS INKL", "INKL. MWST", "INKL MWST", "VAT INCL", "INCL. VAT",
                    "INCL VAT"});
            int lineCount = upperLines.size();
            int lineIndex = 0;
            for (int position = 0; position < lineCount; position++) {
                Object upperLine = upperLines.get(position);
                int nextIndex = lineIndex + 1;
                if (lineIndex < 0) {
                    CollectionHelper.throwIndexOverflow();
                    throw null;
                }
                // Applied to every line, so an amount inside parentheses is also removed before
                // amounts are read.
                String cleaned = parenthesesPattern.matcher((String) upperLine).replaceAll(" ");
                for (String phrase : (List<String>) inclusiveTaxPhrases) {
                    cleaned = StringExtras.replace(cleaned, phrase, " ");
                }
                candidate: {
                    // A line is a candidate only without summary words, with fewer than three
                    // decimal amounts, and, if it names an item count, only when findAmountInLine
                    // still finds an amount on it.
                    if (!containsAnyWord(cleaned, summaryLineWords) && !hasManyDecimalAmounts(cleaned)
                            && (!containsAnyWord(cleaned, itemCountWords) || findAmountInLine(cleaned, currency) != null)) {
                        int priority;
                        // Priority follows label strength: amount due 1, total 2, payment method
                        // 3. A line with none of these labels is skipped.
                        if (containsAnyWord(cleaned, amountDueLabels)) {
                            priority = 1;
                        } else if (containsAnyWord(cleaned, totalLabels)) {
                            priority = 2;
                        } else {
                            if (!containsAnyWord(cleaned, cardPaymentWords)) {
                                break candidate;
                            }
                            priority = 3;
                        }
                        // The amount is taken from the cleaned line, so figures inside parentheses
                        // or tax phrases are not read.
                        Long labelAmount = findAmountForLabel(cleaned, currency);
                        long amount;
                        if (labelAmount != null) {
                            amount = labelAmount;
                        } else {
                            // the amount may stand alone on the following line
                            String nextLine = (String) IterableHelper.getOrNull(nextIndex, upperLines);
                            Long nextAmount = null;
                            if (nextLine != null) {
                                Pattern whitespacePattern = Pattern.compile("\\s+");
                                StringHelper.requireNonNegativeLimit(0);
                                Matcher whitespaceMatcher = whitespacePattern.matcher(nextLine);
                                List words;
                                // Splits nextLine on whitespace runs into the same pieces a regex
                                // split would give. An empty piece can appear only at the start,
                                // and the blank check below does not count it.
                                if (!whitespaceMatcher.find()) {
                                    words = CollectionHelper.listOfOne(nextLine.toString());
                                } else {
                                    ArrayList parts = new ArrayList<>(10);
                                    words = parts;
                                    int start = 0;
                                    do {
                                        parts.add(nextLine.subSequence(start, whitespaceMatcher.start()).toString());
                                        start = whitespaceMatcher.end();
                                    } while (whitespaceMatcher.find());
                                    parts.add(nextLine.subSequence(start, nextLine.length()).toString());
                                }
                                int wordCount = 0;
                                if (!words.isEmpty()) {
                                    for (Object word : words) {
                                        if (!StringHelper.isBlank((String) word) && ++wordCount < 0) {
                                            CollectionHelper.throwCountOverflow();
                                            throw null;
                                        }
                                    }
                                }
                                // The following line is read as the label's amount only if it has
                                // at most three non-blank words and no label or summary word of
                                // any kind.
                                if (wordCount <= 3 && !containsAnyWord(nextLine, summaryLineWords) && !containsAnyWord(nextLine, amountDueLabels)
                                        && !containsAnyWord(nextLine, totalLabels) && !containsAnyWord(nextLine, cardPaymentWords)) {
                                    FilterSequence parsed = SequenceHelper.mapNotNull(Pattern2.findAll(amountPattern, nextLine), new DbActionFunction(currency, (byte) 17));
                                    IntArraySpliterator valueMapper = new IntArraySpliterator((byte) 21);
                                    MappedSequence values = new MappedSequence(parsed, valueMapper, (byte) 2);
                                    IntArraySpliterator valueFilter = new IntArraySpliterator((byte) 22);
                                    List amounts = SequenceHelper.toList(new FilterSequence(values, true, valueFilter));
                                    // Exactly one amount and at most three letters, so "249,00 KR"
                                    // qualifies, while a line with a price and a product name does
                                    // not.
                                    if (amounts.size() == 1) {
                                        int letters = 0;
                                        for (int k = 0; k < nextLine.length(); k++) {
                                            if (Character.isLetter(nextLine.charAt(k))) {
                                                letters++;
                                            }
                                        }
                                        if (letters <= 3) {
                                            nextAmount = (Long) IterableHelper.single(amounts);
                                        }
                                    }
                                }
                            }
                            if (nextAmount == null) {
                                break candidate;
                            }
                            amount = nextAmount;
                        }
                        // Each candidate holds priority, line index and amount. Line index equals
                        // the position in upperLines.
                        candidates.add(new ValueTriple(Integer.valueOf(priority), Integer.valueOf(lineIndex), Long.valueOf(amount)));
                    }
                }
                lineIndex = nextIndex;
            }

            ArrayList cashLines = new ArrayList<>();
            for (Object line : upperLines) {
                // A line mentioning both a cash word and a change word, such as "KONTANT TILBAKE",
                // is left out so that change is not read as cash tendered.
                if (containsAnyWord((String) line, cashWords) && !containsAnyWord((String) line, changeWords)) {
                    cashLines.add(line);
                }
            }
            ArrayList cashAmounts = new ArrayList<>();
            for (Object line : cashLines) {
                Long amount = findAmountForLabel((String) line, currency);
                if (amount != null) {
                    cashAmounts.add(amount);
                }
            }
            // The last cash amount in the document is used when several lines qualify.
            Long cashGiven = (Long) IterableHelper.lastOrNull(cashAmounts);

            // cash paid = cash handed over minus change returned
            ValuePair cashPayment;
            if (cashGiven != null) {
                long given = cashGiven;
                ArrayList changeLines = new ArrayList<>();
                for (Object line : upperLines) {
                    if (containsAnyWord((String) line, changeWords)) {
                        changeLines.add(line);
                    }
                }
                ArrayList changeAmounts = new ArrayList<>();
                for (Object line : changeLines) {
                    Long amount = findAmountForLabel((String) line, currency);
                    if (amount != null) {
                        changeAmounts.add(amount);
                    }
                }
                Long change = (Long) IterableHelper.lastOrNull(changeAmounts);
                if (change != null) {
                    // For example, 300 given and 50 back gives 250 paid. A result of zero, a
                    // negative result or one outside isValidAmount drops the cash payment, as does
                    // a missing change amount.
                    long paid = given - change;
                    if (paid > 0L && isValidAmount(paid)) {
                        cashPayment = new ValuePair(Long.valueOf(paid), cashGiven);
                    } else {
                        cashPayment = null;
                    }
                } else {
                    cashPayment = null;
                }
            } else {
                cashPayment = null;
            }

            // cashPayment holds the amount paid first and the cash given second.
            Long cashTotal = cashPayment != null ? (Long) cashPayment.first : null;

            ArrayList bestCandidates = new ArrayList<>();
            // Keeps every candidate whose priority equals the lowest priority present, so one
            // amount-due line outranks any number of total lines. The minimum is recomputed for
            // each candidate.
            for (Object candidate : candidates) {
                int priority = ((Number) ((ValueTriple) candidate).first).intValue();
                Iterator priorityIterator = candidates.iterator();
                Integer minPriority;
                if (!priorityIterator.hasNext()) {
                    minPriority = null;
                } else {
                    minPriority = ((Number) ((ValueTriple) priorityIterator.next()).first).intValue();
                    while (priorityIterator.hasNext()) {
                        Integer other = ((Number) ((ValueTriple) priorityIterator.next()).first).intValue();
                        if (minPriority.compareTo(other) > 0) {
                            minPriority = other;
                        }
                    }
                }
                if (minPriority != null && priority == minPriority.intValue()) {
                    bestCandidates.add(candidate);
                }
            }

            TotalResult totalResult;
            if (!bestCandidates.isEmpty()) {
                // the lowest line among the best-priority candidates wins
                Iterator bestIterator = bestCandidates.iterator();
                Object bestObject = bestIterator.next();
                if (bestIterator.hasNext()) {
                    int bestLine = ((Number) ((ValueTriple) bestObject).second).intValue();
                    do {
                        Object other = bestIterator.next();
                        int otherLine = ((Number) ((ValueTriple) other).second).intValue();
                        // A strictly larger index replaces the current best, so the candidate
                        // furthest down the text wins.
                        if (bestLine < otherLine) {
                            bestObject = other;
                            bestLine = otherLine;
                        }
                    } while (bestIterator.hasNext());
                }
                ValueTriple best = (ValueTriple) bestObject;
                Object bestAmount = best.third;
                ArrayList bestAmounts = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(bestCandidates));
                for (Object candidate : bestCandidates) {
                    bestAmounts.add(Long.valueOf(((Number) ((ValueTriple) candidate).third).longValue()));
                }
                // Different amounts among the equal-priority candidates later raise
                // CONFLICTING_TOTALS.
                List distinctAmounts = IterableHelper.toList(IterableHelper.toSet(bestAmounts));
                Long cashGivenAmount = cashPayment != null ? (Long) cashPayment.second : null;
                ReceiptFlag conflicting = ReceiptFlag.CONFLICTING_TOTALS;
                result: {
                    // A cash payment is only compared with the label total. Differences of 5 or
                    // less count as agreement.
                    if (cashTotal != null) {
                        Number number = (Number) bestAmount;
                        long difference = Math.abs(number.longValue() - cashTotal.longValue());
                        if (difference > 5L) {
                            long value = number.longValue();
                            // When the label total equals the cash handed over, the label line
                            // most likely showed the tendered cash, so the cash paid becomes the
                            // total. For example, 500 given with 250 back, against a chosen 500,
                            // gives total 250, flagged as conflicting.
                            if (cashGivenAmount != null && value == cashGivenAmount.longValue()) {
                                totalResult = new TotalResult(cashTotal, SetHelper.setOf(conflicting));
                                break result;
                            }
                        }
                        // Any other disagreement keeps the label total but marks it as
                        // conflicting.
                        if (difference > 5L) {
                            totalResult = new TotalResult((Long) bestAmount, SetHelper.setOf(conflicting));
                            break result;
                        }
                    }
                    SetBuilder flagBuilder = new SetBuilder();
                    if (distinctAmounts.size() > 1) {
                        flagBuilder.add(conflicting);
                    }
                    // Only the winning candidate's priority matters here. A priority 3 win means
                    // the total came from a payment line.
                    if (((Number) best.first).intValue() == 3) {
                        flagBuilder.add(ReceiptFlag.TOTAL_FROM_PAYMENT);
                    }
                    SetBuilder builtFlags = SetHelper.build(flagBuilder);
                    totalResult = new TotalResult((Long) bestAmount, builtFlags);
                }
            } else {
                // Fallback when no labelled line qualified: the first two thirds of the lines, for
                // example 6 of 10, are searched first, because totals there come before the
                // footer.
                int headCount = upperLines.size() * 2 / 3;
                int allCount = upperLines.size();
                Iterable headLines = IterableHelper.take(upperLines, headCount > allCount ? allCount : headCount);
                ArrayList headNoSummary = new ArrayList<>();
                for (Object line : headLines) {
                    if (!containsAnyWord((String) line, summaryLineWords)) {
                        headNoSummary.add(line);
                    }
                }
                ArrayList headNoDates = new ArrayList<>();
                for (Object line : headNoSummary) {
                    if (!datePattern.containsMatch((String) line)) {
                        headNoDates.add(line);
                    }
                }
                ArrayList headCandidates = new ArrayList<>();
                for (Object line : headNoDates) {
                    if (!hasManyDecimalAmounts((String) line)) {
                        headCandidates.add(line);
                    }
                }
                ArrayList allNoSummary = new ArrayList<>();
                for (Object line : upperLines) {
                    if (!containsAnyWord((String) line, summaryLineWords)) {
                        allNoSummary.add(line);
                    }
                }
                ArrayList allNoDates = new ArrayList<>();
                for (Object line : allNoSummary) {
                    if (!datePattern.containsMatch((String) line)) {
                        allNoDates.add(line);
                    }
                }
                ArrayList allCandidates = new ArrayList<>();
                for (Object line : allNoDates) {
                    if (!hasManyDecimalAmounts((String) line)) {
                        allCandidates.add(line);
                    }
                }

                // First try: the last valid amount in the upper two thirds, through
                // findAmountInLine.
                Long guessedTotal = findLastAmountInLines(currency, headCandidates);
                if (guessedTotal == null) {
                    // Second try: every amount in the whole text, from lines that survived the
                    // filters, goes into one list, counted for repetitions.
                    ArrayList allAmounts = new ArrayList<>();
                    for (Object line : allCandidates) {
                        MappedSequence matches = Pattern2.findAll(amountPattern, (String) line);
                        IntArraySpliterator groupMapper = new IntArraySpliterator((byte) 27);
                        MappedSequence groups = new MappedSequence(matches, groupMapper, (byte) 2);
                        IntArraySpliterator groupFilter = new IntArraySpliterator((byte) 16);
                        FilterSequence parsed = SequenceHelper.mapNotNull(new FilterSequence(groups, true, groupFilter), new DbActionFunction(currency, (byte) 18));
                        IntArraySpliterator valueMapper = new IntArraySpliterator((byte) 17);
                        MappedSequence values = new MappedSequence(parsed, valueMapper, (byte) 2);
                        IntArraySpliterator valueFilter = new IntArraySpliterator((byte) 18);
                        MutableCollectionHelper.addAll(allAmounts, SequenceHelper.toList(new FilterSequence(values, true, valueFilter)));
                    }
                    if (allAmounts.isEmpty()) {
                        guessedTotal = null;
                    } else {
                        Iterator amountIterator = allAmounts.iterator();
                        if (!amountIterator.hasNext()) {
                            ErrorHelper.throwNoSuchElement();
                            return null;
                        }
                        Comparable largest = (Comparable) amountIterator.next();
                        while (amountIterator.hasNext()) {
                            Comparable other = (Comparable) amountIterator.next();
                            if (largest.compareTo(other) < 0) {
                                largest = other;
                            }
                        }
                        long largestAmount = ((Number) largest).longValue();
                        // amounts seen at least twice and at least half the largest amount
                        Map counts = GroupingHelper.eachCount(new ListGrouping(allAmounts));
                        LinkedHashMap repeated = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                            long value = ((Number) entry.getKey()).longValue();
                            // Only amounts seen at least twice and at least half the largest
                            // amount survive. With largest 450, an amount of 200 is dropped, since
                            // 400 is less than 450.
                            if (((Number) entry.getValue()).intValue() >= 2 && value * 2L >= largestAmount) {
                                repeated.put(entry.getKey(), entry.getValue());
                            }
                        }
                        Iterator entryIterator = ((Iterable) repeated.entrySet()).iterator();
                        Map.Entry bestEntry = null;
                        if (entryIterator.hasNext()) {
                            bestEntry = (Map.Entry) entryIterator.next();
                            if (entryIterator.hasNext()) {
                                // The score is count times 1,000,000 plus amount, so the most
                                // repeated amount wins and the larger one breaks ties. Amounts 450
                                // twice and 300 three times score 2,000,450 and 3,000,300, and 300
                                // wins.
                                long bestScore = ((Number) bestEntry.getValue()).intValue() * 1000000L + ((Number) bestEntry.getKey()).longValue();
                                do {
                                    Map.Entry other = (Map.Entry) entryIterator.next();
                                    long score = ((Number) other.getValue()).intValue() * 1000000L + ((Number) other.getKey()).longValue();
                                    if (bestScore < score) {
                                        bestEntry = other;
                                        bestScore = score;
                                    }
                                } while (entryIterator.hasNext());
                            }
                        }
                        if (bestEntry != null) {
                            guessedTotal = (Long) bestEntry.getKey();
                        } else {
                            guessedTotal = null;
                        }
                    }
                    // Remaining tries in order: the last amount in all lines through
                    // findAmountInLine, then findLastAmount on the head lines, then on all lines.
                    if (guessedTotal == null) {
                        guessedTotal = findLastAmountInLines(currency, allCandidates);
                        if (guessedTotal == null) {
                            guessedTotal = findLastAmount(currency, headCandidates);
                            if (guessedTotal == null) {
                                guessedTotal = findLastAmount(currency, allCandidates);
                            }
                        }
                    }
                }
                // A valid cash payment outranks any guess and carries no flag. Otherwise a guess
                // is flagged TOTAL_GUESSED, and with nothing found the total is null with
                // NO_TOTAL.
                if (cashTotal != null) {
                    totalResult = new TotalResult(cashTotal, EmptySetSingleton.INSTANCE);
                } else if (guessedTotal != null) {
                    totalResult = new TotalResult(guessedTotal, SetHelper.setOf(ReceiptFlag.TOTAL_GUESSED));
                } else {
                    totalResult = new TotalResult(null, SetHelper.setOf(ReceiptFlag.NO_TOTAL));
                }
            }
            // flags is a LinkedHashSet, so flags keep their first insertion order and duplicates
            // are ignored.
            MutableCollectionHelper.addAll(flags, (Iterable) totalResult.flags);
            boolean isInvoice = docKind == DocKind.INVOICE;

            ArrayList allDates = new ArrayList<>();
            ArrayList timedDates = new ArrayList<>();
            ArrayList labelledDates = new ArrayList<>();
            ArrayList dueDates = new ArrayList<>();
            // Dates are collected line by line so that each date is classified by the labels on
            // its own line.
            for (String line : (List<String>) StringHelper.lines(rawUpper)) {
                ArrayList lineDates = new ArrayList<>();
                boolean isDueLine = containsAnyWord(line, dueDateLabels);
                MatchSequenceIterator numericDates = new MatchSequenceIterator(Pattern2.findAll(datePattern, line));
                while (numericDates.hasNext()) {
                    RegexMatch match = (RegexMatch) numericDates.next();
                    Integer first = StringExtras.toIntOrNull((String) match.groupValues().get(1));
                    if (first != null) {
                        int firstValue = first;
                        Integer second = StringExtras.toIntOrNull((String) match.groupValues().get(2));
                        if (second != null) {
                            int secondValue = second;
                            Integer third = StringExtras.toIntOrNull((String) match.groupValues().get(3));
                            if (third != null) {
                                int thirdValue = third;
                                String formatted;
                                // A four-digit first group is read as year-month-day. Otherwise
                                // day-month-year is assumed, so "05.03.24" gives 2024-03-05.
                                if (((String) match.groupValues().get(1)).length() == 4) {
                                    formatted = formatDate(firstValue, secondValue, thirdValue);
                                } else {
                                    // Years below 1000 are pivoted: under 70 gets 2000 added and
                                    // 70 or more gets 1900 added. So "24" becomes 2024 and "99"
                                    // becomes 1999.
                                    if (thirdValue < 1000) {
                                        if (thirdValue >= 70) {
                                            thirdValue += 1900;
                                        } else {
                                            thirdValue += 2000;
                                        }
                                    }
                                    formatted = formatDate(thirdValue, secondValue, firstValue);
                                }
                                if (formatted != null && isPlausibleDate(isDueLine, today, numberMap, formatted)) {
                                    lineDates.add(formatted);
                                }
                            }
                        }
                    }
                }
                // Day, month name, year, separated by dots or whitespace, as in "5 MAR 2024" or
                // "12. MÄRZ 24". The letter class includes umlauts for German month names.
                MatchSequenceIterator namedDates = new MatchSequenceIterator(Pattern2.findAll(new Pattern2("\\b(\\d{1,2})[.\\s]+([A-Z\u00c4\u00d6\u00dc]{3,10})[.\\s]+(\\d{2,4})\\b"), line));
                while (namedDates.hasNext()) {
                    RegexMatch match = (RegexMatch) namedDates.next();
                    Integer day = StringExtras.toIntOrNull((String) match.groupValues().get(1));
                    if (day != null) {
                        int dayValue = day;
                        Object monthName = match.groupValues().get(2);
                        // Names missing from monthIndex yield null, so words that only look like
                        // months are skipped.
                        Integer month = (Integer) monthIndex.get(monthName);
                        if (month != null) {
                            int monthValue = month;
                            Integer year = StringExtras.toIntOrNull((String) match.groupValues().get(3));
                            if (year != null) {
                                int yearValue = year;
                                if (yearValue < 1000) {
                                    if (yearValue >= 70) {
                                        yearValue += 1900;
                                    } else {
                                        yearValue += 2000;
                                    }
                                }
                                String formatted = formatDate(yearValue, monthValue, dayValue);
                                if (formatted != null && isPlausibleDate(isDueLine, today, numberMap, formatted)) {
                                    lineDates.add(formatted);
                                }
                            }
                        }
                    }
                }
                // Dates on a due-date line count only as due dates. All other dates join allDates,
                // and also labelledDates or timedDates when the line has an issue label or a time.
                if (!lineDates.isEmpty()) {
                    if (isDueLine) {
                        MutableCollectionHelper.addAll(dueDates, lineDates);
                    } else {
                        MutableCollectionHelper.addAll(allDates, lineDates);
                        if (containsAnyWord(line, issueDateLabels)) {
                            MutableCollectionHelper.addAll(labelledDates, lineDates);
                        }
                        if (timePattern.containsMatch(line)) {
                            MutableCollectionHelper.addAll(timedDates, lineDates);
                        }
                    }
                }
            }

            // Document date precedence: first labelled issue date, then the first date on a line
            // with a time, then, for invoices with several distinct dates, the earliest, and
            // finally the first date seen. The due date is always the first due-line date.
            String labelledDate = (String) IterableHelper.firstOrNull(labelledDates);
            DateResult dates;
            if (labelledDate != null) {
                String dueDate = (String) IterableHelper.firstOrNull(dueDates);
                dates = new DateResult(labelledDate, dueDate);
            } else {
                String timedDate = (String) IterableHelper.firstOrNull(timedDates);
                if (timedDate != null) {
                    String dueDate = (String) IterableHelper.firstOrNull(dueDates);
                    dates = new DateResult(timedDate, dueDate);
                } else if (isInvoice && IterableHelper.distinct(allDates).size() > 1) {
                    Iterator dateIterator = allDates.iterator();
                    if (!dateIterator.hasNext()) {
                        ErrorHelper.throwNoSuchElement();
                        return null;
                    }
                    // The dates are ISO strings from LocalDate.toString, so comparing strings
                    // orders them by date.
                    Comparable earliest = (Comparable) dateIterator.next();
                    while (dateIterator.hasNext()) {
                        Comparable other = (Comparable) dateIterator.next();
                        if (earliest.compareTo(other) > 0) {
                            earliest = other;
                        }
                    }
                    String earliestDate = (String) earliest;
                    String dueDate = (String) IterableHelper.firstOrNull(dueDates);
                    // The third argument true is passed only on this path, and AMBIGUOUS_DATE is
                    // added below whenever dates.ambiguous holds.
                    dates = new DateResult(earliestDate, dueDate, true);
                } else {
                    String firstDate = (String) IterableHelper.firstOrNull(allDates);
                    String dueDate = (String) IterableHelper.firstOrNull(dueDates);
                    dates = new DateResult(firstDate, dueDate);
                }
            }
            if (dates.date == null) {
                flags.add(ReceiptFlag.NO_DATE);
            }
            if (dates.ambiguous) {
                flags.add(ReceiptFlag.AMBIGUOUS_DATE);
            }

            // The merchant is searched for only in the first eight lines. Raw and upper lists are
            // trimmed to the same length, so positions stay aligned.
            List headRawLines = IterableHelper.takeLeading(rawLines, 8);
            List headUpperLines = IterableHelper.takeLeading(upperLines, 8);
            Iterator headIterator = headUpperLines.iterator();
            String merchant;
            merchantSearch:
            while (true) {
                if (!headIterator.hasNext()) {
                    // no known merchant: take the first name-like line from the top
                    int headSize = headRawLines.size();
                    for (int position = 0; position < headSize; position++) {
                        String rawLine = (String) headRawLines.get(position);
                        String candidateLine = (String) headUpperLines.get(position);
                        // Fallback filters, applied to each head line in turn. The line needs at
                        // least three characters, must not match the noise pattern, needs three or
                        // more letters, and must contain no date, no contact or registration word,
                        // no '@' and no till or copy marker.
                        if (rawLine.length() >= 3) {
                            if (!StringHelper.isBlank(rawLine)) {
                                Pattern2 noise = TextNormalizer.noisePattern;
                                String trimmed = StringHelper.trim(rawLine).toString();
                                if (noise.pattern.matcher(trimmed).matches()) {
                                    continue;
                                }
                            }
                            int letters = 0;
                            for (int k = 0; k < rawLine.length(); k++) {
                                if (Character.isLetter(rawLine.charAt(k))) {
                                    letters++;
                                }
                            }
                            if (letters >= 3 && (!datePattern.containsMatch(candidateLine)
                                    && !containsAnyWord(candidateLine, CollectionHelper.listOf(new String[]{"ORG", "MVA", "TLF", "TEL", "WWW"})) && candidateLine.indexOf('@') < 0
                                    && !containsAnyWord(candidateLine, CollectionHelper.listOf(new String[]{"KOPI", "KASSE", "BON"})))) {
                                boolean isHeader = false;
                                if (receiptHeaderWords == null || !receiptHeaderWords.isEmpty()) {
                                    for (Object word : receiptHeaderWords) {
                                        if (StringHelper.containsText(candidateLine, (String) word)) {
                                            isHeader = true;
                                            break;
                                        }
                                    }
                                }
                                if (isHeader) {
                                    continue;
                                }
                                // A line ending in up to four digits with an optional letter, such
                                // as "STORGATA 12B", looks like an address and is skipped unless
                                // it is the very first line.
                                Pattern addressNumberPattern = Pattern.compile("\\d{1,4}\\s*[A-Z\u00c6\u00d8\u00c5]?$");
                                if (!addressNumberPattern.matcher(candidateLine).find() || position <= 0) {
                                    merchant = TextNormalizer.cleanMerchantName(rawLine);
                                    break merchantSearch;
                                }
                            }
                        }
                    }
                    merchant = null;
                    break;
                }
                String headLine = (String) headIterator.next();
                // Lines mentioning a tax word are skipped before the known-merchant lookup.
                List taxWords = CollectionHelper.listOf(new String[]{"MVA", "MOMS", "MWST", "UST", "VAT"});
                if (!taxWords.isEmpty()) {
                    for (Object word : taxWords) {
                        if (StringHelper.containsText(headLine, (String) word)) {
                            continue merchantSearch;
                        }
                    }
                }
                // The first head line that KnownMerchants matches, and that is not marked
                // excluded, supplies the merchant name. An excluded match lets the search continue
                // with the next line.
                KnownMerchant known = KnownMerchants.match(headLine);
                if (known == null) {
                    continue;
                }
                if (known.excluded) {
                    known = null;
                }
                if (known != null) {
                    merchant = known.name;
                    break;
                }
            }
            if (merchant == null) {
                flags.add(ReceiptFlag.NO_MERCHANT);
            }

            // Flags 66 combine CASE_INSENSITIVE and UNICODE_CASE. A German VAT id, DE followed by
            // nine digits, takes precedence over any labelled number, and a space after DE is
            // removed.
            Pattern germanVatPattern = Pattern.compile("\\b(DE\\s?\\d{9})\\b", 66);
            Matcher germanVatMatcher = germanVatPattern.matcher(rawUpper);
            RegexMatch germanVatMatch = RegexUtil.find(germanVatMatcher, 0, rawUpper);
            String orgNumber;
            if (germanVatMatch != null) {
                orgNumber = StringExtras.replace((String) germanVatMatch.groupValues().get(1), " ", "").toUpperCase(Locale.ROOT);
            } else {
                // Otherwise the first number of 8 to 15 digits, spaces or hyphens after a
                // registration or VAT label is taken, and only its digits are kept.
                Pattern orgPattern = Pattern.compile("(?:ORG\\.?\\s?NR|ORGNR|ORG\\.?NUMMER|MOMSREG\\.?\\s?NR|CVR|VAT|MVA)[\\s.:]*([\\d\\h\\-]{8,15})",
                        66);
                Matcher orgMatcher = orgPattern.matcher(rawUpper);
                RegexMatch orgMatch = RegexUtil.find(orgMatcher, 0, rawUpper);
                String rawNumber;
                if (orgMatch != null && (rawNumber = (String) orgMatch.groupValues().get(1)) != null) {
                    StringBuilder digits = new StringBuilder();
                    int length = rawNumber.length();
                    for (int k = 0; k < length; k++) {
                        char c = rawNumber.charAt(k);
                        if (Character.isDigit(c)) {
                            digits.append(c);
                        }
                    }
                    orgNumber = digits.toString();
                } else {
                    orgNumber = null;
                }
                if (orgNumber != null) {
                    int length = orgNumber.length();
                    // Only 8 to 10 digits are accepted, so "123 456 789" gives "123456789", while
                    // an 11-digit run is discarded.
                    if (8 > length || length >= 11) {
                        orgNumber = null;
                    }
                } else {
                    orgNumber = null;
                }
            }

            // Tax lines are any lines containing a tax word anywhere, without word boundaries.
            ArrayList taxLines = new ArrayList<>();
            for (Object line : upperLines) {
                List taxWords = CollectionHelper.listOf(new String[]{"MVA", "MOMS", "MWST", "VAT", "UST", "IVA"});
                if (taxWords.isEmpty()) {
                    continue;
                }
                for (Object word : taxWords) {
                    if (StringHelper.containsText((String) line, (String) word)) {
                        taxLines.add(line);
                        break;
                    }
                }
            }
            ArrayList vatLines = new ArrayList<>();
            vatLine:
            for (Object line : taxLines) {
                // Lines also carrying an identifier label hold registration numbers rather than
                // tax amounts, so they are excluded.
                List idWords = CollectionHelper.listOf(new String[]{"ORG", "CVR", "MOMSREG", "IDNR", "ID-NR", "NR."});
                if (!idWords.isEmpty()) {
                    for (Object word : idWords) {
                        if (StringHelper.containsText((String) line, (String) word)) {
                            continue vatLine;
                        }
                    }
                }
                vatLines.add(line);
            }
            Long total = totalResult.total;
            ArrayList vatAmounts = new ArrayList<>();
            for (Object line : vatLines) {
                FilterSequence parsed = SequenceHelper.mapNotNull(Pattern2.findAll(amountPattern, (String) line), new DbActionFunction(currency, (byte) 19));
                IntArraySpliterator valueMapper = new IntArraySpliterator((byte) 23);
                MappedSequence values = new MappedSequence(parsed, valueMapper, (byte) 2);
                IntArraySpliterator valueFilter = new IntArraySpliterator((byte) 24);
                List amounts = SequenceHelper.toList(new FilterSequence(values, true, valueFilter));
                Long vatAmount;
                pick: {
                    // When two amounts on the line add up to the total, the smaller is the VAT.
                    // With total 12500 and amounts 10000 and 2500, the VAT is 2500.
                    if (total != null) {
                        // net + VAT adding up to the total: VAT is the smaller part
                        int amountCount = amounts.size();
                        for (int first = 0; first < amountCount; first++) {
                            for (int second = first + 1; second < amountCount; second++) {
                                long firstAmount = ((Number) amounts.get(first)).longValue();
                                if (((Number) amounts.get(second)).longValue() + firstAmount == total.longValue()) {
                                    vatAmount = Math.min(((Number) amounts.get(first)).longValue(),
                                            ((Number) amounts.get(second)).longValue());
                                    break pick;
                                }
                            }
                        }
                    }
                    // Without such a pair, a line with three or more amounts is too ambiguous and
                    // gives no VAT. Otherwise the first amount is used.
                    if (amounts.size() >= 3) {
                        vatAmount = null;
                    } else {
                        vatAmount = (Long) IterableHelper.firstOrNull(amounts);
                    }
                }
                if (vatAmount != null) {
                    vatAmounts.add(vatAmount);
                }
            }
            // The last tax line with an amount wins. A VAT larger than a known total is dropped.
            Long vatTotal = (Long) IterableHelper.lastOrNull(vatAmounts);
            if (vatTotal != null) {
                long value = vatTotal.longValue();
                if (total != null && value > total) {
                    vatTotal = null;
                }
            } else {
                vatTotal = null;
            }

            // Two or more mask characters, then four digits, as in "**** 1234". Only those four
            // digits are kept.
            Pattern cardPattern = Pattern.compile("[*xX\u2022]{2,}\\s?(\\d{4})\\b");
            Matcher cardMatcher = cardPattern.matcher(rawUpper);
            RegexMatch cardMatch = RegexUtil.find(cardMatcher, 0, rawUpper);
            String cardDigits = cardMatch != null ? (String) cardMatch.groupValues().get(1) : null;
            // Items are extracted only for receipts. Invoices and payslips get the shared empty
            // list.
            List items = docKind == DocKind.RECEIPT ? extractLineItems(rawLines, upperLines, currency, total) : EmptyListSingleton.INSTANCE;
            int lineTotal = rawLines.size();
            // lineTotal counts the non-empty lines only.
            return new ParsedReceipt(docKind, merchant, orgNumber, dates.date, dates.dueDate, total, currency, vatTotal, cardDigits, items, flags, lineTotal);
        } catch (Throwable var28) {
            // rethrow lets any Throwable, checked or not, leave unchanged. The surrounding throw
            // marks this path as never completing normally.
            throw rethrow(var28);
        }
    }

    public static boolean isValidAmount(long v) {
        // Accepts 1 through 100,000,000 inclusive. Zero and negative amounts are rejected.
        return 1L <= v && v < 100000001L;
    }

    /**
     * Returns an ISO yyyy-MM-dd string, or null when the fields are out of range or do not form a
     * real date.
     */
    public static String formatDate(int year, int month, int day) {
        String formatted = null;
        // The range check rejects most bad input before LocalDate is called. Impossible dates such
        // as 30 February still get through and are caught below.
        if (1 <= month && month < 13 && 1 <= day && day < 32) {
            Object result;
            try {
                result = LocalDate.of(year, month, day).toString();
            } catch (Throwable e) {
                result = new FailureResult(e);
            }
            // A failed LocalDate.of leaves a FailureResult, so the method returns null instead of
            // throwing.
            if (!(result instanceof FailureResult)) {
                formatted = (String) result;
            }
        }
        return formatted;
    }

    /**
     * The unchecked cast to T makes Java treat thrown as an unchecked exception, so checked
     * exceptions pass through without wrapping. The method never returns a value.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
