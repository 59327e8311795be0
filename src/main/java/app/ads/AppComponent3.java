/*
 * Assembles the object graph for one ad. The constructor wires dozens of providers from the parent
 * component, an AdModule and an ActivityHolder, and the public methods hand out the dispatchers,
 * session and controller built from them. Almost every binding is wrapped in CachedProvider, so
 * within one instance each of those objects is built on its first get and then shared. Listener
 * sets merge parent-supplied listeners with local ones, and each set feeds its own dispatcher:
 * clicks, impressions, data, tasks, closes, signals, callbacks, rewards, errors, viewability or
 * pauses. One cached EventHub is shared by several of these listeners and by the loader, and the
 * AdSession built last gathers most of the dispatchers. buildEventSet and createAdController
 * assemble the ad-event dispatcher and the loader by hand on every call instead of going through
 * those providers.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/**
 * Every field is assigned once in the constructor. The final fields keep the inputs that the
 * hand-built methods read directly. The Provider fields keep the wired graph so that the
 * overridden accessors can return its cached objects.
 */
public final class AppComponent3 extends AppComponentBase {
    /**
     * Source of app-wide providers and modules such as the context, the SDK executors and the
     * parent listener sets. Both the constructor and the hand-built methods read from it.
     */
    public final ParentComponent parentComponent;
    /**
     * Read directly by createAdController for the format, view, view state and options, and by
     * buildEventSet to create the ad-event dispatcher. The constructor passes it to several
     * module-backed factories.
     */
    public final AdModule cacheModule;
    /**
     * Passed to AccountFactory.provide, RequestInfoFactory.provide and RequestIdFactory.provide
     * whenever the ad config, request info or request id is built outside the provider graph.
     */
    public final ActivityHolder activityHolder;
    /**
     * A new instance for each component. Of the graph, only the media tracker factory receives it.
     */
    public final BufferHolder bufferHolder;
    /**
     * A new instance for each component. Of the graph, only the media config factory receives it.
     */
    public final BufferUtil dispatcherHolder;
    /**
     * The ad config binding. Many factories below take it, so it must be assigned before any of
     * them is built.
     */
    public Provider<AdConfig> accountProvider;
    public Provider sessionProvider;
    public Provider<Contribution<LifecycleListener>> ledgerSetProvider;
    public Provider<Clock> clockProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<KeyRegistry> keyProvider;
    public Provider<StateTracker> stateProvider;
    public Provider<PrefsStore> prefsProvider;
    public Provider<StorageManager> storageProvider;
    public Provider<Set<Contribution<LifecycleListener>>> lifecycleSetProvider;
    public Provider<ViewState> viewStateProvider;
    public Provider<ViewStateObserver> viewStateObserverProvider;
    public Provider<Contribution<LifecycleListener>> lifecycleProvider;
    public Provider<Set<Contribution<LifecycleListener>>> lifecycleListenersProvider;
    /**
     * Despite its name, this holds the cached LifecycleEventSource built from the merged lifecycle
     * listener set. getPageLoader, the loader and the AdSession all read it.
     */
    public Provider<LifecycleEventSource> lifecycleSet;
    /**
     * The one EventHub that the impression, click, data, resume, close and error listeners and the
     * loader share.
     */
    public Provider<EventHub> eventSourceProvider;
    public Provider<Contribution<ImpressionListener>> cacheProvider;
    public Provider<RequestInfo> requestInfoProvider;
    public Provider<View> adViewProvider;
    public Provider<AdStateMonitor> adStateProvider;
    public Provider<Contribution<ImpressionListener>> adStateImpressionListenerProvider;
    public Provider<Set<Contribution<ImpressionListener>>> impressionListenersProvider;
    public Provider<ImpressionDispatcher> impressionDispatcherProvider;
    public Provider<Contribution<ClickListener>> hubClickListenerProvider;
    public Provider<Contribution<ClickListener>> stateClickListenerProvider;
    public Provider<Set<Contribution<ClickListener>>> clickListenersProvider;
    public Provider<ClickDispatcher> clickDispatcherProvider;
    public Provider<ClickTracker> clickProvider;
    public Provider<Contribution<DataSource>> dataSourceA;
    public Provider<RewardTracker> metricsProvider;
    public Provider<Contribution<DataSource>> dataSourceB;
    public Provider<Contribution<DataSource>> dataSourceC;
    public Provider<Contribution<ResumeListener>> hubResumeListenerProvider;
    public Provider<Set<Contribution<ResumeListener>>> resumeListenersProvider;
    public Provider<ResumeDispatcher> resumeDispatcherProvider;
    public Provider<Contribution<DataSource>> resumeDataSourceProvider;
    public Provider<Contribution<DataSource>> stateDataSourceProvider;
    public Provider<Set<Contribution<DataSource>>> storageDataSourcesProvider;
    public Provider<Set<Contribution<DataSource>>> dataSourcesProvider;
    public Provider<DataDispatcher> dataDispatcherProvider;
    public Provider<TaskMonitor> taskMonitorProvider;
    public Provider<Contribution<TaskListener>> taskListenerProvider;
    public Provider<Set<Contribution<TaskListener>>> taskListenersProvider;
    public Provider<TaskDispatcher> taskDispatcherProvider;
    public Provider<Contribution<CloseListener>> hubCloseListenerProvider;
    public Provider<Contribution<CloseListener>> resumeCloseListenerProvider;
    public Provider<Set<Contribution<CloseListener>>> closeListenersProvider;
    public Provider<CloseDispatcher> closeDispatcherProvider;
    public Provider<EventRecorder> eventRecorderProvider;
    public Provider<Contribution<AdEventListener>> sessionAdListenerProvider;
    public Provider<ImpressionRelay> impressionRelayProvider;
    public Provider<Contribution<signals.SignalListener>> relaySignalListenerProvider;
    public Provider<Set<Contribution<signals.SignalListener>>> signalListenersProvider;
    public Provider<SignalDispatcher> signalDispatcherProvider;
    public Provider<Set<Contribution<callbacks.CallbackHost.Callback>>> callbackListenersProvider;
    public Provider<CallbackDispatcher> callbackDispatcherProvider;
    public Provider<Contribution<RewardListener>> rewardListenerProvider;
    public Provider<Set<Contribution<RewardListener>>> rewardListenersProvider;
    public Provider<RewardDispatcher> rewardDispatcherProvider;
    public Provider<Contribution<ErrorListener>> hubErrorListenerProvider;
    public Provider<Set<Contribution<ErrorListener>>> errorListenersProvider;
    public Provider<ErrorDispatcher> errorDispatcherProvider;
    public Provider<Contribution<ErrorReportListener>> errorReportListenerProvider;
    public Provider<Set<Contribution<ErrorReportListener>>> errorReportListenersProvider;
    public Provider<ErrorReportDispatcher> errorReportDispatcherProvider;
    public Provider<Set<Contribution<AdEventListener>>> recorderAdListenersProvider;
    public Provider<Contribution<AdEventListener>> clickTrackerAdListenerProvider;
    public Provider<Contribution<AdEventListener>> loggerAdListenerProvider;
    public Provider<Contribution<AdEventListener>> stateAdListenerProvider;
    public Provider<Set<Contribution<AdEventListener>>> adListenersProvider;
    public Provider<AdEventDispatcher> adEventDispatcherProvider;
    public Provider<String> requestIdProvider;
    public Provider<RequestContext> requestContextProvider;
    public Provider<AdLoader> adLoaderProvider;
    public Provider<AdFormat> adFormatProvider;
    public Provider<AdOptions> adOptionsProvider;
    public Provider<RenderHelper> renderHelperProvider;
    /**
     * Holds the AdControllerFactory, which adControllerProvider and the deferred render helper
     * wiring both depend on.
     */
    public Provider adControllerFactory;
    public Provider<AdController> adControllerProvider;
    public Provider<Set<Contribution<ViewabilityListener>>> recorderViewabilityListenersProvider;
    public Provider<ContextInfo> contextInfoProvider;
    public Provider<DeviceState> deviceStateProvider;
    public Provider<Contribution<ViewabilityListener>> deviceViewabilityListenerProvider;
    public Provider<Set<Contribution<ViewabilityListener>>> storageViewabilityListenersProvider;
    public Provider<Set<Contribution<ViewabilityListener>>> viewabilityListenersProvider;
    public Provider<ViewabilityDispatcher> viewabilityDispatcherProvider;
    public Provider<MediaConfig> mediaConfigProvider;
    public Provider<media.MediaTracker> mediaTrackerProvider;
    public Provider<Contribution<PauseListener>> pauseListenerProvider;
    public Provider<Set<Contribution<PauseListener>>> pauseListenersProvider;
    public Provider<PauseDispatcher> pauseDispatcherProvider;
    /**
     * The last binding built. It depends on most of the dispatchers above.
     */
    public Provider<AdSession> adSessionProvider;

