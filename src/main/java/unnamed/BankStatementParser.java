/*
 * Turns the plain text of a bank statement into dated, signed transactions, with flags that mark
 * every guessed part. parseStatement drives the run: it drops balance and total lines, records
 * which months appear in dated text, and joins a description line with a following line that holds
 * only a date and amounts. It then sorts the lines into pending markers, date-only anchor lines
 * and transaction rows. parseLine, parseDate and collectAmounts split each row into a date, the
 * leftover text and the trailing run of amounts, whose ranges index into that leftover text. Over
 * all rows it decides how unsigned amounts are signed and whether a running balance sits first or
 * last in two-amount rows, then builds each transaction with an id derived from its content.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member shown is static, so the parser is used through the class and keeps no state between
 * calls.
 */
public abstract class BankStatementParser {

  // Handles separators: 1 234,56 / 1.234,56 / 1'234.56 / 123,45
  public static final Pattern2 AMOUNT_PATTERN = new Pattern2("(?<![\\d.,])[-+−–]?\\s?(?:\\d{1,3}(?:[ \u00A0.,']\\d{3})+|\\d{1,9})[.,]\\d{2}(?![\\d])\\s?-?");

  //  123 kr / 1 234 €
  public static final Pattern2 CURRENCY_AMOUNT_PATTERN = new Pattern2("(?i)(?<![\\d.,])[-+−–]?\\s?\\d{1,3}(?:[ \u00A0.']\\d{3})*\\s?(?:kr|nok|sek|dkk|eur|chf|€|\\$|£)(?![\\p{L}])");

  /**
   * Group 1 is a day or a four-digit year, group 2 the month, and the optional group 3 a year or,
   * after a four-digit year, the day.
   */
  public static final Pattern2 NUMERIC_DATE_PATTERN = new Pattern2("(?<![\\d])(\\d{1,4})[.\\-/](\\d{1,2})(?:[.\\-/](\\d{2,4}))?(?![\\d])");
  /**
   * Either "day month-word" (groups 1 and 2) or "month-word day" (groups 3 and 4), with an
   * optional four-digit year in group 5. The month word is only accepted if monthNumber recognises
   * it.
   */
  public static final Pattern2 TEXT_DATE_PATTERN = new Pattern2("(?i)(?<![\\p{L}\\d])(?:(\\d{1,2})\\.?\\s*([\\p{L}]{3,12})|([\\p{L}]{3,12})\\s+(\\d{1,2}))(?:\\.?\\s*(\\d{4}))?(?![\\p{L}\\d])");

  /**
   * A code in a row that differs from the caller's currency marks the row as foreign and makes the
   * last amount the one used.
   */
  public static final Pattern2 CURRENCY_CODE_PATTERN = new Pattern2("(?i)(?<![\\p{L}])(NOK|SEK|DKK|EUR|USD|GBP|CHF|PLN|JPY|THB|TRY|HUF|CZK)(?![\\p{L}])");

  /**
   * At the start of parseStatement, any line holding one of these words, or one of SPENT_KEYWORDS,
   * is dropped before any other step. The words are folded by folded, so they can be compared with
   * lines passed through toUpperNormalized.
   */
  public static final List<String> BALANCE_KEYWORDS = folded(CollectionsUtil.listOf(
      "DISPONIBELT", "DISPONIBEL", "TILGJENGELIG", "BOKFØRT SALDO", "SALDO",
      "KONTOUTSKRIFT", "KONTONUMMER", "KONTONR", "TOTALT INN", "TOTALT UT",
      "SØK", "SOK", "FILTER", "ALLE KONTOER", "MINE KONTOER", "BETALE", "SPARE",
      "TILGÄNGLIGT", "DISPONIBELT BELOPP", "KONTOUTDRAG", "KONTONUMMER", "SÖK",
      "BEHOLDNING", "RÅDIGHEDSBEL\u00D8B", "KONTOUDTOG", "VERFÜGBAR", "VERFUGBAR",
      "KONTOSTAND", "KONTOAUSZUG", "SUCHE",
      "SALDO AKTUELL", "AVAILABLE", "AVAILABLE BALANCE", "BALANCE", "STATEMENT",
      "SEARCH", "ACCOUNT NUMBER", "CURRENT BALANCE",
      "DISPONIBLE", "SALDO DISPONIBLE", "BUSCAR", "EXTRACTO"));

  public static final List<String> SPENT_KEYWORDS = folded(CollectionsUtil.listOf(
      "BRUKT", "INNBETALT", "INNBETALINGER", "TOTALT BRUKT", "SUM BRUKT", "ANVANT", "INBETALT",
      "BRUGT", "INDBETALT", "AUSGEGEBEN", "EINGEZAHLT", "UMSATZ GESAMT",
      "SPENT", "PAID IN", "TOTAL SPENT",
      "GASTADO", "PAGADO EN"));

  /**
   * Only used while joining lines: a purchase word on either line is enough to allow a join when
   * neither line has a date.
   */
  public static final List<String> PURCHASE_KEYWORDS = folded(CollectionsUtil.listOf(
      "KJOP", "VAREKJOP", "KORTKJOP", "BETALING", "OVERFORING", "UTTAK", "KOP", "KORTKOP",
      "BETALNING", "UTTAG", "KOB", "OVERFORSEL", "HAEVNING",
      "KAUF", "KARTENZAHLUNG", "UBERWEISUNG", "LASTSCHRIFT", "ABHEBUNG",
      "PURCHASE", "TRANSFER", "WITHDRAWAL",
      "COMPRA", "TRANSFERENCIA", "RETIRADA"));

