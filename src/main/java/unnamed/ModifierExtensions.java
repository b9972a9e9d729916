package unnamed;

import java.util.Arrays;

public abstract class ModifierExtensions {
    public static final ModifierChain attach(ModifierChain modifier, AttachTarget target, AttachHandler handler, AttachOptions options, boolean enabled) {
        // The new element goes after everything already in the chain.
        return modifier.then(new AttachElement(target, handler, options, enabled));
    }

    // Class name (full name for anonymous classes) plus "@" and the identity hash in hex.
    public static final String toIdentityString(Object o) {
        // `%07x` pads to at least seven hex digits; for example, an identity hash of 255 gives
        // "00000ff".
        return CommonUtils.concat(o.getClass().isAnonymousClass() ? o.getClass().getName() : o.getClass().getSimpleName(), "@",
                String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(o))}, 1)));
    }
}
