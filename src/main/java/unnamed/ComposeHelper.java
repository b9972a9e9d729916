/*
 * Composable content function that remembers a holder and a per-content state object, provides
 * that state through a composition local, and renders the body inside it. Content checks which
 * arguments changed and then either runs or skips. rememberState builds the state it hands down
 * and observes it. Remembered slots are read in a fixed order, so the rememberedValue and
 * updateRememberedValue calls must keep their sequence.
 */
package unnamed;

public abstract class ComposeHelper {
   public static Boolean cachedFlag;

   public static final void Content(Modifier modifier, ProvidableLocal slot, ContentFn content, Composer composer, int changed) {
      composer.startRestartGroup(-714464401);
      // Each argument owns a 3-bit group of the changed flags.
      int dirty;
      // Flag 4 marks an argument as changed and 2 as unchanged; when the caller left the group
      // empty, the composer is asked.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(slot) ? 32 : 16;
      }

      ContentFn defaultContent = NoContent.EMPTY;
      if ((changed & 384) == 0) {
         dirty |= composer.changedInstance(defaultContent) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }

      // 1170 is 2|16|128|1024, which marks every argument unchanged; when the force bit is also
      // clear, the body is skipped.
      if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Empty) {
            ColorState state = new ColorState(null, StatePolicy.INSTANCE);
            composer.updateRememberedValue(state);
            remembered = state;
         }

         MutableStateBox holder = (MutableStateBox) remembered;
         // Shifting by 6 moves the default content's group, bits 7 to 9, into bits 1 to 3, where
         // rememberState reads its argument; 256 becomes 4.
         RememberedState st = rememberState(defaultContent, composer, dirty >> 6 & 14);
         CompositionLocalKt.CompositionLocalProvider(slot.provide(st), LambdaFactory.create(274270255, new ContentBody(modifier, holder, content, st, (byte) 0), composer), composer, 56);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Stores on the scope a restarter built from the same arguments.
         scope.block = new ContentRestarter(modifier, slot, content, changed, (byte) 1);
      }
   }

   public static final RememberedState rememberState(ContentFn content, Composer composer, int changed) {
      // Worked: a group of 4 rebuilds without asking, 2 keeps the old state, and 0 asks
      // composer.changed.
      boolean invalid = ((changed & 14) ^ 6) > 4 && composer.changed(content) || (changed & 6) == 4;
      Object remembered = composer.rememberedValue();
      EmptyValue empty = Composer.Empty;
      if (invalid || remembered == empty) {
         remembered = new RememberedState(content);
         composer.updateRememberedValue(remembered);
      }

      RememberedState st = (RememberedState) remembered;
      boolean stateChanged = composer.changed(st);
      Object observer = composer.rememberedValue();
      if (stateChanged || observer == empty) {
         observer = new StateObserver(st, (byte) 10);
         composer.updateRememberedValue(observer);
      }

      DocFetcher.observe(st, (Predicate) observer, composer);
      return st;
   }
}