  /**
   * A line with one of these words and no amount starts a pending block. Every later row is
   * flagged PENDING until a date-only line resets the flag.
   */
  public static final List<String> PENDING_KEYWORDS = folded(CollectionsUtil.listOf(
      "RESERVERT", "RESERVERTE", "IKKE BOKFØRT", "VENTER",
      "RESERVERAT", "RESERVERADE", "VÄNTANDE",
      "RESERVERET", "AFVENTER",
      "VORGEMERKT", "VORGEMERKTE", "AUSSTEHEND",
      "PENDING", "RESERVED", "NOT YET POSTED",
      "PENDIENTE", "RESERVADO"));

  /**
   * An unsigned amount on a line with one of these words is taken as positive, and no sign guess
   * is flagged.
   */
  public static final List<String> INCOME_KEYWORDS = folded(CollectionsUtil.listOf(
      "LØNN", "LONN", "INNBETALING", "INNSKUDD", "REFUSJON", "TILBAKEBETALING", "RENTER", "UTBYTTE", "SKATTEOPPGJØR",
      "LÖN", "INSÄTTNING", "ÅTERBETALNING",
      "INBETALNING", "INDBETALING", "TILBAGEBETALING", "RENTER",
      "LOHN", "GEHALT", "GUTSCHRIFT", "EINZAHLUNG", "ERSTATTUNG", "ZINSEN",
      "SALARY", "WAGE", "DEPOSIT", "REFUND", "INTEREST", "PAYMENT RECEIVED",
      "NÓMINA", "NOMINA", "INGRESO", "DEVOLUCIÓN", "ABONO"));

  /**
   * Keys are upper-case phrases mapped to a day offset from today: 0 for today, -1 for yesterday.
   */
  public static final KeywordMap RELATIVE_DAY_OFFSETS;

  static {
    KeywordMap keywords = new KeywordMap();
    for (Object key : CollectionsUtil.listOf("I DAG", "IDAG", "HEUTE", "TODAY", "HOY", "I DAG"))
      keywords.put((String) key, 0L);
    for (Object key : CollectionsUtil.listOf("I GÅR", "IGÅR", "I GAR", "GESTERN", "YESTERDAY", "AYER"))
      keywords.put((String) key, -1L);
    RELATIVE_DAY_OFFSETS = keywords.build();
  }

  /**
   * Matched case-insensitively as whole words with an optional trailing dot. extractDateFromText
   * removes only the first name, in list order, that it finds in a line.
   */
  public static final List<String> WEEKDAY_NAMES = CollectionsUtil.listOf(
      "MANDAG", "TIRSDAG", "ONSDAG", "TORSDAG", "FREDAG", "LØRDAG", "SØNDAG",
      "MÅNDAG", "TISDAG", "ONSDAG", "TORSDAG", "FREDAG", "LÖRDAG", "SÖNDAG",
      "MONTAG", "DIENSTAG", "MITTWOCH", "DONNERSTAG", "FREITAG", "SAMSTAG", "SONNTAG",
      "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY",
      "LUNES", "MARTES", "MIÉRCOLES", "JUEVES", "VIERNES", "SÁBADO", "DOMINGO",
      "MAN", "TIR", "ONS", "TOR", "FRE", "LØR", "SØN",
      "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN",
      "MO", "DI", "MI", "DO", "FR", "SA", "SO");

  /**
   * Compared with each description token after it is folded to upper case and stripped of
   * non-letters at both ends.
   */
  public static final LazySet NOISE_WORDS = new LazySet(new WordSetSupplier((byte) 1));

  /**
   * Currency words that may sit between two amounts without breaking the trailing run in
   * parseLine. cleanDescription strips the same words.
   */
  public static final Pattern2 CURRENCY_PREFIX_PATTERN = new Pattern2("(?i)(?<![\\p{L}])(kr|nok|sek|dkk|eur|chf|usd|gbp)(?![\\p{L}])");

  /**
   * Any of these as the first character of a raw amount token, or a trailing minus, sets
   * Amount.hasSign.
   */
  public static final Set<Character> SIGN_CHARS = HexUtil.setOf('-', '+', '−', '–');
  public static final Set<Character> MINUS_SIGNS = HexUtil.setOf('-', '−', '–');
  /**
   * Day and month written without a separator (three or four digits), then a separator and a
   * four-digit year. parseDate tries this form last.
   */
  public static final Pattern2 YEAR_RANGE_PATTERN = new Pattern2("(?<![\\d])(\\d{3,4})[.\\-/](\\d{4})(?![\\d])");

