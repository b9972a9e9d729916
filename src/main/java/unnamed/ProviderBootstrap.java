/*
 * During class initialization, registers a ProviderAdapter under a newly created key in
 * ProviderRegistry's entries.
 */
package unnamed;

public abstract class ProviderBootstrap {
    public static volatile ProviderHandle instance;

    static {
        ProviderRegistry registry = ProviderRegistry.INSTANCE;
        ProviderKey key = ProviderKey.create();
        ProviderLambda lambda = new ProviderLambda((byte) 1);
        registry.entries.register(key, new ProviderAdapter(lambda, (byte) 1));
    }
}
