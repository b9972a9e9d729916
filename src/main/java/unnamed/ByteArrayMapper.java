/*
 * A Mapper whose apply casts its input to byte[] and returns it as is, throwing ClassCastException
 * for any other non-null type; kind only changes toString, where 1 prints "Empty".
 */
package unnamed;

public final class ByteArrayMapper implements Mapper {
    public final byte kind;

    public ByteArrayMapper(byte b) {
        this.kind = b;
    }

    @Override
    public Object apply(Object obj) {
        return (byte[]) obj;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "Empty";
            default:
                return super.toString();
        }
    }
}