  /**
   * isoDateToday must be an ISO local date string, as it is fed to LocalDate.parse. It fills in
   * missing years, resolves relative days and dates rows that have no date.
   * NoSuchAlgorithmException comes from the SHA-1 lookup. The result carries the transactions, the
   * count of rows skipped for having too many amounts, the sign convention, the input, the number
   * of rows with their own date and the number of date-only lines.
   */
  public static TxnBatch parseStatement(String content, String currencyCode, String isoDateToday)
      throws IOException, NoSuchAlgorithmException {
    // Each element of this sequence is later cast to String and handled as one statement line.
    Iterable lines = SequenceUtil.toList(new FilteredSequence(
        new LazySequence(new StringSequence(content, (byte) 2), new ParserFunctions((byte) 2), (byte) 2),
        true, new ParserFunctions((byte) 3)));
    List<String> cleaned = new ArrayList<>();
    for (Object line : lines) {
      String c = (String) line;
      String up = toUpperNormalized(c);
      if (!containsKeyword(up, BALANCE_KEYWORDS) && !containsKeyword(up, SPENT_KEYWORDS)) cleaned.add(c);
    }

    // Months taken only from numeric dates that carry a third part and from text dates. parseDate
    // uses them to pick between two valid readings of glued digits: with "112", both day 1 of
    // month 12 and day 11 of month 2 fit.
    LinkedHashSet<Integer> knownMonths = new LinkedHashSet<>();
    for (String ln : cleaned) {
      SequenceIterator numericMatches = new SequenceIterator(Pattern2.findAll(NUMERIC_DATE_PATTERN, ln));
      while (numericMatches.hasNext()) {
        RegexMatch m = (RegexMatch) numericMatches.next();
        if (((String) m.groupValues().get(3)).length() == 0) continue;
        Integer mn = StringHelper.toIntOrNull((String) m.groupValues().get(2));
        if (mn != null && 1 <= mn && mn < 13) knownMonths.add(mn);
      }
      SequenceIterator textMatches = new SequenceIterator(Pattern2.findAll(TEXT_DATE_PATTERN, ln));
      while (textMatches.hasNext()) {
        RegexMatch m = (RegexMatch) textMatches.next();
        String monthWord = ((String) m.groupValues().get(2)).length() != 0
            ? (String) m.groupValues().get(2)
            : (String) m.groupValues().get(3);
        Number disc = monthNumber(monthWord);
        if (disc != null) knownMonths.add(disc.intValue());
      }
    }

    // a line without amounts is joined with the next one when that one holds only a date and amounts
    List<String> stitched = new ArrayList<>();
    // Each pass either emits one line or emits a joined pair and skips two. A joined line is never
    // joined again, and the last line is emitted as is.
    int i = 0;
    while (i < cleaned.size()) {
      String next = (String) IndexChecks.getOrNull(i + 1, cleaned);
      if (next == null) {
        stitched.add(cleaned.get(i));
        ++i;
        continue;
      }
      String cur = cleaned.get(i);
      ParsedLine parsedCur = parseLine(cur, currencyCode, isoDateToday, knownMonths);
      boolean curEmpty = parsedCur.amounts.isEmpty();
      boolean absorb = false;
      // Only a line with no amounts, at least one letter and not reading as a date alone may take
      // in the next line.
      if (curEmpty) {
        for (int k = 0; k < cur.length(); ++k) {
          if (Character.isLetter(cur.charAt(k))) {
            absorb = extractDateFromText(cur, isoDateToday, knownMonths) == null;
            break;
          }
        }
      }
      if (absorb) {
        ParsedLine parsedNext = parseLine(next, currencyCode, isoDateToday, knownMonths);
        ArrayList<Amount> amountsNext = parsedNext.amounts;
        // The next line must have amounts and nothing left as description once its date and
        // amounts are removed. "Coffee shop" followed by "12.03 45,00" qualifies; a second
        // description line does not.
        if (!amountsNext.isEmpty()
            && TextHelper.isBlank(normalizeDescription(cleanDescription(parsedNext.text, amountsNext)))) {
          ValuePair nextDate = parsedNext.match;
          // Some date or purchase word on either line is required, so two unrelated lines are not
          // merged.
          boolean joinOk = parsedCur.match != null
              || containsKeyword(toUpperNormalized(cur), PURCHASE_KEYWORDS)
              || nextDate != null
              || containsKeyword(toUpperNormalized(next), PURCHASE_KEYWORDS);
          if (joinOk) {
            // Two spaces keep the parts apart: parseLine collapses longer gaps to exactly two
            // spaces.
            stitched.add(cleaned.get(i) + "  " + next);
            i += 2;
            continue;
          }
        }
      }
      stitched.add(cleaned.get(i));
      ++i;
    }
    cleaned = stitched;

    ArrayList<Draft> drafts = new ArrayList<>();
    String lastAnchorDate = null;
    int matchedDateCount = 0;
    int skipped = 0;
    int anchorLines = 0;
    // Stays set across rows until a date-only line arrives, so one pending header marks a whole
    // block.
    boolean nextIsPending = false;

    for (String ln : cleaned) {
      String up = toUpperNormalized(ln);
      // A pending word on a line that also holds an amount does not start a block; such a row is
      // flagged through the keyword check when its draft is built.
      if (containsKeyword(up, PENDING_KEYWORDS)
          && !AMOUNT_PATTERN.matches(ln)
          && !CURRENCY_AMOUNT_PATTERN.matches(ln)) {
        nextIsPending = true;
        continue;
      }

      // A line that is only a date (with an optional weekday) is not a transaction. It becomes the
      // date used by later rows that have none of their own.
      String dateOnly = extractDateFromText(ln, isoDateToday, knownMonths);
      if (dateOnly != null) {
        ++anchorLines;
        lastAnchorDate = dateOnly;
        nextIsPending = false;
        continue;
      }

      ParsedLine parsed = parseLine(ln, currencyCode, isoDateToday, knownMonths);
      ValuePair dateEntry = parsed.match;
      String text2 = parsed.text;
      ArrayList<Amount> amounts = parsed.amounts;
      if (amounts.isEmpty()) continue;
      // Rows with three or more trailing amounts are counted as skipped, not guessed. Rows whose
      // description is blank are dropped without being counted.
      if (amounts.size() > 2) {
        ++skipped;
        continue;
      }
      String desc = cleanDescription(text2, amounts);
      if (TextHelper.isBlank(desc)) continue;

      if (dateEntry != null) ++matchedDateCount;
      // A row's own date wins; otherwise the last anchor is used, which is null before the first
      // anchor line.
      String rowDate = dateEntry != null && dateEntry.first != null ? (String) dateEntry.first : lastAnchorDate;
      drafts.add(new Draft(ln, text2, amounts, rowDate, nextIsPending || containsKeyword(up, PENDING_KEYWORDS)));
    }

    // Only explicit signs count here: a leading minus-like character or a trailing minus sets
    // a.negative, and a leading plus counts as a plus sign.
    boolean hasMinusInAmounts = false;
    if (!drafts.isEmpty())
      for (Draft d : drafts) {
        ArrayList<Amount> draftAmounts = d.found;
        boolean found = false;
        for (Amount a : draftAmounts) {
          if (a.hasSign && a.negative) { found = true; break; }
        }
        if (found) { hasMinusInAmounts = true; break; }
      }
    boolean hasPlusInAmounts = false;
    if (!drafts.isEmpty())
      for (Draft d : drafts) {
        ArrayList<Amount> draftAmounts = d.found;
        boolean found = false;
        for (Amount a : draftAmounts) {
          if (a.hasSign && !a.negative) { found = true; break; }
        }
        if (found) { hasPlusInAmounts = true; break; }
      }

    // With any explicit minus, unsigned amounts are read as income. With only plus signs or no
    // signs, unsigned amounts are read as expenses (see the sign step below).
    SignConvention convention;
    if (hasMinusInAmounts) convention = SignConvention.MINUS_MARKS_EXPENSE;
    else if (hasPlusInAmounts) convention = SignConvention.PLUS_MARKS_INCOME;
    else convention = SignConvention.NONE;

    ArrayList<Draft> pairDrafts = new ArrayList<>();
    for (Draft d : drafts) {
      if (d.found.size() == 2) pairDrafts.add(d);
    }
    // TRUE: the balance is the last of two amounts, FALSE: the first
    Boolean balanceFirstStrategy;
    if (pairDrafts.isEmpty()) {
      balanceFirstStrategy = null;
    } else {
      // Adjacent two-amount rows are compared. For example, rows [45, 1000] and [120, 955] give a
      // hit for the balance-last reading because 1000 − 955 = 45.
      int firstCount = countMatchingPairs(pairDrafts, true);
      int lastCount = countMatchingPairs(pairDrafts, false);
      if (firstCount > lastCount) balanceFirstStrategy = Boolean.TRUE;
      else if (lastCount > firstCount) balanceFirstStrategy = Boolean.FALSE;
      else balanceFirstStrategy = null;
    }

    ArrayList<PendingTxn> result = new ArrayList<>(CollectionsUtil.collectionSizeOrDefault(drafts));
    for (Draft draft : drafts) {
      LinkedHashSet<ParseFlag> flags = new LinkedHashSet<>();

      String raw = draft.raw;
      String text = draft.stripped;
      String up = toUpperNormalized(raw);
      ArrayList<Amount> found = draft.found;

      Amount chosen;
      if (found.size() == 1) {
        chosen = found.get(0);
      } else {
        // The foreign-currency check comes before the balance strategy, so a row with a foreign
        // code always uses its last amount.
        boolean foreign = false;
        SequenceIterator codes = new SequenceIterator(Pattern2.findAll(CURRENCY_CODE_PATTERN, text));
        while (codes.hasNext()) {
          String code = ((RegexMatch) codes.next()).matcher.group();
          if (!code.equalsIgnoreCase(currencyCode)) { foreign = true; break; }
        }
        if (foreign) {
          flags.add(ParseFlag.FOREIGN_CURRENCY);
          chosen = found.get(found.size() - 1);
        } else if (balanceFirstStrategy == Boolean.TRUE) {
          chosen = found.get(0);
        } else if (balanceFirstStrategy == Boolean.FALSE) {
          chosen = found.get(found.size() - 1);
        } else {
          // With no evidence either way, the first amount is used and the row is flagged.
          flags.add(ParseFlag.BALANCE_GUESSED);
          chosen = found.get(0);
        }
      }

      // The parsed value already carries the sign from collectAmounts; only the magnitude is
      // reused, and the sign is decided again below.
      long magnitude = Math.abs(chosen.value);
      long signed;
      if (chosen.hasSign) {
        signed = chosen.negative ? -magnitude : magnitude;
      } else {
        // Income words override the file-wide convention for unsigned amounts.
        boolean isIncome = containsKeyword(up, INCOME_KEYWORDS);
        if (isIncome) {
          signed = magnitude;
        } else {
          flags.add(ParseFlag.SIGN_GUESSED);
          // When expenses carry an explicit minus, an unsigned amount is read as money coming in;
          // otherwise unsigned amounts are taken as spending.
          if (convention == SignConvention.MINUS_MARKS_EXPENSE)
            signed = magnitude;
          else
            signed = -magnitude;
        }
      }

      String date = draft.date;
      // Rows without their own date and without an earlier anchor fall back to today and are
      // flagged.
      if (date == null) {
        flags.add(ParseFlag.DATE_GUESSED);
        date = isoDateToday;
      }

      // The amount ranges index into the stripped text, not the raw line, so the description has
      // to be cut from draft.stripped.
      String desc = cleanDescription(text, found);
      String normalized = normalizeDescription(desc);
      // If removing noise words leaves nothing, the shorter cleaned text is kept instead of an
      // empty description.
      if (!TextHelper.isBlank(normalized)) desc = normalized;

      if (draft.pending) flags.add(ParseFlag.PENDING);

      String rawText = draft.raw;
      String upDesc = desc.toUpperCase(Locale.ROOT);
      // Only letters and digits of the upper-cased description enter the key, so spacing and
      // punctuation do not change the id.
      StringBuilder sb = new StringBuilder();
      for (int ci = 0; ci < upDesc.length(); ++ci) {
        char c = upDesc.charAt(ci);
        if (Character.isLetterOrDigit(c)) sb.append(c);
      }
      String alnum = sb.toString();

      MessageDigest md = MessageDigest.getInstance("SHA-1");
      // The key is date, signed amount and description core joined by "|". The same transaction
      // seen in two imports yields the same id.
      byte[] keyBytes = (date + "|" + signed + "|" + alnum).getBytes(CharsetConstants.UTF_8);
      byte[] digest = md.digest(keyBytes);
      // The digest bytes are joined with no separator by the formatting function, and the result
      // is prefixed with "shot:".
      String shotId = "shot:" + IndexChecks.joinToString(HexUtil.asList(digest), "", null, null, new ParserFunctions((byte) 1), 30);

      result.add(new PendingTxn(date, signed, desc, rawText, flags, shotId));
    }

    return new TxnBatch(result, skipped, convention, content, matchedDateCount, anchorLines);
  }

