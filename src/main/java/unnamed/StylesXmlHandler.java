/*
 * Turns the SAX events of a workbook's styles.xml into two collections the caller owns.
 * dateFormatIds gets each custom numFmt id whose format code has a date letter. xfFormatIds gets
 * one numFmtId per xf inside cellXfs, in document order. The shared inCellXfs holder is set on the
 * cellXfs start tag and cleared on its end tag, so xf elements outside that block are never
 * collected.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a workbook's styles.xml: collects the ids of the custom number formats whose
 * code is a date, and the numFmtId of each cellXfs xf in order (a cell's s attribute is its index).
 */
public final class StylesXmlHandler extends DefaultHandler {
   public final Set dateFormatIds;
   public final BooleanHolder inCellXfs;
   public final List xfFormatIds;

   public StylesXmlHandler(Set dateFormatIds, BooleanHolder inCellXfs, List xfFormatIds) {
      this.dateFormatIds = dateFormatIds;
      this.inCellXfs = inCellXfs;
      this.xfFormatIds = xfFormatIds;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String name = StringsKt.stripPrefix(qName, ':');
      Integer id = StringHelper.parseNumber(String.valueOf(XmlParsing.getAttributeValue(attributes, "numFmtId")));
      if (name.equals("cellXfs")) {
         inCellXfs.value = true;
      } else if (name.equals("xf") && inCellXfs.value) {
         // An xf without a parsable numFmtId still takes a slot, as 0, so each list position stays
         // equal to the xf's index among the cellXfs entries.
         xfFormatIds.add(id == null ? 0 : id);
      } else if (name.equals("numFmt") && id != null) {
         // A date format has a day, month or year letter outside quotes and brackets.
         String code = String.valueOf(XmlParsing.getAttributeValue(attributes, "formatCode")).replaceAll("\"[^\"]*\"|\\[[^]]*]", "");
         // For example, dd/mm/yyyy matches and #,##0.00 does not, and a d that appears only inside
         // a quoted literal was already removed by the replace.
         if (code.matches("(?i).*[dmy].*")) {
            dateFormatIds.add(id);
         }
      }
   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      if (StringsKt.stripPrefix(qName, ':').equals("cellXfs")) {
         inCellXfs.value = false;
      }
   }
}
