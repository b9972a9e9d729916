/*
 * When the animator finishes, pins the held insets animation's fraction at 1.0 and then dispatches
 * that animation's end event for the stored view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndListener extends AnimatorListenerAdapter {
   public final View view;
   public final InsetsAnimation holder;

   public AnimationEndListener(InsetsAnimation holder, View view) {
      this.holder = holder;
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      InsetsAnimation animation = this.holder;
      // Set before dispatching so end handlers read the animation as fully complete.
      animation.impl.setFraction(1.0F);
      InsetsAnimationDispatcher.dispatchEnd(animation, this.view);
   }
}