  /**
   * The date, if found, is cut out before amounts are searched, so every amount range points into
   * the returned text, not into ln. Callers rely on this in cleanDescription.
   */
  public static ParsedLine parseLine(String ln, String currencyCode, String isoDateToday, LinkedHashSet<Integer> knownMonths) {
    ValuePair dateEntry = parseDate(ln, isoDateToday, knownMonths);
    String text;
    if (dateEntry != null) {
      MatchRange idx = (MatchRange) dateEntry.second;
      // Removing the date can leave a wide gap. Gaps of two or more whitespace characters become
      // exactly two spaces before trimming.
      text = TextHelper.removeRange(ln, idx).toString();
      Pattern jp = Pattern.compile("\\s{2,}");
      text = jp.matcher(text).replaceAll("  ");
      text = TextHelper.trim(text).toString();
    } else {
      text = ln;
    }

    ArrayList<Amount> found = new ArrayList<>();
    ArrayList<MatchRange> covered = new ArrayList<>();
    // Plain decimal amounts are taken first. A currency-suffixed match that overlaps one of them
    // is dropped by the shared covered list.
    SequenceIterator amountMatches = new SequenceIterator(Pattern2.findAll(AMOUNT_PATTERN, text));
    while (amountMatches.hasNext()) {
      collectAmounts(covered, currencyCode, found, (RegexMatch) amountMatches.next());
    }
    SequenceIterator currencyMatches = new SequenceIterator(Pattern2.findAll(CURRENCY_AMOUNT_PATTERN, text));
    while (currencyMatches.hasNext()) {
      collectAmounts(covered, currencyCode, found, (RegexMatch) currencyMatches.next());
    }

    // The gap substring below needs the amounts in order of position in the text, each ending
    // before the next begins.
    if (found.size() > 1) ListSorter.sortWith(found, new AmountOrder((byte) 20));
    // Walking back from the last amount, an earlier amount is kept only if the gap holds no letter
    // or digit once currency words are removed. For "Ref 12,00 Coffee 45,00 1 000,00" the result
    // is [45,00, 1 000,00], because " Coffee " stops the walk.
    if (found.size() > 1) {
      // keep the trailing run of amounts separated only by blanks, punctuation or currency words
      ArrayList<Amount> cleanedFound = CollectionsUtil.mutableListOf((Amount) IndexChecks.last(found));
      for (int i = found.size() - 2; i > -1; --i) {
        Amount earlier = found.get(i);
        Amount following = (Amount) IndexChecks.first(cleanedFound);
        String gap = text.substring(earlier.range.last + 1, following.range.first);
        String stripped = CURRENCY_PREFIX_PATTERN.nativePattern.matcher(gap).replaceAll(" ");
        boolean hasAlnum = false;
        for (int ci = 0; ci < stripped.length(); ++ci) {
          if (Character.isLetterOrDigit(stripped.charAt(ci))) { hasAlnum = true; break; }
        }
        if (hasAlnum) break;
        cleanedFound.add(0, found.get(i));
      }
      found = cleanedFound;
    }

    return new ParsedLine(dateEntry, text, found);
  }

