package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class RememberedPairs {
   public static final pt2 DefaultPair = new pt2(yg.a, v15.d0);

   public static final pt2 rememberCachedPair(vg first, yn second, Composer c, int changed) {
      // Default arguments reuse the shared DefaultPair instead of storing a new pair in the
      // composer.
      if (first.equals(yg.a) && Intrinsics.areEqual(second, v15.d0)) {
         c.V(-1073830487);
         c.p(false);
         return DefaultPair;
      } else {
         c.V(-1073779616);
         boolean firstChanged = ((changed & 14) ^ 6) > 4 && c.f(first) || (changed & 6) == 4;
         boolean anyChanged = firstChanged | !((((changed & 112) ^ 48) <= 32 || !c.f(second)) && (changed & 48) != 32);
         Object cached = c.K();
         // A new pair is stored only when an input changed or the slot still holds the Composer.Empty
         // marker. Otherwise callers get the same instance back.
         if (anyChanged || cached == Composer.Empty) {
            cached = new pt2(first, second);
            c.e0(cached);
         }

         pt2 result = (pt2)cached;
         c.p(false);
         return result;
      }
   }
}
