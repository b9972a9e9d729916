/*
 * An Encoder singleton whose encode always throws: a NullPointerException from throw null when the
 * value is null, a ClassCastException for any other value. The class also builds a descriptor from
 * ProtoTag entries when it loads.
 */
package unnamed;

public final class ThrowingEncoder implements Encoder {
   public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

   static {
      Class<ProtoTag> tagType = ProtoTag.class;
      DescriptorBuilder.build(Helpers.entry(ProtoTag.class, DescriptorBuilder.withTag(Helpers.entry(tagType, new ProtoTagValue(1)), 2)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if(value == null) {
         EncoderContext encoderContext = (EncoderContext)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