  /**
   * Returns a pair of the ISO date string and the matched range, or null. Forms are tried in a
   * fixed order: relative words, text dates, numeric dates, then day and month glued before a
   * year; the first one that builds a valid date wins.
   */
  public static ValuePair parseDate(String ln, String isoDateToday, LinkedHashSet<Integer> knownMonths) {
    String upper = ln.toUpperCase(Locale.ROOT);
    // relative day keywords
    for (Map.Entry<String, Long> entry : ((Map<String, Long>) RELATIVE_DAY_OFFSETS).entrySet()) {
      String key = entry.getKey();
      long offset = ((Number) entry.getValue()).longValue();
      int from = 0;
      // Only the first occurrence of each key is checked. If it sits inside a longer word, that
      // key is not searched again further on.
      int idx = TextHelper.indexOf(upper, key, from, false, 6);
      if (idx >= 0) {
        Character before = TextHelper.charAtOrNull(upper, idx - 1);
        Character after = TextHelper.charAtOrNull(upper, idx + key.length());
        boolean beforeLetter = before != null && Character.isLetter(before);
        boolean afterLetter = after != null && Character.isLetter(after);
        if (!beforeLetter && !afterLetter) {
          // An offset of -1 for "yesterday" yields the day before isoDateToday.
          String dateStr = LocalDate.parse(isoDateToday).plusDays(offset).toString();
          MatchRange r = new MatchRange(idx, idx + key.length() - 1, 1);
          return new ValuePair(dateStr, r);
        }
      }
    }

    // text dates
    SequenceIterator textMatches = new SequenceIterator(Pattern2.findAll(TEXT_DATE_PATTERN, ln));
    while (textMatches.hasNext()) {
      RegexMatch m = (RegexMatch) textMatches.next();
      String dayGrp = (String) m.groupValues().get(1);
      if (dayGrp.length() == 0) dayGrp = (String) m.groupValues().get(4);
      String monthGrp = (String) m.groupValues().get(2);
      if (monthGrp.length() == 0) monthGrp = (String) m.groupValues().get(3);
      Integer day = StringHelper.toIntOrNull(dayGrp);
      if (day == null) continue;
      Integer month = monthNumber(monthGrp);
      if (month == null) continue;
      // a match followed by more digits is part of an amount, not a date
      int end = m.range().last;
      Character nc = TextHelper.charAtOrNull(ln, end + 1);
      if (nc != null) {
        char ncc = nc;
        // A separator followed by a digit means a decimal or thousands part follows, as in a
        // year-like "1234" followed by ",00".
        if (ncc == '\'' || ncc == ',' || ncc == '.') {
          Character digit = TextHelper.charAtOrNull(ln, end + 2);
          if (digit != null && Character.isDigit(digit)) continue;
        } else if (ncc == ' ' || ncc == '\u00a0') {
          // A space followed by three digits reads as a thousands group, so "1234 567,00" is not
          // taken as a date.
          boolean allDigits = true;
          for (int idx = end + 2; idx <= end + 4; ++idx) {
            Character cc = TextHelper.charAtOrNull(ln, idx);
            if (cc == null || !Character.isDigit(cc)) {
              allDigits = false;
              break;
            }
          }
          if (allDigits) continue;
        }
      }
      // A missing year is null, and buildDate then picks the current or previous year.
      Integer year = StringHelper.toIntOrNull((String) m.groupValues().get(5));
      String dateStr = buildDate(year, month, day, isoDateToday);
      if (dateStr != null) {
        MatchRange r = m.range();
        return new ValuePair(dateStr, r);
      }
    }

    // numeric dates
    SequenceIterator numMatches = new SequenceIterator(Pattern2.findAll(NUMERIC_DATE_PATTERN, ln));
    while (numMatches.hasNext()) {
      RegexMatch m = (RegexMatch) numMatches.next();
      // Two-part dates without a year are accepted only if the match starts within the first 13
      // characters. This keeps figures deeper in the line from being read as dates.
      if (((String) m.groupValues().get(3)).length() == 0 && m.range().first > 12) continue;
      Integer leading = StringHelper.toIntOrNull((String) m.groupValues().get(1));
      if (leading == null) continue;
      Integer month = StringHelper.toIntOrNull((String) m.groupValues().get(2));
      if (month == null) continue;
      String cgroup = (String) m.groupValues().get(3);
      Integer year = leading;
      int day = leading;
      // A four-digit first part means year-month-day, which then needs the third part as the day.
      // Otherwise the order is day-month with an optional year, and two-digit years get 2000
      // added.
      if (((String) m.groupValues().get(1)).length() == 4) {
        Integer dayInt = StringHelper.toIntOrNull(cgroup);
        if (dayInt == null) continue;
        day = dayInt;
      } else {
        Integer yy = StringHelper.toIntOrNull(cgroup);
        if (yy != null) {
          int y = yy;
          if (y < 100) y += 2000;
          year = y;
        } else {
          year = null;
        }
      }
      String dateStr = buildDate(year, month, day, isoDateToday);
      if (dateStr != null) {
        MatchRange r = m.range();
        return new ValuePair(dateStr, r);
      }
    }

    // day and month written together, followed by a year
    LocalDate today = LocalDate.parse(isoDateToday);
    SequenceIterator yearMatches = new SequenceIterator(Pattern2.findAll(YEAR_RANGE_PATTERN, ln));
    while (yearMatches.hasNext()) {
      RegexMatch m = (RegexMatch) yearMatches.next();
      String dayMonth = (String) m.groupValues().get(1);
      Integer year = StringHelper.toIntOrNull((String) m.groupValues().get(2));
      if (year == null) continue;
      int yearInt = year;
      // Only years from 30 years before today up to next year are considered.
      if (yearInt < today.getYear() - 30 || yearInt > today.getYear() + 1) continue;
      ArrayList<ValuePair> validPairs = new ArrayList<>();
      // Every split point is tried. "1203" gives only one valid pair (day 12, month 3), because
      // "1|203" and "120|3" have a part longer than two digits.
      for (int pos = 1; pos < dayMonth.length(); ++pos) {
        String dpart = TextHelper.take(pos, dayMonth);
        String mpart = TextHelper.drop(pos, dayMonth);
        if (dpart.length() <= 2 && mpart.length() <= 2) {
          Integer dpInt = StringHelper.toIntOrNull(dpart);
          if (dpInt != null) {
            int dp = dpInt;
            Integer mpInt = StringHelper.toIntOrNull(mpart);
            if (mpInt != null) {
              int mp = mpInt;
              if (1 <= dp && dp < 32 && 1 <= mp && mp < 13) {
                validPairs.add(new ValuePair(dpInt, mpInt));
              }
            }
          }
        }
      }
      int sz = validPairs.size();
      if (sz == 0) continue;
      ValuePair pair;
      if (sz != 1) {
        // several splits fit: take the only one whose month was seen elsewhere
        ValuePair chosen = null;
        boolean seen = false;
        for (ValuePair cand : validPairs) {
          // A second candidate with a known month makes the choice ambiguous, so the match is
          // dropped, as it is when no candidate's month is known.
          if (!knownMonths.contains(cand.second)) continue;
          if (seen) {
            chosen = null;
            break;
          }
          seen = true;
          chosen = cand;
        }
        pair = chosen;
        if (pair == null) continue;
      } else {
        pair = (ValuePair) IndexChecks.first(validPairs);
      }
      String dateStr = buildDate(year, ((Number) pair.second).intValue(), ((Number) pair.first).intValue(), isoDateToday);
      if (dateStr == null) continue;
      MatchRange r = m.range();
      return new ValuePair(dateStr, r);
    }
    return null;
  }

