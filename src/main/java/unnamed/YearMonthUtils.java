/*
 * Date helpers over ISO yyyy-MM-dd strings and yyyy-MM month keys, built around a month cycle that
 * starts on day i. billingMonthFor maps a date to its cycle month, and monthRange gives that
 * cycle's first and last days. addPeriod steps a date forward by weeks, months, quarters or years,
 * and resolveDayInMonth finds the next occurrence of a day. Helpers that go through parseDate fall
 * back instead of throwing on unparseable dates, while monthRange and listPreviousMonths use
 * YearMonth.parse, which throws.
 */
package unnamed;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.NoWhenBranchMatchedException;

public final class YearMonthUtils {
    public static final YearMonthUtils INSTANCE = new YearMonthUtils();
    public static final DateTimeFormatter ISO_FORMATTER;

    static {
        // ISO_LOCAL_DATE reads and writes yyyy-MM-dd, and the getClass call is only a null check.
        DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
        formatter.getClass();
        ISO_FORMATTER = formatter;
    }

    public static String billingMonthFor(int i, String txDate) {
        txDate.getClass();
        String yearMonth;
        // A start day of 1 or less means the calendar month, so the yyyy-MM prefix (the first 7
        // characters) is returned without parsing.
        if (i <= 1) {
            return TextHelper.take(7, txDate);
        }
        LocalDate date = parseDate(txDate);
        // An unparseable date also falls back to its first 7 characters.
        if (date == null) {
            return TextHelper.take(7, txDate);
        }
        YearMonth ym = YearMonth.from(date);
        // Days before the start day belong to the previous cycle. With i = 15, a date on the 10th
        // maps to the prior month and one on the 20th to its own month.
        if (date.getDayOfMonth() >= i) {
            yearMonth = ym.toString();
        } else {
            yearMonth = ym.minusMonths(1).toString();
        }
        String month = yearMonth;
        month.getClass();
        return month;
    }

    public static Pair<String, String> monthRange(int i, String yearMonth) {
        yearMonth.getClass();
        DateTimeFormatter iso = ISO_FORMATTER;
        String start;
        String end;
        // Calendar-month case: from the 1st to the month's last day. The -01 suffix relies on
        // yearMonth being yyyy-MM.
        if (i <= 1) {
            start = yearMonth.concat("-01");
            end = YearMonth.parse(yearMonth).atEndOfMonth().format(iso);
            end.getClass();
            return new Pair(start, end);
        }
        YearMonth ym = YearMonth.parse(yearMonth);
        int len = ym.lengthOfMonth();
        // The start day is clamped to the month length, so i = 31 in a 30-day month starts on the
        // 30th.
        LocalDate lastDay2 = ym.atDay(i <= len ? i : len);
        YearMonth month = ym.plusMonths(1L);
        int nextLen = month.lengthOfMonth();
        // The end is the day before the next month's clamped start day. With i = 31, a 31-day
        // month followed by a 30-day month runs from the 31st to the 29th, and i = 15 runs from
        // the 15th to the next 14th.
        LocalDate main = month.atDay(i > nextLen ? nextLen : i);
        LocalDate lastDay3 = main.minusDays(1L);
        String startDateStr = lastDay2.format(iso);
        String endDateStr = lastDay3.format(iso);
        return new Pair(startDateStr, endDateStr);
    }

    /**
     * Limits a start day to 1..28, days every month has: 31 becomes 28 and 0 becomes 1.
     */
    public static int clampDayOfMonth(int i) {
        return RangeUtil.coerceIn(i, 1, 28);
    }

    // A day of -1 stands for the last day of the month
    public static String formatDayOfMonth(YearMonth yearMonth, int i) {
        int len = i;
        if (len == -1) {
            len = yearMonth.lengthOfMonth();
        } else {
            // Other values are clamped to 1..month length, so 31 in a 30-day month gives the 30th,
            // and 0 or -2 gives the 1st.
            len = RangeUtil.coerceIn(i, 1, yearMonth.lengthOfMonth());
        }
        String str = yearMonth.atDay(len).format(ISO_FORMATTER);
        str.getClass();
        return str;
    }

    /**
     * Returns 1 when the string does not parse as an ISO date.
     */
    public static int getDayOfMonth(String str) {
        str.getClass();
        LocalDate dateExc = parseDate(str);
        if (dateExc != null) {
            return dateExc.getDayOfMonth();
        }
        return 1;
    }

