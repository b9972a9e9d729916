/*
 * Concrete QualifierBase that only passes its index to the superclass.
 */
package unnamed;

public final class QualifierVariant extends QualifierBase {

    public QualifierVariant(int qualifierIndex) {
        super(qualifierIndex);
    }
}