  /**
   * Adds the amount from one regex match to found and records its range in processedRanges, unless
   * the match overlaps an amount taken earlier. Ranges are inclusive at both ends.
   */
  public static final void collectAmounts(ArrayList<MatchRange> processedRanges, String currencyCode, ArrayList<Amount> found, RegexMatch match) {
    // skip matches overlapping an amount already taken
    for (MatchRange pr : processedRanges) {
      if (match.range().first <= pr.last && pr.first <= match.range().last) {
        return;
      }
    }
    String rawToken = TextHelper.trim(match.matcher.group()).toString();
    String token = TextHelper.trim(rawToken).toString();
    boolean trailingNeg = false;
    // A trailing minus ("45,00-") marks a negative amount and is removed before parsing.
    if (token.endsWith("-")) {
      int keep = token.length() - 1;
      String s = TextHelper.take(keep < 0 ? 0 : keep, token);
      token = TextHelper.trim(s).toString();
      trailingNeg = true;
    }
    boolean trailingSignHint = trailingNeg;
    // A leading minus, minus sign or dash is also removed and marks the value negative.
    if (IndexChecks.contains(MINUS_SIGNS, TextHelper.firstCharOrNull(token))) {
      token = TextHelper.trim(TextHelper.drop(1, token)).toString();
      trailingSignHint = true;
    }
    String parseToken = token;
    Character first = TextHelper.firstCharOrNull(token);
    if (first != null && first == '+') {
      parseToken = TextHelper.trim(TextHelper.drop(1, token)).toString();
    }
    // A token that does not parse adds nothing and does not mark its range as covered. A later
    // currency-pattern match may still claim those characters.
    Long value = CurrencyFormatter.parseCurrency(parseToken, currencyCode);
    Long signed = null;
    if (value != null) {
      long mag = Math.abs(value);
      signed = trailingSignHint ? -mag : mag;
    }
    if (signed != null) {
      long sval = signed;
      processedRanges.add(match.range());
      // The flags are read from the raw token so the later steps can tell explicit signs from
      // none. A leading plus sets hasSign but not negative.
      boolean hasSign = IndexChecks.contains(SIGN_CHARS, TextHelper.firstCharOrNull(rawToken)) || rawToken.endsWith("-");
      boolean negative = IndexChecks.contains(MINUS_SIGNS, TextHelper.firstCharOrNull(rawToken)) || rawToken.endsWith("-");
      found.add(new Amount(sval, match.range(), hasSign, negative));
    }
  }

