/*
 * Singleton encoder whose static block registers a "clientMetrics" descriptor when the class
 * loads. encode accepts no object: null input raises NullPointerException, and anything else
 * raises ClassCastException.
 */
package unnamed;

public final class ClientMetricsEncoder implements Encoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        DescriptorFactory.c("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext2 encoderContext2 = (EncoderContext2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
