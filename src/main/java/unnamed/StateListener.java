/*
 * A listener with an enabled flag whose start, draw and end callbacks default to no-ops.
 */
package unnamed;

public interface StateListener {

    boolean isEnabled();

    void setEnabled(boolean b);

    default void  onStart(AnimationEvent evt){
    }

    default void onDraw(PendingCall evt){}

    default void onEnd(AnimationEvent evt){}

}
