/*
 * Wires the object graph for one ad. initialize builds one provider per dependency, in dependency
 * order, from the parent component's shared providers and the host and factory modules. The
 * overridden methods then hand out the resulting emitters, helpers, handles and renderer. Listener
 * bindings of each kind are gathered into a set provider that feeds one emitter of that kind.
 * Several objects built around one emitter are registered as listeners of another kind: the event
 * relay listens for overlay events, the click relay for completion events, and the show emitter
 * for load events. Providers wrapped by doubleCheck yield one instance per component, so every
 * getter and factory that uses them sees the same emitter, registry, controller or session.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import common.BindingsCache;
import common.Checks;
import common.SchedulerHolder;
import common.ServiceFactoryHolder;
import media.VideoPlayback;
import overlay.OverlayListener;
import query.QueryInfoSource;

/**
 * Each public Provider field below is assigned once by initialize and is read by the overridden
 * factory methods and getters. The fields are public and not final, so assigning one after
 * construction changes what later get() calls on it return.
 */
public final class AppComponentImpl extends AdComponent {
    public final ParentComponent parentComponent;
    public final BindingsCache bindingsCache;
    public final HostModule host;
    public final FactoryModule factoryModule;
    /**
     * Passed, with the application context and the signal collector, into the query-info source in
     * initialize; it is created in the constructor before initialize reads it.
     */
    public final BufferUtil dispatcher;
    public final SignalModule signalModule;

