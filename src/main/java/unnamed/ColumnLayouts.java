/*
 * Holds a composable column body and padding helpers. ColumnContent turns its change masks into
 * per-parameter dirty groups and skips its body when every group reports no change. Otherwise it
 * keeps an item provider, a semantics state, a coroutine scope, a measure policy and a scroll
 * action in composer slots, rebuilding each only when its inputs change, then builds the modifier
 * chain and passes everything to ku4.a. The padding helpers build padding values or modifiers,
 * with a defaults bit mask forcing chosen sides to zero.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ColumnLayouts {
   // The int parameters carry the change-tracking bit masks of the composer.
   public static final void ColumnContent(Modifier modifier, ao1 state, ya1 provider, ab2 contentPadding, w01 behavior, boolean enabled, u7 effect, xg measurePolicy, vg alignment, Function1 content, Composer composer, int changed, int changed1) {
      composer.W(708740370);
      int dirty;
      // Each parameter owns a three-bit group in changed. A zero group means the caller left it
      // unknown, so f checks it, and the group is set to 4 if f reports a change and 2 otherwise.
      if ((changed & 6) == 0) {
         dirty = (composer.f(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.f(state) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         // Bit 0x200 makes provider use h instead of f for its check.
         dirty |= ((changed & 0x200) == 0 ? composer.f(provider) : composer.h(provider)) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.f(contentPadding) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         // The two constant flags fill the 0x6000 and 0x30000 groups, so every later group keeps
         // its position.
         dirty |= composer.g(false) ? 16384 : 8192;
      }

      if ((changed & 0x30000) == 0) {
         dirty |= composer.g(true) ? 131072 : 65536;
      }

      if ((changed & 0x180000) == 0) {
         dirty |= composer.f(behavior) ? 1048576 : 524288;
      }

      if ((changed & 0xc00000) == 0) {
         dirty |= composer.g(enabled) ? 8388608 : 4194304;
      }

      if ((changed & 0x6000000) == 0) {
         dirty |= composer.f(effect) ? 67108864 : 33554432;
      }

      int dirtyAll = (changed & 0x30000000) == 0 ? dirty | (composer.f(measurePolicy) ? 536870912 : 268435456) : dirty;
      int dirty1;
      if ((changed1 & 6) == 0) {
         dirty1 = changed1 | (composer.f(alignment) ? 4 : 2);
      } else {
         dirty1 = changed1;
      }

      if ((changed1 & 0x30) == 0) {
         dirty1 |= composer.h(content) ? 32 : 16;
      }

      // 306783378 is 0x12492492, the pattern where every group reads 2 and bit 0 is clear; the
      // body is skipped only in that case, and only when dirty1's groups also read 0x12.
      if (composer.N(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
         composer.S();
         if ((changed & 1) != 0 && !composer.x()) {
            composer.Q();
         }

         composer.q();
         int shifted = dirtyAll >> 3;
         int stateBits = shifted & 0xe;
         int stateFlags = stateBits | dirty1 & 0x70;
         MutableStateBox contentState = StateFactory.createState(content, composer);
         // Same test as in every check below: group g counts as changed when g is 4, or when (g ^
         // 6) > 4 and f reports a change; (g ^ 6) > 4 holds only for g = 0, so 2 and 6 count as
         // unchanged.
         int stateChanged = (stateFlags & 0xe ^ 6) > 4 && composer.f(state) || (stateFlags & 6) == 4 ? 1 : 0;
         Object cached = composer.K();
         EmptyValue empty = Composer.Empty;
         if (stateChanged != 0 || cached == empty) {
            EqualityPolicy key = EqualityPolicy.REFERENTIAL;
            xu0 reader = new xu0(contentState, (byte)2);
            yf defaultValue = b53.a;
            so0 mapped = new so0(reader, key);
            cm1 combined = new cm1(mapped, state, (byte)1);
            so0 combinedMapped = new so0(combined, key);
            cached = new ln1(combinedMapped, o63.class, "value", "getValue()Ljava/lang/Object;", 0, (byte)0);
            composer.e0(cached);
         }

         nk1 itemProvider = (nk1)cached;
         // Shifting right by 9 moves the constant-false group from 0x6000 to 0x30, so the
         // semantics check covers state and that flag.
         int flags = stateBits | dirtyAll >> 9 & 0x70;
         int flagStateChanged = (flags & 0xe ^ 6) > 4 && composer.f(state) || (flags & 6) == 4 ? 1 : 0;
         int semanticsChanged = ((flags & 0x70 ^ 0x30) > 32 && composer.g(false) || (flags & 0x30) == 32 ? 1 : 0) | flagStateChanged;
         Object cachedSemantics = composer.K();
         if (semanticsChanged != 0 || cachedSemantics == empty) {
            cachedSemantics = new aq1(state);
            composer.e0(cachedSemantics);
         }

         aq1 semanticState = (aq1)cachedSemantics;
         Object cachedScope = composer.K();
         // The scope is created only while the slot is empty, so later recompositions reuse the
         // same scope.
         if (cachedScope == empty) {
            cachedScope = EffectHelpers.rememberCoroutineScope(composer);
            composer.e0(cachedScope);
         }

         fh0 scope = (fh0)cachedScope;
         ja1 localValue = (ja1)composer.j(id0.g);
         // optional is m73.a only when the id0.x local is false, and null otherwise.
         ud0 optional = !((Boolean)composer.j(id0.x)).booleanValue() ? m73.a : null;
         int stateMask = dirtyAll & 0x70;
         // Packs the measure inputs into one mask. State, provider, padding and the two constants
         // stay in place, alignment's group moves from 0x6 to 0x180000, and measurePolicy's moves
         // from 0x30000000 to 0xc00000.
         int policyFlags = dirtyAll & 0x7fff0 | dirty1 << 18 & 0x380000 | dirtyAll >> 6 & 0x1c00000;
         boolean stateDiffers = (policyFlags & 0x70 ^ 0x30) > 32 && composer.f(state) || (policyFlags & 0x30) == 32;
         boolean inputsDiffer = ((policyFlags & 0x380 ^ 0x180) > 256 && composer.f(provider) || (policyFlags & 0x180) == 256) | stateDiffers
               | ((policyFlags & 0x1c00 ^ 0xc00) > 2048 && composer.f(contentPadding) || (policyFlags & 0xc00) == 2048)
               | ((0xe000 & policyFlags ^ 0x6000) > 16384 && composer.g(false) || (policyFlags & 0x6000) == 16384)
               | ((0x70000 & policyFlags ^ 0x30000) > 131072 && composer.g(true) || (policyFlags & 0x30000) == 131072)
               | ((policyFlags & 0x380000 ^ 0x180000) > 1048576 && composer.f(alignment) || (policyFlags & 0x180000) == 1048576);
         boolean policyChanged = ((policyFlags & 0x1c00000 ^ 0xc00000) > 8388608 && composer.f(measurePolicy) || (policyFlags & 0xc00000) == 8388608) | inputsDiffer
               | composer.f(localValue);
         Object cachedMeasure = composer.K();
         if (policyChanged || cachedMeasure == empty) {
            cachedMeasure = new qn1(state, contentPadding, itemProvider, provider, measurePolicy, alignment, scope, localValue, optional);
            composer.e0(cachedMeasure);
         }

         ro1 measure = (ro1)cachedMeasure;
         // The scroll action is rebuilt only when the state group is exactly 32 or the slot is
         // empty; no f check is made here.
         int stateChangedForScroll = stateMask == 32 ? 1 : 0;
         Object cachedScroll = composer.K();
         if (stateChangedForScroll != 0 || cachedScroll == empty) {
            cachedScroll = new u3(state, (byte)27);
            composer.e0(cachedScroll);
         }

         // The shift and 0x7e mask bring the two constant groups down to 0x6 and 0x30 for zt4.a.
         l73 animatedState = zt4.a(true, (Action)cachedScroll, composer, dirtyAll >> 12 & 0x7e);
         a92 orientation = a92.Vertical;
         Modifier scrollModifier;
         // Each branch opens and closes its own keyed group; a disabled column gets ky1.a instead
         // of the fn1-based modifier.
         if (enabled) {
            composer.V(27471107);
            int stateChangedForFocus = ((stateBits ^ 6) <= 4 || !composer.f(state)) && (shifted & 6) != 4 ? 0 : 1;
            Object cachedFocus = composer.K();
            if (stateChangedForFocus != 0 || cachedFocus == empty) {
               cachedFocus = new fn1(state);
               composer.e0(cachedFocus);
            }

            scrollModifier = qq4.c((fn1)cachedFocus, state.n, orientation);
            composer.p(false);
         } else {
            composer.V(27767312);
            composer.p(false);
            scrollModifier = ky1.a;
         }

         ku4.a(itemProvider, rv4.b(sq4.b(xq4.a(modifier.then(state.k).then(state.l), itemProvider, semanticState, orientation, enabled).then(scrollModifier), state.m), state, orientation, effect, enabled, behavior, state.f, animatedState),
               state.o, measure, composer, 0);
      } else {
         composer.Q();
      }

      ScopeUpdateScope scopeUpdate = composer.r();
      if (scopeUpdate != null) {
         // nn1 captures every argument and both original masks.
         scopeUpdate.d = new nn1(modifier, state, provider, contentPadding, behavior, enabled, effect, measurePolicy, alignment, content, changed, changed1);
      }
   }

   public static cb2 horizontalPaddingWithDefault(int defaults) {
      // Bit 1 set gives (0, 0, 0, 0); bit 1 clear gives (8, 0, 8, 0), with only the first and
      // third values taking 8.
      float padding = (defaults & 1) != 0 ? 0.0F : 8.0F;
      return new cb2(padding, 0.0F, padding, 0.0F);
   }

   /**
    * Bits 1, 2, 4 and 8 zero top, right, bottom and left; for example, defaults 5 keeps only right
    * and left.
    */
   public static cb2 paddingValuesWithDefaults(float top, float right, float bottom, float left, int defaults) {
      float first = (defaults & 1) != 0 ? 0.0F : top;
      float second = (defaults & 2) != 0 ? 0.0F : right;
      float third = (defaults & 4) != 0 ? 0.0F : bottom;
      float fourth = (defaults & 8) != 0 ? 0.0F : left;
      return new cb2(first, second, third, fourth);
   }

   public static final float resolveStartPadding(ab2 paddingValues, LayoutDirection layoutDirection) {
      // In Ltr, start comes from b, otherwise from a; resolveEndPadding swaps the two, so start
      // and end trade sources with direction.
      return layoutDirection == LayoutDirection.Ltr ? paddingValues.b(layoutDirection) : paddingValues.a(layoutDirection);
   }

   public static final float resolveEndPadding(ab2 paddingValues, LayoutDirection layoutDirection) {
      return layoutDirection == LayoutDirection.Ltr ? paddingValues.a(layoutDirection) : paddingValues.b(layoutDirection);
   }

   public static final Modifier paddingValues(Modifier modifier, ab2 paddingValues) {
      return modifier.then(new bb2(paddingValues));
   }

   public static final Modifier paddingAll(Modifier modifier, float all) {
      return modifier.then(new ya2(all, all, all, all));
   }

   public static final Modifier paddingSymmetric(Modifier modifier, float vertical, float horizontal) {
      // horizontal fills the start and end values, vertical the top and bottom.
      return modifier.then(new ya2(horizontal, vertical, horizontal, vertical));
   }

   public static Modifier paddingSymmetricWithDefaults(Modifier modifier, float vertical, float horizontal, int defaults) {
      return paddingSymmetric(modifier, (defaults & 1) != 0 ? 0.0F : vertical, (defaults & 2) != 0 ? 0.0F : horizontal);
   }

   public static Modifier paddingWithDefaults(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
      // Same bit scheme in start, top, end, bottom order; defaults 15 gives zero padding on every
      // side.
      float first = (defaults & 1) != 0 ? 0.0F : start;
      float second = (defaults & 2) != 0 ? 0.0F : top;
      float third = (defaults & 4) != 0 ? 0.0F : end;
      float fourth = (defaults & 8) != 0 ? 0.0F : bottom;
      return modifier.then(new ya2(first, second, third, fourth));
   }
}
