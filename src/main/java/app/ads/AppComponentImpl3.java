/*
 * Builds, in its constructor, the provider graph for one ad request. It derives request
 * configuration from the request module, merges listener providers taken from the parent component
 * with listener pairs made here into one set per event kind, and turns each set into an emitter.
 * Load coordination, load management and preloading are then wired on top of those emitters.
 * Fields are assigned in dependency order, so each provider exists before it is handed to a later
 * factory. After construction, the overridden methods only read emitters and the preload manager
 * back out of these fields.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Each provider field is public and assigned exactly once in the constructor; the remaining
 * methods only call get() on fields set there.
 */
public final class AppComponentImpl3 extends BaseComponent {
    /**
     * Only read after construction, by createConfigs and createSettingsSnapshot; the constructor
     * itself reads everything it needs through its parent parameter.
     */
    public final AppComponentImpl parentComponent;
    public Provider<RequestConfiguration> requestConfigurationProvider;
    /**
     * Raw Provider type; the same wrapped scope object is read here by the leave-app pair and,
     * through a local variable, by the click pair.
     */
    public Provider applicationScopeProvider;
    public Provider<ListenerPair<AdClickListener>> clickListenerPairProvider;
    public Provider<Set<ListenerPair<AdClickListener>>> clickListenerSetProvider;
    public Provider<AdClickEmitter> adClickEmitterProvider;
    public Provider<EventRecorder> eventRecorderProvider;
    public Provider<ListenerPair<AdImpressionListener>> recorderImpressionPairProvider;
    public Provider<RequestContext> requestContextProvider;
    public Provider<View> viewProvider;
    public Provider<AdViewTracker> adViewTrackerProvider;
    public Provider<ListenerPair<AdImpressionListener>> viewImpressionPairProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> impressionListenerSetProvider;
    public Provider<AdImpressionEmitter> adImpressionEmitterProvider;
    public Provider<ListenerPair<AdLoadListener>> recorderLoadPairProvider;
    public Provider<ListenerPair<AdLoadListener>> viewLoadPairProvider;
    public Provider<Set<ListenerPair<AdLoadListener>>> loadListenerSetProvider;
    public Provider<AdLoadEmitter> adLoadEmitterProvider;
    public Provider<RequestMonitor> requestMonitorProvider;
    public Provider<ListenerPair<AdOpenListener>> monitorOpenPairProvider;
    public Provider<ListenerPair<AdOpenListener>> recorderOpenPairProvider;
    public Provider<ListenerPair<AdCloseListener>> recorderClosePairProvider;
    public Provider<CloseHandler> closeHandlerProvider;
    public Provider<ListenerPair<AdCloseListener>> handlerClosePairProvider;
    public Provider<Set<ListenerPair<AdCloseListener>>> closeListenerSetProvider;
    public Provider<AdCloseEmitter> adCloseEmitterProvider;
    public Provider<ListenerPair<AdOpenListener>> emitterOpenPairProvider;
    public Provider<ListenerPair<AdOpenListener>> viewOpenPairProvider;
    public Provider<Set<ListenerPair<AdOpenListener>>> openListenerSetProvider;
    public Provider<AdOpenEmitter> adOpenEmitterProvider;
    public Provider<FailureReporter> failureReporterProvider;
    public Provider<ListenerPair<AdFailureListener>> failurePairProvider;
    public Provider<Set<ListenerPair<AdFailureListener>>> failureListenerSetProvider;
    public Provider<AdFailureEmitter> adFailureEmitterProvider;
    public Provider<ListenerPair<AdLeaveAppListener>> moduleLeaveAppPairProvider;
    public Provider<ListenerPair<AdLeaveAppListener>> viewLeaveAppPairProvider;
    public Provider<Set<ListenerPair<AdLeaveAppListener>>> leaveAppListenerSetProvider;
    public Provider<AdLeaveAppEmitter> adLeaveAppEmitterProvider;
    public Provider<ImpressionForwarder> impressionForwarderProvider;
    public Provider<ListenerPair<client.AppEventListener>> appEventPairProvider;
    public Provider<Set<ListenerPair<client.AppEventListener>>> appEventListenerSetProvider;
    public Provider<AppEventEmitter> appEventEmitterProvider;
    public Provider<FormatConfig> formatConfigProvider;
    public Provider<ParsedConfig> parsedConfigProvider;
    public Provider<ListenerPair<media.MediaController.Callback>> mediaCallbackPairProvider;
    public Provider<Set<ListenerPair<media.MediaController.Callback>>> mediaCallbackSetProvider;
    public Provider<MediaEventEmitter> mediaEventEmitterProvider;
    public Provider<ListenerPair<AdRenderListener>> renderPairProvider;
    public Provider<Set<ListenerPair<AdRenderListener>>> renderListenerSetProvider;
    public Provider<AdRenderEmitter> adRenderEmitterProvider;
    public Provider<ListenerPair<AdRewardListener>> rewardPairProvider;
    public Provider<Set<ListenerPair<AdRewardListener>>> rewardListenerSetProvider;
    public Provider<AdRewardEmitter> adRewardEmitterProvider;
    public Provider<ListenerPair<AdMetadataListener>> metadataPairProvider;
    public Provider<Set<ListenerPair<AdMetadataListener>>> metadataListenerSetProvider;
    public Provider<AdMetadataEmitter> adMetadataEmitterProvider;
    public Provider<String> adUnitIdProvider;
    public Provider<RequestTracker> requestTrackerProvider;
    public Provider<EventCoordinator> eventCoordinatorProvider;
    public Provider<QueueSettings> queueSettingsProvider;
    public Provider<QueueLimits> queueLimitsProvider;
    public Provider<QueuePolicy> queuePolicyProvider;
    public Provider<AdLoadCoordinator> adLoadCoordinatorProvider;
    public Provider<LoadScheduler> loadSchedulerProvider;
    public Provider<RequestBuilder> requestBuilderProvider;
    public Provider<RetryPolicy> retryPolicyProvider;
    public Provider<ExpirationPolicy> expirationPolicyProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<SessionCache> sessionCacheProvider;
    public Provider<LoadManager> loadManagerProvider;
    /**
     * Holds a DelegateFactory for the component's whole life; the real preload manager provider
     * only sits behind it once the constructor's last line has run.
     */
    public Provider<PreloadManager> preloadManagerProvider;
    public Provider<InterstitialPreloader> interstitialPreloaderProvider;
    public Provider<RewardedPreloader> rewardedPreloaderProvider;
    public Provider<AppOpenPreloader> appOpenPreloaderProvider;
    public Provider<PreloadStatusReporter> preloadStatusReporterProvider;
    public Provider<PreloadScheduler> preloadSchedulerProvider;
    public Provider<PreloadContext> preloadContextProvider;

