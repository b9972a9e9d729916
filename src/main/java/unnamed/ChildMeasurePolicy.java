/*
 * Measures a list of child layouts and reports one size for the parent. In f, children whose cd
 * parent data has flag a set are measured first; the rest are measured afterwards, so each child
 * is measured exactly once per call. When measureScope.t() is true, the size is taken from the
 * last flagged child. Otherwise it is the largest width and height among children not excluded by
 * flag b. Results go into one of two field sets, chosen by t(), and the matching placer is handed
 * to n0. The four intrinsic methods each return the maximum of one Measurable query over all
 * children.
 */
package unnamed;

import java.util.List;
import kotlin.Pair;

public final class ChildMeasurePolicy implements uw1 {
   /**
    * Written only when measureScope.t() is true, while placeables, width and height are written
    * only when it is false, so one kind of pass never overwrites the other's result.
    */
   public Placeable[] lookaheadPlaceables;
   public int lookaheadWidth;
   public int lookaheadHeight;
   public Placeable[] placeables;
   public int width;
   public int height;
   /**
    * Both placers wrap this object and differ only by their byte tag; f hands placer to n0 when
    * t() is false and lookaheadPlacer when it is true.
    */
   public final yc placer = new yc(this, (byte) 0);
   public final yc lookaheadPlacer = new yc(this, (byte) 1);
   /**
    * Receives the packed measured size in its b state, and only on calls where t() is false.
    */
   public final hd owner;

   public ChildMeasurePolicy(hd owner) {
      this.owner = owner;
   }

   @Override
   public final vw1 f(ww1 measureScope, List measurables, long constraints) {
      int measurablesSize = measurables.size();
      // Same indexing as measurables: slot i stays null until child i is measured, which is how
      // the second loop finds the children still left to measure.
      Placeable[] placeables = new Placeable[measurablesSize];
      // packed size of the last child whose parent data flag is set; used while looking ahead
      long markedSize = 0;
      int listSize = measurables.size();

      // Only children carrying cd parent data with flag a set are measured here; any other parent
      // data object is treated as unflagged.
      for (int i = 0; i < listSize; i++) {
         Measurable measurable = (Measurable) measurables.get(i);
         Object pData = measurable.k();
         cd parentData = pData instanceof cd ? (cd) pData : null;
         if (parentData != null && (Boolean) parentData.a.getValue()) {
            Placeable placeable = measurable.e(constraints);
            // Width goes in the high 32 bits and the masked height in the low 32, e.g. 200 by 50
            // packs to (200 << 32) | 50. Each later flagged child overwrites the earlier one, so
            // the last one wins.
            markedSize = (long) placeable.width << 32 | placeable.height & 0xffffffffL;
            placeables[i] = placeable;
         }
      }

      listSize = measurables.size();

      // Measures every child the first loop skipped, with the same constraints.
      for (int i = 0; i < listSize; i++) {
         Measurable measurable = (Measurable) measurables.get(i);
         if (placeables[i] == null) {
            placeables[i] = measurable.e(constraints);
         }
      }

      Pair dimensions;
      if (measureScope.t()) {
         // Unpacks the two halves; with no flagged child, markedSize stays 0 and the size is 0 by
         // 0.
         dimensions = new Pair(
            (int)(markedSize >> 32), (int)(markedSize & 0xFFFFFFFFL)
         );
      } else {
         int maxPlaceableWidth = 0;
         int maxPlaceableHeight = 0;

         for (int i = 0; i < measurablesSize; i++) {
            Placeable placeable = placeables[i];
            if (placeable != null) {
               Object pData = ((Measurable) measurables.get(i)).k();
               cd parentData = pData instanceof cd ? (cd) pData : null;
               // Children without cd data count, as do cd children whose flag b is false. For
               // example, counted children of 100x40 and 60x80 give 100x80, and with none counted
               // the size is 0x0.
               if (parentData == null || !(Boolean) parentData.b.getValue()) {
                  if (placeable.width > maxPlaceableWidth) {
                     maxPlaceableWidth = placeable.width;
                  }

                  if (placeable.height > maxPlaceableHeight) {
                     maxPlaceableHeight = placeable.height;
                  }
               }
            }
         }

         dimensions = new Pair(maxPlaceableWidth, maxPlaceableHeight);
      }

      int w = ((Number) dimensions.getFirst()).intValue();
      int h = ((Number) dimensions.getSecond()).intValue();
      boolean lookingAhead = measureScope.t();
      yc placer;
      if (!lookingAhead) {
         hd ownerScope = this.owner;
         // Same packing as markedSize, stored as an ai1 in owner.b before the fields are updated.
         long packedSize = (long) w << 32 | h & 0xFFFFFFFFL;
         ownerScope.b.setValue(new ai1(packedSize));
         this.placeables = placeables;
         this.width = w;
         this.height = h;
         placer = this.placer;
      } else {
         this.lookaheadPlaceables = placeables;
         this.lookaheadWidth = w;
         this.lookaheadHeight = h;
         placer = this.lookaheadPlacer;
      }

      // ew0.S is passed through unchanged alongside the chosen size and placer.
      return measureScope.n0(w, h, ew0.S, placer);
   }

