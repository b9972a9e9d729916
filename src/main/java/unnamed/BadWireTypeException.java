package unnamed;

/**
 * Thrown when a protocol message contains an invalid wire type.
 */
public final class BadWireTypeException extends WireException {
    /**
     * The message is fixed, and no tag or cause is attached.
     */
    public BadWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
