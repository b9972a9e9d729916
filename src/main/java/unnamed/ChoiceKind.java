/*
 * Declares seven shared instances of a final class that adds no fields or methods of its own, so
 * the instances differ only by identity.
 */
package unnamed;

public final class ChoiceKind extends ChoiceBase {
    public static final ChoiceKind option1 = new ChoiceKind();
    public static final ChoiceKind option2 = new ChoiceKind();
    public static final ChoiceKind option3 = new ChoiceKind();
    public static final ChoiceKind option4 = new ChoiceKind();
    public static final ChoiceKind option5 = new ChoiceKind();
    public static final ChoiceKind option6 = new ChoiceKind();
    public static final ChoiceKind option7 = new ChoiceKind();
}
