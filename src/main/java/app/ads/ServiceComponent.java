/*
 * Wires the app-level dependency graph. The constructor creates one provider per binding in
 * dependency order, so later factories take earlier fields as inputs: executors, clock,
 * preferences and session feed the caches, app state, ad loader, signals and tracking. Most
 * bindings are wrapped in a CachingProvider, one uses SingleCachingProvider, and a few stay bare
 * factories. The accessor methods call get() on the matching field, and the builder methods create
 * child components over this one.
 */
package app.ads;

import android.content.Context;

import adbase.AdManager;
import clientlib.ClientOptions;
import clock.Clock;
import common.AnalyticsConfig;
import common.Singletons;
import defaults.AdDefaults;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ServiceComponent extends AppComponent {
    public Provider<HostInfo> hostProvider;
    public Provider<Executor> executorProvider;
    public Provider<ThreadFactory> threadFactoryProvider;
    public Provider<ScheduledExecutorService> scheduledExecutorProvider;
    public Provider<AdExecutorService> adConfigProvider;
    public Provider<Clock> clockProvider;
    public Provider<PreferencesStore> preferencesProvider;
    public Provider<SettingsStore> settingsProvider;
    public Provider<Context> contextProvider;
    /**
     * Holds SdkVersionInfo, built by VersionInfoFactory from the module; many factories below take
     * it.
     */
    public Provider<SdkVersionInfo> schedulerProvider;
    public Provider<KeyedCache<RequestKey, RequestEntry>> requestMapProvider;
    public Provider<NetworkMonitor> networkProvider;
    public Provider<WeakReference<Context>> weakContextProvider;
    public Provider<String> packageNameProvider;
    public Provider<String> processNameProvider;
    public Provider<ThreadingPolicy> threadingProvider;
    public Provider<AdSession> sessionProvider;
    public Provider<CookieStore> cookieProvider;
    public Provider<UiState> uiProvider;
    public Provider<AdCache> cacheProvider;
    public Provider<AdConfigValues> configProvider;
    public Provider<AppState> appStateProvider;
    /**
     * Returns this component itself; it is passed to the tracking and timing factories.
     */
    public Provider<AppComponent> selfProvider;
    public Provider<SignalSource> webViewProvider;
    /**
     * Left as a bare AdManagerFactory over the root component, without a CachingProvider wrapper.
     */
    public Provider<AdManager> adRequestProvider;
    public Provider<AdLoaderFactory> loaderProvider;
    public Provider<SignalCollector<SignalData>> signalsProvider;
    public Provider<AdTrackingService> trackingProvider;
    public Provider<DataStore> dataProvider;
    /**
     * Raw Provider fed by a SharedFactory over the context provider.
     */
    public Provider handlerProvider;
    public Provider<EventLog> logProvider;
    public Provider<StreamProcessor> streamProvider;
    public Provider<AdRequestFactory> adRequestFactoryProvider;
    public Provider<AdExecutorService> defaultConfigProvider;
    /**
     * Raw Provider holding the bare GateConfigFactory, which GateFactory also consumes.
     */
    public Provider windowProvider;
    public Provider<Gate<GateConfig>> gateProvider;
    public Provider<DeviceInfo> deviceProvider;
    public Provider<Gate<DispatchConfig>> dispatcherProvider;
    public Provider<PingService> pingProvider;
    public Provider<TimingTracker> timingProvider;
    public Provider<EventPublisher> eventProvider;
    public Provider<HashMap<String, MediationEntry>> hashMapProvider;
    public Provider<ViewRegistry> viewProvider;
    public Provider<StaticsStore> staticsProvider;
    public Provider<KeyedCache<RequestKey, ResponseEntry>> responseMapProvider;
    public Provider<MediaManager> mediaProvider;
    public Provider<ReportSender> reportProvider;
    public Provider<AccessChecker> accessProvider;
    public Provider<BundleStore> bundleProvider;
    public Provider<NetworkStatusChecker> networkStatusProvider;
    public Provider<AdLifecycleHolder> bannerProvider;
    public Provider<BroadcastRegistry> broadcastProvider;
    public final AppModule module;
    public final RootComponent component;

    /**
     * The constructor calls get() on no provider, so it only assembles the graph; the
     * lifecycleModule parameter is never read here.
     */
    public ServiceComponent(AppModule module, RootComponent component, AnalyticsConfig analyticsConfig,
            ClientOptions clientOptions, ClockModule clockModule, androidx.lifecycle.k lifecycleModule) {
        this.component = component;
        this.module = module;
        // Each binding is wrapped in a CachingProvider unless it already is one.
        Provider executorFactory = androidx.lifecycle.k.a;
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // This executor is later passed to the UI state and ad loader factories.
        this.executorProvider = !(executorFactory instanceof CachingProvider) ? new CachingProvider<>(executorFactory) : executorFactory;
        Provider threadFactory = ThreadFactories.DEFAULT;
        // threadFactory is replaced by its wrapped form before ExecutorFactory receives it, so the
        // scheduled executor draws threads through the same provider stored in
        // threadFactoryProvider.
        if (!(threadFactory instanceof CachingProvider)) {
            threadFactory = new CachingProvider<>(threadFactory);
        }
        this.threadFactoryProvider = threadFactory;
        // The scheduled executor is shared by the UI state, tracking and network status bindings,
        // and by newNetworkStatusChecker.
        Provider scheduledFactory = new ExecutorFactory(threadFactory, 1);
        this.scheduledExecutorProvider = !(scheduledFactory instanceof CachingProvider) ? new CachingProvider<>(scheduledFactory) : scheduledFactory;
        Provider backgroundFactory = ExecutorProviders.BACKGROUND;
        this.adConfigProvider = !(backgroundFactory instanceof CachingProvider) ? new CachingProvider<>(backgroundFactory) : backgroundFactory;
        // The clock feeds the ad request factory, both gates, ping and network status bindings.
        Provider clockFactory = new ModuleFactory(clockModule, 3);
        this.clockProvider = !(clockFactory instanceof CachingProvider) ? new CachingProvider<>(clockFactory) : clockFactory;
        Provider preferencesFactory = StoreProviders.PREFERENCES;
        if (!(preferencesFactory instanceof CachingProvider)) {
            preferencesFactory = new CachingProvider<>(preferencesFactory);
        }
        this.preferencesProvider = preferencesFactory;
        // Settings are built from the wrapped preferences provider. They in turn back the request
        // cache, response cache, UI state and app state.
        Provider settingsFactory = new SettingsFactory(preferencesFactory, 0);
        if (!(settingsFactory instanceof CachingProvider)) {
            settingsFactory = new CachingProvider<>(settingsFactory);
        }
        this.settingsProvider = settingsFactory;
        // The context, version info and weak context providers are left bare; many factories below
        // take them.
        this.contextProvider = new ContextFactory(module, 0);
        this.schedulerProvider = new VersionInfoFactory(module, 0);
        // The request cache depends on the module and settings, and app state consumes it.
        Provider requestCacheFactory = new RequestCacheFactory(module, settingsFactory, 0);
        this.requestMapProvider = !(requestCacheFactory instanceof CachingProvider) ? new CachingProvider<>(requestCacheFactory) : requestCacheFactory;
        // This one ConfigProviderFactory instance feeds the network, session, UI state, cache,
        // signals, tracking, gate config, device info and statics bindings.
        ConfigProviderFactory configFactory = Singletons.CONFIG_FACTORY;
        Provider networkFactory = new ServiceFactory(configFactory, 3);
        this.networkProvider = !(networkFactory instanceof CachingProvider) ? new CachingProvider<>(networkFactory) : networkFactory;
        this.weakContextProvider = new WeakContextFactory(module, 0);
        Provider packageNameFactory = new ModuleFactory(module, 0);
        this.packageNameProvider = !(packageNameFactory instanceof CachingProvider) ? new CachingProvider<>(packageNameFactory) : packageNameFactory;
        // Within this constructor, the process name feeds only the threading binding.
        Provider processNameFactory = new ServiceFactory(module, 0);
        if (!(processNameFactory instanceof CachingProvider)) {
            processNameFactory = new CachingProvider<>(processNameFactory);
        }
        this.processNameProvider = processNameFactory;
        // The chained assignment stores the SingleCachingProvider-wrapped threading provider and
        // hands that same instance to the session factory.
        Provider threadingFactory = this.threadingProvider = SingleCachingProvider.wrap(new ThreadingFactory(processNameFactory, 0));
        // Session combines config, threading, context and version info, and it then feeds the
        // cookie and statics bindings.
        Provider sessionFactory = new SessionFactory((Provider) configFactory, threadingFactory, this.contextProvider, this.schedulerProvider);
        if (!(sessionFactory instanceof CachingProvider)) {
            sessionFactory = new CachingProvider<>(sessionFactory);
        }
        this.sessionProvider = sessionFactory;
        CompositeFactory cookieFactory = new CompositeFactory(this.packageNameProvider, sessionFactory, 3);
        Provider cookies;
        // The Object cast keeps the instanceof test legal whatever CompositeFactory's relation to
        // CachingProvider; the same cast appears for UI state, signal source and signals.
        if ((Object) cookieFactory instanceof CachingProvider) {
            cookies = cookieFactory;
        } else {
            cookies = new CachingProvider<>(cookieFactory);
        }
        this.cookieProvider = cookies;
        // UI state must come after cookies because it takes the cookie provider, and app state in
        // turn takes UI state.
        StateFactory uiFactory = new StateFactory(this.executorProvider, this.contextProvider, this.weakContextProvider,
                configFactory, this.settingsProvider, this.scheduledExecutorProvider, cookies, this.schedulerProvider, 1);
        this.uiProvider = (Object) uiFactory instanceof CachingProvider ? uiFactory : new CachingProvider<>(uiFactory);
        // This is the only binding built from the clientOptions argument.
        Provider configValuesFactory = new ConfigValuesFactory(clientOptions, 0);
        this.configProvider = !(configValuesFactory instanceof CachingProvider) ? new CachingProvider<>(configValuesFactory) : configValuesFactory;
        Provider cacheFactory = new SharedFactory(configFactory, 5);
        if (!(cacheFactory instanceof CachingProvider)) {
            cacheFactory = new CachingProvider<>(cacheFactory);
        }
        this.cacheProvider = cacheFactory;
        // App state gathers context, version info, settings, request cache, network, UI state,
        // config values and cache, so it is built after all of them; getAppState returns it.
        Provider appStateFactory = new StateFactory(this.contextProvider, this.schedulerProvider, this.settingsProvider,
                this.requestMapProvider, this.networkProvider, this.uiProvider, this.configProvider, cacheFactory, 0);
        this.appStateProvider = !(appStateFactory instanceof CachingProvider) ? new CachingProvider<>(appStateFactory) : appStateFactory;
        // Fields below are still unset while the constructor runs, so this component is complete
        // only once a dependent resolves it after construction.
        this.selfProvider = InstanceProvider.of(this);
        // The wrapped signal source is stored in webViewProvider and shared by the ad loader and
        // tracking factories.
        SignalSourceFactory signalSourceFactory = new SignalSourceFactory(module, 0);
        Provider signalSource;
        if ((Object) signalSourceFactory instanceof CachingProvider) {
            signalSource = signalSourceFactory;
        } else {
            signalSource = new CachingProvider<>(signalSourceFactory);
        }
        this.webViewProvider = signalSource;
        // The loader receives this bare factory, not a cached wrapper.
        AdManagerFactory adManagerFactory = new AdManagerFactory(component, 0);
        this.adRequestProvider = adManagerFactory;
        AdTimer timer = AdDefaults.TIMER;
        // The loader factory needs context, executor, signal source, version info, the ad manager
        // factory and the static default timer, so all of them precede it.
        Provider loaderFactory = new AdLoaderFactoryProvider(this.contextProvider, this.executorProvider, signalSource,
                this.schedulerProvider, adManagerFactory, timer);
        if (!(loaderFactory instanceof CachingProvider)) {
            loaderFactory = new CachingProvider<>(loaderFactory);
        }
        this.loaderProvider = loaderFactory;
        // The signal collector takes the wrapped loader provider and config, and
        // getSignalCollector returns it.
        SignalCollectorFactory signalsFactory = new SignalCollectorFactory(loaderFactory, configFactory, 0);
        Provider signals;
        if ((Object) signalsFactory instanceof CachingProvider) {
            signals = signalsFactory;
        } else {
            signals = new CachingProvider<>(signalsFactory);
        }
        this.signalsProvider = signals;
        // Tracking takes selfProvider, the signal collector and the scheduled executor among
        // others; getTrackingService returns it.
        Provider trackingFactory = new TrackingFactory(this.selfProvider, this.contextProvider, this.webViewProvider,
                this.schedulerProvider, signals, configFactory, this.scheduledExecutorProvider, 0);
        this.trackingProvider = !(trackingFactory instanceof CachingProvider) ? new CachingProvider<>(trackingFactory) : trackingFactory;
        // The data store's only consumer here is the stream binding.
        Provider dataFactory = new DataStoreFactory(module, 0);
        this.dataProvider = !(dataFactory instanceof CachingProvider) ? new CachingProvider<>(dataFactory) : dataFactory;
        Provider handlerFactory = new SharedFactory(this.contextProvider, 7);
        this.handlerProvider = !(handlerFactory instanceof CachingProvider) ? new CachingProvider<>(handlerFactory) : handlerFactory;
        // The event log, media, access and bundle providers are bare factories over the root
        // component.
        this.logProvider = new EventLogFactory(component, 0);
        Provider streamFactory = new StreamFactory(this.contextProvider, this.schedulerProvider, this.dataProvider, 2);
        this.streamProvider = !(streamFactory instanceof CachingProvider) ? new CachingProvider<>(streamFactory) : streamFactory;
        // The ad request factory depends only on the clock.
        Provider adRequestFactory = new AdRequestFactoryProvider(this.clockProvider, 0);
        this.adRequestFactoryProvider = !(adRequestFactory instanceof CachingProvider) ? new CachingProvider<>(adRequestFactory) : adRequestFactory;
        // This second AdExecutorService binding comes from a different static factory than
        // adConfigProvider, and it also differs from the one that provideConfig returns.
        Provider defaultExecutorFactory = DefaultExecutors.AD_EXECUTOR;
        this.defaultConfigProvider = !(defaultExecutorFactory instanceof CachingProvider) ? new CachingProvider<>(defaultExecutorFactory) : defaultExecutorFactory;
        // The gate gets the bare config factory, while only the gate itself is wrapped.
        GateConfigFactory gateConfigFactory = new GateConfigFactory(configFactory, this.contextProvider, 3);
        this.windowProvider = gateConfigFactory;
        Provider gateFactory = new GateFactory(gateConfigFactory, this.clockProvider, 2);
        this.gateProvider = !(gateFactory instanceof CachingProvider) ? new CachingProvider<>(gateFactory) : gateFactory;
        // Device info follows the same pattern: stored bare in deviceProvider and passed into the
        // wrapped dispatch gate.
        DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(configFactory, this.contextProvider, 4);
        this.deviceProvider = deviceInfoFactory;
        Provider dispatchFactory = new DispatchGateFactory(deviceInfoFactory, this.clockProvider, 1);
        this.dispatcherProvider = !(dispatchFactory instanceof CachingProvider) ? new CachingProvider<>(dispatchFactory) : dispatchFactory;
        Provider pingFactory = new PingFactory(this.clockProvider, 2);
        this.pingProvider = !(pingFactory instanceof CachingProvider) ? new CachingProvider<>(pingFactory) : pingFactory;
        // Timing takes the module and selfProvider and is left bare.
        this.timingProvider = new TimingFactory(module, this.selfProvider, 0);
        this.eventProvider = new SharedFactory(this.contextProvider, 0);
        Provider mediationMapFactory = MediationMaps.MAP_PROVIDER;
        this.hashMapProvider = !(mediationMapFactory instanceof CachingProvider) ? new CachingProvider<>(mediationMapFactory) : mediationMapFactory;
        Provider viewRegistryFactory = StoreProviders.VIEW_REGISTRY;
        this.viewProvider = !(viewRegistryFactory instanceof CachingProvider) ? new CachingProvider<>(viewRegistryFactory) : viewRegistryFactory;
        Provider staticsFactory = new StaticsFactory(this.sessionProvider, configFactory, 1);
        this.staticsProvider = !(staticsFactory instanceof CachingProvider) ? new CachingProvider<>(staticsFactory) : staticsFactory;
        // The response cache mirrors the request cache: module plus settings.
        Provider responseCacheFactory = new ResponseCacheFactory(module, this.settingsProvider, 0);
        this.responseMapProvider = !(responseCacheFactory instanceof CachingProvider) ? new CachingProvider<>(responseCacheFactory) : responseCacheFactory;
        this.mediaProvider = new MediaFactory(component, 0);
        // The report sender is the only binding built from the analyticsConfig argument.
        Provider reportFactory = new ReportSenderFactory(analyticsConfig, this.contextProvider, this.schedulerProvider);
        this.reportProvider = !(reportFactory instanceof CachingProvider) ? new CachingProvider<>(reportFactory) : reportFactory;
        this.accessProvider = new AccessFactory(component, 0);
        this.bundleProvider = new BundleFactory(component, 0);
        // Stored bare, but newNetworkStatusChecker does not read this field.
        this.networkStatusProvider = new CompositeFactory(this.scheduledExecutorProvider, this.clockProvider, 0);
        Provider holderFactory = LifecycleProviders.HOLDER;
        this.bannerProvider = !(holderFactory instanceof CachingProvider) ? new CachingProvider<>(holderFactory) : holderFactory;
        Provider broadcastFactory = ClockModule.BROADCAST_REGISTRY;
        this.broadcastProvider = !(broadcastFactory instanceof CachingProvider) ? new CachingProvider<>(broadcastFactory) : broadcastFactory;
        // Host info is built last; no other binding in this constructor takes it.
        Provider hostInfoFactory = new HostInfoFactory(this.contextProvider, 0);
        this.hostProvider = !(hostInfoFactory instanceof CachingProvider) ? new CachingProvider<>(hostInfoFactory) : hostInfoFactory;
    }

    @Override
    public final RequestComponent createRequestComponent(RequestModule requestModule) {
        return new RequestComponent(this, requestModule, null);
    }

    @Override
    public final NetworkStatusChecker newNetworkStatusChecker() {
        // Builds a fresh checker on each call from the shared scheduled executor and clock instead
        // of going through networkStatusProvider.
        ScheduledExecutorService service = scheduledExecutorProvider.get();
        Clock clock = clockProvider.get();
        return new NetworkStatusChecker(service, clock);
    }

    @Override
    public final Executor getExecutor() {
        return executorProvider.get();
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutorProvider.get();
    }

    @Override
    public final Executor getSharedExecutor() {
        // Skips the provider fields and calls provideConfig directly, so it returns the shared
        // default executor.
        return ConfigProviderFactory.provideConfig();
    }

    @Override
    public final AdExecutorService getBackgroundExecutor() {
        // Reads adConfigProvider, which is a different binding from defaultConfigProvider.
        return adConfigProvider.get();
    }

    @Override
    public final SettingsStore getSettingsStore() {
        return settingsProvider.get();
    }

    @Override
    public final AppState getAppState() {
        return appStateProvider.get();
    }

    @Override
    public final BannerComponentBuilder newBannerBuilder() {
        // Each builder call returns a new builder bound to this component, and the other ad
        // formats below follow the same pattern.
        return new BannerComponentBuilder(this, null);
    }

    @Override
    public final InterstitialComponentBuilder newInterstitialBuilder() {
        return new InterstitialComponentBuilder(this, null);
    }

    @Override
    public final RewardedComponentBuilder newRewardedBuilder() {
        return new RewardedComponentBuilder(this, null);
    }

    @Override
    public final NativeComponentBuilder newNativeBuilder() {
        return new NativeComponentBuilder(this, null);
    }

    @Override
    public final AppOpenComponentBuilder newAppOpenBuilder() {
        return new AppOpenComponentBuilder(this, null);
    }

    @Override
    public final RewardedInterstitialComponentBuilder newRewardedInterstitialBuilder() {
        return new RewardedInterstitialComponentBuilder(this, null);
    }

    @Override
    public final QueryInfoComponentBuilder newQueryInfoBuilder() {
        return new QueryInfoComponentBuilder(this, null);
    }

    @Override
    public final SignalsComponentBuilder newSignalsBuilder() {
        return new SignalsComponentBuilder(this, null);
    }

    @Override
    public final AdTrackingService getTrackingService() {
        return trackingProvider.get();
    }

    @Override
    public final SignalCollector<SignalData> getSignalCollector() {
        return signalsProvider.get();
    }
}