    /**
     * Assigned first in initialize because the JSON, server-response, request-controller,
     * asset-loader, show-emitter, reward-tracker, result and signal factories all take it.
     */
    public Provider<AdConfig> configProvider;
    /**
     * Wrapped single instance shared by the click binding and the state impression binding, both
     * of which are also handed bindingsCache.
     */
    public Provider stateProvider;
    public Provider<Binding<ClickListener>> clickBindingProvider;
    public Provider<AppSettings> appSettingsProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<ServerResponse> serverResponseProvider;
    public Provider<Tracker> trackerProvider;
    public Provider<TrackerState> trackerStateProvider;
    public Provider<TrackingSession> trackingSessionProvider;
    public Provider<Set<Binding<ClickListener>>> sessionClickBindingsProvider;
    public Provider<AdContainer> containerProvider;
    public Provider<ContainerTracker> containerTrackerProvider;
    public Provider<Binding<ClickListener>> containerClickBindingProvider;
    public Provider<Set<Binding<ClickListener>>> clickBindingsProvider;
    public Provider<ClickEmitter> clickEmitterProvider;
    public Provider<ListenerRegistry> listenerRegistryProvider;
    public Provider<Binding<AdEventListener>> registryEventBindingProvider;
    public Provider<AdRequestParams> requestParamsProvider;
    public Provider<View> hostViewProvider;
    public Provider<RequestController> requestControllerProvider;
    public Provider<Binding<AdEventListener>> requestEventBindingProvider;
    public Provider<AssetLoader> assetLoaderProvider;
    public Provider<Binding<LoadListener>> assetLoadBindingProvider;
    public Provider<Binding<LoadListener>> registryLoadBindingProvider;
    public Provider<Binding<ShowListener>> registryShowBindingProvider;
    public Provider<Set<Binding<ShowListener>>> showBindingsProvider;
    public Provider<ShowEmitter> showEmitterProvider;
    public Provider<Binding<LoadListener>> showLoadBindingProvider;
    public Provider<Binding<LoadListener>> requestLoadBindingProvider;
    public Provider<Set<Binding<LoadListener>>> sessionLoadBindingsProvider;
    public Provider<Set<Binding<LoadListener>>> loadBindingsProvider;
    public Provider<LoadEmitter> loadEmitterProvider;
    public Provider<LoadReporter> loadReporterProvider;
    public Provider<Set<Binding<AdEventListener>>> reporterEventBindingsProvider;
    public Provider<WebViewHost> webViewHostProvider;
    public Provider<View> containerViewProvider;
    public Provider<HostViewRenderer> hostViewRendererProvider;
    public Provider<Binding<AdEventListener>> rendererEventBindingProvider;
    public Provider<Set<Binding<AdEventListener>>> eventBindingsProvider;
    public Provider<AdEventEmitter> eventEmitterProvider;
    public Provider<Binding<ReadyListener>> registryReadyBindingProvider;
    public Provider<Binding<ReadyListener>> requestReadyBindingProvider;
    public Provider<Set<Binding<ReadyListener>>> readyBindingsProvider;
    public Provider<ReadyEmitter> readyEmitterProvider;
    public Provider<RewardTracker> rewardTrackerProvider;
    public Provider<Binding<RewardListener>> rewardBindingProvider;
    public Provider<Set<Binding<RewardListener>>> rewardBindingsProvider;
    public Provider<RewardEmitter> rewardEmitterProvider;
    public Provider<Binding<ImpressionListener>> stateImpressionBindingProvider;
    public Provider<Binding<ImpressionListener>> requestImpressionBindingProvider;
    public Provider<ImpressionReporter> impressionReporterProvider;
    public Provider<Binding<ImpressionListener>> reporterImpressionBindingProvider;
    public Provider<Binding<ImpressionListener>> contextImpressionBindingProvider;
    public Provider<Set<Binding<ImpressionListener>>> impressionBindingsProvider;
    public Provider<ImpressionEmitter> impressionEmitterProvider;
    public Provider<AdEventRelay> eventRelayProvider;
    public Provider<Binding<OverlayListener>> relayOverlayBindingProvider;
    public Provider<Set<Binding<OverlayListener>>> sessionOverlayBindingsProvider;
    public Provider<Binding<OverlayListener>> reporterOverlayBindingProvider;
    public Provider<Set<Binding<OverlayListener>>> overlayBindingsProvider;
    public Provider<OverlayEmitter> overlayEmitterProvider;
    public Provider<Set<Binding<VideoPlayback.Callbacks>>> videoBindingsProvider;
    public Provider<VideoEmitter> videoEmitterProvider;
    public Provider<Binding<MetadataListener>> metadataBindingProvider;
    public Provider<Set<Binding<MetadataListener>>> metadataBindingsProvider;
    public Provider<MetadataEmitter> metadataEmitterProvider;
    public Provider<Binding<AppEventListener>> appEventBindingProvider;
    public Provider<Set<Binding<AppEventListener>>> appEventBindingsProvider;
    public Provider<AppEventEmitter> appEventEmitterProvider;
    public Provider<Binding<AppEventHandler>> appEventHandlerBindingProvider;
    public Provider<Set<Binding<AppEventHandler>>> appEventHandlerBindingsProvider;
    public Provider<AppEventDispatcher> appEventDispatcherProvider;
    public Provider<ClickRelay> clickRelayProvider;
    public Provider<Set<Binding<CompletionListener>>> completionBindingsProvider;
    public Provider<Set<Binding<CompletionListener>>> allCompletionBindingsProvider;
    public Provider<CompletionEmitter> completionEmitterProvider;
    public Provider<OverlayCoordinator> overlayCoordinatorProvider;
    public Provider<Set<Binding<ResultListener>>> sessionResultBindingsProvider;
    public Provider<Set<Binding<ResultListener>>> resultBindingsProvider;
    public Provider<ResultEmitter> resultEmitterProvider;
    public Provider<SignalCollector> signalCollectorProvider;
    public Provider<QueryInfoSource> queryInfoSourceProvider;
    public Provider<Binding<PaidEventListener>> paidEventBindingProvider;
    public Provider<Set<Binding<PaidEventListener>>> paidEventBindingsProvider;
    public Provider<PaidEventEmitter> paidEventEmitterProvider;
    public Provider<AdRenderer> adRendererProvider;

