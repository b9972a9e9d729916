/*
 * SAX handler that turns a spreadsheet sheet XML stream into rows of cell strings. Parsing state
 * lives in holder objects passed in through the constructor, and rows collects one list per
 * finished row element. A row element starts a fresh list. A c element records the cell's column,
 * type and style and clears the text buffer. v and t elements switch text collection on and off.
 * The end of c converts the collected text and stores it at its column, and the end of row appends
 * the row's values to rows. Element names are matched after any namespace prefix is removed.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import kotlin.jvm.internal.Intrinsics;

public final class SheetXmlHandler extends DefaultHandler {
   public final Holder currentRow;
   public final IntBox columnIndex;
   public final Holder cellType;
   public final IntBox styleIndex;
   public final StringBuilder textBuffer;
   public final BooleanHolder valueFlag;
   public final BooleanHolder textFlag;
   public final List sharedStrings;
   public final Set numericStyles;
   public final ArrayList rows;

   public SheetXmlHandler(Holder currentRow, IntBox columnIndex, Holder cellType, IntBox styleIndex, StringBuilder textBuffer, BooleanHolder valueFlag, BooleanHolder textFlag, List sharedStrings, Set numericStyles, ArrayList rows) {
      super();
      this.currentRow = currentRow;
      this.columnIndex = columnIndex;
      this.cellType = cellType;
      this.styleIndex = styleIndex;
      this.textBuffer = textBuffer;
      this.valueFlag = valueFlag;
      this.textFlag = textFlag;
      this.sharedStrings = sharedStrings;
      this.numericStyles = numericStyles;
      this.rows = rows;
   }

   @Override
   public final void characters(char[] ch, int start, int length) {
      // Text is kept only inside v or t; a parser may deliver one value in several chunks, so each
      // chunk is appended.
      if (this.valueFlag.value || this.textFlag.value) {
         int end = start + length;
         this.textBuffer.append(ch, start, end - start);
      }

   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      Object cellValue = "";
      // Without namespace processing localName can be empty, so the qualified name is used
      // instead.
      if (localName == null || localName.length() == 0) {
         if (qName == null) {
            localName = "";
         } else {
            localName = qName;
         }
      }

      String name = TextHelper.stripPrefix(localName, ':');
      switch (name.hashCode()) {
         case 99:
            if (name.equals("c")) {
               // Pads with empty strings so that index col exists: a row of size 1 with column 3
               // gets three "" entries, and skipped cells stay empty.
               while (((List) this.currentRow.value).size() <= this.columnIndex.value) {
                  ((Collection) this.currentRow.value).add("");
               }

               List row = (List) this.currentRow.value;
               int col = this.columnIndex.value;
               String rawVal = this.textBuffer.toString();
               String type = (String) this.cellType.value;
               int styleIndex = this.styleIndex.value;
               resolve: {
                  if (type != null) {
                     switch (type.hashCode()) {
                        case 98:
                           if (type.equals("b")) {
                              // Only the trimmed text "1" reads as TRUE; any other text, including
                              // empty text, gives FALSE.
                              if (Intrinsics.areEqual(TextHelper.trim(rawVal).toString(), "1")) {
                                 cellValue = "TRUE";
                              } else {
                                 cellValue = "FALSE";
                              }
                              break resolve;
                           }
                           break;
                        case 115:
                           if (type.equals("s")) {
                              String shared = null;
                              // The trimmed text is parsed as an index into sharedStrings.
                              Number index = StringHelper.parseNumber(TextHelper.trim(rawVal).toString());
                              if (index != null) {
                                 shared = (String) CollectionHelper.getOrNull(index.intValue(), this.sharedStrings);
                              }

                              // An unresolved shared string leaves the cell empty.
                              if (shared != null) {
                                 cellValue = shared;
                              }
                              break resolve;
                           }
                           break;
                        case 114225:
                           // Both str and inlineStr keep the raw text, untrimmed.
                           if (type.equals("str")) {
                              cellValue = rawVal;
                              break resolve;
                           }
                           break;
                        case 2103308504:
                           if (type.equals("inlineStr")) {
                              cellValue = rawVal;
                              break resolve;
                           }
                     }
                  }

                  // Cells with no type, or with a type not handled above, are tried as numbers.
                  String trimmed = TextHelper.trim(rawVal).toString();
                  Double numericValue;
                  try {
                     if (NumericChecks.isNumeric(trimmed)) {
                        numericValue = Double.parseDouble(trimmed);
                     } else {
                        numericValue = null;
                     }
                  } catch (NumberFormatException e) {
                     // Non-numeric or unparsable text leaves numericValue null, and the raw text
                     // is stored.
                     numericValue = null;
                  }

                  if (numericValue == null) {
                     cellValue = rawVal;
                  } else if (!this.numericStyles.contains(styleIndex)) {
                     String text = TextHelper.trim(rawVal).toString();
                     if (text.length() > 0 && !TextHelper.containsChar(text, 'E') && !TextHelper.containsChar(text, 'e')) {
                        cellValue = text;
                     } else {
                        // Writes scientific notation out as a plain decimal.
                        BigDecimal bd = BigDecimal.valueOf(numericValue);
                        // Worked: "1.5E3" parses to 1500.0, strips to 1.5E+3 and prints as "1500";
                        // a zero value is rebuilt with scale 0 so it prints as "0".
                        if (bd.signum() == 0) {
                           bd = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                           bd = bd.stripTrailingZeros();
                        }

                        cellValue = bd.toPlainString();
                     }
                  } else {
                     // Date-styled cells hold a day count from 1899-12-30.
                     String dateText = null;
                     // The cast truncates any fraction, so 45000.75 counts as day 45000; serials
                     // outside 61 to 400000 keep the raw text.
                     long serial = (long) numericValue.doubleValue();
                     if (serial >= 61L && serial <= 400000L) {
                        Object result;
                        try {
                           // LocalDate.toString gives the ISO year-month-day form.
                           result = LocalDate.of(1899, 12, 30).plusDays(serial).toString();
                        } catch (Throwable e) {
                           // A thrown exception is wrapped, so the cell falls back to the raw text
                           // below.
                           result = new FailureResult(e);
                        }

                        if (!(result instanceof FailureResult)) {
                           dateText = (String) result;
                        }
                     }

                     if (dateText == null) {
                        cellValue = rawVal;
                     } else {
                        cellValue = dateText;
                     }
                  }
               }

               // Replaces the "" placeholder at col with the converted value; a repeated column
               // overwrites the earlier cell.
               row.set(col, cellValue);
               return;
            }
            break;
         case 116:
            if (name.equals("t")) {
               // Stops text collection; the buffer keeps its contents until the next c element
               // starts.
               this.textFlag.value = false;
               return;
            }
            break;
         case 118:
            if (name.equals("v")) {
               this.valueFlag.value = false;
               return;
            }
            break;
         case 113114:
            if (name.equals("row")) {
               // Adds a list built from the current row's values to rows.
               List rowValues = CollectionHelper.toList((Iterable) this.currentRow.value);
               this.rows.add(rowValues);
               return;
            }
      }

   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if (localName == null || localName.length() == 0) {
         if (qName == null) {
            localName = "";
         } else {
            localName = qName;
         }
      }

      String name = TextHelper.stripPrefix(localName, ':');
      switch (name.hashCode()) {
         case 99:
            if (name.equals("c")) {
               String rVal = null;
               if (attributes != null) {
                  int attrLength = attributes.getLength();

                  for (int i = 0; i < attrLength; ++i) {
                     String attrName = attributes.getQName(i);
                     // The first attribute named r, ignoring any prefix, supplies the cell
                     // reference.
                     if (TextHelper.stripPrefix(attrName, ':').equals("r")) {
                        rVal = attributes.getValue(i);
                        break;
                     }
                  }
               }

               // Column letters of the cell reference, e.g. "AB12", give a zero-based index.
               int column;
               if (rVal != null && rVal.length() != 0) {
                  int fieldIndex = 0;
                  int length = rVal.length();

                  for (int i = 0; i < length; ++i) {
                     char charAt = rVal.charAt(i);
                     if (!Character.isLetter(charAt)) {
                        break;
                     }

                     // Letters are read in base 26 with A as 1: "AB12" gives 1, then 1 × 26 + 2 =
                     // 28, and stops at "1"; minus one gives column 27.
                     fieldIndex = fieldIndex * 26 + (Character.toUpperCase(charAt) - 64);
                  }

                  column = fieldIndex - 1;
                  // A reference with no leading letters gives -1, which is clamped to column 0.
                  if (column < 0) {
                     column = 0;
                  }
               } else {
                  // A cell without a reference follows the previous cell of its row.
                  column = ((List) this.currentRow.value).size();
               }

               this.columnIndex.value = column;
               // A missing t attribute leaves the type null, which routes the cell to the numeric
               // path.
               this.cellType.value = XmlParsing.getAttributeValue(attributes, "t");
               String style = XmlParsing.getAttributeValue(attributes, "s");
               Integer parsed;
               int styleValue;
               if (style != null && (parsed = StringHelper.parseNumber(style)) != null) {
                  styleValue = parsed;
               } else {
                  // A missing or unparsable style becomes -1.
                  styleValue = -1;
               }

               this.styleIndex.value = styleValue;
               // Clearing here keeps one cell's text from leaking into the next cell.
               this.textBuffer.setLength(0);
               return;
            }
            break;
         case 116:
            if (name.equals("t")) {
               this.textFlag.value = true;
               return;
            }
            break;
         case 118:
            if (name.equals("v")) {
               this.valueFlag.value = true;
               return;
            }
            break;
         case 113114:
            if (name.equals("row")) {
               // Each row element starts a new list that its cells fill.
               this.currentRow.value = new ArrayList<>();
               return;
            }
      }

   }
}
