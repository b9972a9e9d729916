/*
 * Fixed configuration source: an empty map, one ConfigData built with each instance, always
 * enabled and zero timeout. resolve hands back the given id, and the default and placeholder
 * lookups return null.
 */
package unnamed;

import java.util.Map;

public final class DefaultConfig implements ConfigSource {
   public final ConfigData config = new ConfigData(DefaultFormat.EMPTY, null, null, null, null, 62);

   @Override
   public final Map getMap() {
      return EmptyMaps.EMPTY;
   }

   @Override
   public final ConfigData getConfig() {
      return this.config;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final Object resolve(ResolveContext context, Value id) {
      return id;
   }

   @Override
   public final Object getDefault(ResolveContext resolveContext) {
      return null;
   }

   @Override
   public final Object findPlaceholder(Placeholder placeholder) {
      return null;
   }

   @Override
   public final long getTimeout() {
      return 0L;
   }
}