  /**
   * Returns the date only when the line holds nothing but a date and, optionally, a weekday name.
   * Any leftover letter or digit gives null, and the line is then not an anchor.
   */
  public static String extractDateFromText(String ln, String isoDateToday, LinkedHashSet<Integer> knownMonths) throws IOException {
    String input = ln;
    for (String day : WEEKDAY_NAMES) {
      String q = Pattern.quote(day);
      // A fresh pattern is compiled for each weekday name on each call. The lookbehind and
      // lookahead keep "MO" from matching inside "MONTH".
      Pattern rp = Pattern.compile("(?i)(?<![\\p{L}])" + q + "\\.?(?![\\p{L}])");
      Matcher matcher = rp.matcher(input);
      RegexMatch dayMatch = RegexUtil.find(matcher, 0, input);
      if (dayMatch != null) {
        input = TextHelper.removeRange(input, dayMatch.range()).toString();
        break;
      }
    }
    ValuePair parsed = parseDate(input, isoDateToday, knownMonths);
    if (parsed != null) {
      String residue = TextHelper.removeRange(input, (MatchRange) parsed.second).toString();
      StringBuilder letters = new StringBuilder();
      for (int ci = 0; ci < residue.length(); ++ci) {
        char ch = residue.charAt(ci);
        if (Character.isLetterOrDigit(ch)) letters.append(ch);
      }
      if (letters.toString().length() == 0) {
        return (String) parsed.first;
      }
    }
    return null;
  }

  /**
   * Splits on single spaces and drops a token when its core, folded to upper case and stripped of
   * non-letters at both ends, is a noise word. Kept tokens keep their original spelling and case.
   */
  public static String normalizeDescription(String description) {
    Iterable<String> tokens = TextHelper.split(description, new char[]{' '});
    ArrayList<String> kept = new ArrayList<>();
    for (String token : tokens) {
      String t = toUpperNormalized(token);
      int start = 0;
      int end = t.length() - 1;
      boolean startDone = false;
      boolean endDone = false;
      // The start index first moves past leading non-letters, then the end index moves back past
      // trailing ones. A token with no letters, such as "1234", ends with start past end and an
      // empty core, so it is kept.
      while (!startDone || !endDone) {
        boolean startChar = start <= end && !Character.isLetter(t.charAt(!startDone ? start : end));
        boolean endChar = start <= end && !Character.isLetter(t.charAt(!startDone ? start : end));
        if (!startDone) {
          if (startChar) ++start;
          else startDone = true;
        } else {
          if (endChar) --end;
          else endDone = true;
        }
      }
      CharSequence core = t.subSequence(start, end + 1);
      String coreStr = core.toString();
      if (coreStr.length() > 0 && ((Set) NOISE_WORDS.getValue()).contains(coreStr)) {
        continue;
      }
      kept.add(token);
    }

    String norm = IndexChecks.joinToString(kept, " ", null, null, null, 62);
    Pattern wp = Pattern.compile("\\s{2,}");
    norm = wp.matcher(norm).replaceAll(" ");
    norm = TextHelper.trim(norm).toString();
    norm = TextHelper.replaceChars(norm, '-', ',', '.', ':', ';', '\u2022');
    norm = TextHelper.trim(norm).toString();
    return norm;
  }