    /**
     * The constructor calls get() on none of the providers it creates. Building the component
     * therefore only creates factories and wrappers, and no emitter or manager instance.
     */
    public AppComponentImpl3(AppComponentImpl parent, RequestModule requestModule, client.ViewModule viewModule, FormatModule formatModule, androidx.lifecycle.k lifecycle) {
        super();
        parentComponent = parent;
        // A fresh module per component, shared by the click pair, the module leave-app pair and
        // the app-event pair.
        base.ListenerModule listenerModule = new base.ListenerModule();
        // The assignment stores the provider in its field, and the cast keeps a typed local for
        // the next call; both names refer to the same object. This store-and-cast pattern recurs
        // for the request context, view, set, config and unit-id providers below.
        RequestConfigurationFactory configurationFactory = (RequestConfigurationFactory) (this.requestConfigurationProvider = RequestConfigurationFactory.create(requestModule));
        // The scope combines the parent's application context, this request's configuration and
        // the core component's scope provider.
        Provider scope = ApplicationScopeFactory.create(parent.appContextProvider, configurationFactory, parent.coreComponent.scopeProvider);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // The wrapper is added only when the factory is not already a DoubleCheck, so wrappers are
        // never nested. The same test guards every wrapped provider below.
        if (!(scope instanceof DoubleCheck)) {
            scope = new DoubleCheck<>(scope);
        }
        applicationScopeProvider = scope;
        // Receives the wrapped scope, not the raw factory, so the click pair and the module
        // leave-app pair read the same scope object.
        Provider clickPairFactory = ClickPairFactory.create(listenerModule, scope);
        this.clickListenerPairProvider = !(clickPairFactory instanceof DoubleCheck) ? new DoubleCheck<>(clickPairFactory) : clickPairFactory;
        // The builder's two arguments match what is added next: one individual pair provider and
        // two set providers. Every builder below follows this pattern, for example 3 and 2 for
        // impressions and 6 and 3 for leave-app.
        SetFactoryBuilder clickBuilder = SetFactory.builder(1, 2);
        Provider<Set<ListenerPair<AdClickListener>>> clickListenerSet = parent.clickListenerSetProvider;
        clickBuilder.collectionProviders.add(clickListenerSet);
        Provider<Set<ListenerPair<AdClickListener>>> extraClickListenerSet = parent.extraClickListenerSetProvider;
        clickBuilder.collectionProviders.add(extraClickListenerSet);
        Provider<ListenerPair<AdClickListener>> clickPair = this.clickListenerPairProvider;
        clickBuilder.individualProviders.add(clickPair);
        // The built click set is stored in its field and passed to the emitter factory in the same
        // expression.
        Provider clickEmitter = AdClickEmitterFactory.create(this.clickListenerSetProvider = clickBuilder.build());
        adClickEmitterProvider = !(clickEmitter instanceof DoubleCheck) ? new DoubleCheck<>(clickEmitter) : clickEmitter;
        // The recorder factory is a shared constant object. Unless it is itself a DoubleCheck,
        // each component wraps it in a wrapper of its own.
        Provider recorder = EventRecorderFactory.INSTANCE;
        if (!(recorder instanceof DoubleCheck)) {
            recorder = new DoubleCheck<>(recorder);
        }
        eventRecorderProvider = recorder;
        // Pairs built from the recorder (impression, load, open, close and reward) get the core
        // component's executor provider. Pairs built from the tracker, monitor, close handler,
        // failure reporter and close emitter get EXECUTOR_SOURCE instead.
        Provider recorderImpressionFactory = RecorderImpressionPairFactory.create(recorder, parent.coreComponent.executorProvider);
        this.recorderImpressionPairProvider = !(recorderImpressionFactory instanceof DoubleCheck) ? new DoubleCheck<>(recorderImpressionFactory) : recorderImpressionFactory;
        ProviderFactory requestContextFactory = (ProviderFactory) (requestContextProvider = ProviderFactory.create(requestModule));
        ViewProviderFactory viewFactory = (ViewProviderFactory) (this.viewProvider = new ViewProviderFactory(viewModule, 1));
        Provider<Context> context = parent.contextProvider;
        // A static shared value, cast to a raw Provider wherever a factory parameter expects a
        // provider.
        ExecutorSource executorSource = base.CommonUtils.EXECUTOR_SOURCE;
        CoreComponentImpl trackerCore = parent.coreComponent;
        // The view tracker combines context, both executors, request context and configuration,
        // the parent's monitor, the view, logger and flags. It later feeds the impression, load,
        // open and leave-app pairs.
        Provider tracker = AdViewTrackerFactory.create(context, (Provider) executorSource, trackerCore.scheduledExecutorProvider, requestContextFactory, this.requestConfigurationProvider, parent.monitorProvider, viewFactory, trackerCore.loggerProvider, trackerCore.flagsProvider);
        if (!(tracker instanceof DoubleCheck)) {
            tracker = new DoubleCheck<>(tracker);
        }
        this.adViewTrackerProvider = tracker;
        // The tracker's impression pair is stored without a DoubleCheck test, as are its load,
        // open and leave-app pairs further down.
        viewImpressionPairProvider = TrackerProviderFactory.createImpressionPair(tracker, executorSource);
        // The impression set gets three individual pairs (the parent's shared listener, the
        // recorder and the tracker) and two parent sets.
        SetFactoryBuilder impressionBuilder = SetFactory.builder(3, 2);
        Provider<ListenerPair<AdImpressionListener>> sharedImpressionPair = parent.impressionListenerProvider;
        impressionBuilder.individualProviders.add(sharedImpressionPair);
        Provider<Set<ListenerPair<AdImpressionListener>>> impressionListenerSet = parent.impressionListenerSetProvider;
        impressionBuilder.collectionProviders.add(impressionListenerSet);
        Provider<Set<ListenerPair<AdImpressionListener>>> extraImpressionListenerSet = parent.extraImpressionListenerSetProvider;
        impressionBuilder.collectionProviders.add(extraImpressionListenerSet);
        Provider<ListenerPair<AdImpressionListener>> recorderImpressionPair = this.recorderImpressionPairProvider;
        impressionBuilder.individualProviders.add(recorderImpressionPair);
        Provider<ListenerPair<AdImpressionListener>> viewImpressionPair = viewImpressionPairProvider;
        impressionBuilder.individualProviders.add(viewImpressionPair);
        // Besides being exposed by getAdImpressionEmitter, this emitter feeds the impression
        // forwarder. Through that forwarder, the app-event pair depends on it.
        Provider impressionEmitter = AdImpressionEmitterFactory.create(this.impressionListenerSetProvider = impressionBuilder.build());
        adImpressionEmitterProvider = !(impressionEmitter instanceof DoubleCheck) ? new DoubleCheck<>(impressionEmitter) : impressionEmitter;
        Provider recorderLoadFactory = RecorderLoadPairFactory.create(eventRecorderProvider, parent.coreComponent.executorProvider);
        this.recorderLoadPairProvider = !(recorderLoadFactory instanceof DoubleCheck) ? new DoubleCheck<>(recorderLoadFactory) : recorderLoadFactory;
        this.viewLoadPairProvider = ViewLoadPairFactory.create(this.adViewTrackerProvider, executorSource);
        // The load set gets four individual pairs (two from the parent, the recorder and the
        // tracker) and two parent sets.
        SetFactoryBuilder loadBuilder = SetFactory.builder(4, 2);
        Provider<ListenerPair<AdLoadListener>> sharedLoadPair = parent.loadListenerProvider;
        loadBuilder.individualProviders.add(sharedLoadPair);
        Provider<ListenerPair<AdLoadListener>> extraSharedLoadPair = parent.extraLoadListenerProvider;
        loadBuilder.individualProviders.add(extraSharedLoadPair);
        Provider<Set<ListenerPair<AdLoadListener>>> loadListenerSet = parent.loadListenerSetProvider;
        loadBuilder.collectionProviders.add(loadListenerSet);
        Provider<Set<ListenerPair<AdLoadListener>>> extraLoadListenerSet = parent.extraLoadListenerSetProvider;
        loadBuilder.collectionProviders.add(extraLoadListenerSet);
        Provider<ListenerPair<AdLoadListener>> recorderLoadPair = this.recorderLoadPairProvider;
        loadBuilder.individualProviders.add(recorderLoadPair);
        Provider<ListenerPair<AdLoadListener>> viewLoadPair = this.viewLoadPairProvider;
        loadBuilder.individualProviders.add(viewLoadPair);
        Provider loadEmitter = AdLoadEmitterFactory.create(loadListenerSetProvider = loadBuilder.build());
        // Must be assigned before the load coordinator is wired, because that factory receives
        // this field's value.
        this.adLoadEmitterProvider = !(loadEmitter instanceof DoubleCheck) ? new DoubleCheck<>(loadEmitter) : loadEmitter;
        Provider<Context> monitorContext = parent.contextProvider;
        CoreComponentImpl monitorCore = parent.coreComponent;
        // The request monitor uses the core request queue and response cache. It feeds the open,
        // render and metadata pairs, while the failure reporter uses the parent's monitor instead.
        Provider monitor = RequestMonitorFactory.create(monitorContext, monitorCore.requestQueueProvider, monitorCore.responseCacheProvider, requestContextProvider, this.requestConfigurationProvider);
        if (!(monitor instanceof DoubleCheck)) {
            monitor = new DoubleCheck<>(monitor);
        }
        requestMonitorProvider = monitor;
        Provider monitorOpenFactory = MonitorOpenPairFactory.create(monitor, executorSource);
        this.monitorOpenPairProvider = !(monitorOpenFactory instanceof DoubleCheck) ? new DoubleCheck<>(monitorOpenFactory) : monitorOpenFactory;
        Provider recorderOpenFactory = RecorderOpenPairFactory.create(eventRecorderProvider, parent.coreComponent.executorProvider);
        this.recorderOpenPairProvider = !(recorderOpenFactory instanceof DoubleCheck) ? new DoubleCheck<>(recorderOpenFactory) : recorderOpenFactory;
        Provider recorderCloseFactory = RecorderClosePairFactory.create(eventRecorderProvider, parent.coreComponent.executorProvider);
        this.recorderClosePairProvider = !(recorderCloseFactory instanceof DoubleCheck) ? new DoubleCheck<>(recorderCloseFactory) : recorderCloseFactory;
        // The close handler is used twice: as a close listener through the next pair, and directly
        // by the preload manager at the end.
        Provider closeHandler = CloseHandlerFactory.INSTANCE;
        if (!(closeHandler instanceof DoubleCheck)) {
            closeHandler = new DoubleCheck<>(closeHandler);
        }
        closeHandlerProvider = closeHandler;
        this.handlerClosePairProvider = new HandlerProviderFactory(closeHandler, executorSource, 1);
        // The close set gets two individual pairs (recorder and close handler) and one parent set;
        // no individual parent listener is added.
        SetFactoryBuilder closeBuilder = SetFactory.builder(2, 1);
        Provider<Set<ListenerPair<AdCloseListener>>> closeListenerSet = parent.closeListenerSetProvider;
        closeBuilder.collectionProviders.add(closeListenerSet);
        Provider<ListenerPair<AdCloseListener>> recorderClosePair = this.recorderClosePairProvider;
        closeBuilder.individualProviders.add(recorderClosePair);
        Provider<ListenerPair<AdCloseListener>> handlerClosePair = this.handlerClosePairProvider;
        closeBuilder.individualProviders.add(handlerClosePair);
        SetFactory closeSet = (SetFactory) (closeListenerSetProvider = closeBuilder.build());
        Provider<RequestConfiguration> configuration = this.requestConfigurationProvider;
        // Unlike the other emitters, the close emitter also receives the request configuration. It
        // has to exist before the open set is built, because the open pair created next wraps it.
        Provider closeEmitter = new AdCloseEmitterFactory(closeSet, configuration);
        if (!(closeEmitter instanceof DoubleCheck)) {
            closeEmitter = new DoubleCheck<>(closeEmitter);
        }
        adCloseEmitterProvider = closeEmitter;
        // This registers the close emitter as an open listener, so open events reach it through
        // the open set.
        this.emitterOpenPairProvider = EmitterOpenPairFactory.create(closeEmitter, executorSource);
        Provider<AdViewTracker> viewTracker = this.adViewTrackerProvider;
        viewOpenPairProvider = new ViewOpenPairFactory(viewTracker, (Provider) executorSource);
        // The open set gets six individual pairs (two from the parent, the monitor, the recorder,
        // the close emitter and the tracker) and two parent sets.
        SetFactoryBuilder openBuilder = SetFactory.builder(6, 2);
        Provider<ListenerPair<AdOpenListener>> sharedOpenPair = parent.openListenerProvider;
        openBuilder.individualProviders.add(sharedOpenPair);
        Provider<ListenerPair<AdOpenListener>> extraSharedOpenPair = parent.extraOpenListenerProvider;
        openBuilder.individualProviders.add(extraSharedOpenPair);
        Provider<Set<ListenerPair<AdOpenListener>>> openListenerSet = parent.openListenerSetProvider;
        openBuilder.collectionProviders.add(openListenerSet);
        Provider<Set<ListenerPair<AdOpenListener>>> extraOpenListenerSet = parent.extraOpenListenerSetProvider;
        openBuilder.collectionProviders.add(extraOpenListenerSet);
        Provider<ListenerPair<AdOpenListener>> monitorOpenPair = this.monitorOpenPairProvider;
        openBuilder.individualProviders.add(monitorOpenPair);
        Provider<ListenerPair<AdOpenListener>> recorderOpenPair = this.recorderOpenPairProvider;
        openBuilder.individualProviders.add(recorderOpenPair);
        Provider<ListenerPair<AdOpenListener>> emitterOpenPair = this.emitterOpenPairProvider;
        openBuilder.individualProviders.add(emitterOpenPair);
        Provider<ListenerPair<AdOpenListener>> viewOpenPair = viewOpenPairProvider;
        openBuilder.individualProviders.add(viewOpenPair);
        SetFactory openSet = (SetFactory) (openListenerSetProvider = openBuilder.build());
        Provider openEmitter = new AdOpenEmitterFactory(openSet);
        // The open emitter is later passed to the load coordinator, so this assignment must come
        // before that factory is built.
        adOpenEmitterProvider = !(openEmitter instanceof DoubleCheck) ? new DoubleCheck<>(openEmitter) : openEmitter;
        // The failure reporter is built from the request configuration and the parent's monitor
        // provider, not from this component's request monitor.
        Provider reporter = FailureReporterFactory.create(this.requestConfigurationProvider, parent.monitorProvider);
        if (!(reporter instanceof DoubleCheck)) {
            reporter = new DoubleCheck<>(reporter);
        }
        failureReporterProvider = reporter;
        failurePairProvider = HandlerProviderFactory.createFailurePair(reporter, executorSource);
        // The failure set combines one parent set with the reporter's pair. Its emitter is
        // reachable only through getAdFailureEmitter.
        SetFactoryBuilder failureBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<AdFailureListener>>> failureListenerSet = parent.failureListenerSetProvider;
        failureBuilder.collectionProviders.add(failureListenerSet);
        Provider<ListenerPair<AdFailureListener>> failurePair = failurePairProvider;
        failureBuilder.individualProviders.add(failurePair);
        Provider failureEmitter = EmitterModule.provideAdFailureEmitter(failureListenerSetProvider = failureBuilder.build());
        adFailureEmitterProvider = !(failureEmitter instanceof DoubleCheck) ? new DoubleCheck<>(failureEmitter) : failureEmitter;
        Provider moduleLeaveAppFactory = ModuleLeaveAppPairFactory.create(listenerModule, applicationScopeProvider);
        moduleLeaveAppPairProvider = !(moduleLeaveAppFactory instanceof DoubleCheck) ? new DoubleCheck<>(moduleLeaveAppFactory) : moduleLeaveAppFactory;
        viewLeaveAppPairProvider = ViewLeaveAppPairFactory.create(this.adViewTrackerProvider, executorSource);
        // The leave-app set gets six individual pairs (four from the parent, the module pair and
        // the tracker pair) and three parent sets.
        SetFactoryBuilder leaveAppBuilder = SetFactory.builder(6, 3);
        Provider<ListenerPair<AdLeaveAppListener>> sharedLeaveAppPair = parent.leaveAppListenerProvider;
        leaveAppBuilder.individualProviders.add(sharedLeaveAppPair);
        Provider<ListenerPair<AdLeaveAppListener>> extraSharedLeaveAppPair = parent.extraLeaveAppListenerProvider;
        leaveAppBuilder.individualProviders.add(extraSharedLeaveAppPair);
        Provider<ListenerPair<AdLeaveAppListener>> additionalLeaveAppPair = parent.additionalLeaveAppListenerProvider;
        leaveAppBuilder.individualProviders.add(additionalLeaveAppPair);
        Provider<Set<ListenerPair<AdLeaveAppListener>>> leaveAppListenerSet = parent.leaveAppListenerSetProvider;
        leaveAppBuilder.collectionProviders.add(leaveAppListenerSet);
        Provider<Set<ListenerPair<AdLeaveAppListener>>> extraLeaveAppListenerSet = parent.extraLeaveAppListenerSetProvider;
        leaveAppBuilder.collectionProviders.add(extraLeaveAppListenerSet);
        Provider<Set<ListenerPair<AdLeaveAppListener>>> additionalLeaveAppListenerSet = parent.additionalLeaveAppListenerSetProvider;
        leaveAppBuilder.collectionProviders.add(additionalLeaveAppListenerSet);
        Provider<ListenerPair<AdLeaveAppListener>> fallbackLeaveAppPair = parent.fallbackLeaveAppListenerProvider;
        leaveAppBuilder.individualProviders.add(fallbackLeaveAppPair);
        Provider<ListenerPair<AdLeaveAppListener>> moduleLeaveAppPair = moduleLeaveAppPairProvider;
        leaveAppBuilder.individualProviders.add(moduleLeaveAppPair);
        Provider<ListenerPair<AdLeaveAppListener>> viewLeaveAppPair = viewLeaveAppPairProvider;
        leaveAppBuilder.individualProviders.add(viewLeaveAppPair);
        // The leave-app emitter is absent from the getters, but it goes into the event coordinator
        // together with the click emitter.
        Provider leaveAppEmitter = CompositeProviderFactory.createLeaveAppEmitter(leaveAppListenerSetProvider = leaveAppBuilder.build());
        adLeaveAppEmitterProvider = !(leaveAppEmitter instanceof DoubleCheck) ? new DoubleCheck<>(leaveAppEmitter) : leaveAppEmitter;
        // The forwarder takes the impression emitter, so it can only be built after that emitter's
        // field is set.
        Provider forwarder = ImpressionForwarderFactory.create(adImpressionEmitterProvider);
        if (!(forwarder instanceof DoubleCheck)) {
            forwarder = new DoubleCheck<>(forwarder);
        }
        impressionForwarderProvider = forwarder;
        appEventPairProvider = AppEventPairFactory.create(listenerModule, forwarder);
        SetFactoryBuilder appEventBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<client.AppEventListener>>> appEventListenerSet = parent.appEventListenerSetProvider;
        appEventBuilder.collectionProviders.add(appEventListenerSet);
        Provider<ListenerPair<client.AppEventListener>> appEventPair = appEventPairProvider;
        appEventBuilder.individualProviders.add(appEventPair);
        Provider appEventEmitter = AppEventEmitterFactory.create(appEventListenerSetProvider = appEventBuilder.build());
        appEventEmitterProvider = !(appEventEmitter instanceof DoubleCheck) ? new DoubleCheck<>(appEventEmitter) : appEventEmitter;
        // The format config from the view module feeds the parsed config, session store, load
        // manager, every preloader, the status reporter, the scheduler and the preload manager.
        FormatConfigFactory formatConfigFactory = (FormatConfigFactory) (formatConfigProvider = new FormatConfigFactory(viewModule, 2));
        ConfigProviderFactory parsedConfigFactory = (ConfigProviderFactory) (parsedConfigProvider = new ConfigProviderFactory(formatConfigFactory, 1));
        Provider<Executor> executor = parent.coreComponent.executorProvider;
        // The media pair combines the format module, the parsed config and the core executor
        // provider.
        mediaCallbackPairProvider = new MediaCallbackPairFactory(formatModule, parsedConfigFactory, executor);
        SetFactoryBuilder mediaBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<media.MediaController.Callback>>> mediaCallbackSet = parent.mediaCallbackSetProvider;
        mediaBuilder.collectionProviders.add(mediaCallbackSet);
        Provider<ListenerPair<media.MediaController.Callback>> mediaCallbackPair = mediaCallbackPairProvider;
        mediaBuilder.individualProviders.add(mediaCallbackPair);
        SetFactory mediaSet = (SetFactory) (mediaCallbackSetProvider = mediaBuilder.build());
        Provider mediaEmitter = new MediaEventEmitterFactory(mediaSet);
        mediaEventEmitterProvider = !(mediaEmitter instanceof DoubleCheck) ? new DoubleCheck<>(mediaEmitter) : mediaEmitter;
        // The render set holds only this component's monitor pair, which is why its builder is
        // sized 1 and 0 with no parent set.
        Provider monitorRenderFactory = MonitorRenderPairFactory.create(requestMonitorProvider, executorSource);
        renderPairProvider = !(monitorRenderFactory instanceof DoubleCheck) ? new DoubleCheck<>(monitorRenderFactory) : monitorRenderFactory;
        SetFactoryBuilder renderBuilder = SetFactory.builder(1, 0);
        Provider<ListenerPair<AdRenderListener>> renderPair = renderPairProvider;
        renderBuilder.individualProviders.add(renderPair);
        Provider renderEmitter = EmitterModule.provideAdRenderEmitter(renderListenerSetProvider = renderBuilder.build());
        adRenderEmitterProvider = !(renderEmitter instanceof DoubleCheck) ? new DoubleCheck<>(renderEmitter) : renderEmitter;
        Provider recorderRewardFactory = RecorderRewardPairFactory.create(eventRecorderProvider, parent.coreComponent.executorProvider);
        rewardPairProvider = !(recorderRewardFactory instanceof DoubleCheck) ? new DoubleCheck<>(recorderRewardFactory) : recorderRewardFactory;
        SetFactoryBuilder rewardBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<AdRewardListener>>> rewardListenerSet = parent.rewardListenerSetProvider;
        rewardBuilder.collectionProviders.add(rewardListenerSet);
        Provider<ListenerPair<AdRewardListener>> rewardPair = rewardPairProvider;
        rewardBuilder.individualProviders.add(rewardPair);
        // The reward emitter has no accessor in this class; its one use here is as input to the
        // metadata emitter below.
        adRewardEmitterProvider = ConfigProviderFactory.createRewardEmitter(rewardListenerSetProvider = rewardBuilder.build());
        Provider monitorMetadataFactory = MonitorMetadataPairFactory.create(requestMonitorProvider, executorSource);
        this.metadataPairProvider = !(monitorMetadataFactory instanceof DoubleCheck) ? new DoubleCheck<>(monitorMetadataFactory) : monitorMetadataFactory;
        SetFactoryBuilder metadataBuilder = SetFactory.builder(1, 0);
        Provider<ListenerPair<AdMetadataListener>> metadataPair = this.metadataPairProvider;
        metadataBuilder.individualProviders.add(metadataPair);
        SetFactory metadataSet = (SetFactory) (metadataListenerSetProvider = metadataBuilder.build());
        // The metadata emitter takes the reward emitter as well as the metadata set, so the reward
        // emitter has to be built first.
        Provider metadataEmitter = AdMetadataEmitterFactory.create(adRewardEmitterProvider, metadataSet, executorSource);
        adMetadataEmitterProvider = !(metadataEmitter instanceof DoubleCheck) ? new DoubleCheck<>(metadataEmitter) : metadataEmitter;
        // The ad unit id from the request module is read by the request tracker and by all three
        // preloaders.
        AdUnitIdFactory adUnitIdFactory = (AdUnitIdFactory) (this.adUnitIdProvider = AdUnitIdFactory.create(requestModule));
        TrackerProviderFactory requestTrackerFactory = (TrackerProviderFactory) (requestTrackerProvider = TrackerProviderFactory.createRequestTracker(this.requestConfigurationProvider, adUnitIdFactory));
        // The event coordinator gathers request context, configuration, the click and leave-app
        // emitters, the parent's event config, the request tracker and the recorder. Its only
        // consumer in this class is the preload manager.
        this.eventCoordinatorProvider = EventCoordinatorFactory.create(requestContextProvider, this.requestConfigurationProvider, adClickEmitterProvider, adLeaveAppEmitterProvider, parent.eventConfigProvider, requestTrackerFactory, eventRecorderProvider);
        // Queue settings, limits and policy all come from the format module, and all three feed
        // only the load coordinator.
        QueueSettingsFactory queueSettingsFactory = (QueueSettingsFactory) (queueSettingsProvider = new QueueSettingsFactory(formatModule, 3));
        QueueLimitsFactory queueLimitsFactory = (QueueLimitsFactory) (queueLimitsProvider = new QueueLimitsFactory(formatModule, 3));
        QueuePolicyFactory queuePolicyFactory = (QueuePolicyFactory) (queuePolicyProvider = new QueuePolicyFactory(formatModule, 2));
        Provider<AdOpenEmitter> openEmitterProvider = adOpenEmitterProvider;
        Provider<AdLoadEmitter> loadEmitterProvider = this.adLoadEmitterProvider;
        Provider<Context> appContext = parent.appContextProvider;
        Provider<RequestConfiguration> coordinatorConfiguration = this.requestConfigurationProvider;
        Provider<Clock> clock = parent.coreComponent.clockProvider;
        Provider<AdSettings> adSettings = parent.adSettingsProvider;
        // The coordinator needs the open and load emitters, so it is wired after both. Its wrapped
        // form then feeds the load scheduler.
        Provider coordinator = new AdLoadCoordinatorFactory(queueSettingsFactory, queueLimitsFactory, queuePolicyFactory, openEmitterProvider, loadEmitterProvider, appContext, coordinatorConfiguration, clock, adSettings);
        if (!(coordinator instanceof DoubleCheck)) {
            coordinator = new DoubleCheck<>(coordinator);
        }
        adLoadCoordinatorProvider = coordinator;
        loadSchedulerProvider = new LoadSchedulerFactory(formatModule, coordinator, 1);
        Provider<RequestConfiguration> builderConfiguration = this.requestConfigurationProvider;
        // The request builder depends only on the configuration. Its wrapped provider is shared by
        // the load manager and the preload manager.
        Provider requestBuilder = new RequestBuilderFactory(builderConfiguration, 1);
        requestBuilderProvider = !(requestBuilder instanceof DoubleCheck) ? new DoubleCheck<>(requestBuilder) : requestBuilder;
        // The retry and expiration policies are consumed only by the load manager.
        retryPolicyProvider = new RetryPolicyFactory(formatModule, 2);
        expirationPolicyProvider = new ExpirationPolicyFactory(formatModule, 3);
        Provider<FormatConfig> storeConfig = formatConfigProvider;
        // The session store is built from the format config and feeds the session cache. The
        // wrapped cache is shared by the load manager and the preload manager.
        CompositeProviderFactory sessionStoreFactory = (CompositeProviderFactory) (sessionStoreProvider = new CompositeProviderFactory(storeConfig, 1));
        Provider sessionCache = new SessionCacheFactory(sessionStoreFactory, 1);
        if (!(sessionCache instanceof DoubleCheck)) {
            sessionCache = new DoubleCheck<>(sessionCache);
        }
        sessionCacheProvider = sessionCache;
        // The load manager takes both executor sources and the wrapped session cache. It has to
        // exist before the scheduler and the preload manager, which both receive it.
        this.loadManagerProvider = LoadManagerFactory.create(parent.preloadSettingsProvider, parent.adSettingsProvider, requestBuilderProvider, formatConfigProvider, retryPolicyProvider, expirationPolicyProvider, parent.coreComponent.executorProvider, (Provider) executorSource, sessionCache);
        // The preloaders need the preload manager, whose real provider is only set at the end.
        DelegateFactory preloadDelegate = (DelegateFactory) (this.preloadManagerProvider = new DelegateFactory<>());
        Provider<String> interstitialAdUnitId = this.adUnitIdProvider;
        Provider<FormatConfig> interstitialConfig = formatConfigProvider;
        Provider interstitialPreloader = new InterstitialPreloaderFactory(interstitialAdUnitId, preloadDelegate, interstitialConfig, 2);
        interstitialPreloaderProvider = !(interstitialPreloader instanceof DoubleCheck) ? new DoubleCheck<>(interstitialPreloader) : interstitialPreloader;
        Provider<String> rewardedAdUnitId = this.adUnitIdProvider;
        Provider<PreloadManager> rewardedManager = this.preloadManagerProvider;
        Provider<FormatConfig> rewardedConfig = formatConfigProvider;
        Provider rewardedPreloader = new RewardedPreloaderFactory(rewardedAdUnitId, rewardedManager, rewardedConfig, 1);
        rewardedPreloaderProvider = !(rewardedPreloader instanceof DoubleCheck) ? new DoubleCheck<>(rewardedPreloader) : rewardedPreloader;
        Provider<String> appOpenAdUnitId = this.adUnitIdProvider;
        Provider<PreloadManager> appOpenManager = this.preloadManagerProvider;
        Provider<FormatConfig> appOpenConfig = formatConfigProvider;
        Provider appOpenPreloader = new AppOpenPreloaderFactory(appOpenAdUnitId, appOpenManager, appOpenConfig);
        appOpenPreloaderProvider = !(appOpenPreloader instanceof DoubleCheck) ? new DoubleCheck<>(appOpenPreloader) : appOpenPreloader;
        Provider<PreloadManager> statusManager = this.preloadManagerProvider;
        Provider<FormatConfig> statusConfig = formatConfigProvider;
        Provider statusReporter = new PreloadStatusReporterFactory(statusManager, statusConfig, 1);
        preloadStatusReporterProvider = !(statusReporter instanceof DoubleCheck) ? new DoubleCheck<>(statusReporter) : statusReporter;
        Provider<Context> schedulerContext = parent.contextProvider;
        Provider<FormatConfig> schedulerConfig = formatConfigProvider;
        Provider<LoadManager> loadManager = this.loadManagerProvider;
        Provider<PreloadManager> schedulerManager = this.preloadManagerProvider;
        // The scheduler receives both the load manager and the delegated preload manager.
        Provider scheduler = new PreloadSchedulerFactory(schedulerContext, schedulerConfig, loadManager, schedulerManager, 0);
        preloadSchedulerProvider = !(scheduler instanceof DoubleCheck) ? new DoubleCheck<>(scheduler) : scheduler;
        Provider<Context> preloadContextSource = parent.contextProvider;
        Provider<AdSettings> preloadSettings = parent.adSettingsProvider;
        MultiProvider preloadContextFactory;
        // The preload context is built from the view module, the context and ad settings, and goes
        // to the preload manager through this typed local.
        preloadContextProvider = preloadContextFactory = new MultiProvider(viewModule, preloadContextSource, preloadSettings);
        Provider<PreloadManager> delegatedManager = this.preloadManagerProvider;
        Provider<EventCoordinator> coordinatorProvider = this.eventCoordinatorProvider;
        CoreComponentImpl managerCore = parent.coreComponent;
        // This gathers the coordinator, scheduler, preloaders, reporter, context, cache, close
        // handler and the core logger, clock and executor into one factory.
        Provider preloadManager = PreloadManagerFactory.create(coordinatorProvider, managerCore.executorProvider, formatConfigProvider, loadSchedulerProvider, this.loadManagerProvider, requestBuilderProvider, parent.preloadFlagsProvider, interstitialPreloaderProvider, rewardedPreloaderProvider, appOpenPreloaderProvider, preloadStatusReporterProvider, preloadSchedulerProvider, preloadContextFactory, managerCore.loggerProvider, managerCore.clockProvider, parent.contextProvider, sessionCacheProvider, closeHandlerProvider);
        // Runs last. It points the delegate handed to the preloaders, status reporter and
        // scheduler at the wrapped real manager. refresh() reads through the same delegate, so it
        // depends on this call having happened.
        DelegateFactory.setDelegate(delegatedManager, !(preloadManager instanceof DoubleCheck) ? new DoubleCheck<>(preloadManager) : preloadManager);
    }

