/*
 * Value object grouping options, a tag map, a listener set and an optional template, with
 * equality, hashing and text built from all four fields. The short constructor fills defaulted
 * fields from a bit mask; the main one stores the given references as they are.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class InfoBundle {
   public final InfoOptions options;
   public final Map tags;
   public final Set listeners;
   public InfoTemplate template;

   // Bits of defaults select default values: 1 for options, 2 for tags, 8 for template.
   public InfoBundle(InfoOptions options, LinkedHashMap tags, InfoTemplate template, int defaults) {
      // The listener set is always a new empty LinkedHashSet here. Example: defaults 9 gives fresh
      // options and a null template while keeping the given tags.
      this((defaults & 1) != 0 ? new InfoOptions((byte)0) : options, (defaults & 2) != 0 ? new LinkedHashMap() : tags, new LinkedHashSet(), (defaults & 8) != 0 ? null : template);
   }

   public InfoBundle(InfoOptions options, Map tags, Set listeners, InfoTemplate template) {
      super();
      this.options = options;
      this.tags = tags;
      this.listeners = listeners;
      this.template = template;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InfoBundle)) {
         return false;
      } else {
         InfoBundle bundle = (InfoBundle)other;
         if (!Intrinsics.areEqual(this.options, bundle.options)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tags, bundle.tags)) {
            return false;
         } else if (!Intrinsics.areEqual(this.listeners, bundle.listeners)) {
            return false;
         } else {
            // Intrinsics.areEqual accepts nulls, so two null templates compare equal.
            return Intrinsics.areEqual(this.template, bundle.template);
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.options.hashCode() * 31;
      result = (this.tags.hashCode() + result) * 31;
      result = (this.listeners.hashCode() + result) * 31;
      InfoTemplate template = this.template;
      // A null template adds 0; otherwise only its id enters the hash, with 31 as the multiplier
      // between fields.
      return result + (template == null ? 0 : Integer.hashCode(template.id));
   }

   @Override
   public final String toString() {
      return "InfoBundle(options=" + this.options + ", tags=" + this.tags + ", listeners=" + this.listeners + ", template=" + this.template + ")";
   }
}
