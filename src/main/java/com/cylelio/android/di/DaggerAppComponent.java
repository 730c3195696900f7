/*
 * Builds the application's object graph. The builder takes the one module a caller must supply and
 * creates the other four itself. The component's initialize method then wires one provider per
 * binding, each fed the providers of its dependencies, so one request pulls in everything below
 * it. Most bindings are wrapped in DoubleCheck: the first get() creates the object and its
 * dependencies, and later calls return that same instance for the component's lifetime. The
 * accessor methods only read those providers. The language changer, the initializer set and the
 * Adjust initializer are the exceptions and are not kept this way.
 */
package com.cylelio.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylelio.android.initializers.BranchInitializer;
import com.cylelio.android.initializers.BranchInitializer_Factory;
import com.cylelio.android.initializers.ClevertapUnInstallListenerInitializer;
import com.cylelio.android.initializers.ClevertapUnInstallListenerInitializer_Factory;
import com.cylelio.android.initializers.FacebookInitializer;
import com.cylelio.android.initializers.FacebookInitializer_Factory;
import com.cylelio.android.initializers.RxDogInitializer;
import com.cylelio.android.initializers.RxDogInitializer_Factory;
import com.cylelio.android.initializers.ThreeTenBpInitializer;
import com.cylelio.android.initializers.ThreeTenBpInitializer_Factory;
import com.cylelio.common.AppInitializers;
import com.cylelio.common.AppInitializers_Factory;
import com.cylelio.common.initializer.AppInitializer;
import com.cylelio.common.util.AppCoroutineDispatchers;
import com.cylelio.creditcards.domain.TapInitializer;
import com.cylelio.creditcards.domain.TapInitializer_Factory;
import com.cylelio.db.appsettings.AppSettingsStorage;
import com.cylelio.db.countries.CountriesStorage;
import com.cylelio.db.di.DBModule;
import com.cylelio.db.di.DBModule_ProvideCircleSharedPrefFactory;
import com.cylelio.db.di.DBModule_ProvideCountriesStorageFactory;
import com.cylelio.db.di.DBModule_ProvideRecentSearchStoreFactory;
import com.cylelio.db.di.DBModule_ProvideSharedFactory;
import com.cylelio.db.di.DBModule_ProvideUserDataStorageFactory;
import com.cylelio.db.di.DBModule_ProvidesAppDatabaseFactory;
import com.cylelio.db.di.DBModule_ProvidesTokenDaoFactory;
import com.cylelio.db.di.DBModule_RecentSearchDaoFactory;
import com.cylelio.db.local.CircleDataBase;
import com.cylelio.db.local.RecentSearchesDAO;
import com.cylelio.db.local.TokenDAO;
import com.cylelio.db.recentsearches.RecentSearchStore;
import com.cylelio.db.repo.UserDataStorage;
import com.cylelio.featureflags.FeaturesChecker;
import com.cylelio.featureflags.firebase.RemoteConfigHandler;
import com.cylelio.featureflags.firebase.RemoteConfigHandler_Factory;
import com.cylelio.languageservices.LanguageChanger;
import com.cylelio.languageservices.di.LanguageModule;
import com.cylelio.languageservices.di.LanguageModule_ProvideLanguageChangerFactory;
import com.cylelio.livechatuicomponents.LiveChatManager;
import com.cylelio.livechatuicomponents.ZendDeskLiveChatManager;
import com.cylelio.livechatuicomponents.ZendDeskLiveChatManager_Factory;
import com.cylelio.marketing.MarketingTracker;
import com.cylelio.marketing.adjust.Adjust;
import com.cylelio.marketing.adjust.AdjustInitializer_Factory;
import com.cylelio.marketing.celevertap.CleverTapLogger;
import com.cylelio.marketing.di.MarketingModule;
import com.cylelio.marketing.di.MarketingModule_ProvideAdjustTrackerFactory;
import com.cylelio.marketing.di.MarketingModule_ProvideAnalyticsTrackerFactory;
import com.cylelio.marketing.di.MarketingModule_ProvideCleverTapLoggerFactory;
import com.cylelio.marketing.di.MarketingModule_ProvideFirebaseAnalyticsFactory;
import com.cylelio.marketing.googleanalytics.FirebaseAnalyticsLogger;
import com.cylelio.network.di.NetworkModule;
import com.cylelio.network.di.NetworkModule_ProfileDeviceId$network_releaseFactory;
import com.cylelio.network.di.NetworkModule_ProvideBaseUrl$network_releaseFactory;
import com.cylelio.network.di.NetworkModule_ProvideDebugInterceptor$network_releaseFactory;
import com.cylelio.network.di.NetworkModule_ProvideOkHttpClient$network_releaseFactory;
import com.cylelio.network.di.NetworkModule_ProvideOkHttpClientBuilder$network_releaseFactory;
import com.cylelio.network.di.NetworkModule_ProvideRetrofit$network_releaseFactory;
import com.cylelio.network.di.NetworkModule_ProvideSchedulerProviderFactory;
import com.cylelio.network.scheduler.BaseSchedulerProvider;
import com.cylelio.widget.FloatingViewService;
import com.cylelio.widget.FloatingViewService_MembersInjector;
import com.lorsanex.crashlytics.CrashLogger;
import com.lorsanex.crashlytics.FireBaseCrashLogger;
import com.lorsanex.crashlytics.FireBaseCrashLogger_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The private constructor leaves builder() as the only way in. Each build() gives a separate
 * component with its own memoized instances.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds only the AppModule; the network, language, database and marketing modules take no
   * arguments and are created fresh in build().
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Builder() {
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if appContextModule was never called, since the Context
      // binding and everything built from it need that module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(new NetworkModule(), new LanguageModule(), new DBModule(), appModule, new MarketingModule());
    }

    @Override
    public Builder appContextModule(AppModule appModule) {
      // A null module fails here with NullPointerException rather than later in build(). Returning
      // this lets the call chain straight into build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Provider fields are assigned once, in initialize, and only read afterwards by the accessors
   * and by the member injector.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept as a field because languageChanger() calls the module directly on each request instead
     * of going through a stored provider.
     */
    private final LanguageModule languageModule;

    private final AppComponentImpl appComponentImpl = this;

    private javax.inject.Provider<Context> providesContextProvider;

    private javax.inject.Provider<CircleDataBase> providesAppDatabaseProvider;

    private javax.inject.Provider<TokenDAO> providesTokenDaoProvider;

    private javax.inject.Provider<SharedPreferences> provideSharedProvider;

    private javax.inject.Provider<AppSettingsStorage> provideCircleSharedPrefProvider;

    private javax.inject.Provider<UserDataStorage> provideUserDataStorageProvider;

    private javax.inject.Provider<ZendDeskLiveChatManager> zendDeskLiveChatManagerProvider;

    private javax.inject.Provider<BranchInitializer> branchInitializerProvider;

    private javax.inject.Provider<ClevertapUnInstallListenerInitializer> clevertapUnInstallListenerInitializerProvider;

    private javax.inject.Provider<FacebookInitializer> facebookInitializerProvider;

    private javax.inject.Provider<RxDogInitializer> rxDogInitializerProvider;

    private javax.inject.Provider<ThreeTenBpInitializer> threeTenBpInitializerProvider;

    private javax.inject.Provider<TapInitializer> tapInitializerProvider;

    /**
     * Assembles a new set on every get(), unlike the memoized fields around it.
     */
    private javax.inject.Provider<Set<AppInitializer>> setOfAppInitializerProvider;

    private javax.inject.Provider<AppInitializers> appInitializersProvider;

    private javax.inject.Provider<AppCoroutineDispatchers> provideCoroutineDispatchersProvider;

    private javax.inject.Provider<FireBaseCrashLogger> fireBaseCrashLoggerProvider;

    private javax.inject.Provider<RemoteConfigHandler> remoteConfigHandlerProvider;

    private javax.inject.Provider<HttpLoggingInterceptor> provideDebugInterceptor$network_releaseProvider;

    private javax.inject.Provider<OkHttpClient.Builder> provideOkHttpClientBuilder$network_releaseProvider;

    private javax.inject.Provider<String> profileDeviceId$network_releaseProvider;

    private javax.inject.Provider<OkHttpClient> provideOkHttpClient$network_releaseProvider;

    private javax.inject.Provider<String> provideBaseUrl$network_releaseProvider;

    private javax.inject.Provider<Retrofit> provideRetrofit$network_releaseProvider;

    private javax.inject.Provider<BaseSchedulerProvider> provideSchedulerProvider;

    private javax.inject.Provider<CountriesStorage> provideCountriesStorageProvider;

    private javax.inject.Provider<RecentSearchesDAO> recentSearchDaoProvider;

    private javax.inject.Provider<RecentSearchStore> provideRecentSearchStoreProvider;

    private javax.inject.Provider<Adjust> provideAdjustTrackerProvider;

    private javax.inject.Provider<CleverTapLogger> provideCleverTapLoggerProvider;

    private javax.inject.Provider<FirebaseAnalyticsLogger> provideFirebaseAnalyticsProvider;

    private javax.inject.Provider<MarketingTracker> provideAnalyticsTrackerProvider;

    /**
     * All wiring happens eagerly here, but only providers are created; no bound object exists
     * until an accessor first calls get().
     */
    private AppComponentImpl(NetworkModule networkModuleParam, LanguageModule languageModuleParam,
        DBModule dBModuleParam, AppModule appModuleParam, MarketingModule marketingModuleParam) {
      this.languageModule = languageModuleParam;
      initialize(networkModuleParam, languageModuleParam, dBModuleParam, appModuleParam, marketingModuleParam);

    }

    /**
     * Order matters: each factory receives a provider field's current value, so a field must be
     * assigned before any later line passes it. Moving the database line above the context line
     * would hand the database factory a null provider. The unchecked suppression covers the raw
     * Provider casts below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam,
        final LanguageModule languageModuleParam, final DBModule dBModuleParam,
        final AppModule appModuleParam, final MarketingModule marketingModuleParam) {
      // DoubleCheck makes the first get() call the module and every later get() return that same
      // Context.
      this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
      // One database instance backs both the token DAO and the recent-search DAO further down.
      this.providesAppDatabaseProvider = DoubleCheck.provider(DBModule_ProvidesAppDatabaseFactory.create(dBModuleParam, providesContextProvider));
      this.providesTokenDaoProvider = DoubleCheck.provider(DBModule_ProvidesTokenDaoFactory.create(dBModuleParam, providesAppDatabaseProvider));
      // Shared preferences feed the settings storage. That one storage instance is then reused by
      // user data storage, the live chat manager, the Tap initializer, the HTTP client builder and
      // the language changer.
      this.provideSharedProvider = DoubleCheck.provider(DBModule_ProvideSharedFactory.create(dBModuleParam, providesContextProvider));
      this.provideCircleSharedPrefProvider = DoubleCheck.provider(DBModule_ProvideCircleSharedPrefFactory.create(dBModuleParam, provideSharedProvider));
      // Combines the token DAO and the settings storage. Asking for user data storage therefore
      // first creates the database, the DAO and the preferences if they do not exist yet.
      this.provideUserDataStorageProvider = DoubleCheck.provider(DBModule_ProvideUserDataStorageFactory.create(dBModuleParam, providesTokenDaoProvider, provideCircleSharedPrefProvider));
      // The same memoized manager is returned by liveChatManager() and set into
      // FloatingViewService by inject.
      this.zendDeskLiveChatManagerProvider = DoubleCheck.provider(ZendDeskLiveChatManager_Factory.create(provideUserDataStorageProvider, provideCircleSharedPrefProvider));
      // These initializer factories take no dependencies, but each is still memoized so the set
      // below always holds the same six instances.
      this.branchInitializerProvider = DoubleCheck.provider(BranchInitializer_Factory.create());
      this.clevertapUnInstallListenerInitializerProvider = DoubleCheck.provider(ClevertapUnInstallListenerInitializer_Factory.create());
      this.facebookInitializerProvider = DoubleCheck.provider(FacebookInitializer_Factory.create());
      this.rxDogInitializerProvider = DoubleCheck.provider(RxDogInitializer_Factory.create());
      this.threeTenBpInitializerProvider = DoubleCheck.provider(ThreeTenBpInitializer_Factory.create());
      this.tapInitializerProvider = DoubleCheck.provider(TapInitializer_Factory.create(provideCircleSharedPrefProvider));
      // builder(7, 0) presizes for seven single-element providers and no collection providers,
      // matching the seven addProvider calls. The Adjust initializer factory is added without
      // DoubleCheck, so this component does not memoize it.
      this.setOfAppInitializerProvider = SetFactory.<AppInitializer>builder(7, 0).addProvider(branchInitializerProvider).addProvider(clevertapUnInstallListenerInitializerProvider).addProvider(facebookInitializerProvider).addProvider(rxDogInitializerProvider).addProvider(threeTenBpInitializerProvider).addProvider(AdjustInitializer_Factory.create()).addProvider(tapInitializerProvider).build();
      // Because AppInitializers itself is memoized, every appInitializer() call returns the one
      // instance built around this set provider.
      this.appInitializersProvider = DoubleCheck.provider(AppInitializers_Factory.create(setOfAppInitializerProvider));
      // Comes from the caller-supplied AppModule, like the Context.
      this.provideCoroutineDispatchersProvider = DoubleCheck.provider(AppModule_ProvideCoroutineDispatchersFactory.create(appModuleParam));
      this.fireBaseCrashLoggerProvider = DoubleCheck.provider(FireBaseCrashLogger_Factory.create());
      this.remoteConfigHandlerProvider = DoubleCheck.provider(RemoteConfigHandler_Factory.create());
      // Start of the network chain: the debug interceptor and the device id, the latter derived
      // from the Context, feed the client builder.
      this.provideDebugInterceptor$network_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideDebugInterceptor$network_releaseFactory.create(networkModuleParam));
      this.profileDeviceId$network_releaseProvider = DoubleCheck.provider(NetworkModule_ProfileDeviceId$network_releaseFactory.create(networkModuleParam, providesContextProvider));
      // The client builder pulls four inputs, so the first Retrofit request also creates the
      // settings storage, its preferences and the Context if no earlier call has.
      this.provideOkHttpClientBuilder$network_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilder$network_releaseFactory.create(networkModuleParam, provideDebugInterceptor$network_releaseProvider, provideCircleSharedPrefProvider, profileDeviceId$network_releaseProvider, providesContextProvider));
      // The client is built from the memoized builder, so any later change to that builder
      // instance is not seen by this already-created client.
      this.provideOkHttpClient$network_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$network_releaseFactory.create(networkModuleParam, provideOkHttpClientBuilder$network_releaseProvider));
      this.provideBaseUrl$network_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrl$network_releaseFactory.create(networkModuleParam));
      // Retrofit combines the client, the base URL and the crash logger. The raw cast passes the
      // FireBaseCrashLogger provider without matching the factory's generic parameter.
      this.provideRetrofit$network_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$network_releaseFactory.create(networkModuleParam, provideOkHttpClient$network_releaseProvider, provideBaseUrl$network_releaseProvider, (Provider) fireBaseCrashLoggerProvider));
      // Served by baseSchedulerProvider(), independent of the rest of the network chain.
      this.provideSchedulerProvider = DoubleCheck.provider(NetworkModule_ProvideSchedulerProviderFactory.create(networkModuleParam));
      // Uses the same preferences and crash logger instances as the settings storage and Retrofit.
      this.provideCountriesStorageProvider = DoubleCheck.provider(DBModule_ProvideCountriesStorageFactory.create(dBModuleParam, provideSharedProvider, (Provider) fireBaseCrashLoggerProvider));
      // Built from the same memoized database as the token DAO, so both DAOs share one database.
      this.recentSearchDaoProvider = DoubleCheck.provider(DBModule_RecentSearchDaoFactory.create(dBModuleParam, providesAppDatabaseProvider));
      this.provideRecentSearchStoreProvider = DoubleCheck.provider(DBModule_ProvideRecentSearchStoreFactory.create(dBModuleParam, recentSearchDaoProvider));
      this.provideAdjustTrackerProvider = DoubleCheck.provider(MarketingModule_ProvideAdjustTrackerFactory.create(marketingModuleParam));
      // The CleverTap and Firebase loggers both depend on the Context; Adjust needs only the
      // module.
      this.provideCleverTapLoggerProvider = DoubleCheck.provider(MarketingModule_ProvideCleverTapLoggerFactory.create(marketingModuleParam, providesContextProvider));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(MarketingModule_ProvideFirebaseAnalyticsFactory.create(marketingModuleParam, providesContextProvider));
      // Aggregates the three marketing loggers. The first analyticsTracker() call creates all
      // three once, and later calls reuse them.
      this.provideAnalyticsTrackerProvider = DoubleCheck.provider(MarketingModule_ProvideAnalyticsTrackerFactory.create(marketingModuleParam, provideAdjustTrackerProvider, provideCleverTapLoggerProvider, provideFirebaseAnalyticsProvider));
    }

    @Override
    public Context context() {
      return providesContextProvider.get();
    }

    @Override
    public LiveChatManager liveChatManager() {
      return zendDeskLiveChatManagerProvider.get();
    }

    @Override
    public AppInitializers appInitializer() {
      return appInitializersProvider.get();
    }

    @Override
    public AppCoroutineDispatchers appCoroutineDispatchers() {
      return provideCoroutineDispatchersProvider.get();
    }

    /**
     * Exposes the memoized RemoteConfigHandler under the FeaturesChecker type.
     */
    @Override
    public FeaturesChecker checker() {
      return remoteConfigHandlerProvider.get();
    }

    @Override
    public BaseSchedulerProvider baseSchedulerProvider() {
      return provideSchedulerProvider.get();
    }

    /**
     * Returns the same instance already given to Retrofit and the countries storage.
     */
    @Override
    public CrashLogger crashLogger() {
      return fireBaseCrashLoggerProvider.get();
    }

    /**
     * Not cached here: provideLanguageChanger runs on each call, each time with the memoized
     * settings storage, so two calls need not return the same object.
     */
    @Override
    public LanguageChanger languageChanger() {
      return LanguageModule_ProvideLanguageChangerFactory.provideLanguageChanger(languageModule, provideCircleSharedPrefProvider.get());
    }

    @Override
    public AppSettingsStorage appSettingsStorage() {
      // The same storage instance the network, user-data and live chat bindings were built with.
      return provideCircleSharedPrefProvider.get();
    }

    @Override
    public UserDataStorage userDataStorage() {
      return provideUserDataStorageProvider.get();
    }

    @Override
    public Retrofit retrofit() {
      return provideRetrofit$network_releaseProvider.get();
    }

    @Override
    public CountriesStorage countriesStorage() {
      return provideCountriesStorageProvider.get();
    }

    @Override
    public RecentSearchStore recentSearchStore() {
      return provideRecentSearchStoreProvider.get();
    }

    /**
     * The service object is built outside this component, so only its members are filled in here.
     */
    @Override
    public void inject(FloatingViewService floatingViewService) {
      injectFloatingViewService(floatingViewService);
    }

    @Override
    public MarketingTracker analyticsTracker() {
      return provideAnalyticsTrackerProvider.get();
    }

    private FloatingViewService injectFloatingViewService(FloatingViewService instance) {
      // Uses the memoized manager, so the service shares the instance returned by
      // liveChatManager(). Then returns the object it was given.
      FloatingViewService_MembersInjector.injectLiveChatManager(instance, zendDeskLiveChatManagerProvider.get());
      return instance;
    }
  }
}