    /**
     * Creates a new AdConfigs on each call from nine emitters; the fifth comes from the parent's
     * shared event emitter. The click and failure emitters are not among them.
     */
    @Override
    public final AdConfigs createConfigs() {
        return new AdConfigs(adLoadEmitterProvider.get(), adOpenEmitterProvider.get(), adImpressionEmitterProvider.get(), adLeaveAppEmitterProvider.get(), parentComponent.sharedEventEmitterProvider.get(), appEventEmitterProvider.get(), mediaEventEmitterProvider.get(), adRenderEmitterProvider.get(), adMetadataEmitterProvider.get());
    }

    /**
     * Passes the same nine emitters in the same order as createConfigs. A change to one argument
     * list leaves the two results differing unless it is mirrored in the other.
     */
    @Override
    public final SettingsSnapshot createSettingsSnapshot() {
        return new SettingsSnapshot(adLoadEmitterProvider.get(), adOpenEmitterProvider.get(), adImpressionEmitterProvider.get(), adLeaveAppEmitterProvider.get(), parentComponent.sharedEventEmitterProvider.get(), appEventEmitterProvider.get(), mediaEventEmitterProvider.get(), adRenderEmitterProvider.get(), adMetadataEmitterProvider.get());
    }

    /**
     * Only reads the preload manager through the delegate filled at the end of the constructor;
     * nothing is rebuilt in this method.
     */
    @Override
    public final PreloadManager refresh() {
        return preloadManagerProvider.get();
    }

    /**
     * Each getter here returns the current value of one emitter field's provider. The click and
     * failure emitters are reachable only through their getters.
     */
    @Override
    public final AdClickEmitter getAdClickEmitter() {
        return adClickEmitterProvider.get();
    }

    @Override
    public final AdImpressionEmitter getAdImpressionEmitter() {
        return adImpressionEmitterProvider.get();
    }

    @Override
    public final AdLoadEmitter getAdLoadEmitter() {
        return adLoadEmitterProvider.get();
    }

    @Override
    public final AdOpenEmitter getAdOpenEmitter() {
        return adOpenEmitterProvider.get();
    }

    @Override
    public final AdFailureEmitter getAdFailureEmitter() {
        return adFailureEmitterProvider.get();
    }
}
