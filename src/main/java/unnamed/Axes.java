/*
 * Names three axis choices: vertical only, horizontal only, or both.
 */
package unnamed;

public enum Axes {
        Vertical, Horizontal, Both
}
