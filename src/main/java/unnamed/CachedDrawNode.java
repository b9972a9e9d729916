/*
 * Draw node that builds a draw result once and then reuses it. The first P call clears
 * drawCache.T, runs l2 through cz4.b, which must leave T set, and marks the node drawn; later
 * calls replay T on the scope. Several node callbacks route to resetDrawing to force a rebuild on
 * the next draw.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CachedDrawNode extends my1 implements v52, ct, ws0 {
   public boolean drawn;
   public final pt drawCache;
   public Function1 measureScope;

   public CachedDrawNode(pt drawCache, Function1 measureScope) {
      this.drawCache = drawCache;
      this.measureScope = measureScope;
      drawCache.S = this;
   }

   @Override
   public final eo0 b() {
      return bx.k(this).q0;
   }

   @Override
   public final long d() {
      return gq4.c(bx.i(this, 4).U);
   }

   @Override
   public final LayoutDirection getLayoutDirection() {
      return bx.k(this).r0;
   }

   @Override
   public final void G0() {
   }

   @Override
   public final void H0() {
      this.resetDrawing();
   }

   @Override
   public final void L() {
      this.resetDrawing();
   }

   // Drops the cached draw result so it is rebuilt on the next draw.
   public final void resetDrawing() {
      this.drawn = false;
      this.drawCache.T = null;
      j84.i(this);
   }

   @Override
   public final void P(km1 scope) {
      boolean drawn = this.drawn;
      pt cache = this.drawCache;
      if (!drawn) {
         cache.T = null;
         cz4.b(this, new l2(this, cache, (byte) 17));
         // Without a result the draw fails and drawn stays false, so the next draw runs the block
         // again.
         if (cache.T == null) {
            throw new IllegalStateException("DrawResult not defined, did you forget to call onDraw?");
         }

         this.drawn = true;
      }

      e40 result = cache.T;
      result.a.invoke(scope);
   }

   @Override
   public final void a() {
      this.resetDrawing();
   }

   @Override
   public final void r0() {
      this.resetDrawing();
   }

   @Override
   public final void x0() {
      this.resetDrawing();
   }
}
