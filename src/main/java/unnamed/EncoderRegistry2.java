/*
 * Keeps two class-to-encoder maps, one for object encoders and one for value encoders, alongside a
 * fallback encoder and an ignore-nulls flag. The constructor and registerEncoder put a class in
 * one map and remove it from the other, so through them each class sits in at most one map.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry2 implements mw0 {
    public static final dk1 DEFAULT_ENCODER = new dk1((byte) 0);
    public static final ek1 STRING_ENCODER = new ek1((byte) 0);
    public static final ek1 BOOLEAN_ENCODER = new ek1((byte) 1);
    public static final fk1 DATE_ENCODER = new fk1();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final dk1 fallbackEncoder = DEFAULT_ENCODER;
    public boolean ignoreNullValues = false;

    /**
     * String, Boolean and Date start as value encoders. A later registerEncoder call for one of
     * them moves it into objectEncoders.
     */
    public EncoderRegistry2() {
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    /**
     * Returns this so registrations can be chained.
     */
    public final mw0 registerEncoder(Class cls, Encoder encoder) {
        objectEncoders.put(cls, encoder);
        valueEncoders.remove(cls);
        return this;
    }
}
