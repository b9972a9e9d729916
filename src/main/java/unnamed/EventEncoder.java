/*
 * Singleton encoder whose static block runs once, when the class loads, and registers a nested
 * chain of FieldMarker descriptors through EncoderRegistry.g.
 */
package unnamed;

public final class EventEncoder implements Encoder {

    public static final EventEncoder INSTANCE = new EventEncoder();

    static  {
        // The chain is built from the inside out. The innermost descriptor starts from
        // FieldNumber(1), and each outer EncoderRegistry.e wraps the result with the next number,
        // 2 and then 3.
        EncoderRegistry.g(
            ProviderFactory.s(
                FieldMarker.class,
                EncoderRegistry.e(
                    ProviderFactory.s(
                        FieldMarker.class,
                        EncoderRegistry.e(
                            ProviderFactory.s(
                                FieldMarker.class,
                                new FieldNumber(1)
                            ),
                            2
                        )
                    ),
                    3
                )
            )
        );
    }

    public final void encode(Object obj, Object obj2) {
        // encode accepts no object: null raises NullPointerException, and any other value raises
        // ClassCastException.
        if (obj == null) {
            EncoderContext2 encoderContext2 = (EncoderContext2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