  /**
   * Counts adjacent two-amount rows whose balance difference equals either row's other amount. A
   * zero difference never counts. Fewer than two rows give 0.
   */
  public static final int countMatchingPairs(ArrayList<Draft> cand, boolean balanceLast) {
    // The amount that changes the balance sits at index 0 when the balance is last, and at index 1
    // otherwise.
    int changeSide = balanceLast ? 1 - 1 : 1 - 0;
    int hits = 0;
    for (int i = 0; i < cand.size() - 1; ++i) {
      Draft a = cand.get(i);
      Draft b = cand.get(i + 1);
      int aBal = balanceLast ? 1 : 0;
      int bBal = balanceLast ? 1 : 0;
      int aAmt = changeSide;
      int bAmt = changeSide;
      long balanceDiff = Math.abs(((Amount) a.found.get(aBal)).value - ((Amount) b.found.get(bBal)).value);
      long amountA = Math.abs(((Amount) a.found.get(aAmt)).value);
      long amountB = Math.abs(((Amount) b.found.get(bAmt)).value);
      List<Long> targets = CollectionsUtil.listOf(amountA, amountB);
      if (balanceDiff != 0 && !targets.isEmpty()) {
        boolean contains = false;
        for (Long t : targets) {
          long tv = t;
          if (tv == balanceDiff) { contains = true; break; }
        }
        if (contains) ++hits;
      }
    }
    return hits;
  }

  /**
   * Returns null for months outside 1–12, days outside 1–31, or dates LocalDate.of rejects, such
   * as day 31 in a 30-day month.
   */
  public static String buildDate(Integer year, int month, int day, String isoDateToday) {
    if (!(1 <= month && month < 13) || !(1 <= day && day < 32)) return null;
    LocalDate today = LocalDate.parse(isoDateToday);
    int y = year != null ? year.intValue() : today.getYear();
    LocalDate dtLocal;
    try {
      dtLocal = LocalDate.of(y, month, day);
    } catch (Throwable e) {
      dtLocal = null;
    }
    if (dtLocal == null) return null;
    // Without an explicit year, a date more than two days after today is moved back one year. In
    // January, "15.12" therefore lands in the previous December.
    if (year == null && dtLocal.isAfter(today.plusDays(2))) {
      try {
        return dtLocal.minusYears(1).toString();
      } catch (Throwable e) {
        return null;
      }
    }
    return dtLocal.toString();
  }

  /**
   * Folds accents and upper-cases the word before looking it up in ReceiptParser.monthIndex. A
   * word not in that index gives null.
   */
  public static Integer monthNumber(String monthWord) {
    String up = AccentFolder.fold(monthWord).toUpperCase(Locale.ROOT);
    String clean = TextHelper.replaceChars(up, '.');
    return (Integer) ReceiptParser.monthIndex.get(clean);
  }

  /**
   * Keeps only the text before the earliest amount, or all of it when there are no amounts.
   * Currency words and the separators |, • and · become spaces before spaces are collapsed and
   * trimmed.
   */
  public static String cleanDescription(String text, ArrayList<Amount> amounts) {
    Integer firstStart = null;
    for (Amount amount : amounts) {
      if (firstStart == null || firstStart > amount.range.first) firstStart = amount.range.first;
    }
    String head = TextHelper.take(firstStart != null ? firstStart.intValue() : text.length(), text);
    Pattern currency = Pattern.compile("(?i)(?<![\\p{L}])(kr|nok|sek|dkk|eur|chf|usd|gbp)(?![\\p{L}])");
    String noCurrency = currency.matcher(head).replaceAll(" ");
    Pattern separators = Pattern.compile("[|\u2022\u00b7]");
    String noSeparators = separators.matcher(noCurrency).replaceAll(" ");
    Pattern spaces = Pattern.compile("\\s{2,}");
    String collapsed = spaces.matcher(noSeparators).replaceAll(" ");
    return TextHelper.trim(TextHelper.replaceChars(TextHelper.trim(collapsed).toString(), '-', ',', '.', ':', ';')).toString();
  }

  // matches a keyword only where it is not part of a longer word
  public static boolean containsKeyword(String text, List<String> keywords) {
    if (!keywords.isEmpty()) {
      for (String keyword : keywords) {
        for (int i = 0; i <= text.length() - keyword.length(); i++) {
          // When a hit is inside a word, the loop's i++ moves the search one past it, so later
          // occurrences of the same keyword are still found.
          i = TextHelper.indexOf(text, keyword, i, false, 4);
          if (i < 0) {
            break;
          }
          Character before = TextHelper.charAtOrNull(text, i - 1);
          Character after = TextHelper.charAtOrNull(text, keyword.length() + i);
          if ((before == null || !Character.isLetter(before.charValue()))
              && (after == null || !Character.isLetter(after.charValue()))) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Lines and keywords must both go through this, or accented keywords would never match.
   */
  public static String toUpperNormalized(String str) {
    return AccentFolder.fold(str).toUpperCase(Locale.ROOT);
  }

  /** The keywords folded as toUpperNormalized folds the lines they are looked for in. */
  public static List<String> folded(List<String> keywords) {
    ArrayList<String> folded = new ArrayList<>();
    for (String keyword : keywords) folded.add(toUpperNormalized(keyword));
    return folded;
  }

}