    @Override
    public final JobHandle createHandle() {
        // Request params and config come straight from the host module, not from
        // requestParamsProvider or configProvider, so each handle gets values taken at this call.
        AdRequestParams requestParams = AdRequestParamsFactory.provide(host);
        AdConfig config = AdConfigFactory.provide(host);
        ClickEmitter clickEmitter = clickEmitterProvider.get();
        ImpressionEmitter impressionEmitter = impressionEmitterProvider.get();
        RequestStats stats = parentComponent.requestTracker.stats;
        // A second AdConfigFactory.provide call supplies the target's config, which is paired with
        // the ad unit id read from the same host module.
        AdConfig targetConfig = AdConfigFactory.provide(host);
        String adUnitId = AdUnitIdFactory.provide(host);
        AdTarget target = new AdTarget(targetConfig, adUnitId);
        ListenerRegistry registry = listenerRegistryProvider.get();
        // The click and impression emitters come from wrapped providers, so this request context
        // shares them with getClickEmitter, the session helpers and the rest of the graph.
        AdRequestContext requestContext = new AdRequestContext(requestParams, config, clickEmitter, impressionEmitter, stats, target, registry);
        Context context = parentComponent.applicationContextProvider.get();
        AdContainer container = (AdContainer) factoryModule.container;
        // The renderer is the wrapped instance that rendererEventBindingProvider also binds into
        // the ad-event set. Below it is bound again, on the ExecutorHolder executor, as the only
        // listener of a HostViewEmitter created fresh for this handle.
        HostViewRenderer renderer = hostViewRendererProvider.get();
        BackgroundExecutor executor = ExecutorHolder.INSTANCE;
        Binding binding = new Binding<>(renderer, executor);
        int sizeLimit = ImmutableBindingSet.LIMIT;
        SingletonBindingSet bindings = new SingletonBindingSet<>(binding);
        HostViewEmitter hostViewEmitter = new HostViewEmitter(bindings);
        AdListenerHost listenerHost = (AdListenerHost) factoryModule.listenerHost;
        // Rejects a null listener host from the factory module with this message before the handle
        // is built.
        Checks.checkNotNull(listenerHost, "Cannot return null from a non-@Nullable @Provides method");
        AdEventRelay relay = eventRelayProvider.get();
        AdPolicy policy = parentComponent.core.policyProvider.get();
        AppEventDispatcher appEventDispatcher = appEventDispatcherProvider.get();
        // Each call builds a new handle, while the registry, relay, dispatcher and emitters inside
        // it are the component's shared instances.
        return new JobHandle(requestContext, context, container, hostViewEmitter, listenerHost, relay, policy, appEventDispatcher);
    }

    @Override
    public final SessionHelper createSessionHelper() {
        // Both session helpers take the same nine dependencies in the same order. Eight of them
        // are emitters or the dispatcher from wrapped providers, so all helpers created from one
        // component share them.
        return new SessionHelper(readyEmitterProvider.get(), loadEmitterProvider.get(), eventEmitterProvider.get(), impressionEmitterProvider.get(), parentComponent.sessionRegistryProvider.get(), overlayEmitterProvider.get(), videoEmitterProvider.get(), metadataEmitterProvider.get(), appEventDispatcherProvider.get());
    }

    @Override
    public final SessionHelperAlt createSessionHelperAlt() {
        // Same argument list as createSessionHelper; changing one list without the other puts the
        // two helper types out of step.
        return new SessionHelperAlt(readyEmitterProvider.get(), loadEmitterProvider.get(), eventEmitterProvider.get(), impressionEmitterProvider.get(), parentComponent.sessionRegistryProvider.get(), overlayEmitterProvider.get(), videoEmitterProvider.get(), metadataEmitterProvider.get(), appEventDispatcherProvider.get());
    }

    /**
     * The fields are set before initialize runs because initialize reads bindingsCache,
     * signalModule and dispatcher from this object. Calling it earlier would hand null to those
     * factories.
     */
    public AppComponentImpl(ParentComponent parentComponent, HostModule host, FactoryModule factoryModule, androidx.lifecycle.k lifecycleOwner) {
        this.bindingsCache = new BindingsCache();
        this.parentComponent = parentComponent;
        this.host = host;
        this.factoryModule = factoryModule;
        this.dispatcher = new BufferUtil();
        this.signalModule = new SignalModule();
        initialize(parentComponent, host, factoryModule);
    }

    // Wraps the provider in a DoubleCheck unless it already is one.
    private static <T> Provider<T> doubleCheck(Provider<T> provider) {
        // A wrapped provider builds its value on the first get() and returns that same value
        // afterwards, which is what makes the emitters and registries below shared. Skipping an
        // already wrapped provider avoids adding a second layer.
        return !(provider instanceof DoubleCheck) ? new DoubleCheck<>(provider) : provider;
    }

