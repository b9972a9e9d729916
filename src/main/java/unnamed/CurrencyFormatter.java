/*
 * Converts between amounts held as whole minor units and locale text for a currency code.
 * Formatting scales the amount by the currency's fraction digits, optionally applies the currency
 * symbol, and normalises spaces. Parsing strips everything but digits and separators, decides
 * which part is decimal, and rebuilds the minor-unit count. Both go through getFractionDigits, so
 * formatting and parsing use the same scale.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public abstract class CurrencyFormatter {
   public static String formatCurrency(long amount, String currencyCode, Locale locale, boolean withSymbol) {
      // Throws NullPointerException on a null code before any formatting.
      currencyCode.getClass();
      int digits = getFractionDigits(currencyCode);
      // The amount is in minor units: 12345 with 2 fraction digits becomes 123.45, and with 0
      // digits stays 12345.
      BigDecimal decimal = BigDecimal.valueOf(amount, digits);
      NumberFormat format;
      if(withSymbol) {
         format = NumberFormat.getCurrencyInstance(locale);

         // An unknown code makes Currency.getInstance throw; the error is swallowed and the
         // locale's own currency stays in place.
         try {
            format.setCurrency(Currency.getInstance(currencyCode));
         } catch (Throwable ignored) {
         }

         // Minimum and maximum are both set so the output shows exactly the currency's scale, e.g.
         // 100.00 rather than 100.
         format.setMinimumFractionDigits(digits);
         format.setMaximumFractionDigits(digits);
      } else {
         format = NumberFormat.getNumberInstance(locale);
         format.setMinimumFractionDigits(digits);
         format.setMaximumFractionDigits(digits);
      }

      String formatted = format.format(decimal);
      formatted.getClass();
      // Narrow no-break spaces become ordinary no-break spaces.
      String result = formatted.replace('\u202f', '\u00a0');
      result.getClass();
      // A leading three-letter code directly followed by the number gets a no-break space
      if(result.length() >= 4) {
         String prefix = TextHelper.take(3, result);
         for(int i = 0; i < prefix.length(); ++i) {
            char letter = prefix.charAt(i);
            if(!Character.isLetter(letter) || !Character.isUpperCase(letter)) {
               return result;
            }
         }

         char next = result.charAt(3);
         if(!Character.isDigit(next) && next != '-' && next != '\u2212') {
            return result;
         }

         // Example: "USD1.00" becomes "USD", a no-break space, then "1.00"; "US$1.00" is returned
         // as is because '$' is not an upper-case letter.
         result = Helpers.concat(prefix, "\u00a0", result.substring(3));
      }

      return result;
   }

   /**
    * Returns the currency's default fraction digits, 2 when the code is unknown, and 0 when the
    * platform reports a negative count such as -1.
    */
   public static int getFractionDigits(String currencyCode) {
      currencyCode.getClass();
      Object digits;
      try {
         digits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
      } catch (Throwable error) {
         digits = new Failure(error);
      }

      int count = ((Number)(digits instanceof Failure?Integer.valueOf(2):digits)).intValue();
      if(count < 0) {
         count = 0;
      }

      return count;
   }

   /**
    * Returns the amount in minor units, or null when the trimmed text is empty, holds no digit, or
    * its digit string doesn't parse.
    */
   public static Long parseCurrency(String text, String currencyCode) {
      text.getClass();
      currencyCode.getClass();
      String trimmed = TextHelper.trim(text).toString();
      if(trimmed.length() != 0) {
         // A leading ASCII or U+2212 minus, or a '(' and ')' anywhere, makes the result negative;
         // e.g. "(12.30)" gives -1230.
         boolean negative = StringHelper.startsWith(trimmed, "-", false) || StringHelper.startsWith(trimmed, "\u2212", false)
               || TextHelper.contains(trimmed, "(", false) && TextHelper.contains(trimmed, ")", false);
         StringBuilder builder = new StringBuilder();
         int length = trimmed.length();
         for(int i = 0; i < length; ++i) {
            char c = trimmed.charAt(i);
            // Symbols, letters and spaces are dropped, so "€1.234,56" cleans to "1.234,56".
            if(Character.isDigit(c) || c == ',' || c == '.') {
               builder.append(c);
            }
         }

         String cleaned = builder.toString();
         for(int i = 0; i < cleaned.length(); ++i) {
            if(Character.isDigit(cleaned.charAt(i))) {
               int separator = Math.max(TextHelper.lastIndexOf(cleaned, ','), TextHelper.lastIndexOf(cleaned, '.'));
               String whole;
               String fraction;
               split: {
                  if(separator >= 0) {
                     int fractionLength = cleaned.length() - separator - 1;
                     // Only a separator followed by one or two digits marks the decimal part
                     if(1 <= fractionLength && fractionLength < 3) {
                        String wholePart = cleaned.substring(0, separator);
                        StringBuilder wholeDigits = new StringBuilder();
                        int wholeLength = wholePart.length();
                        for(int j = 0; j < wholeLength; ++j) {
                           char c = wholePart.charAt(j);
                           if(Character.isDigit(c)) {
                              wholeDigits.append(c);
                           }
                        }

                        whole = wholeDigits.toString();
                        String fractionPart = cleaned.substring(separator + 1);
                        StringBuilder fractionDigits = new StringBuilder();
                        int partLength = fractionPart.length();
                        for(int j = 0; j < partLength; ++j) {
                           char c = fractionPart.charAt(j);
                           if(Character.isDigit(c)) {
                              fractionDigits.append(c);
                           }
                        }

                        fraction = fractionDigits.toString();
                        break split;
                     }
                  }

                  // With no decimal part every digit is whole: "1,234" has three digits after the
                  // comma, so it reads as 1234.
                  StringBuilder allDigits = new StringBuilder();
                  int cleanedLength = cleaned.length();
                  for(int j = 0; j < cleanedLength; ++j) {
                     char c = cleaned.charAt(j);
                     if(Character.isDigit(c)) {
                        allDigits.append(c);
                     }
                  }

                  whole = allDigits.toString();
                  fraction = "";
               }

               if(whole.length() == 0 && fraction.length() == 0) {
                  return null;
               }

               int digits = getFractionDigits(currencyCode);
               // The fraction is right-padded with zeros and cut to the currency's scale: "5" with
               // 2 digits becomes "50", and with 0 digits any fraction is dropped.
               String padded = TextHelper.take(digits, TextHelper.padEnd(fraction, digits, '0'));
               // Example: "$1,234.5" gives whole "1234" plus "50", parsed as 123450; an empty
               // whole part, as in ".5", becomes "0", giving 50.
               Long parsed = StringHelper.toLongOrNull(String.valueOf(whole.length() == 0 ? "0" : whole) + padded);
               if(parsed != null) {
                  long number = parsed.longValue();
                  return negative ? Long.valueOf(-number) : parsed;
               }

               return null;
            }
         }

         return null;
      }

      return null;
   }

   /**
    * Returns the modifier chain with a LoggerElement for the given logger appended after the
    * existing modifier.
    */
   public static final Modifier attachLogger(Modifier modifier, Logger logger) {
      return modifier.then(new LoggerElement(logger));
   }
}
