/*
 * Builds the application's dependency graph and holds one provider per service. The constructor
 * stores the container and config, then creates each provider through ProviderFactory.create or
 * LazyFactory, passing this instance and an integer key so a provider can reach the other fields
 * when it runs. Across all providers and LazyFactory instances the keys 0 to 23 are each used
 * exactly once. Two of them, lazyCache and lazyDatabase, are wrapped in SynchronizedLazy holders
 * instead of being created directly. getContext reads the Android context from the container's
 * current value.
 */
package unnamed;

import android.content.Context;

public final class AppDependencies {
    /**
     * Points back to this same instance; it is assigned before any provider is created.
     */
    public final AppDependencies self;
    public final Container container;
    public final Config config;

    public final DependencyProvider authService;
    public final DependencyProvider importService;
    public final DependencyProvider clockProvider;
    public final DependencyProvider analyticsTracker;
    public final DependencyProvider notificationService;
    public final DependencyProvider billingClient;
    public final DependencyProvider accountRepository;
    public final DependencyProvider backupService;
    public final DependencyProvider dataMigrator;
    public final DependencyProvider exportService;
    public final DependencyProvider exchangeRateProvider;
    public final DependencyProvider logger;
    public final DependencyProvider networkClient;
    public final DependencyProvider lazyCache;
    public final DependencyProvider parserService;
    public final DependencyProvider lazyDatabase;
    public final DependencyProvider reminderService;
    public final DependencyProvider syncScheduler;
    public final DependencyProvider settingsRepository;
    public final DependencyProvider storageManager;
    public final DependencyProvider idGenerator;
    public final DependencyProvider preferencesStore;
    public final DependencyProvider transactionRepository;
    public final LazyFactory contextFactory;

    public AppDependencies(Container container, Config config) {
        // Shared sentinel that marks both SynchronizedLazy holders below as not yet computed.
        Object uninitialized = SynchronizedLazy.UNINITIALIZED;
        this.self = this;
        this.container = container;
        this.config = config;
        // Each provider gets this instance plus its own key; a new entry needs a key not already
        // used by a provider or LazyFactory.
        this.settingsRepository = ProviderFactory.create(this, 1);
        this.preferencesStore = ProviderFactory.create(this, 0);
        this.networkClient = ProviderFactory.create(this, 5);
        LazyFactory factory7 = new LazyFactory(this, 7);

        // The cache holder starts with the UNINITIALIZED sentinel as its value and factory7 as its
        // initializer.
        DependencyProvider lazyCache = new SynchronizedLazy();
        ((SynchronizedLazy) lazyCache).value = uninitialized;
        ((SynchronizedLazy) lazyCache).initializer = factory7;
        this.lazyCache = lazyCache;

        this.accountRepository = ProviderFactory.create(this, 8);
        this.transactionRepository = ProviderFactory.create(this, 9);
        this.importService = ProviderFactory.create(this, 10);
        this.parserService = ProviderFactory.create(this, 6);
        this.exportService = ProviderFactory.create(this, 12);
        this.notificationService = ProviderFactory.create(this, 13);
        this.analyticsTracker = ProviderFactory.create(this, 11);
        this.storageManager = ProviderFactory.create(this, 17);
        this.logger = ProviderFactory.create(this, 16);

        LazyFactory factory18 = new LazyFactory(this, 18);

        // Same holder pattern as lazyCache, with the key 18 factory as its initializer.
        DependencyProvider lazyDatabase = new SynchronizedLazy();
        ((SynchronizedLazy) lazyDatabase).value = uninitialized;
        ((SynchronizedLazy) lazyDatabase).initializer = factory18;
        this.lazyDatabase = lazyDatabase;

        this.syncScheduler = ProviderFactory.create(this, 19);
        this.billingClient = ProviderFactory.create(this, 15);
        this.reminderService = ProviderFactory.create(this, 20);
        this.authService = ProviderFactory.create(this, 14);
        // Unlike keys 7 and 18, this LazyFactory is stored directly without a SynchronizedLazy
        // holder around it.
        this.contextFactory = new LazyFactory(this, 4);
        this.clockProvider = ProviderFactory.create(this, 3);
        this.idGenerator = ProviderFactory.create(this, 2);
        this.dataMigrator = ProviderFactory.create(this, 21);
        this.backupService = ProviderFactory.create(this, 22);
        this.exchangeRateProvider = ProviderFactory.create(this, 23);
    }

    public final Context getContext() {
        // The cast expects container.value to be an AppComponent; any other value makes this throw
        // ClassCastException.
        return ((AppComponent) container.value).context;
    }
}
