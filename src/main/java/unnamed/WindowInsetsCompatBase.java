/*
 * Base behaviour for a compat window-insets implementation that wraps one WindowInsetsCompat.
 * Setters and lifecycle hooks do nothing, queries return empty lists, false or InsetsValue.NONE,
 * consume methods hand back the wrapped insets unchanged, and inset returns the shared
 * CONSUMED_INSETS. Equality and hashing compare consumed state, roundness, system insets, tappable
 * insets and display cutout. CONSUMED_INSETS is built once at class load for the running platform
 * level.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsCompatBase {
   /**
    * The insets object this implementation belongs to, returned by each consume method.
    */
   public final WindowInsetsCompat insets;
   public static final WindowInsetsCompat CONSUMED_INSETS;

   public void setMandatoryBounds(Rect[][] rects) {
   }

   public void installOn(View view) {
   }

   public void setDisplayCutout(DisplayCutoutCompat cutout) {
   }

   public void setCaptionBarInsets(InsetsValue value) {
   }

   public WindowInsetsCompat consumeDisplayCutout() {
      return this.insets;
   }

   public WindowInsetsCompat consumeStableInsets() {
      return this.insets;
   }

   public WindowInsetsCompat consumeSystemWindowInsets() {
      return this.insets;
   }

   /**
    * Every inset type counts as visible here.
    */
   public boolean isVisible(int type) {
      return true;
   }

   public InsetsValue getSystemInsetsInternal() {
      return InsetsValue.NONE;
   }

   public void setRootInsets(WindowInsetsCompat rootInsets) {
   }

   public void onDetached(View view) {
   }

   /**
    * Types with bit 8 set go to Failures.raise with a message instead of returning insets; e.g.
    * type 9 takes that path, while type 1 gets NONE.
    */
   public InsetsValue getMaxInsetsForIme(int type) {
      if((type & 8) == 0) {
         return InsetsValue.NONE;
      } else {
         Failures.raise("Unable to query the maximum insets for IME");
         return null;
      }
   }

   public List<Rect> getBoundingRects(int type) {
      return Collections.emptyList();
   }

   public void setFlags(int flags) {
   }

   public boolean isRound() {
      return false;
   }

   public List<Rect> getCutoutRects(int type) {
      return Collections.emptyList();
   }

   public InsetsValue getTappableElementInsets() {
      return InsetsValue.NONE;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WindowInsetsCompatBase)) {
         return false;
      } else {
         WindowInsetsCompatBase base = (WindowInsetsCompatBase)other;
         // Only these five values decide equality, so two bases wrapping different insets compare
         // equal when all five match.
         return this.isConsumed() == base.isConsumed() && this.isRound() == base.isRound() && Objects.equals(this.getSystemInsetsInternal(), base.getSystemInsetsInternal()) && Objects.equals(this.getTappableElementInsets(), base.getTappableElementInsets()) && Objects.equals(this.getDisplayCutout(), base.getDisplayCutout());
      }
   }

   public void setInsetsArray(InsetsValue[] values) {
   }

   public void setConsumedInsets(WindowInsetsCompat consumed) {
   }

   public WindowInsetsCompatBase(WindowInsetsCompat insets) {
      this.insets = insets;
   }

   public void reset() {
   }

   public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
      return CONSUMED_INSETS;
   }

   public boolean isConsumed() {
      return false;
   }

   public DisplayCutoutWrapper getDisplayCutout() {
      return null;
   }

   @Override
   public int hashCode() {
      // Hashes the same five values that equals compares, so equal objects get equal hash codes.
      return Objects.hash(new Object[]{Boolean.valueOf(this.isConsumed()), Boolean.valueOf(this.isRound()), this.getSystemInsetsInternal(), this.getTappableElementInsets(), this.getDisplayCutout()});
   }

   /**
    * Gesture insets default to the system insets from getSystemInsetsInternal.
    */
   public InsetsValue getSystemGestureInsets() {
      return this.getSystemInsetsInternal();
   }

   public InsetsValue getSystemGestureInsetsInternal() {
      return this.getSystemInsetsInternal();
   }

   public InsetsValue getMandatorySystemGestureInsets() {
      return this.getSystemInsetsInternal();
   }

   public void setTappableBounds(Rect[][] rects) {
   }

   public void setImeInsets(InsetsValue value) {
   }

   public InsetsValue getInsetsFor(int type) {
      return InsetsValue.NONE;
   }

   static {
      // Each consume call goes through the impl of the insets returned by the previous one, so
      // cutout, stable and system window insets are consumed in that order.
      int sdk = Build.VERSION.SDK_INT;
      // Fully consumed insets built with the builder for the running platform
      CONSUMED_INSETS = (sdk >= 36 ? new InsetsBuilderApi36()
            : sdk >= 35 ? new InsetsBuilderApi35()
            : sdk >= 34 ? new InsetsBuilderApi34() : sdk >= 31 ? new InsetsBuilderApi31() : sdk >= 30 ? new InsetsBuilderApi30() : sdk >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderBase()).build().impl
            .consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
   }
}