    public static ArrayList<String> listPreviousMonths(int i, String yearMonth) {
        yearMonth.getClass();
        YearMonth ym = YearMonth.parse(yearMonth);
        // Counts down from i - 1 to 0, so the list runs oldest first and ends with yearMonth
        // itself. i = 3 gives two months back, one month back, then yearMonth, and i of 0 or less
        // gives an empty list.
        IntProgression range = IntProgression.Companion.fromClosedRange(i - 1, 0, -1);
        ArrayList list = new ArrayList(CollectionsUtil.collectionSizeOrDefault(range));
        IntIterator it = range.iterator();
        while (it.hasNext()) {
            list.add(ym.minusMonths(it.nextInt()).toString());
        }
        return list;
    }

    public static String addPeriod(String str, Frequency frequency, int i, Integer num, Integer num2, Integer num3) {
        Integer monthOfYear = num3;
        Integer dayOfWeek = num2;
        Integer dayOfMonth = num;
        str.getClass();
        frequency.getClass();
        LocalDate date = parseDate(str);
        if (date == null) {
            return str;
        }
        // Counts below 1 are raised to 1, so a parsed date always moves at least one period
        // forward.
        if (i < 1) {
            i = 1;
        }
        int i2 = i;
        String str2;
        switch (frequency.ordinal()) {
            case 0: {
                DayOfWeek wanted;
                // Weekly: a null dayOfWeek keeps the date's own weekday. Otherwise the value is
                // clamped to 1..7, which java.time reads as Monday..Sunday.
                if (dayOfWeek == null || (wanted = DayOfWeek.of(RangeUtil.coerceIn(dayOfWeek.intValue(), 1, 7))) == null) {
                    wanted = date.getDayOfWeek();
                }
                LocalDate localDate5 = date.plusWeeks((long) i2);
                // After adding i weeks, steps forward up to six days to the wanted weekday. From a
                // Wednesday with i = 1 and Friday wanted, the result is nine days later.
                while (localDate5.getDayOfWeek() != wanted) {
                    localDate5 = localDate5.plusDays(1L);
                }
                str2 = localDate5.format(ISO_FORMATTER);
                str2.getClass();
                return str2;
            }
            case 1: {
                // Monthly: i months ahead, on dayOfMonth if given or else the original day.
                // formatDayOfMonth clamps it, so the 31st lands on a shorter month's last day, and
                // -1 picks the last day.
                YearMonth ym = YearMonth.from(date).plusMonths((long) i2);
                ym.getClass();
                return formatDayOfMonth(ym, dayOfMonth != null ? dayOfMonth.intValue() : date.getDayOfMonth());
            }
            case 2: {
                // Quarterly: as the monthly case, but 3 × i months ahead.
                YearMonth ym = YearMonth.from(date).plusMonths(3L * (long) i2);
                ym.getClass();
                return formatDayOfMonth(ym, dayOfMonth != null ? dayOfMonth.intValue() : date.getDayOfMonth());
            }
            case 3: {
                // Yearly: i years ahead, in monthOfYear clamped to 1..12 or else the original
                // month. The day is then chosen as in the monthly case.
                YearMonth ym = YearMonth.of(date.getYear() + i2,
                        RangeUtil.coerceIn(monthOfYear != null ? monthOfYear.intValue() : date.getMonthValue(), 1, 12));
                ym.getClass();
                return formatDayOfMonth(ym, dayOfMonth != null ? dayOfMonth.intValue() : date.getDayOfMonth());
            }
            default:
                // Any ordinal above 3 ends here and throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static LocalDate parseDate(String s) {
        s.getClass();
        Object result;
        try {
            result = LocalDate.parse(s, ISO_FORMATTER);
        } catch (Throwable e) {
            result = new hr2(e);
        }
        return (LocalDate) (result instanceof hr2 ? null : result);
    }

    public static String resolveDayInMonth(String s, Integer integer) {
        LocalDate dateExc;
        s.getClass();
        String potential;
        if (integer != null && (dateExc = parseDate(s)) != null) {
            YearMonth ym = YearMonth.from(dateExc);
            ym.getClass();
            potential = formatDayOfMonth(ym, integer.intValue());
            // ISO strings of equal length compare in date order. Day 25 from a date on the 20th
            // stays in the same month, while day 10 moves to the 10th of the next month.
            if (potential.compareTo(s) >= 0) {
                return potential;
            }
            YearMonth ym2 = YearMonth.from(dateExc).plusMonths(1L);
            ym2.getClass();
            return formatDayOfMonth(ym2, integer.intValue());
        }
        // A null day or an unparseable s returns s unchanged.
        return s;
    }

    public static String today() {
        // Reads the date from the system clock in the default time zone.
        String str = LocalDate.now().format(ISO_FORMATTER);
        str.getClass();
        return str;
    }
}
