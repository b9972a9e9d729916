/*
 * Immutable pairing of a processed image with a JPEG quality. Two pairings are equal when the
 * images are equal and the qualities match.
 */
package unnamed;

public final class PacketQuality {
    public final ProcessedImage packet0;
    public final int jpegQuality0;

    public PacketQuality(ProcessedImage in, int i) {
        super();
        this.packet0 = in;
        this.jpegQuality0 = i;
    }

    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PacketQuality) {
                PacketQuality other = (PacketQuality) obj;
                if (this.packet0.equals(other.packet0) && this.jpegQuality0 == other.jpegQuality0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the image hash with 1000003 by xor and then multiply, and xors in the quality
        // last. packet0 must not be null, since both equals and hashCode call its methods.
        return (((this.packet0.hashCode() ^ 1_000_003) * 1_000_003) ^ this.jpegQuality0);
    }

    public String toString() {
        return "In{packet=" + this.packet0 + ", jpegQuality=" + this.jpegQuality0 + "}";
    }
}
