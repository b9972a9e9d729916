/*
 * Parses XML byte arrays with SAX handlers and holds shared EntryType constants. parseXml is the
 * common path: it builds a parser that is not namespace aware, turns off external DTD and entity
 * loading where supported, and streams the bytes through the handler. parseSupportedIds runs
 * StylesXmlHandler to fill an id set and a per-index id list, then keeps the indices that pass a
 * range or set test. parseFilteredIds feeds SheetXmlHandler a group of mutable boxes holding its
 * running state and returns the rows it appended.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlParsing {

   public static final EntryType ENTRY_BLOCK_4;
   public static final EntryType ENTRY_BLOCK_5;
   public static final EntryType ENTRY_ACTION_3;
   public static final EntryType ENTRY_ACTION_4;
   public static final EntryType ENTRY_ACTION_5;
   public static final EntryType ENTRY_ACTION_6;
   public static final EntryType ENTRY_ACTION_7;

   /**
    * Returns the value of the first attribute whose qualified name, after StringsKt.stripPrefix
    * with ':', equals localName; null attributes or no match give null. The qualified name is used
    * because the parser is not namespace aware.
    */
   public static String getAttributeValue(Attributes attributes, String localName) {
      if (attributes != null) {
         int size = attributes.getLength();

         for(int i = 0; i < size; ++i) {
            String qName = attributes.getQName(i);
            if (StringsKt.stripPrefix(qName, ':').equals(localName)) {
               return attributes.getValue(i);
            }
         }
      }

      return null;
   }

   public static final ChannelFlow createChannelFlow(ContinuationBlock block) {
      return new ChannelFlow(block, DispatcherHolder.INSTANCE, -2, BufferOverflow.SUSPEND);
   }

   public static Set parseSupportedIds(byte[] content) throws IOException, ParserConfigurationException, SAXException {
      Set supportedStyleIds = new LinkedHashSet();
      List styleFonts = new ArrayList();
      // The handler fills supportedStyleIds and styleFonts while parsing, and both are read only
      // after parseXml returns.
      StylesXmlHandler handler = new StylesXmlHandler(supportedStyleIds, new StateHolder(), styleFonts);

      parseXml(content, (DefaultHandler)handler);

      IntRange styleIndices = CollectionsUtil.indices(styleFonts);
      Collection selectedIndices = (Collection)(new ArrayList());

      // Keeps the indices whose style id lies in the fixed ranges or in the supported set.
      for (IntIterator indexIterator = (IntIterator) styleIndices.iterator(); indexIterator.hasNext(); ) {
         Object index = indexIterator.next();
         int styleId = ((Number)styleFonts.get(((Number) index).intValue())).intValue();
         // For example, id 20 passes through the 14 to 22 range and id 46 through the 45 to 47
         // range, while id 30 passes only if supportedStyleIds contains it.
         if (14 <= styleId && styleId < 23 || 45 <= styleId && styleId < 48 || supportedStyleIds.contains(styleId)) {
            selectedIndices.add(index);
         }
      }

      // The result holds positions in styleFonts, not the style ids themselves.
      return IndexChecks.toSet(selectedIndices);
   }

   public static ArrayList parseFilteredIds(byte[] content, List usedStyleIds, Set supportedStyleIds) throws IOException, ParserConfigurationException, SAXException {
      ArrayList filteredSheetRows = new ArrayList();
      ValueBox sheetRowValues = new ValueBox();
      sheetRowValues.value= new ArrayList();
      IntBox rowIndex = new IntBox();
      ValueBox activeCell = new ValueBox();
      IntBox activeStyleIndex = new IntBox();
      // The active style index starts at -1, which is not a valid list index.
      activeStyleIndex.value= -1;
      StringBuilder cellTextBuilder = new StringBuilder();
      StateHolder cellOpenFlag = new StateHolder();
      StateHolder rowSelectedFlag = new StateHolder();
      // All the boxes and the builder are shared with the handler, which updates them across SAX
      // callbacks; only filteredSheetRows is returned.
      SheetXmlHandler handler = new SheetXmlHandler(
            sheetRowValues, rowIndex, activeCell, activeStyleIndex, cellTextBuilder,
            cellOpenFlag, rowSelectedFlag, usedStyleIds, supportedStyleIds, filteredSheetRows
      );

      parseXml(content, (DefaultHandler)handler);
      return filteredSheetRows;
   }

   public static void parseXml(byte[] content, DefaultHandler handler) throws IOException, ParserConfigurationException, SAXException {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(false);

      // Each feature is set in its own try, so a parser that rejects one feature still gets the
      // others, and unsupported features are ignored.
      try {
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      } catch (Throwable ignored) {
      }

      try {
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      } catch (Throwable ignored) {
      }

      try {
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (Throwable ignored) {
      }

      SAXParser parser = factory.newSAXParser();
      parser.parse(new InputSource(new ByteArrayInputStream(content)), handler);
   }

   static {
      // Each constant combines a fixed integer key, false, and an EntryBlock or EntryAction
      // selected by its byte tag, and all of them are built once when the class loads.
      EntryBlock block4 = new EntryBlock((byte) 4);
      ENTRY_BLOCK_4 = new EntryType(-1809668195, false, block4);
      EntryBlock block5 = new EntryBlock((byte) 5);
      ENTRY_BLOCK_5 = new EntryType(-1848978774, false, block5);
      EntryAction action3 = new EntryAction((byte) 3);
      ENTRY_ACTION_3 = new EntryType(2021748890, false, action3);
      EntryAction action4 = new EntryAction((byte) 4);
      ENTRY_ACTION_4 = new EntryType(472633214, false, action4);
      EntryAction action5 = new EntryAction((byte) 5);
      ENTRY_ACTION_5 = new EntryType(1107948452, false, action5);
      EntryAction action6 = new EntryAction((byte) 6);
      ENTRY_ACTION_6 = new EntryType(-458210600, false, action6);
      EntryAction action7 = new EntryAction((byte) 7);
      ENTRY_ACTION_7 = new EntryType(-1734629237, false, action7);
  }
}
