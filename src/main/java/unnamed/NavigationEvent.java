/*
 * Immutable value holding a swipe edge, a progress value, a touch position and a frame time.
 * toString, hashCode and equals all cover the same five fields.
 */
package unnamed;

public final class NavigationEvent {
   public final int swipeEdge;
   public final float progress;
   public final float touchX;
   public final float touchY;
   public final long frameTimeMillis;

   public NavigationEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
      super();
      this.swipeEdge = swipeEdge;
      this.progress = progress;
      this.touchX = touchX;
      this.touchY = touchY;
      this.frameTimeMillis = frameTimeMillis;
   }

   @Override
   public final String toString() {
      return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
   }

   @Override
   public final int hashCode() {
      // Starts from touchX's hash times 31 and folds in touchY, progress and swipeEdge through
      // HashUtil with 31; the frame time's hash is added last.
      int result = Float.hashCode(this.touchX) * 31;
      result = HashUtil.hashFloat(this.touchY, result, 31);
      result = HashUtil.hashFloat(this.progress, result, 31);
      result = HashUtil.hashInt(this.swipeEdge, result, 31);
      return result + Long.hashCode(this.frameTimeMillis);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && NavigationEvent.class == other.getClass()) {
         NavigationEvent event = (NavigationEvent) other;
         if (this.touchX == event.touchX && this.touchY == event.touchY && this.progress == event.progress) {
            return this.swipeEdge != event.swipeEdge ? false : this.frameTimeMillis == event.frameTimeMillis;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