    /**
     * Each factory receives provider references, not values. A field therefore has to be assigned
     * before any factory that takes it is created; otherwise that factory holds null.
     */
    private void initialize(final ParentComponent parentComponent, HostModule host, FactoryModule factoryModule) {
        ListenerModule listenerModule = new ListenerModule();
        AdConfigFactory configFactory = (AdConfigFactory) (this.configProvider = AdConfigFactory.create(host));
        Provider stateFactory = AppProviders.create(parentComponent.applicationContextProvider, configFactory, parentComponent.core.cachePoolProvider);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // The state provider combines the application context, the config and the parent's cache
        // pool.
        this.stateProvider = doubleCheck(stateFactory);
        this.clickBindingProvider = doubleCheck(ClickBindingFactory.create(bindingsCache, stateProvider));
        this.appSettingsProvider = doubleCheck(AppSettingsFactory.create(parentComponent.core.settingsSourceProvider));
        this.jsonProvider = doubleCheck(ConfigFactories.createJson(configProvider));
        // The server response depends on the config, the parent clock, the parsed JSON and the
        // default time source. The tracker, tracker state and tracking session are then built on
        // it in that order.
        this.serverResponseProvider = doubleCheck(ServerResponseFactory.create(configProvider, parentComponent.core.clockProvider, jsonProvider, TimeSources.DEFAULT));
        this.trackerProvider = doubleCheck(TrackerFactories.createTracker(parentComponent.contextProvider, serverResponseProvider));
        this.trackerStateProvider = doubleCheck(new HandlerFactory(serverResponseProvider, appSettingsProvider, ServiceFactoryHolder.INSTANCE));
        // One tracking session per component. It backs the session click, load, overlay and result
        // binding sets and is also passed to the ad renderer.
        this.trackingSessionProvider = doubleCheck(TrackingSessionFactory.create(appSettingsProvider, trackerProvider, parentComponent.core.executorProvider, trackerStateProvider, parentComponent.core.rateLimiterProvider));
        // This scheduler executor is used for most individual bindings below. The registry
        // bindings, the paid-event binding and the tracking session use the parent's
        // executorProvider instead.
        ExecutorProvider executor = SchedulerHolder.EXECUTOR;
        this.sessionClickBindingsProvider = doubleCheck(SessionClickFactory.create(trackingSessionProvider, executor, jsonProvider));
        // The container, its tracker and its click binding are left unwrapped, so no instance of
        // them is cached here.
        this.containerProvider = new ContainerFactory(factoryModule, 2);
        this.containerTrackerProvider = ConfigFactories.createContainerTracker(containerProvider);
        this.containerClickBindingProvider = ContainerBindingFactory.create(listenerModule, containerTrackerProvider);

        // The builder's two counts match the individual and collection providers added after it:
        // here two single bindings and three sets. Every builder below takes its counts in the
        // same order, so keep them in step when a provider is added or removed.
        SetFactoryBuilder clickBuilder = SetFactory.builder(2, 3);
        clickBuilder.collectionProviders.add(parentComponent.globalClickBindings);
        clickBuilder.collectionProviders.add(parentComponent.sharedClickBindings);
        clickBuilder.individualProviders.add(clickBindingProvider);
        clickBuilder.collectionProviders.add(sessionClickBindingsProvider);
        clickBuilder.individualProviders.add(containerClickBindingProvider);
        this.clickBindingsProvider = clickBuilder.build();
        // The click emitter is wrapped, so the click set is read through one shared emitter that
        // the request context, click relay and ad renderer all use.
        this.clickEmitterProvider = doubleCheck(ClickEmitterFactory.create(clickBindingsProvider));

        // One listener registry per component. Its event, load, show, ready and app-event bindings
        // all run on the parent executor.
        this.listenerRegistryProvider = doubleCheck(ListenerModule.REGISTRY_PROVIDER);
        this.registryEventBindingProvider = doubleCheck(RegistryEventBindingFactory.create(listenerRegistryProvider, parentComponent.core.executorProvider));
        AdRequestParamsFactory requestParamsFactory = (AdRequestParamsFactory) (this.requestParamsProvider = AdRequestParamsFactory.create(host));
        HostViewFactory hostViewFactory = (HostViewFactory) (this.hostViewProvider = new HostViewFactory(factoryModule, 2));
        // The request controller is wrapped, so its event, load, ready and impression bindings,
        // made further down, all attach to the same controller.
        this.requestControllerProvider = doubleCheck(RequestControllerFactory.create(parentComponent.contextProvider, (Provider) executor, parentComponent.core.deviceInfoProvider, requestParamsFactory, configProvider, parentComponent.sdkInfoProvider, hostViewFactory, parentComponent.core.scheduledExecutorProvider, parentComponent.core.adapterRegistryProvider));
        this.requestEventBindingProvider = RequestEventBindingFactory.create(requestControllerProvider, executor);
        this.assetLoaderProvider = doubleCheck(AssetLoaderFactory.create(parentComponent.contextProvider, parentComponent.core.assetCacheProvider, parentComponent.core.imageLoaderProvider, requestParamsProvider, configProvider));
        this.assetLoadBindingProvider = doubleCheck(AssetLoadBindingFactory.create(assetLoaderProvider, executor));
        this.registryLoadBindingProvider = doubleCheck(RegistryLoadBindingFactory.create(listenerRegistryProvider, parentComponent.core.executorProvider));
        this.registryShowBindingProvider = doubleCheck(RegistryShowBindingFactory.create(listenerRegistryProvider, parentComponent.core.executorProvider));

        // Show listeners are the parent's global set plus the registry binding. They feed a show
        // emitter that also takes the config.
        SetFactoryBuilder showBuilder = SetFactory.builder(1, 1);
        showBuilder.collectionProviders.add(parentComponent.globalShowBindings);
        showBuilder.individualProviders.add(registryShowBindingProvider);
        SetFactory showBindings = (SetFactory) (this.showBindingsProvider = showBuilder.build());
        this.showEmitterProvider = doubleCheck(new ShowEmitterFactory(showBindings, configProvider));
        // The show emitter is itself bound as a load listener, so it receives load events. The
        // load set therefore has to be built after this line.
        this.showLoadBindingProvider = TrackerFactories.createShowBinding(showEmitterProvider, executor);
        this.requestLoadBindingProvider = new RequestLoadBindingFactory(requestControllerProvider, (Provider) executor);
        this.sessionLoadBindingsProvider = doubleCheck(SessionLoadFactory.create(trackingSessionProvider, executor, jsonProvider));

        // The load set has six single bindings (two from the parent, plus the asset loader,
        // registry, show emitter and request controller) and three sets (two from the parent plus
        // the tracking session's).
        SetFactoryBuilder loadBuilder = SetFactory.builder(6, 3);
        loadBuilder.individualProviders.add(parentComponent.globalLoadBinding);
        loadBuilder.individualProviders.add(parentComponent.sharedLoadBinding);
        loadBuilder.collectionProviders.add(parentComponent.globalLoadBindings);
        loadBuilder.collectionProviders.add(parentComponent.sharedLoadBindings);
        loadBuilder.individualProviders.add(assetLoadBindingProvider);
        loadBuilder.individualProviders.add(registryLoadBindingProvider);
        loadBuilder.individualProviders.add(showLoadBindingProvider);
        loadBuilder.individualProviders.add(requestLoadBindingProvider);
        loadBuilder.collectionProviders.add(sessionLoadBindingsProvider);
        SetFactory loadBindings = (SetFactory) (this.loadBindingsProvider = loadBuilder.build());
        this.loadEmitterProvider = doubleCheck(new LoadEmitterFactory(loadBindings));
        // The load reporter holds the load emitter. Through the factory module it is bound as an
        // ad-event listener set, so it sits among the ad-event listeners.
        this.loadReporterProvider = doubleCheck(new LoadReporterFactory(loadEmitterProvider, configProvider));
        this.reporterEventBindingsProvider = new ReporterEventFactory(factoryModule, loadReporterProvider, 1);
        WebViewHostFactory webViewHostFactory = (WebViewHostFactory) (this.webViewHostProvider = new WebViewHostFactory(factoryModule, parentComponent.contextProvider, parentComponent.environmentProvider));
        ViewProviderFactory containerViewFactory = (ViewProviderFactory) (this.containerViewProvider = new ViewProviderFactory(factoryModule, 0));
        LayoutProvider layoutProvider = LayoutDefaults.INSTANCE;
        // The renderer uses the web-view host and container view from the factory module, plus the
        // parent's browser settings and LayoutDefaults. The same layoutProvider is reused for the
        // impression reporter.
        this.hostViewRendererProvider = doubleCheck(new HostViewRendererFactory(webViewHostFactory, parentComponent.contextProvider, parentComponent.core.browserSettingsProvider, containerViewFactory, layoutProvider));
        this.rendererEventBindingProvider = new HandlerFactory(factoryModule, hostViewRendererProvider, executor);

        // The ad-event set has five single bindings and three sets; the sets are the parent's two
        // plus the load reporter's.
        SetFactoryBuilder eventBuilder = SetFactory.builder(5, 3);
        eventBuilder.individualProviders.add(parentComponent.globalEventBinding);
        eventBuilder.collectionProviders.add(parentComponent.globalEventBindings);
        eventBuilder.collectionProviders.add(parentComponent.sharedEventBindings);
        eventBuilder.individualProviders.add(parentComponent.sharedEventBinding);
        eventBuilder.individualProviders.add(registryEventBindingProvider);
        eventBuilder.individualProviders.add(requestEventBindingProvider);
        eventBuilder.collectionProviders.add(reporterEventBindingsProvider);
        eventBuilder.individualProviders.add(rendererEventBindingProvider);
        this.eventBindingsProvider = eventBuilder.build();
        // Wrapped ad-event emitter. The event relay below is built on it, and it is also passed to
        // the ad renderer and the session helpers.
        this.eventEmitterProvider = doubleCheck(AdEventEmitterFactory.create(eventBindingsProvider));
        this.registryReadyBindingProvider = doubleCheck(RegistryReadyBindingFactory.create(listenerRegistryProvider, parentComponent.core.executorProvider));
        this.requestReadyBindingProvider = RequestReadyBindingFactory.create(requestControllerProvider, executor);

        // The ready set has four single bindings (two from the parent, the registry and the
        // request controller) and the parent's two sets.
        SetFactoryBuilder readyBuilder = SetFactory.builder(4, 2);
        readyBuilder.individualProviders.add(parentComponent.globalReadyBinding);
        readyBuilder.individualProviders.add(parentComponent.sharedReadyBinding);
        readyBuilder.collectionProviders.add(parentComponent.globalReadyBindings);
        readyBuilder.collectionProviders.add(parentComponent.sharedReadyBindings);
        readyBuilder.individualProviders.add(registryReadyBindingProvider);
        readyBuilder.individualProviders.add(requestReadyBindingProvider);
        this.readyBindingsProvider = readyBuilder.build();
        this.readyEmitterProvider = doubleCheck(EmitterFactories.createReadyEmitter(readyBindingsProvider));
        // The reward tracker needs the config and the parent's SDK info. Its binding runs on the
        // scheduler executor next to the parent's reward set.
        this.rewardTrackerProvider = doubleCheck(RewardTrackerFactory.create(configProvider, parentComponent.sdkInfoProvider));
        this.rewardBindingProvider = RewardBindingFactory.create(rewardTrackerProvider, executor);

        SetFactoryBuilder rewardBuilder = SetFactory.builder(1, 1);
        rewardBuilder.collectionProviders.add(parentComponent.globalRewardBindings);
        rewardBuilder.individualProviders.add(rewardBindingProvider);
        this.rewardBindingsProvider = rewardBuilder.build();
        this.rewardEmitterProvider = doubleCheck(MiscEmitterFactories.createRewardEmitter(rewardBindingsProvider));
        // Like the click binding, this state impression binding shares bindingsCache and the state
        // provider.
        this.stateImpressionBindingProvider = doubleCheck(ImpressionBindingFactory.create(bindingsCache, stateProvider));
        this.requestImpressionBindingProvider = RequestImpressionBindingFactory.create(requestControllerProvider, executor);
        // The impression reporter is wrapped, so the impression binding and the overlay binding
        // made from it below share one reporter.
        this.impressionReporterProvider = doubleCheck(new ImpressionReporterFactory(parentComponent.contextProvider, containerProvider, configProvider, parentComponent.core.clockProvider, layoutProvider));
        this.reporterImpressionBindingProvider = new ImpressionBindingFactory(factoryModule, impressionReporterProvider, 2);
        this.contextImpressionBindingProvider = new ContextImpressionBindingFactory(factoryModule, parentComponent.applicationContextProvider, parentComponent.core.clockProvider, configProvider, parentComponent.environmentProvider);

        // The impression set has eight single bindings (four from the parent, then state, request
        // controller, reporter and context) and the parent's three sets.
        SetFactoryBuilder impressionBuilder = SetFactory.builder(8, 3);
        impressionBuilder.individualProviders.add(parentComponent.globalImpressionBinding);
        impressionBuilder.individualProviders.add(parentComponent.sharedImpressionBinding);
        impressionBuilder.individualProviders.add(parentComponent.defaultImpressionBinding);
        impressionBuilder.collectionProviders.add(parentComponent.globalImpressionBindings);
        impressionBuilder.collectionProviders.add(parentComponent.sharedImpressionBindings);
        impressionBuilder.collectionProviders.add(parentComponent.defaultImpressionBindings);
        impressionBuilder.individualProviders.add(parentComponent.extraImpressionBinding);
        impressionBuilder.individualProviders.add(stateImpressionBindingProvider);
        impressionBuilder.individualProviders.add(requestImpressionBindingProvider);
        impressionBuilder.individualProviders.add(reporterImpressionBindingProvider);
        impressionBuilder.individualProviders.add(contextImpressionBindingProvider);
        this.impressionBindingsProvider = impressionBuilder.build();
        this.impressionEmitterProvider = doubleCheck(ImpressionEmitterFactory.create(impressionBindingsProvider));
        // The relay holds the ad-event emitter and is bound as an overlay listener, so overlay
        // callbacks can reach ad-event listeners through it.
        this.eventRelayProvider = doubleCheck(AdEventRelayFactory.create(eventEmitterProvider));
        this.relayOverlayBindingProvider = RelayOverlayBindingFactory.create(bindingsCache, eventRelayProvider);
        this.sessionOverlayBindingsProvider = doubleCheck(new SessionOverlayFactory(trackingSessionProvider, (Provider) executor, jsonProvider));
        this.reporterOverlayBindingProvider = new MixedBindingFactory(factoryModule, impressionReporterProvider);

        // The overlay set has the relay and reporter bindings as single bindings, plus the
        // parent's set and the tracking session's set.
        SetFactoryBuilder overlayBuilder = SetFactory.builder(2, 2);
        overlayBuilder.collectionProviders.add(parentComponent.globalOverlayBindings);
        overlayBuilder.individualProviders.add(relayOverlayBindingProvider);
        overlayBuilder.collectionProviders.add(sessionOverlayBindingsProvider);
        overlayBuilder.individualProviders.add(reporterOverlayBindingProvider);
        this.overlayBindingsProvider = overlayBuilder.build();
        this.overlayEmitterProvider = doubleCheck(OverlayEmitterFactory.create(overlayBindingsProvider));

        // The video and completion sets hold only collection providers, hence a zero first count.
        // The metadata and app-event handler sets hold only single bindings, hence a zero second
        // count.
        SetFactoryBuilder videoBuilder = SetFactory.builder(0, 1);
        videoBuilder.collectionProviders.add(parentComponent.globalVideoBindings);
        SetFactory videoBindings = (SetFactory) (this.videoBindingsProvider = videoBuilder.build());
        this.videoEmitterProvider = doubleCheck(new VideoEmitterFactory(videoBindings));
        this.metadataBindingProvider = doubleCheck(MixedBindingFactory.createMetadataBinding(assetLoaderProvider, executor));

        SetFactoryBuilder metadataBuilder = SetFactory.builder(1, 0);
        metadataBuilder.individualProviders.add(metadataBindingProvider);
        this.metadataBindingsProvider = metadataBuilder.build();
        this.metadataEmitterProvider = doubleCheck(MiscEmitterFactories.createMetadataEmitter(metadataBindingsProvider));
        this.appEventBindingProvider = doubleCheck(RegistryAppEventBindingFactory.create(listenerRegistryProvider, parentComponent.core.executorProvider));

        SetFactoryBuilder appEventBuilder = SetFactory.builder(1, 1);
        appEventBuilder.collectionProviders.add(parentComponent.globalAppEventBindings);
        appEventBuilder.individualProviders.add(appEventBindingProvider);
        this.appEventBindingsProvider = appEventBuilder.build();
        // The app-event emitter is not wrapped. In this class only the wrapped dispatcher below
        // takes it, so the dispatcher keeps whichever emitter it received.
        this.appEventEmitterProvider = AppEventEmitterFactory.create(appEventBindingsProvider);
        this.appEventHandlerBindingProvider = doubleCheck(AssetAppEventBindingFactory.create(assetLoaderProvider, executor));

        SetFactoryBuilder appEventHandlerBuilder = SetFactory.builder(1, 0);
        appEventHandlerBuilder.individualProviders.add(appEventHandlerBindingProvider);
        SetFactory appEventHandlerBindings = (SetFactory) (this.appEventHandlerBindingsProvider = appEventHandlerBuilder.build());
        // The dispatcher combines the app-event emitter with the asset loader's handler set on the
        // scheduler executor. Session helpers and handles both read it from here.
        this.appEventDispatcherProvider = doubleCheck(AppEventDispatcherFactory.create(appEventEmitterProvider, appEventHandlerBindings, executor));
        // The click relay holds the click emitter and supplies the only completion binding set.
        // The overlay coordinator then joins the overlay and completion emitters.
        this.clickRelayProvider = doubleCheck(new ClickRelayFactory(clickEmitterProvider, 1));
        this.completionBindingsProvider = new CompletionBindingFactory(clickRelayProvider, 0);

        SetFactoryBuilder completionBuilder = SetFactory.builder(0, 1);
        completionBuilder.collectionProviders.add(completionBindingsProvider);
        SetFactory completionBindings = (SetFactory) (this.allCompletionBindingsProvider = completionBuilder.build());
        this.completionEmitterProvider = doubleCheck(new CompletionEmitterFactory(completionBindings, 0));
        this.overlayCoordinatorProvider = doubleCheck(new OverlayCoordinatorFactory(overlayEmitterProvider, completionEmitterProvider, 0));
        this.sessionResultBindingsProvider = doubleCheck(new SessionResultFactory(trackingSessionProvider, (Provider) executor, jsonProvider));

        SetFactoryBuilder resultBuilder = SetFactory.builder(0, 2);
        resultBuilder.collectionProviders.add(parentComponent.globalResultBindings);
        resultBuilder.collectionProviders.add(sessionResultBindingsProvider);
        this.resultBindingsProvider = resultBuilder.build();
        // The result emitter combines the parent's result set and the tracking session's set with
        // the application context and the config.
        this.resultEmitterProvider = doubleCheck(new ResultEmitterFactory(parentComponent.applicationContextProvider, resultBindingsProvider, configProvider));
        // The signal collector takes signalModule from this object. The query-info source is then
        // built on the collector and the dispatcher, and both are passed to the ad renderer.
        this.signalCollectorProvider = doubleCheck(SignalCollectorFactory.create(signalModule, parentComponent.applicationContextProvider, parentComponent.core.clockProvider, configProvider, parentComponent.core.signalConfigProvider));
        this.queryInfoSourceProvider = doubleCheck(QueryInfoSourceFactory.create(dispatcher, parentComponent.applicationContextProvider, signalCollectorProvider));
        Provider<Executor> executors = parentComponent.core.executorProvider;
        // The paid-event binding runs on the parent executor captured just above, not on the
        // scheduler executor.
        this.paidEventBindingProvider = new PaidEventBindingFactory(factoryModule, executors, 0);

        SetFactoryBuilder paidEventBuilder = SetFactory.builder(1, 1);
        paidEventBuilder.collectionProviders.add(parentComponent.globalPaidEventBindings);
        paidEventBuilder.individualProviders.add(paidEventBindingProvider);
        this.paidEventBindingsProvider = paidEventBuilder.build();
        this.paidEventEmitterProvider = doubleCheck(EmitterFactories.createPaidEventEmitter(paidEventBindingsProvider));
        // Created last because it takes thirteen providers spanning most of the graph built above;
        // every one of them is already assigned at this point.
        this.adRendererProvider = doubleCheck(AdRendererFactory.create(readyEmitterProvider, eventEmitterProvider, parentComponent.requestLogProvider, overlayEmitterProvider, parentComponent.sessionRegistryProvider, parentComponent.core.executorProvider, resultEmitterProvider, trackingSessionProvider, queryInfoSourceProvider, clickEmitterProvider, signalCollectorProvider, parentComponent.core.scheduledExecutorProvider, paidEventEmitterProvider));
    }