   @Override
   public final int a(li1 scope, List measurables, int crossAxisSize) {
      Integer maxOfOrNull = null;
      if (!measurables.isEmpty()) {
         maxOfOrNull = ((Measurable) measurables.get(0)).f(crossAxisSize);
         int lastIndex = measurables.size() - 1;
         int index = 1;
         if (1 <= lastIndex) {
            do {
               Integer element = ((Measurable) measurables.get(index)).f(crossAxisSize);
               if (element.compareTo(maxOfOrNull) > 0) {
                  maxOfOrNull = element;
               }

               if (index == lastIndex) {
                  break;
               }

               index++;
            } while (true);
         }
      }

      return maxOfOrNull != null ? maxOfOrNull : 0;
   }

   @Override
   public final int b(li1 scope, List measurables, int crossAxisSize) {
      Integer maxOfOrNull = null;
      if (!measurables.isEmpty()) {
         maxOfOrNull = ((Measurable) measurables.get(0)).W(crossAxisSize);
         int lastIndex = measurables.size() - 1;
         int index = 1;
         if (1 <= lastIndex) {
            do {
               Integer element = ((Measurable) measurables.get(index)).W(crossAxisSize);
               if (element.compareTo(maxOfOrNull) > 0) {
                  maxOfOrNull = element;
               }

               if (index == lastIndex) {
                  break;
               }

               index++;
            } while (true);
         }
      }

      return maxOfOrNull != null ? maxOfOrNull : 0;
   }

   @Override
   public final int g(li1 scope, List measurables, int crossAxisSize) {
      Integer maxOfOrNull = null;
      if (!measurables.isEmpty()) {
         maxOfOrNull = ((Measurable) measurables.get(0)).Y(crossAxisSize);
         int lastIndex = measurables.size() - 1;
         int index = 1;
         if (1 <= lastIndex) {
            do {
               Integer element = ((Measurable) measurables.get(index)).Y(crossAxisSize);
               if (element.compareTo(maxOfOrNull) > 0) {
                  maxOfOrNull = element;
               }

               if (index == lastIndex) {
                  break;
               }

               index++;
            } while (true);
         }
      }

      return maxOfOrNull != null ? maxOfOrNull : 0;
   }

   @Override
   public final int i(li1 scope, List measurables, int crossAxisSize) {
      Integer maxOfOrNull = null;
      if (!measurables.isEmpty()) {
         maxOfOrNull = ((Measurable) measurables.get(0)).O(crossAxisSize);
         int lastIndex = measurables.size() - 1;
         int index = 1;
         if (1 <= lastIndex) {
            do {
               Integer element = ((Measurable) measurables.get(index)).O(crossAxisSize);
               if (element.compareTo(maxOfOrNull) > 0) {
                  maxOfOrNull = element;
               }

               if (index == lastIndex) {
                  break;
               }

               index++;
            } while (true);
         }
      }

      return maxOfOrNull != null ? maxOfOrNull : 0;
   }
}