    /**
     * Builds providers only, apart from a registry, a future holder and the two buffer holders. No
     * ad object is created until some get is called. Each factory captures the provider references
     * it is given when it is built, so a field must be assigned before any factory that takes it
     * is created. A factory built earlier would hold null in its place.
     */
    public AppComponent3(ParentComponent parent, ActivityHolder component, AdModule module, androidx.lifecycle.k lifecycle) {
        super();
        this.parentComponent = parent;
        core.Registry registry = new core.Registry();
        FutureHolder holder = new FutureHolder();
        this.cacheModule = module;
        this.activityHolder = component;
        this.bufferHolder = new BufferHolder();
        this.dispatcherHolder = new BufferUtil();
        // The cast gives a typed local for the session factory on the next line. The same provider
        // is also kept in accountProvider.
        AccountFactory accountFactory = (AccountFactory) (this.accountProvider = AccountFactory.create(component));
        Provider sessionFactory = SessionFactory.create(parent.appContextProvider, accountFactory, parent.sdkComponent.sessionStoreProvider);
        Object unset = CachedProvider.UNSET;
        // Wrap each binding so that it is created only once.
        if (!(sessionFactory instanceof CachedProvider)) {
            sessionFactory = new CachedProvider<>(sessionFactory);
        }
        this.sessionProvider = sessionFactory;
        // Shares the registry and the cached session provider with the session ad listener built
        // later, so both resolve the same session.
        Provider ledgerFactory = LifecycleFactory.create(registry, sessionFactory);
        this.ledgerSetProvider = !(ledgerFactory instanceof CachedProvider) ? new CachedProvider<>(ledgerFactory) : ledgerFactory;
        Provider clockFactory = ClockFactory.create(parent.sdkComponent.timeProvider);
        this.clockProvider = !(clockFactory instanceof CachedProvider) ? new CachedProvider<>(clockFactory) : clockFactory;
        Provider jsonFactory = AdConfigFactory.createJson(this.accountProvider);
        if (!(jsonFactory instanceof CachedProvider)) {
            jsonFactory = new CachedProvider<>(jsonFactory);
        }
        this.jsonProvider = jsonFactory;
        // Takes the cached JSON provider from just above, so the key registry and the storage
        // listeners work from the same JSONObject instance.
        Provider keyFactory = KeyRegistryFactory.create(this.accountProvider, parent.sdkComponent.versionInfoProvider, jsonFactory, core.Registry.DEFAULT);
        if (!(keyFactory instanceof CachedProvider)) {
            keyFactory = new CachedProvider<>(keyFactory);
        }
        this.keyProvider = keyFactory;
        Provider stateFactory = StateTrackerFactory.create(parent.contextProvider, keyFactory);
        this.stateProvider = !(stateFactory instanceof CachedProvider) ? new CachedProvider<>(stateFactory) : stateFactory;
        CapabilitySet capabilities = core.Defaults.capabilities;
        // Combines the key registry, the clock and the default capabilities into the prefs store.
        // The storage manager on the next lines is built from this store.
        Provider prefsFactory = new CapabilityProvider(this.keyProvider, this.clockProvider, capabilities);
        if (!(prefsFactory instanceof CachedProvider)) {
            prefsFactory = new CachedProvider<>(prefsFactory);
        }
        this.prefsProvider = prefsFactory;
        SdkComponent storageSdk = parent.sdkComponent;
        // One cached StorageManager serves the lifecycle, data and viewability storage listeners,
        // the metrics graph and the AdSession.
        Provider storageFactory = AnalyticsProvider.create(this.clockProvider, this.stateProvider, storageSdk.executorProvider, prefsFactory, storageSdk.storageConfigProvider);
        if (!(storageFactory instanceof CachedProvider)) {
            storageFactory = new CachedProvider<>(storageFactory);
        }
        this.storageProvider = storageFactory;
        ExecutorModule executorModule = core.Dispatchers.executorModule;
        Provider lifecycleSetFactory = StorageListenerFactory.create(storageFactory, executorModule, this.jsonProvider);
        this.lifecycleSetProvider = !(lifecycleSetFactory instanceof CachedProvider) ? new CachedProvider<>(lifecycleSetFactory) : lifecycleSetFactory;
        // The nested assignments set viewStateProvider and viewStateObserverProvider here. The
        // click tracker and the controller factory take viewStateProvider later, so it must be
        // assigned at this point.
        this.lifecycleProvider = ViewListenerFactory.create(
                holder,
                this.viewStateObserverProvider = AdConfigFactory.createObserver(this.viewStateProvider = new ViewSource(module, 1)));
        // The two arguments match the adds that follow: 2 individual providers (ledger and view
        // listener) and 3 collection providers (two from the parent and the storage set). Every
        // later builder keeps the same rule, so changing the adds means changing these counts.
        SetFactoryBuilder lifecycleBuilder = SetFactory.builder(2, 3);
        lifecycleBuilder.collectionProviders.add(parent.globalLifecycleListeners);
        lifecycleBuilder.collectionProviders.add(parent.sharedLifecycleListeners);
        lifecycleBuilder.individualProviders.add(this.ledgerSetProvider);
        lifecycleBuilder.collectionProviders.add(this.lifecycleSetProvider);
        lifecycleBuilder.individualProviders.add(this.lifecycleProvider);
        // The nested assignment stores the merged set in lifecycleListenersProvider before it is
        // wrapped into the event source.
        Provider lifecycleSourceFactory = ListFactory.create(this.lifecycleListenersProvider = lifecycleBuilder.build());
        this.lifecycleSet = !(lifecycleSourceFactory instanceof CachedProvider) ? new CachedProvider<>(lifecycleSourceFactory) : lifecycleSourceFactory;
        // Because of the wrapper, a shared static provider yields a single hub per component
        // instance. Every hub-based listener built below takes this cached field, not the static
        // provider.
        Provider eventHubFactory = FutureHolder.DEFAULT_PROVIDER;
        if (!(eventHubFactory instanceof CachedProvider)) {
            eventHubFactory = new CachedProvider<>(eventHubFactory);
        }
        this.eventSourceProvider = eventHubFactory;
        Provider hubImpressionFactory = WindowFactory.create(eventHubFactory, parent.sdkComponent.executorProvider);
        this.cacheProvider = !(hubImpressionFactory instanceof CachedProvider) ? new CachedProvider<>(hubImpressionFactory) : hubImpressionFactory;
        // The cast gives a typed local for the ad state factory. The field keeps the same
        // provider.
        RequestInfoFactory requestInfoFactory = (RequestInfoFactory) (this.requestInfoProvider = RequestInfoFactory.create(component));
        AccountFactory adViewFactory = (AccountFactory) (this.adViewProvider = new AccountFactory(module, 0));
        SdkComponent viewSdk = parent.sdkComponent;
        // The ad state monitor draws on device info, scheduler, ad service, request info and the
        // ad view. Listeners built from it take part in impressions, clicks, data and ad events.
        Provider adStateFactory = AdViewFactory.create(parent.contextProvider, (Provider) executorModule, viewSdk.deviceInfoProvider, requestInfoFactory, this.accountProvider, parent.settingsProvider, adViewFactory, viewSdk.schedulerProvider, viewSdk.adServiceProvider);
        if (!(adStateFactory instanceof CachedProvider)) {
            adStateFactory = new CachedProvider<>(adStateFactory);
        }
        this.adStateProvider = adStateFactory;
        // Left unwrapped, so any caching of this listener is up to the factory. The same holds for
        // the other unwrapped listener providers below.
        this.adStateImpressionListenerProvider = SourceFactory.createListener(adStateFactory, executorModule);
        // builder(3, 2): the parent's single impression listener, the hub listener and the ad
        // state listener make 3 individual providers, and the two parent collections make 2.
        SetFactoryBuilder impressionBuilder = SetFactory.builder(3, 2);
        impressionBuilder.individualProviders.add(parent.globalImpressionListener);
        impressionBuilder.collectionProviders.add(parent.globalImpressionListeners);
        impressionBuilder.collectionProviders.add(parent.sharedImpressionListeners);
        impressionBuilder.individualProviders.add(this.cacheProvider);
        impressionBuilder.individualProviders.add(this.adStateImpressionListenerProvider);
        Provider impressionDispatcherFactory = ImpressionDispatcherFactory.create(this.impressionListenersProvider = impressionBuilder.build());
        this.impressionDispatcherProvider = !(impressionDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(impressionDispatcherFactory) : impressionDispatcherFactory;
        Provider hubClickFactory = SettingsFactory.create(this.eventSourceProvider, parent.sdkComponent.executorProvider);
        this.hubClickListenerProvider = !(hubClickFactory instanceof CachedProvider) ? new CachedProvider<>(hubClickFactory) : hubClickFactory;
        this.stateClickListenerProvider = ActivityFactory.create(this.adStateProvider, executorModule);
        // builder(4, 2): the two parent single listeners plus the hub and state click listeners
        // make 4, and the two parent collections make 2.
        SetFactoryBuilder clickBuilder = SetFactory.builder(4, 2);
        clickBuilder.individualProviders.add(parent.globalClickListener);
        clickBuilder.individualProviders.add(parent.sharedClickListener);
        clickBuilder.collectionProviders.add(parent.globalClickListeners);
        clickBuilder.collectionProviders.add(parent.sharedClickListeners);
        clickBuilder.individualProviders.add(this.hubClickListenerProvider);
        clickBuilder.individualProviders.add(this.stateClickListenerProvider);
        Provider clickDispatcherFactory = ConstantFactory.createClickDispatcher(this.clickListenersProvider = clickBuilder.build());
        this.clickDispatcherProvider = !(clickDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(clickDispatcherFactory) : clickDispatcherFactory;
        // Built from viewStateProvider, which was assigned earlier, and cached. clickProvider
        // serves data source A, the click-tracker ad listener and buildEventSet.
        Provider clickTrackerFactory = new RouterFactory(parent.contextProvider, this.viewStateProvider, this.accountProvider, parent.sdkComponent.versionInfoProvider);
        if (!(clickTrackerFactory instanceof CachedProvider)) {
            clickTrackerFactory = new CachedProvider<>(clickTrackerFactory);
        }
        this.clickProvider = clickTrackerFactory;
        this.dataSourceA = new LifecycleFactory(module, clickTrackerFactory, 0);
        SdkComponent rewardSdk = parent.sdkComponent;
        // The reward tracker is cached, so data source B, the reward listener and the error-report
        // listener all wrap one instance.
        Provider rewardTrackerFactory = ConfigFactory.create(parent.contextProvider, rewardSdk.rewardStoreProvider, rewardSdk.rewardClientProvider, this.requestInfoProvider, this.accountProvider);
        if (!(rewardTrackerFactory instanceof CachedProvider)) {
            rewardTrackerFactory = new CachedProvider<>(rewardTrackerFactory);
        }
        this.metricsProvider = rewardTrackerFactory;
        Provider rewardDataFactory = ScopeFactory.create(rewardTrackerFactory, executorModule);
        this.dataSourceB = !(rewardDataFactory instanceof CachedProvider) ? new CachedProvider<>(rewardDataFactory) : rewardDataFactory;
        Provider hubDataFactory = DataFactory.create(this.eventSourceProvider, parent.sdkComponent.executorProvider);
        this.dataSourceC = !(hubDataFactory instanceof CachedProvider) ? new CachedProvider<>(hubDataFactory) : hubDataFactory;
        Provider hubResumeFactory = ResumeFactory.create(this.eventSourceProvider, parent.sdkComponent.executorProvider);
        this.hubResumeListenerProvider = !(hubResumeFactory instanceof CachedProvider) ? new CachedProvider<>(hubResumeFactory) : hubResumeFactory;
        // builder(1, 1): the hub resume listener and the parent's resume listener set.
        SetFactoryBuilder resumeBuilder = SetFactory.builder(1, 1);
        resumeBuilder.collectionProviders.add(parent.resumeListeners);
        resumeBuilder.individualProviders.add(this.hubResumeListenerProvider);
        SetFactory resumeListeners = (SetFactory) (this.resumeListenersProvider = resumeBuilder.build());
        // The resume dispatcher is cached and wrapped twice below, once as a data source and once
        // as a close listener, so both reach the same dispatcher.
        Provider resumeDispatcherFactory = new ResumeDispatcherFactory(resumeListeners, this.accountProvider);
        if (!(resumeDispatcherFactory instanceof CachedProvider)) {
            resumeDispatcherFactory = new CachedProvider<>(resumeDispatcherFactory);
        }
        this.resumeDispatcherProvider = resumeDispatcherFactory;
        this.resumeDataSourceProvider = StateTrackerFactory.createListener(resumeDispatcherFactory, executorModule);
        this.stateDataSourceProvider = new StateListenerFactory(this.adStateProvider, (Provider) executorModule);
        Provider storageDataFactory = StorageDataFactory.create(this.storageProvider, executorModule, this.jsonProvider);
        this.storageDataSourcesProvider = !(storageDataFactory instanceof CachedProvider) ? new CachedProvider<>(storageDataFactory) : storageDataFactory;
        // builder(7, 3): the two parent single listeners, data sources A, B and C, and the resume
        // and state data sources make 7. The two parent sets and the storage set make 3.
        SetFactoryBuilder dataBuilder = SetFactory.builder(7, 3);
        dataBuilder.individualProviders.add(parent.globalLoadListener);
        dataBuilder.individualProviders.add(parent.sharedLoadListener);
        dataBuilder.collectionProviders.add(parent.globalLoadListeners);
        dataBuilder.collectionProviders.add(parent.sharedLoadListeners);
        dataBuilder.individualProviders.add(this.dataSourceA);
        dataBuilder.individualProviders.add(this.dataSourceB);
        dataBuilder.individualProviders.add(this.dataSourceC);
        dataBuilder.individualProviders.add(this.resumeDataSourceProvider);
        dataBuilder.individualProviders.add(this.stateDataSourceProvider);
        dataBuilder.collectionProviders.add(this.storageDataSourcesProvider);
        SetFactory dataSources = (SetFactory) (this.dataSourcesProvider = dataBuilder.build());
        // Cached. The event recorder, the metrics graph and both router and service graphs take
        // this one dispatcher.
        Provider dataDispatcherFactory = new DataDispatcherFactory(dataSources);
        this.dataDispatcherProvider = !(dataDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(dataDispatcherFactory) : dataDispatcherFactory;
        Provider taskMonitorFactory = TaskMonitorFactory.create(this.accountProvider, parent.settingsProvider);
        if (!(taskMonitorFactory instanceof CachedProvider)) {
            taskMonitorFactory = new CachedProvider<>(taskMonitorFactory);
        }
        this.taskMonitorProvider = taskMonitorFactory;
        this.taskListenerProvider = TaskListenerFactory.create(taskMonitorFactory, executorModule);
        // builder(1, 1): the monitor-backed task listener and the parent's task listener set.
        SetFactoryBuilder taskBuilder = SetFactory.builder(1, 1);
        taskBuilder.collectionProviders.add(parent.taskListeners);
        taskBuilder.individualProviders.add(this.taskListenerProvider);
        Provider taskDispatcherFactory = DispatcherSetFactory.createTaskDispatcher(this.taskListenersProvider = taskBuilder.build());
        this.taskDispatcherProvider = !(taskDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(taskDispatcherFactory) : taskDispatcherFactory;
        Provider hubCloseFactory = new CloseListenerFactory(this.eventSourceProvider, parent.sdkComponent.executorProvider, 0);
        this.hubCloseListenerProvider = !(hubCloseFactory instanceof CachedProvider) ? new CachedProvider<>(hubCloseFactory) : hubCloseFactory;
        this.resumeCloseListenerProvider = new ResumeCloseFactory(this.resumeDispatcherProvider, executorModule, 0);
        // builder(2, 1): the hub and resume close listeners, plus the parent's close listener set.
        SetFactoryBuilder closeBuilder = SetFactory.builder(2, 1);
        closeBuilder.collectionProviders.add(parent.closeListeners);
        closeBuilder.individualProviders.add(this.hubCloseListenerProvider);
        closeBuilder.individualProviders.add(this.resumeCloseListenerProvider);
        SetFactory closeListeners = (SetFactory) (this.closeListenersProvider = closeBuilder.build());
        Provider closeDispatcherFactory = new CloseDispatcherFactory(closeListeners, 0);
        if (!(closeDispatcherFactory instanceof CachedProvider)) {
            closeDispatcherFactory = new CachedProvider<>(closeDispatcherFactory);
        }
        this.closeDispatcherProvider = closeDispatcherFactory;
        // Combines the cached data and close dispatchers, so the recorder reports through the same
        // dispatchers the graphs use.
        Provider recorderFactory = new EventRecorderFactory(this.accountProvider, this.dataDispatcherProvider, closeDispatcherFactory);
        this.eventRecorderProvider = !(recorderFactory instanceof CachedProvider) ? new CachedProvider<>(recorderFactory) : recorderFactory;
        // Uses the same registry and session provider as the ledger listener.
        Provider sessionListenerFactory = AdEventListenerFactory.create(registry, this.sessionProvider);
        this.sessionAdListenerProvider = !(sessionListenerFactory instanceof CachedProvider) ? new CachedProvider<>(sessionListenerFactory) : sessionListenerFactory;
        // Takes the cached impression dispatcher. The relay signal listener below therefore
        // reaches the same dispatcher that the AdSession and the graphs get.
        Provider relayFactory = ImpressionRelayFactory.create(this.impressionDispatcherProvider);
        if (!(relayFactory instanceof CachedProvider)) {
            relayFactory = new CachedProvider<>(relayFactory);
        }
        this.impressionRelayProvider = relayFactory;
        this.relaySignalListenerProvider = SignalListenerFactory.create(registry, relayFactory);
        SetFactoryBuilder signalBuilder = SetFactory.builder(1, 1);
        signalBuilder.collectionProviders.add(parent.signalListeners);
        signalBuilder.individualProviders.add(this.relaySignalListenerProvider);
        Provider signalDispatcherFactory = SignalDispatcherFactory.create(this.signalListenersProvider = signalBuilder.build());
        this.signalDispatcherProvider = !(signalDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(signalDispatcherFactory) : signalDispatcherFactory;
        // builder(0, 1): the callback set only gets the parent's collection, with no local
        // listener.
        SetFactoryBuilder callbackBuilder = SetFactory.builder(0, 1);
        callbackBuilder.collectionProviders.add(parent.callbackListeners);
        SetFactory callbackListeners = (SetFactory) (this.callbackListenersProvider = callbackBuilder.build());
        Provider callbackDispatcherFactory = new CallbackDispatcherFactory(callbackListeners);
        this.callbackDispatcherProvider = !(callbackDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(callbackDispatcherFactory) : callbackDispatcherFactory;
        Provider rewardListenerFactory = RewardListenerFactory.create(this.metricsProvider, executorModule);
        this.rewardListenerProvider = !(rewardListenerFactory instanceof CachedProvider) ? new CachedProvider<>(rewardListenerFactory) : rewardListenerFactory;
        // builder(1, 0): the reward set holds only the local reward listener. No parent set is
        // added.
        SetFactoryBuilder rewardBuilder = SetFactory.builder(1, 0);
        rewardBuilder.individualProviders.add(this.rewardListenerProvider);
        Provider rewardDispatcherFactory = DispatcherSetFactory.createRewardDispatcher(this.rewardListenersProvider = rewardBuilder.build());
        this.rewardDispatcherProvider = !(rewardDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(rewardDispatcherFactory) : rewardDispatcherFactory;
        Provider hubErrorFactory = ErrorListenerFactory.create(this.eventSourceProvider, parent.sdkComponent.executorProvider);
        this.hubErrorListenerProvider = !(hubErrorFactory instanceof CachedProvider) ? new CachedProvider<>(hubErrorFactory) : hubErrorFactory;
        SetFactoryBuilder errorBuilder = SetFactory.builder(1, 1);
        errorBuilder.collectionProviders.add(parent.errorListeners);
        errorBuilder.individualProviders.add(this.hubErrorListenerProvider);
        // Left unwrapped. In this class its only consumer is the cached error-report dispatcher
        // built below.
        this.errorDispatcherProvider = ErrorDispatcherFactory.create(this.errorListenersProvider = errorBuilder.build());
        Provider errorReportFactory = ErrorReportListenerFactory.create(this.metricsProvider, executorModule);
        this.errorReportListenerProvider = !(errorReportFactory instanceof CachedProvider) ? new CachedProvider<>(errorReportFactory) : errorReportFactory;
        // builder(1, 0): only the local error-report listener.
        SetFactoryBuilder errorReportBuilder = SetFactory.builder(1, 0);
        errorReportBuilder.individualProviders.add(this.errorReportListenerProvider);
        SetFactory errorReportListeners = (SetFactory) (this.errorReportListenersProvider = errorReportBuilder.build());
        Provider errorReportDispatcherFactory = ErrorReportDispatcherFactory.create(this.errorDispatcherProvider, errorReportListeners, executorModule);
        this.errorReportDispatcherProvider = !(errorReportDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(errorReportDispatcherFactory) : errorReportDispatcherFactory;
        this.recorderAdListenersProvider = new RecorderListenerFactory(module, this.eventRecorderProvider, 0);
        this.clickTrackerAdListenerProvider = new AdEventListenerFactory(module, this.clickProvider, 0);
        this.loggerAdListenerProvider = new LoggerListenerFactory(module, parent.appContextProvider, parent.sdkComponent.versionInfoProvider, this.accountProvider, parent.appInfoProvider);
        this.stateAdListenerProvider = StateAdListenerFactory.create(this.adStateProvider, executorModule);
        // builder(8, 4): primary, secondary, tertiary and trailing, plus the click tracker,
        // logger, session and state listeners make 8. The three parent collections and the
        // recorder set make 4. buildEventSet repeats this list by hand in the same order.
        SetFactoryBuilder adEventBuilder = SetFactory.builder(8, 4);
        adEventBuilder.individualProviders.add(parent.primaryAdListener);
        adEventBuilder.individualProviders.add(parent.secondaryAdListener);
        adEventBuilder.individualProviders.add(parent.tertiaryAdListener);
        adEventBuilder.collectionProviders.add(parent.primaryAdListeners);
        adEventBuilder.collectionProviders.add(parent.secondaryAdListeners);
        adEventBuilder.collectionProviders.add(parent.tertiaryAdListeners);
        adEventBuilder.individualProviders.add(parent.trailingAdListener);
        adEventBuilder.collectionProviders.add(this.recorderAdListenersProvider);
        adEventBuilder.individualProviders.add(this.clickTrackerAdListenerProvider);
        adEventBuilder.individualProviders.add(this.loggerAdListenerProvider);
        adEventBuilder.individualProviders.add(this.sessionAdListenerProvider);
        adEventBuilder.individualProviders.add(this.stateAdListenerProvider);
        SetFactory adEventListeners = (SetFactory) (this.adListenersProvider = adEventBuilder.build());
        // Builds the ad-event dispatcher from that 12-source set. It is not cached, and it feeds
        // the loader provider below.
        this.adEventDispatcherProvider = new ErrorListenerFactory(module, adEventListeners);
        RequestIdFactory requestIdFactory = (RequestIdFactory) (this.requestIdProvider = RequestIdFactory.create(component));
        SourceFactory requestContextFactory = (SourceFactory) (this.requestContextProvider = SourceFactory.createContext(this.accountProvider, requestIdFactory));
        AdLoaderFactory adLoaderFactory = (AdLoaderFactory) (this.adLoaderProvider = AdLoaderFactory.create(this.requestInfoProvider, this.accountProvider, this.lifecycleSet, this.adEventDispatcherProvider, parent.adLoaderConfigProvider, requestContextFactory, this.eventSourceProvider));
        AdFormatFactory adFormatFactory = (AdFormatFactory) (this.adFormatProvider = new AdFormatFactory(module, 0));
        RequestInfoFactory adOptionsFactory = (RequestInfoFactory) (this.adOptionsProvider = new RequestInfoFactory(module, 0));
        // The deferred provider exists before its delegate does. The controller factory can
        // capture it here even though the render helper it stands for needs the controller.
        DeferredProvider renderHelper = (DeferredProvider) (this.renderHelperProvider = new DeferredProvider<>());
        AdControllerFactory controllerFactory = (AdControllerFactory) (this.adControllerFactory = new AdControllerFactory(adLoaderFactory, parent.appContextProvider, adFormatFactory, this.adViewProvider, this.viewStateProvider, adOptionsFactory, parent.rewardConfigProvider, this.taskDispatcherProvider, renderHelper, parent.sdkComponent.executorProvider));
        this.adControllerProvider = new AdControllerProvider(module, controllerFactory, 0);
        // The render helper depends on the controller, so it is wired after the controller exists.
        DeferredProvider.setDelegate(this.renderHelperProvider, new RenderHelperFactory(parentComponent.appContextProvider, parentComponent.workerPoolProvider, parentComponent.appInfoProvider, this.adControllerProvider));
        this.recorderViewabilityListenersProvider = new ViewabilityRecorderFactory(module, this.eventRecorderProvider, 0);
        ContextInfoFactory contextInfoFactory = (ContextInfoFactory) (this.contextInfoProvider = new ContextInfoFactory(module, parentComponent.contextProvider, parentComponent.appInfoProvider));
        // Device state is built from the context info and cached. The device viewability listener
        // then wraps a single instance.
        Provider deviceStateFactory = new ConstantFactory(contextInfoFactory, 1);
        if (!(deviceStateFactory instanceof CachedProvider)) {
            deviceStateFactory = new CachedProvider<>(deviceStateFactory);
        }
        this.deviceStateProvider = deviceStateFactory;
        this.deviceViewabilityListenerProvider = new ViewabilityListenerFactory(module, deviceStateFactory, executorModule);
        Provider storageViewabilityFactory = new StorageViewabilityFactory(this.storageProvider, (Provider) executorModule, this.jsonProvider);
        this.storageViewabilityListenersProvider = !(storageViewabilityFactory instanceof CachedProvider) ? new CachedProvider<>(storageViewabilityFactory) : storageViewabilityFactory;
        // builder(1, 3): the device listener is the only individual provider. The parent set, the
        // recorder set and the storage set make 3.
        SetFactoryBuilder viewabilityBuilder = SetFactory.builder(1, 3);
        viewabilityBuilder.collectionProviders.add(parentComponent.viewabilityListeners);
        viewabilityBuilder.collectionProviders.add(this.recorderViewabilityListenersProvider);
        viewabilityBuilder.individualProviders.add(this.deviceViewabilityListenerProvider);
        viewabilityBuilder.collectionProviders.add(this.storageViewabilityListenersProvider);
        this.viewabilityListenersProvider = viewabilityBuilder.build();
        Provider viewabilityDispatcherFactory = new ViewabilityDispatcherFactory(parentComponent.appContextProvider, this.viewabilityListenersProvider, this.accountProvider);
        this.viewabilityDispatcherProvider = !(viewabilityDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(viewabilityDispatcherFactory) : viewabilityDispatcherFactory;
        // The media config is cached and shared by the media tracker and the AdSession.
        Provider mediaConfigFactory = MediaConfigFactory.create(this.dispatcherHolder, parentComponent.appContextProvider, parentComponent.sdkComponent.versionInfoProvider, this.accountProvider, parentComponent.sdkComponent.mediaSettingsProvider);
        this.mediaConfigProvider = !(mediaConfigFactory instanceof CachedProvider) ? new CachedProvider<>(mediaConfigFactory) : mediaConfigFactory;
        Provider mediaTrackerFactory = MediaTrackerFactory.create(this.bufferHolder, parentComponent.appContextProvider, this.mediaConfigProvider);
        this.mediaTrackerProvider = !(mediaTrackerFactory instanceof CachedProvider) ? new CachedProvider<>(mediaTrackerFactory) : mediaTrackerFactory;
        this.pauseListenerProvider = new PauseListenerFactory(module, parentComponent.activityTrackerProvider);
        // builder(1, 1): the local pause listener and the parent's pause listener set.
        SetFactoryBuilder pauseBuilder = SetFactory.builder(1, 1);
        pauseBuilder.collectionProviders.add(parentComponent.pauseListeners);
        pauseBuilder.individualProviders.add(this.pauseListenerProvider);
        Provider pauseDispatcherFactory = ConstantFactory.createPauseDispatcher(this.pauseListenersProvider = pauseBuilder.build());
        this.pauseDispatcherProvider = !(pauseDispatcherFactory instanceof CachedProvider) ? new CachedProvider<>(pauseDispatcherFactory) : pauseDispatcherFactory;
        // Must come last, because it reads the cached click, impression, signal, viewability and
        // pause dispatchers, the storage manager, the media tracker, the media config and the
        // lifecycle source. Each of these fields must already be assigned.
        Provider adSessionFactory = AdSessionFactory.create(this.clickDispatcherProvider, this.impressionDispatcherProvider, parentComponent.sessionConfigProvider, this.signalDispatcherProvider, parentComponent.sharedStateProvider, parentComponent.sdkComponent.executorProvider, this.viewabilityDispatcherProvider, this.storageProvider, this.mediaTrackerProvider, this.lifecycleSet, this.mediaConfigProvider, parentComponent.sdkComponent.schedulerProvider, this.pauseDispatcherProvider);
        this.adSessionProvider = !(adSessionFactory instanceof CachedProvider) ? new CachedProvider<>(adSessionFactory) : adSessionFactory;
    }

    @Override
    public final AdController createAdController() {
        AdLoader adLoader = new AdLoader(RequestInfoFactory.provide(activityHolder), AccountFactory.provide(activityHolder), lifecycleSet.get(), buildEventSet(), parentComponent.sharedModule.loaderSettings, new RequestContext(AccountFactory.provide(activityHolder), RequestIdFactory.provide(activityHolder)), eventSourceProvider.get());
        Context context = parentComponent.appContextProvider.get();
        AdFormat adFormat = this.cacheModule.adFormat;
        // Stops with the given message when the module's field is null. The view and options are
        // checked the same way below. viewState is passed through without a check.
        core.Checks.checkNotNull(adFormat, "Cannot return null from a non-@Nullable @Provides method");
        View adView = this.cacheModule.adView;
        core.Checks.checkNotNull(adView, "Cannot return null from a non-@Nullable @Provides method");
        AdModule module = this.cacheModule;
        ViewState viewState = module.viewState;
        AdOptions adOptions = module.adOptions;
        core.Checks.checkNotNull(adOptions, "Cannot return null from a non-@Nullable @Provides method");
        // The render helper is passed lazily, so the helper, which itself needs a controller, is
        // resolved only when first requested and not while this controller is being built.
        return AdControllerFactory.create(adLoader, context, adFormat, adView, viewState, adOptions, RewardConfigModule.provide(parentComponent.rewardSource), taskDispatcherProvider.get(), CachedProvider.lazy(renderHelperProvider), parentComponent.sdkComponent.executorProvider.get());
    }

    @Override
    public final MetricsGraph createMetricsGraph() {
        ClickDispatcher clickDispatcher = clickDispatcherProvider.get();
        DataDispatcher dataDispatcher = dataDispatcherProvider.get();
        TaskDispatcher taskDispatcher = taskDispatcherProvider.get();
        ViewabilityDispatcher viewabilityDispatcher = viewabilityDispatcherProvider.get();
        StorageManager storageManager = storageProvider.get();
        return new MetricsGraph(clickDispatcher, dataDispatcher, taskDispatcher, viewabilityDispatcher, storageManager);
    }

    /**
     * Rebuilds by hand the ad-event listener set that the constructor wires into
     * adListenersProvider, in the same order, and wraps it in a new dispatcher from the module.
     * Each call makes a new dispatcher and a new logger. The recorder, click tracker, session
     * listener and ad state monitor come from cached providers, so they are shared across calls.
     */
    public final AdEventDispatcher buildEventSet() {
        AdModule module = this.cacheModule;
        // 12 is 8 single adds plus 4 addAll calls below, mirroring the builder(8, 4) in the
        // constructor.
        FixedSetBuilder builder = FixedSet.builderWithCapacity(12);
        builder.add((Contribution<AdEventListener>) parentComponent.primaryAdListener.get());
        builder.add((Contribution<AdEventListener>) parentComponent.secondaryAdListener.get());
        builder.add((Contribution<AdEventListener>) parentComponent.tertiaryAdListener.get());
        // The registry's listeners are tied to the executor from ExecutorModule and null-checked
        // before they are merged in.
        Set registrySet = core.Dispatchers.listenersFor((ListenerRegistry) parentComponent.listenerRegistryProvider.get(), ExecutorModule.provideExecutor());
        core.Checks.checkNotNull(registrySet, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(registrySet);
        Set<Contribution<AdEventListener>> sharedListeners = parentComponent.sharedModule.adEventListeners;
        core.Checks.checkNotNull(sharedListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(sharedListeners);
        SharedModule sharedModule = parentComponent.sharedModule;
        // Adding the empty set contributes no listeners, and the null check on it always passes.
        Set emptySet = Collections.emptySet();
        core.Checks.checkNotNull(emptySet, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(emptySet);
        builder.add((Contribution<AdEventListener>) parentComponent.trailingAdListener.get());
        EventRecorder recorder = eventRecorderProvider.get();
        ListenerExecutor secondaryExecutor;
        // The secondary executor is captured here and reused for the logger below, so the recorder
        // and the logger run on the same executor reference.
        Set recorderSet = Collections.singleton(new Contribution<>(recorder, secondaryExecutor = ExecutorRefs.secondary));
        core.Checks.checkNotNull(recorderSet, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(recorderSet);
        ClickTracker clickTracker = clickProvider.get();
        builder.add(new Contribution<>(clickTracker, ExecutorRefs.primary));
        Context context = parentComponent.appContextProvider.get();
        VersionInfo versionInfo = VersionInfoModule.provide(parentComponent.sdkComponent.versionModule);
        AdConfig adConfig = AccountFactory.provide(this.activityHolder);
        AppInfo appInfo = AppInfoModule.provide(parentComponent.appModule);
        // A new logger is built on every call, from the app context, version info, ad config and
        // app info.
        builder.add(new Contribution<>(new AdEventLogger(context, versionInfo, adConfig, appInfo), secondaryExecutor));
        builder.add((Contribution<AdEventListener>) sessionAdListenerProvider.get());
        AdStateMonitor adState = adStateProvider.get();
        ListenerExecutor executor = ExecutorModule.provideExecutor();
        builder.add(new Contribution<>(adState, executor));
        // A null result from the module stops with the message below instead of returning.
        AdEventDispatcher dispatcher = module.createDispatcher(builder.build());
        core.Checks.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }

    @Override
    public final RouterGraph createRouterGraph() {
        return new RouterGraph(clickDispatcherProvider.get(), dataDispatcherProvider.get(), impressionDispatcherProvider.get(), buildEventSet(), parentComponent.sharedStateProvider.get(), signalDispatcherProvider.get(), callbackDispatcherProvider.get(), rewardDispatcherProvider.get(), errorReportDispatcherProvider.get());
    }

    @Override
    public final ServiceGraph createServiceGraph() {
        return new ServiceGraph(clickDispatcherProvider.get(), dataDispatcherProvider.get(), impressionDispatcherProvider.get(), buildEventSet(), parentComponent.sharedStateProvider.get(), signalDispatcherProvider.get(), callbackDispatcherProvider.get(), rewardDispatcherProvider.get(), errorReportDispatcherProvider.get());
    }

    @Override
    public final AdSession getSchedulerSource() {
        return adSessionProvider.get();
    }

    @Override
    public final ViewabilityDispatcher getPricingSource() {
        return viewabilityDispatcherProvider.get();
    }

    @Override
    public final LifecycleEventSource getPageLoader() {
        return lifecycleSet.get();
    }

    @Override
    public final ImpressionDispatcher getAccountSource() {
        return impressionDispatcherProvider.get();
    }

    @Override
    public final ClickDispatcher getClickDispatcher() {
        return clickDispatcherProvider.get();
    }

    @Override
    public final DataDispatcher getClockSource() {
        return dataDispatcherProvider.get();
    }

    @Override
    public final TaskDispatcher getTaskSource() {
        return taskDispatcherProvider.get();
    }
}
