/*
 * Turns app values into display text for the current locale: account kinds, categories, recurring
 * frequencies, file sizes, dates, elapsed time, amounts and month names. Most methods look up
 * Android string resources through Strings or ColumnHelper, passing the Composer along. The ones
 * that bracket their work call composer.V with a key and composer.p(false) afterwards, matched on
 * every return path. The locale always comes from currentLocale, which reads the Configuration
 * provided by the composer. isBundleSafe checks, recursively through state holders, whether a
 * value belongs to a fixed list of types, and mergeMaps combines two sp4 maps.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.hermansenlabs.saldo.R;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Locale;
import kotlin.Function;
import kotlin.text.CharsKt;
import kotlin.NoWhenBranchMatchedException;

public abstract class UiFormatter {
    /**
     * isBundleSafe tests these with isInstance, so subclasses and implementors also match. Its
     * loop bound is hard-coded to 7, so this array and that loop must be changed together.
     */
    public static final Class[] BUNDLE_SAFE_TYPES = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};

    /**
     * Maps the enum ordinal to a label: 0 checking, 1 savings, 2 cash, 3 credit. Any other ordinal
     * throws NoWhenBranchMatchedException, and the getClass call makes a null kind fail with
     * NullPointerException first.
     */
    public static final String accountKindLabel(final AccountType kind, Composer composer) {
        kind.getClass();
        int ordinal = kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Strings.get(R.string.account_kind_credit, composer);
                }
                return Strings.get(R.string.account_kind_cash, composer);
            }
            return Strings.get(R.string.account_kind_savings, composer);
        }
        return Strings.get(R.string.account_kind_checking, composer);
    }

    // State holders are only accepted with one of the three known policies, and then by their current value.
    public static final boolean isBundleSafe(Object obj) {
        if (!(obj instanceof y43)) {
            // A Function that is also Serializable is rejected here, before the type list would accept
            // it as Serializable.
            if (!(obj instanceof Function) || !(obj instanceof Serializable)) {
                // The bound 7 matches the current length of BUNDLE_SAFE_TYPES; the first type that
                // matches returns true.
                for (int i = 0; i < 7; i++) {
                    if (BUNDLE_SAFE_TYPES[i].isInstance(obj)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        y43 state = (y43) obj;
        if (state.a() != EqualityPolicy.NEVER_EQUAL && state.a() != EqualityPolicy.STRUCTURAL && state.a() != EqualityPolicy.REFERENTIAL) {
            return false;
        }
        // A holder with a null value is accepted. A non-null value is checked by the same rules,
        // so a holder inside a holder is unwrapped level by level.
        Object value = state.getValue();
        if (value != null) {
            return isBundleSafe(value);
        }
        return true;
    }

    /**
     * Throws NullPointerException for a null record; otherwise its builtinKey and name decide the
     * label as in resolveCategoryLabel.
     */
    public static final String transactionCategoryLabel(final CategoryEntity categoryRecord, Composer composer) {
        categoryRecord.getClass();
        return resolveCategoryLabel(categoryRecord.builtinKey, categoryRecord.name, composer);
    }

    /**
     * Picks a label by priority: with no builtin key, the custom name or else the uncategorized
     * resource; with a known key, its resource string, even if a custom name exists; with an
     * unknown key, the custom name or else the key itself. For example, "groceries" gives the
     * cat_groceries text, while "foo" with name "Bar" gives "Bar" and without a name gives "foo".
     */
    public static final String resolveCategoryLabel(final String builtinKey, final String customName, Composer composer) {
        int stringResourceForKey;

        // Every V call made directly in this method is closed by a composer.p(false) on the same
        // path, including the final one before each return; any new branch must keep that pairing.
        composer.V(1120503222);
        if (builtinKey == null) {
            composer.V(425760331);

            String returnValue;
            if (customName == null) {
                returnValue = ColumnHelper.resourceString(composer, -1233191134, R.string.label_uncategorized, composer, false);
            } else {
                composer.V(-1233191568);
                composer.p(false);
                returnValue = customName;
            }
            composer.p(false);
            composer.p(false);
            return returnValue;
        }
        composer.V(425822796);
        composer.p(false);
        String returnValue;
        // The switch matches keys exactly and is case-sensitive, so "Groceries" falls through to
        // the default.
        switch (builtinKey) {
            case "alcohol":
                stringResourceForKey = R.string.cat_alcohol;
                break;
            case "bonus":
                stringResourceForKey = R.string.cat_bonus;
                break;
            case "books":
                stringResourceForKey = R.string.cat_books;
                break;
            case "cafe":
                stringResourceForKey = R.string.cat_cafe;
                break;
            case "car":
                stringResourceForKey = R.string.cat_car;
                break;
            case "charity":
                stringResourceForKey = R.string.cat_charity;
                break;
            case "clothing":
                stringResourceForKey = R.string.cat_clothing;
                break;
            case "dining":
                stringResourceForKey = R.string.cat_dining;
                break;
            case "dividend":
                stringResourceForKey = R.string.cat_dividend;
                break;
            case "education":
                stringResourceForKey = R.string.cat_education;
                break;
            case "electricity":
                stringResourceForKey = R.string.cat_electricity;
                break;
            case "electronics":
                stringResourceForKey = R.string.cat_electronics;
                break;
            case "entertainment":
                stringResourceForKey = R.string.cat_entertainment;
                break;
            case "fees":
                stringResourceForKey = R.string.cat_fees;
                break;
            case "fuel":
                stringResourceForKey = R.string.cat_fuel;
                break;
            case "gift_income":
                stringResourceForKey = R.string.cat_gift_income;
                break;
            case "gifts":
                stringResourceForKey = R.string.cat_gifts;
                break;
            case "groceries":
                stringResourceForKey = R.string.cat_groceries;
                break;
            case "health":
                stringResourceForKey = R.string.cat_health;
                break;
            case "hobby":
                stringResourceForKey = R.string.cat_hobby;
                break;
            case "home":
                stringResourceForKey = R.string.cat_home;
                break;
            case "hotel":
                stringResourceForKey = R.string.cat_hotel;
                break;
            case "insurance":
                stringResourceForKey = R.string.cat_insurance;
                break;
            case "interest":
                stringResourceForKey = R.string.cat_interest;
                break;
            case "internet":
                stringResourceForKey = R.string.cat_internet;
                break;
            case "kids":
                stringResourceForKey = R.string.cat_kids;
                break;
            case "loan":
                stringResourceForKey = R.string.cat_loan;
                break;
            case "other_expense":
                stringResourceForKey = R.string.cat_other_expense;
                break;
            case "other_income":
                stringResourceForKey = R.string.cat_other_income;
                break;
            case "parking":
                stringResourceForKey = R.string.cat_parking;
                break;
            case "pension":
                stringResourceForKey = R.string.cat_pension;
                break;
            case "pets":
                stringResourceForKey = R.string.cat_pets;
                break;
            case "pharmacy":
                stringResourceForKey = R.string.cat_pharmacy;
                break;
            case "phone":
                stringResourceForKey = R.string.cat_phone;
                break;
            case "refund":
                stringResourceForKey = R.string.cat_refund;
                break;
            case "rent":
                stringResourceForKey = R.string.cat_rent;
                break;
            case "rental_income":
                stringResourceForKey = R.string.cat_rental_income;
                break;
            case "sale":
                stringResourceForKey = R.string.cat_sale;
                break;
            case "salary":
                stringResourceForKey = R.string.cat_salary;
                break;
            case "benefits":
                stringResourceForKey = R.string.cat_benefits;
                break;
            case "sports":
                stringResourceForKey = R.string.cat_sports;
                break;
            case "streaming":
                stringResourceForKey = R.string.cat_streaming;
                break;
            case "tax":
                stringResourceForKey = R.string.cat_tax;
                break;
            case "tobacco":
                stringResourceForKey = R.string.cat_tobacco;
                break;
            case "transit":
                stringResourceForKey = R.string.cat_transit;
                break;
            case "travel":
                stringResourceForKey = R.string.cat_travel;
                break;
            case "water":
                stringResourceForKey = R.string.cat_water;
                break;
            default:
                // Zero marks "no resource" and routes to the fallback branch below.
                stringResourceForKey = 0;
                break;
        }
        if (stringResourceForKey != 0) {
            composer.V(-1233118008);
            returnValue = Strings.get(stringResourceForKey, composer);
            composer.p(false);
        } else {
            composer.V(428072404);
            composer.p(false);
            returnValue = customName != null ? customName : builtinKey;
        }
        composer.p(false);
        return returnValue;
    }

    /**
     * Uses the first locale of the Configuration read through composer.j(r6.a), and
     * Locale.getDefault() when that first entry is null.
     */
    public static final Locale currentLocale(Composer composer) {
        Object objConfiguration = composer.j(r6.a);
        return ((Configuration) objConfiguration).getLocales().get(0) != null ?
                ((Configuration) objConfiguration).getLocales().get(0) :
                Locale.getDefault();
    }

    /**
     * Uses decimal units, and the locale supplies the decimal separator. For example, 1,500,000
     * bytes gives "1.5 MB", 1,234 gives "1 kB" and 999 gives "999 B". Negative sizes fall through
     * to the byte form.
     */
    public static final String formatFileSize(long byteSize, Composer composer) {
        Locale locale;
        locale = currentLocale(composer);
        if (byteSize >= 1000000) {
            return String.format(locale, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(byteSize / 1000000.0d)}, 1));
        }
        if (byteSize >= 1000) {
            return String.format(locale, "%.0f kB", Arrays.copyOf(new Object[]{Double.valueOf(byteSize / 1000.0d)}, 1));
        }
        return byteSize + " B";
    }

    /**
     * Throws NullPointerException for a null date. The "today" label needs an exact string match
     * with YearMonthUtils.INSTANCE.today(); text that parseDate cannot read is returned unchanged.
     */
    public static final String formatDisplayDate(final String date, Composer composer) {
        date.getClass();
        composer.V(1486199243);
        String today = YearMonthUtils.INSTANCE.today();
        if (date.equals(today)) {
            String string = ColumnHelper.resourceString(composer, -1456107700, R.string.label_today, composer, false);
            composer.p(false);
            return string;
        }
        composer.V(-1456066377);
        composer.p(false);
        LocalDate date2 = YearMonthUtils.INSTANCE.parseDate(date);
        if (date2 == null) {
            composer.p(false);
            return date;
        }
        LocalDate date3 = YearMonthUtils.INSTANCE.parseDate(today);
        // If today's text itself does not parse, there is no "yesterday" to compare, so every
        // other parsable date takes the MEDIUM localized format.
        LocalDate localDateMinusDays = date3 != null ? date3.minusDays(1L) : null;
        if (localDateMinusDays == null || !date2.equals(localDateMinusDays)) {
            composer.V(-1455865001);
            composer.p(false);
            String format = date2.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(currentLocale(composer)));
            format.getClass();
            composer.p(false);
            return format;
        }
        String string2 = ColumnHelper.resourceString(composer, -1455910168, R.string.label_yesterday, composer, false);
        composer.p(false);
        return string2;
    }

    public static final String formatTimeAgo(long timestamp, Composer composer) {
        // The difference is in milliseconds, and a timestamp in the future makes it negative,
        // which also counts as "just now".
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < 60000) {
            String string = ColumnHelper.resourceString(composer, 425973619, R.string.time_just_now, composer, false);
            return string;
        }
        if (diff < 3600000) {
            composer.V(425976241);
            // Integer division rounds down, e.g. 150,000 ms gives 2 minutes.
            String mins = Strings.format(R.string.time_minutes_ago, new Object[]{Integer.valueOf((int) (diff / 60000))}, composer);
            composer.p(false);
            return mins;
        }
        if (diff < 86400000) {
            composer.V(425979826);
            // 7,200,000 ms up to just under 86,400,000 ms gives 2 to 23 hours.
            String hours = Strings.format(R.string.time_hours_ago, new Object[]{Integer.valueOf((int) (diff / 3600000))}, composer);
            composer.p(false);
            return hours;
        }
        composer.V(320565627);
        // Beyond a day, the timestamp is converted in the system default zone, so the day label
        // and clock time follow that zone.
        ZonedDateTime dateTime = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault());
        LocalDate date = dateTime.toLocalDate();
        // LocalDate.toString yields ISO-8601 text, which formatDisplayDate then compares against
        // today and yesterday.
        String dayLabel = formatDisplayDate(date.toString(), composer);
        // The hour and minute are zero-padded to two digits each, e.g. 9 and 5 give "09:05"; this
        // inner String.format uses the default locale, not currentLocale.
        String result = Strings.format(R.string.time_at, new Object[]{dayLabel, String.format("%02d:%02d", new Object[]{Integer.valueOf(dateTime.getHour()), Integer.valueOf(dateTime.getMinute())})}, composer);
        composer.p(false);
        return result;
    }

    /**
     * Throws NullPointerException for a null currency code; cents, code and current locale go
     * unchanged to CurrencyFormatter.formatCurrency.
     */
    public static final String formatAmount(long cents, String currencyCode, Composer composer) {
        currencyCode.getClass();
        Locale locale = currentLocale(composer);
        return CurrencyFormatter.formatCurrency(cents, currencyCode, locale, true);
    }

    /**
     * Bit 2 of composeFlags selects the full month name; without it the short name is used. Input
     * must be a yyyy-MM string. Anything else is kept as is, and only its first character goes
     * through CharsKt.titlecase.
     */
    public static final String formatMonthName(String month, Composer composer, int composeFlags) {
        // composeFlags is reused as the style switch: with the 2 bit set it becomes 0 and later
        // selects FULL, otherwise 1 selects SHORT.
        composeFlags = (composeFlags & 2) != 0 ? 0 : 1;
        month.getClass();
        composer.V(1133419529);
        Locale locale = currentLocale(composer);

        Object localeResult;
        try {
            localeResult = YearMonth.parse(month);
        } catch (Throwable e) {
            // Any parse failure is wrapped in hr2 instead of thrown, and is then treated below as
            // "not a month".
            localeResult = new hr2(e);
        }

        YearMonth yearMonth = localeResult instanceof hr2 ? null : (YearMonth) localeResult;
        if (yearMonth != null) {
            TextStyle style = composeFlags != 0 ? TextStyle.SHORT : TextStyle.FULL;
            month = yearMonth.getMonth().getDisplayName(style, locale);
            month.getClass();
        }
        String returnValue;
        if (month.length() > 0) {
            // Only the first character is titlecased, using the locale; the rest of the name keeps
            // the casing the locale gave it.
            returnValue = CharsKt.titlecase(month.charAt(0), currentLocale(composer)) + month.substring(1);
        } else {
            returnValue = month;
        }
        composer.p(false);
        return returnValue;
    }

    /**
     * Maps the enum ordinal to a label: 0 weekly, 1 monthly, 2 quarterly, 3 yearly. Any other
     * ordinal throws NoWhenBranchMatchedException, and a null freq throws NullPointerException.
     */
    public static final String recurringFrequencyLabel(final Frequency freq, Composer composer) {
        freq.getClass();
        int ordinal = freq.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Strings.get(R.string.recurring_freq_yearly, composer);
                }
                return Strings.get(R.string.recurring_freq_quarterly, composer);
            }
            return Strings.get(R.string.recurring_freq_monthly, composer);
        }
        return Strings.get(R.string.recurring_freq_weekly, composer);
    }

    // Copies the target map first when it is not mutable, then adds the entries of the second map.
    public static final sp4 mergeMaps(Object obj, Object obj2) {
        sp4 map = (sp4) obj;
        AbstractMap map2 = (sp4) obj2;
        // An empty second map returns the first map untouched, with no copy and no c() call.
        if (!map2.isEmpty()) {
            // When S is false, the map from a() replaces the target, so callers must use the
            // returned map rather than the one they passed in.
            if (!map.S) {
                map = map.a();
            }
            map.c();
            if (!map2.isEmpty()) {
                map.putAll(map2);
            }
        }
        return map;
    }
}
