/*
 * Dispatches each invoke on the kind byte fixed at construction. Kinds 22 and 23 cast the argument
 * to String and kind 24 to Byte, so any other argument type throws ClassCastException, and any
 * other kind throws IllegalArgumentException.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * The CSV parser's lambdas, one class with a kind: 22 whether a cell reads as a date, 23 whether it
 * reads as an amount (digits with group separators, a sign or parentheses, and not a date), 24 a
 * digest byte as two hex digits.
 */
public final class ColumnPredicate implements UnaryFunction {
    private static final Pattern AMOUNT = Pattern.compile("[-+\u2212(]?\\d[\\d .,'\u00a0]*\\)?");

    public final byte kind;

    public ColumnPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 22:
                return CsvStatementParser.parseDate((String) arg) != null;
            case 23:
                // The date test runs first, so a cell that parses as a date is never an amount.
                // trim lets padded cells match, since matches needs the whole string.
                return CsvStatementParser.parseDate((String) arg) == null && AMOUNT.matcher(((String) arg).trim()).matches();
            case 24:
                // %02x pads to two digits, so byte 10 gives "0a". A negative Byte prints its 8-bit
                // unsigned value, so -1 gives "ff".
                return String.format("%02x", (Byte) arg);
            default:
                throw new IllegalArgumentException("ColumnPredicate kind " + this.kind);
        }
    }
}
