/*
 * Singleton Encoder whose class initialiser passes ProtoTag entries with tags 1, 2 and 3, nested
 * through PropertyMaps.put and FieldDescriptors.withTag, to FieldDescriptors.build. Its encode
 * method ends in a thrown exception whether the value is null or not.
 */
package unnamed;

public final class ProtoEncoder implements Encoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();

    static {
        Class<ProtoTag> innerTagClass = ProtoTag.class;
        Class<ProtoTag> middleTagClass = ProtoTag.class;
        FieldDescriptors.build(PropertyMaps.put(ProtoTag.class, FieldDescriptors.withTag(PropertyMaps.put(middleTagClass, FieldDescriptors.withTag(PropertyMaps.put(innerTagClass, new TagProvider(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