    @Override
    public final AdRenderer getAdRenderer() {
        // Returns the renderer from its wrapped provider, so repeated calls on one component give
        // the same instance. The first call creates it, and through it the emitters it depends on.
        return adRendererProvider.get();
    }

    @Override
    public final OverlayEmitter getOverlayEmitter() {
        // The same instance that the session helpers receive and that the overlay coordinator is
        // built around.
        return overlayEmitterProvider.get();
    }

    @Override
    public final OverlayCoordinator getOverlayCoordinator() {
        // A coordinator built from the overlay and completion emitters; it is wrapped, so there is
        // one per component.
        return overlayCoordinatorProvider.get();
    }

    @Override
    public final ClickEmitter getClickEmitter() {
        // The same click emitter placed in each handle's request context and passed to the click
        // relay and the ad renderer.
        return clickEmitterProvider.get();
    }

    @Override
    public final AdEventEmitter getEventEmitter() {
        // Shared with the session helpers, the event relay and the ad renderer.
        return eventEmitterProvider.get();
    }

    @Override
    public final ReadyEmitter getReadyEmitter() {
        // Shared with the session helpers and the ad renderer.
        return readyEmitterProvider.get();
    }

    @Override
    public final LoadEmitter getLoadEmitter() {
        // Shared with the session helpers and the load reporter; its listener set includes the
        // show emitter.
        return loadEmitterProvider.get();
    }

    @Override
    public final RewardEmitter getRewardEmitter() {
        // In this class the reward emitter is reached only through this getter. Its set is the
        // parent's reward bindings plus the reward tracker binding.
        return rewardEmitterProvider.get();
    }
}
