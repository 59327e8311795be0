/*
 * Wires the objects for one ad view. The constructor builds a chain of Provider objects, wrapping
 * most of them in DoubleCheck, and the overridden methods hand out what those providers yield. For
 * each event kind it gathers listener/executor pairs into a set provider, taking some from the
 * app-wide AppComponent and some built here. The kinds are ad events, load, impression, click,
 * video, app event, open, close, click callback, reward, state, error, activity, viewability,
 * metadata and response, and most of these sets feed an emitter provider. All providers draw on
 * three inputs passed in at construction: the AppComponent, the RequestModule and the
 * AdViewModule. Each factory receives field values as they stand when it is created, so a provider
 * must be built before any line that passes it on; createAdViewPresenter instead assembles a new
 * presenter by hand on each call.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Every getter and factory method reads provider fields that the constructor fills, so none of
 * them works before construction ends. The fields are public and not final, but reassigning one
 * later does not reach factories that already hold the old reference.
 */
public final class AppComponentImpl2 extends AdComponentBase {
    public final AppComponent appComponent;
    /**
     * One shared instance is given to three factories: the session event pair, the session open
     * pair and the click-tracker close pair.
     */
    public final common.ListenerModule listenerModule = new common.ListenerModule();
    /**
     * Source of the ad config, request info and ad unit id. createAdViewPresenter reads it
     * directly, and the config and request-info providers capture it.
     */
    public final RequestModule owner;
    /**
     * Supplies the web view and transport cast in createAdViewPresenter. It is also the first
     * argument of many factories here: web view, container view, overlay view, size resolver,
     * reporter click set, renderer click pair, overlay open and close pairs, settings open pair,
     * viewability pair and response pair.
     */
    public final AdViewModule module;
    /**
     * Passed only to DisplayMetricsModule.provide, together with the context and device info
     * providers.
     */
    public final HelperModule helper;
    /**
     * Passed as the first argument of DeviceInfoModule.provide.
     */
    public final BufferUtil bufferHelper;
    /**
     * Built from the owner as the first provider in the constructor, because many later factories
     * take it: session, config JSON, active view config, controllers, load emitter, impression
     * reporter and others.
     */
    public Provider<AdConfig> configProvider;
    /**
     * Raw-typed. The session listener it yields is paired twice through listenerModule, once into
     * the ad-event set and once into the open-listener set.
     */
    public Provider sessionListenerProvider;
    /**
     * For most event kinds the fields below come in groups: pair providers that bind one listener
     * to an executor, a set provider that merges those pairs with app-wide contributions, and an
     * emitter provider built over that set.
     */
    public Provider<ListenerPair<AdEventListener>> sessionEventPairProvider;
    public Provider<DeviceSignals> deviceSignalsProvider;
    public Provider<JSONObject> configJsonProvider;
    public Provider<ActiveViewConfig> activeViewConfigProvider;
    public Provider<ActiveViewMonitor> activeViewMonitorProvider;
    public Provider<ActiveViewTracker> activeViewTrackerProvider;
    public Provider<ActiveViewController> activeViewControllerProvider;
    public Provider<Set<ListenerPair<AdEventListener>>> activeViewListenerSetProvider;
    public Provider<AdWebView> webViewProvider;
    public Provider<WebViewHolder> webViewHolderProvider;
    public Provider<ListenerPair<AdEventListener>> webViewEventPairProvider;
    public Provider<Set<ListenerPair<AdEventListener>>> adEventListenerSetProvider;
    public Provider<AdEventEmitter> adEventEmitterProvider;
    public Provider<AdListenerBridge> listenerBridgeProvider;
    public Provider<ListenerPair<AdClickListener>> bridgeClickPairProvider;
    public Provider<AdRequestInfo> requestInfoProvider;
    public Provider<View> containerViewProvider;
    public Provider<AdViewController> adViewControllerProvider;
    public Provider<ListenerPair<AdClickListener>> controllerClickPairProvider;
    public Provider<BannerController> bannerControllerProvider;
    public Provider<ListenerPair<AdImpressionListener>> bannerImpressionPairProvider;
    public Provider<ListenerPair<AdImpressionListener>> bridgeImpressionPairProvider;
    public Provider<ListenerPair<AdLoadListener>> bridgeLoadPairProvider;
    public Provider<Set<ListenerPair<AdLoadListener>>> adLoadListenerSetProvider;
    public Provider<AdLoadEmitter> adLoadEmitterProvider;
    public Provider<ListenerPair<AdImpressionListener>> loadImpressionPairProvider;
    public Provider<ListenerPair<AdImpressionListener>> controllerImpressionPairProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> activeViewImpressionSetProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> adImpressionListenerSetProvider;
    public Provider<AdImpressionEmitter> adImpressionEmitterProvider;
    public Provider<ImpressionReporter> impressionReporterProvider;
    public Provider<Set<ListenerPair<AdClickListener>>> reporterClickSetProvider;
    public Provider<AdSizeResolver> adSizeResolverProvider;
    public Provider<View> overlayViewProvider;
    public Provider<AdViewRenderer> adViewRendererProvider;
    public Provider<ListenerPair<AdClickListener>> rendererClickPairProvider;
    public Provider<Set<ListenerPair<AdClickListener>>> adClickListenerSetProvider;
    public Provider<AdClickEmitter> adClickEmitterProvider;
    public Provider<ListenerPair<VideoListener>> bridgeVideoPairProvider;
    public Provider<ListenerPair<VideoListener>> controllerVideoPairProvider;
    public Provider<Set<ListenerPair<VideoListener>>> videoListenerSetProvider;
    public Provider<VideoEmitter> videoEmitterProvider;
    public Provider<AppEventHandler> appEventHandlerProvider;
    public Provider<ListenerPair<AppEventListener>> appEventPairProvider;
    public Provider<Set<ListenerPair<AppEventListener>>> appEventListenerSetProvider;
    public Provider<AppEventEmitter> appEventEmitterProvider;
    public Provider<ListenerPair<AdOpenListener>> sessionOpenPairProvider;
    public Provider<ListenerPair<AdOpenListener>> controllerOpenPairProvider;
    public Provider<OverlayController> overlayControllerProvider;
    public Provider<ListenerPair<AdOpenListener>> overlayOpenPairProvider;
    public Provider<ListenerPair<AdOpenListener>> settingsOpenPairProvider;
    public Provider<Set<ListenerPair<AdOpenListener>>> adOpenListenerSetProvider;
    public Provider<AdOpenEmitter> adOpenEmitterProvider;
    public Provider<ClickTracker> clickTrackerProvider;
    public Provider<ListenerPair<events.AdCloseListener>> trackerClosePairProvider;
    public Provider<Set<ListenerPair<events.AdCloseListener>>> activeViewCloseSetProvider;
    public Provider<ListenerPair<events.AdCloseListener>> overlayClosePairProvider;
    public Provider<Set<ListenerPair<events.AdCloseListener>>> adCloseListenerSetProvider;
    public Provider<AdCloseEmitter> adCloseEmitterProvider;
    public Provider<Set<ListenerPair<callbacks.AdCallbacks.ClickCallback>>> clickCallbackSetProvider;
    public Provider<ClickCallbackEmitter> clickCallbackEmitterProvider;
    public Provider<ListenerPair<RewardListener>> bannerRewardPairProvider;
    public Provider<Set<ListenerPair<RewardListener>>> rewardListenerSetProvider;
    public Provider<RewardEmitter> rewardEmitterProvider;
    public Provider<ListenerPair<AdStateListener>> bridgeStatePairProvider;
    public Provider<Set<ListenerPair<AdStateListener>>> adStateListenerSetProvider;
    public Provider<AdStateEmitter> adStateEmitterProvider;
    public Provider<ListenerPair<AdErrorListener>> bannerErrorPairProvider;
    public Provider<Set<ListenerPair<AdErrorListener>>> adErrorListenerSetProvider;
    public Provider<AdStateTracker> adStateTrackerProvider;
    public Provider<AdEventRelay> adEventRelayProvider;
    public Provider<Set<ListenerPair<AdActivityListener>>> relayActivitySetProvider;
    public Provider<Set<ListenerPair<AdActivityListener>>> adActivityListenerSetProvider;
    public Provider<AdActivityEmitter> adActivityEmitterProvider;
    public Provider<AdLifecycleCoordinator> lifecycleCoordinatorProvider;
    public Provider<ViewabilityMonitor> viewabilityMonitorProvider;
    public Provider<ListenerPair<ViewabilityListener>> viewabilityPairProvider;
    public Provider<Set<ListenerPair<ViewabilityListener>>> viewabilityListenerSetProvider;
    public Provider<ViewabilityEmitter> viewabilityEmitterProvider;
    public Provider<Set<ListenerPair<MetadataListener>>> activeViewMetadataSetProvider;
    public Provider<Set<ListenerPair<MetadataListener>>> metadataListenerSetProvider;
    public Provider<MetadataEmitter> metadataEmitterProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<display.DisplayMetricsInfo> displayMetricsProvider;
    public Provider<ListenerPair<AdResponseListener>> responsePairProvider;
    public Provider<Set<ListenerPair<AdResponseListener>>> adResponseListenerSetProvider;
    public Provider<AdResponseEmitter> adResponseEmitterProvider;
    public Provider<AdPresenter> adPresenterProvider;
    public Provider<EmitterBundle> emitterBundleProvider;

    /**
     * Builds a new AdViewPresenter on every call rather than through a provider. Request info and
     * configs come straight from the owner through static provide calls. The view context bundles
     * these with the event and open emitters, the app-wide registry, the unit info and the
     * listener bridge. The renderer is wrapped on its own in a one-element set, and the remaining
     * arguments come from this component's and the AppComponent's providers.
     */
    @Override
    public final AdViewPresenter createAdViewPresenter() {
        AdRequestInfo requestInfo = AdRequestInfoModule.provide(this.owner);
        AdConfig config = AdConfigModule.provide(this.owner);
        // Both emitters come from the same providers the getters use, so the view context and
        // callers of getAdEventEmitter or getAdCloseEmitter-style getters draw on the same wiring.
        AdEventEmitter adEventEmitter = this.adEventEmitterProvider.get();
        AdOpenEmitter adOpenEmitter = this.adOpenEmitterProvider.get();
        AdRegistry adRegistry = this.appComponent.services.adRegistry;
        // Config is read again from the owner for the unit info rather than reusing config above;
        // the presenter gets a third read further down.
        AdConfig unitConfig = AdConfigModule.provide(this.owner);
        String adUnitId = AdUnitIdModule.provideAdUnitId(this.owner);
        AdUnitInfo adUnitInfo = new AdUnitInfo(unitConfig, adUnitId);
        AdListenerBridge listenerBridge = this.listenerBridgeProvider.get();
        AdViewContext viewContext = new AdViewContext(requestInfo, config, adEventEmitter, adOpenEmitter, adRegistry, adUnitInfo, listenerBridge);
        Context appContext = this.appComponent.contextProvider.get();
        ViewModuleBase viewModule = this.module;
        // Both module fields are cast, so a value of another type throws ClassCastException here.
        // Only the transport is null-checked on the next lines.
        AdWebView webView = (AdWebView) viewModule.webView;
        ViewTransport browserViewTransport = (ViewTransport) viewModule.transport;
        // Rejects a null transport with the @Provides message before it reaches the presenter;
        // webView gets no such check.
        common.Checks.checkNotNull(browserViewTransport, "Cannot return null from a non-@Nullable @Provides method");
        AdViewRenderer renderer = this.adViewRendererProvider.get();
        BackgroundExecutor backgroundExecutor = ExecutorPool.BACKGROUND;
        // Here the renderer listens on the background executor, whereas the renderer click pair
        // built in the constructor uses the main listener executor.
        ListenerPair rendererPair = new ListenerPair<>(renderer, backgroundExecutor);
        int initMarker = ImmutableSetBase.INIT;
        // The renderer set holds just this one pair. It is separate from the constructor's
        // click-listener set, so the other click contributors are not part of it.
        SingletonSet rendererSet = new SingletonSet<>(rendererPair);
        AdViewRendererSet renderers = new AdViewRendererSet(rendererSet);
        // The presenter's event tracker is the ad state tracker, which the constructor builds from
        // the state emitter, the error listener set and the main executor.
        AdStateTracker eventTracker = this.adStateTrackerProvider.get();
        RemoteLogger remoteLogger = this.appComponent.remoteLoggerProvider.get();
        ClickTracker clickTracker = this.clickTrackerProvider.get();
        AdConfig presenterConfig = AdConfigModule.provide(this.owner);
        RemoteConfig remoteConfigService = this.appComponent.core.remoteConfigProvider.get();
        return new AdViewPresenter(viewContext, appContext, webView, browserViewTransport, renderers, eventTracker, remoteLogger, clickTracker, presenterConfig, remoteConfigService);
    }

    /**
     * Returns what adPresenterProvider yields. That provider is built near the end of the
     * constructor because it depends on the video, click, close, metadata, ad-event and response
     * emitters, among others.
     */
    @Override
    public final AdPresenter getAdPresenter() {
        return this.adPresenterProvider.get();
    }

    /**
     * The coordinator is built from the close emitter and the activity emitter; the latter is fed
     * by the relay over the ad-event emitter.
     */
    @Override
    public final AdLifecycleCoordinator getLifecycleCoordinator() {
        return this.lifecycleCoordinatorProvider.get();
    }

    /**
     * The viewability set holds one pair, the viewability monitor, which is itself built from the
     * click emitter and config.
     */
    @Override
    public final ViewabilityEmitter getViewabilityEmitter() {
        return this.viewabilityEmitterProvider.get();
    }

    /**
     * The bundle is built from the same ten providers, in the same order, as createFullEmitterSet,
     * but it comes from emitterBundleProvider instead of being constructed on each call.
     */
    @Override
    public final EmitterBundle getEmitterBundle() {
        return this.emitterBundleProvider.get();
    }

    /**
     * Builds a new set on each call from ten providers in this order: video, impression, click,
     * open, state tracker, app-wide request tracker, click callback, close, viewability, reward.
     */
    @Override
    public final FullEmitterSet createFullEmitterSet() {
        return new FullEmitterSet(this.videoEmitterProvider.get(), this.adImpressionEmitterProvider.get(), this.adClickEmitterProvider.get(), this.adOpenEmitterProvider.get(), this.adStateTrackerProvider.get(), this.appComponent.adRequestTrackerProvider.get(), this.clickCallbackEmitterProvider.get(), this.adCloseEmitterProvider.get(), this.viewabilityEmitterProvider.get(),
                this.rewardEmitterProvider.get());
    }

    /**
     * Takes nine arguments: the full list without viewability. The order also differs: request
     * tracker, close, click callback and reward come before the state tracker, which is last. A
     * change to one order does not carry over to the other.
     */
    @Override
    public final CoreEmitterSet createCoreEmitterSet() {
        return new CoreEmitterSet(this.videoEmitterProvider.get(), this.adImpressionEmitterProvider.get(), this.adClickEmitterProvider.get(), this.adOpenEmitterProvider.get(), this.appComponent.adRequestTrackerProvider.get(), this.adCloseEmitterProvider.get(), this.clickCallbackEmitterProvider.get(), this.rewardEmitterProvider.get(), this.adStateTrackerProvider.get());
    }

    /**
     * Takes exactly the same nine providers, in the same order, as createCoreEmitterSet; only the
     * resulting type differs.
     */
    @Override
    public final BasicEmitterSet createBasicEmitterSet() {
        return new BasicEmitterSet(this.videoEmitterProvider.get(), this.adImpressionEmitterProvider.get(), this.adClickEmitterProvider.get(), this.adOpenEmitterProvider.get(), this.appComponent.adRequestTrackerProvider.get(), this.adCloseEmitterProvider.get(), this.clickCallbackEmitterProvider.get(), this.rewardEmitterProvider.get(), this.adStateTrackerProvider.get());
    }

    /**
     * The emitter sits over the ad-event set. That set merges two app-wide collections, the
     * session pair, the active view listener set and the web view pair. The activity relay also
     * draws on this emitter.
     */
    @Override
    public final AdEventEmitter getAdEventEmitter() {
        return this.adEventEmitterProvider.get();
    }

    /**
     * The video emitter's set holds the app-wide video pairs and collections plus the bridge pair
     * and the ad view controller pair.
     */
    @Override
    public final VideoEmitter getVideoEmitter() {
        return this.videoEmitterProvider.get();
    }

    /**
     * The impression set has nine contributors, one of which is the load emitter. The impression
     * reporter is built over this emitter and feeds clicks back in.
     */
    @Override
    public final AdImpressionEmitter getAdImpressionEmitter() {
        return this.adImpressionEmitterProvider.get();
    }

    /**
     * The click emitter also feeds the click tracker, whose close pair joins the close set, and
     * the viewability monitor.
     */
    @Override
    public final AdClickEmitter getAdClickEmitter() {
        return this.adClickEmitterProvider.get();
    }

    /**
     * The app-event set holds one app-wide collection and the pair for the handler built from
     * config and app state.
     */
    @Override
    public final AppEventEmitter getAppEventEmitter() {
        return this.appEventEmitterProvider.get();
    }

    /**
     * The close emitter is shared with the lifecycle coordinator and the ad presenter.
     */
    @Override
    public final AdCloseEmitter getAdCloseEmitter() {
        return this.adCloseEmitterProvider.get();
    }

    /**
     * Builds the providers in dependency order. Each factory gets the fields it needs as they
     * stand at that moment, so moving a line above the assignment of a field it reads would pass
     * null into that factory.
     */
    public AppComponentImpl2(AppComponent appComponent, RequestModule owner, AdViewModule module, androidx.lifecycle.k lifecycleOwner) {
        super();
        this.appComponent = appComponent;
        // This local module is used only for the web view event pair; the listener bridge itself
        // comes from the static BRIDGE_PROVIDER.
        ListenerBridgeModule bridgeModule = new ListenerBridgeModule();
        this.owner = owner;
        this.module = module;
        this.helper = new HelperModule();
        this.bufferHelper = new BufferUtil();
        // Assigns the field and keeps a cast copy, because AdSessionModule.provide takes the
        // AdConfigModule type. A factory of another type would throw ClassCastException.
        AdConfigModule configModule = (AdConfigModule) (this.configProvider = AdConfigModule.create(owner));
        Provider sessionListener = AdSessionModule.provide(appComponent.contextProvider, configModule, appComponent.core.sessionStoreProvider);
        Object sentinel = DoubleCheck.SENTINEL;
        // Wraps only once: a provider that is already a DoubleCheck is kept as is, so it is never
        // wrapped twice. The same test repeats for most providers below.
        if (!(sessionListener instanceof DoubleCheck)) {
            sessionListener = new DoubleCheck<>(sessionListener);
        }
        this.sessionListenerProvider = sessionListener;
        Provider sessionEventPair = AdEventPairModule.provide(this.listenerModule, this.sessionListenerProvider);
        this.sessionEventPairProvider = !(sessionEventPair instanceof DoubleCheck) ? new DoubleCheck(sessionEventPair) : sessionEventPair;
        Provider deviceSignals = DeviceSignalsModule.provide(appComponent.core.deviceSignalSourceProvider);
        this.deviceSignalsProvider = !(deviceSignals instanceof DoubleCheck) ? new DoubleCheck(deviceSignals) : deviceSignals;
        Provider configJson = ConfigJsonModule.provideJson(this.configProvider);
        this.configJsonProvider = !(configJson instanceof DoubleCheck) ? new DoubleCheck(configJson) : configJson;
        // Active view config reads config, clock, the config JSON built just before and a default
        // value; the monitor, tracker and controller below all build on it.
        Provider activeViewConfig = ActiveViewConfigModule.provide(this.configProvider, appComponent.core.clockProvider, this.configJsonProvider, DefaultProviders.ACTIVE_VIEW_DEFAULTS);
        this.activeViewConfigProvider = !(activeViewConfig instanceof DoubleCheck) ? new DoubleCheck(activeViewConfig) : activeViewConfig;
        Provider activeViewMonitor = ActiveViewModule.provideMonitor(appComponent.applicationContextProvider, this.activeViewConfigProvider);
        this.activeViewMonitorProvider = !(activeViewMonitor instanceof DoubleCheck) ? new DoubleCheck(activeViewMonitor) : activeViewMonitor;
        // Here TrackerFactory takes config, device signals and the system time source. The same
        // class, through another constructor, later yields the renderer click pair.
        Provider activeViewTracker = new TrackerFactory(this.activeViewConfigProvider, this.deviceSignalsProvider, common.TimeSources.SYSTEM);
        this.activeViewTrackerProvider = !(activeViewTracker instanceof DoubleCheck) ? new DoubleCheck(activeViewTracker) : activeViewTracker;
        // The active view controller feeds four sets: ad-event listeners, impressions, close
        // listeners and metadata listeners. Each of those also reads configJsonProvider and the
        // main executor.
        Provider activeViewController = ActiveViewControllerModule.provide(this.deviceSignalsProvider, this.activeViewMonitorProvider, appComponent.core.executorProvider, this.activeViewTrackerProvider, appComponent.core.uptimeProvider);
        this.activeViewControllerProvider = !(activeViewController instanceof DoubleCheck) ? new DoubleCheck(activeViewController) : activeViewController;
        // The main listener executor serves most pairs here. Four factories receive it cast to a
        // raw Provider, which only succeeds if the object also implements Provider at run time.
        ListenerExecutor listenerExecutor = common.ListenerExecutors.MAIN;
        Provider activeViewListeners = ActiveViewListenerModule.provide(this.activeViewControllerProvider, listenerExecutor, this.configJsonProvider);
        this.activeViewListenerSetProvider = !(activeViewListeners instanceof DoubleCheck) ? new DoubleCheck(activeViewListeners) : activeViewListeners;
        // Evaluated innermost first: webViewProvider gets a WebViewFactory over module, the holder
        // provider is built from it, and the web view event pair from the holder. None of the
        // three is wrapped. The overlay controller later reuses webViewProvider, so this line must
        // stay above it.
        this.webViewEventPairProvider = WebViewListenerModule.provide(bridgeModule, this.webViewHolderProvider = ConfigJsonModule.provideWebViewHolder(this.webViewProvider = new WebViewFactory(module, 2)));
        // The two counts match what is added next: two individual pairs (session, web view) and
        // three collections (global, shared, active view). Every builder below keeps its counts
        // equal to its own adds, so a new contributor needs its count raised.
        SetFactoryBuilder adEventListeners = SetFactory.builder(2, 3);
        adEventListeners.collectionProviders.add(appComponent.globalAdEventListenersProvider);
        adEventListeners.collectionProviders.add(appComponent.sharedAdEventListenersProvider);
        adEventListeners.individualProviders.add(this.sessionEventPairProvider);
        adEventListeners.collectionProviders.add(this.activeViewListenerSetProvider);
        adEventListeners.individualProviders.add(this.webViewEventPairProvider);
        Provider adEventEmitter = AdEventEmitterModule.provide(this.adEventListenerSetProvider = adEventListeners.build());
        this.adEventEmitterProvider = !(adEventEmitter instanceof DoubleCheck) ? new DoubleCheck(adEventEmitter) : adEventEmitter;
        Provider listenerBridge = ListenerBridgeModule.BRIDGE_PROVIDER;
        this.listenerBridgeProvider = !(listenerBridge instanceof DoubleCheck) ? new DoubleCheck(listenerBridge) : listenerBridge;
        Provider bridgeClickPair = ClickPairModule.provide(this.listenerBridgeProvider, appComponent.core.executorProvider);
        this.bridgeClickPairProvider = !(bridgeClickPair instanceof DoubleCheck) ? new DoubleCheck(bridgeClickPair) : bridgeClickPair;
        // The cast lets the same object be passed where the controller module expects
        // AdRequestInfoModule.
        AdRequestInfoModule requestInfoModule = (AdRequestInfoModule) (this.requestInfoProvider = AdRequestInfoModule.create(owner));
        ContainerViewFactory containerViewFactory = (ContainerViewFactory) (this.containerViewProvider = new ContainerViewFactory(module, 2));
        // The controller gets the main executor cast to Provider, the container view factory and
        // request info cast just above, plus config and app state. Its provider then serves the
        // click, impression, video and open pairs.
        Provider adViewController = AdViewControllerModule.provide(appComponent.applicationContextProvider, (Provider) listenerExecutor, appComponent.core.viewFactoryProvider, requestInfoModule, this.configProvider, appComponent.appStateProvider, containerViewFactory, appComponent.core.schedulerProvider, appComponent.core.adViewFlagsProvider);
        this.adViewControllerProvider = !(adViewController instanceof DoubleCheck) ? new DoubleCheck(adViewController) : adViewController;
        // Left unwrapped, as are the controller's impression, video and open pairs, so each get
        // yields whatever those factories return.
        this.controllerClickPairProvider = ControllerClickPairModule.provide(this.adViewControllerProvider, listenerExecutor);
        Provider bannerController = BannerControllerModule.provide(appComponent.applicationContextProvider, appComponent.core.adSizeConfigProvider, appComponent.core.layoutConfigProvider, this.requestInfoProvider, this.configProvider);
        this.bannerControllerProvider = !(bannerController instanceof DoubleCheck) ? new DoubleCheck(bannerController) : bannerController;
        Provider bannerImpressionPair = BannerImpressionPairModule.provide(this.bannerControllerProvider, listenerExecutor);
        this.bannerImpressionPairProvider = !(bannerImpressionPair instanceof DoubleCheck) ? new DoubleCheck(bannerImpressionPair) : bannerImpressionPair;
        Provider bridgeImpressionPair = BridgeImpressionPairModule.provide(this.listenerBridgeProvider, appComponent.core.executorProvider);
        this.bridgeImpressionPairProvider = !(bridgeImpressionPair instanceof DoubleCheck) ? new DoubleCheck(bridgeImpressionPair) : bridgeImpressionPair;
        Provider bridgeLoadPair = BridgeLoadPairModule.provide(this.listenerBridgeProvider, appComponent.core.executorProvider);
        this.bridgeLoadPairProvider = !(bridgeLoadPair instanceof DoubleCheck) ? new DoubleCheck(bridgeLoadPair) : bridgeLoadPair;
        // The load set holds one app-wide collection and the bridge pair.
        SetFactoryBuilder adLoadListeners = SetFactory.builder(1, 1);
        adLoadListeners.collectionProviders.add(appComponent.globalAdLoadListenersProvider);
        adLoadListeners.individualProviders.add(this.bridgeLoadPairProvider);
        // The cast is needed because AdLoadEmitterFactory takes the SetFactory type; config is its
        // second input.
        SetFactory adLoadListenerSet = (SetFactory) (this.adLoadListenerSetProvider = adLoadListeners.build());
        Provider adLoadEmitter = new AdLoadEmitterFactory(adLoadListenerSet, this.configProvider);
        this.adLoadEmitterProvider = !(adLoadEmitter instanceof DoubleCheck) ? new DoubleCheck(adLoadEmitter) : adLoadEmitter;
        // The load emitter itself becomes an impression listener, so it has to be built before the
        // impression set.
        this.loadImpressionPairProvider = ActiveViewModule.provideImpressionPair(this.adLoadEmitterProvider, listenerExecutor);
        this.controllerImpressionPairProvider = new ControllerImpressionPairFactory(this.adViewControllerProvider, (Provider) listenerExecutor);
        Provider activeViewImpressions = ActiveViewImpressionModule.provide(this.activeViewControllerProvider, listenerExecutor, this.configJsonProvider);
        this.activeViewImpressionSetProvider = !(activeViewImpressions instanceof DoubleCheck) ? new DoubleCheck(activeViewImpressions) : activeViewImpressions;
        // Six pairs (global, shared, banner, bridge, load, controller) plus three collections
        // (global, shared, active view).
        SetFactoryBuilder impressionListeners = SetFactory.builder(6, 3);
        impressionListeners.individualProviders.add(appComponent.globalImpressionListenerProvider);
        impressionListeners.individualProviders.add(appComponent.sharedImpressionListenerProvider);
        impressionListeners.collectionProviders.add(appComponent.globalImpressionListenersProvider);
        impressionListeners.collectionProviders.add(appComponent.sharedImpressionListenersProvider);
        impressionListeners.individualProviders.add(this.bannerImpressionPairProvider);
        impressionListeners.individualProviders.add(this.bridgeImpressionPairProvider);
        impressionListeners.individualProviders.add(this.loadImpressionPairProvider);
        impressionListeners.individualProviders.add(this.controllerImpressionPairProvider);
        impressionListeners.collectionProviders.add(this.activeViewImpressionSetProvider);
        SetFactory impressionListenerSet = (SetFactory) (this.adImpressionListenerSetProvider = impressionListeners.build());
        Provider adImpressionEmitter = new AdImpressionEmitterFactory(impressionListenerSet);
        this.adImpressionEmitterProvider = !(adImpressionEmitter instanceof DoubleCheck) ? new DoubleCheck(adImpressionEmitter) : adImpressionEmitter;
        // The reporter depends on the impression emitter and in turn supplies a click-listener
        // collection, so impressions must be wired before clicks.
        Provider impressionReporter = new ImpressionReporterFactory(this.adImpressionEmitterProvider, this.configProvider);
        this.impressionReporterProvider = !(impressionReporter instanceof DoubleCheck) ? new DoubleCheck(impressionReporter) : impressionReporter;
        this.reporterClickSetProvider = new ReporterClickSetFactory(module, this.impressionReporterProvider, 1);
        AdSizeResolverFactory adSizeResolverFactory = (AdSizeResolverFactory) (this.adSizeResolverProvider = new AdSizeResolverFactory(module, appComponent.applicationContextProvider, appComponent.adSettingsProvider));
        OverlayViewFactory overlayViewFactory = (OverlayViewFactory) (this.overlayViewProvider = new OverlayViewFactory(module, 0));
        // The same elapsed time source goes to the renderer and, further down, to the overlay
        // controller.
        ElapsedTimeSource elapsedTimeSource = common.ElapsedTimeSources.DEFAULT;
        Provider adViewRenderer = new AdViewRendererFactory(adSizeResolverFactory, appComponent.applicationContextProvider, appComponent.core.resourceLoaderProvider, overlayViewFactory, elapsedTimeSource);
        this.adViewRendererProvider = !(adViewRenderer instanceof DoubleCheck) ? new DoubleCheck(adViewRenderer) : adViewRenderer;
        this.rendererClickPairProvider = new TrackerFactory(module, this.adViewRendererProvider, listenerExecutor);
        // Five pairs (global, shared, bridge, controller, renderer) plus three collections
        // (global, shared, reporter).
        SetFactoryBuilder clickListeners = SetFactory.builder(5, 3);
        clickListeners.individualProviders.add(appComponent.globalClickListenerProvider);
        clickListeners.collectionProviders.add(appComponent.globalClickListenersProvider);
        clickListeners.collectionProviders.add(appComponent.sharedClickListenersProvider);
        clickListeners.individualProviders.add(appComponent.sharedClickListenerProvider);
        clickListeners.individualProviders.add(this.bridgeClickPairProvider);
        clickListeners.individualProviders.add(this.controllerClickPairProvider);
        clickListeners.collectionProviders.add(this.reporterClickSetProvider);
        clickListeners.individualProviders.add(this.rendererClickPairProvider);
        Provider adClickEmitter = AdClickEmitterModule.provide(this.adClickListenerSetProvider = clickListeners.build());
        this.adClickEmitterProvider = !(adClickEmitter instanceof DoubleCheck) ? new DoubleCheck(adClickEmitter) : adClickEmitter;
        Provider bridgeVideoPair = VideoPairFactory.provideBridgePair(this.listenerBridgeProvider, appComponent.core.executorProvider);
        this.bridgeVideoPairProvider = !(bridgeVideoPair instanceof DoubleCheck) ? new DoubleCheck(bridgeVideoPair) : bridgeVideoPair;
        this.controllerVideoPairProvider = ControllerVideoPairModule.provide(this.adViewControllerProvider, listenerExecutor);
        // Four pairs (global, shared, bridge, controller) plus two app-wide collections.
        SetFactoryBuilder videoListeners = SetFactory.builder(4, 2);
        videoListeners.individualProviders.add(appComponent.globalVideoListenerProvider);
        videoListeners.individualProviders.add(appComponent.sharedVideoListenerProvider);
        videoListeners.collectionProviders.add(appComponent.globalVideoListenersProvider);
        videoListeners.collectionProviders.add(appComponent.sharedVideoListenersProvider);
        videoListeners.individualProviders.add(this.bridgeVideoPairProvider);
        videoListeners.individualProviders.add(this.controllerVideoPairProvider);
        Provider videoEmitter = EmitterModule.provideVideoEmitter(this.videoListenerSetProvider = videoListeners.build());
        this.videoEmitterProvider = !(videoEmitter instanceof DoubleCheck) ? new DoubleCheck(videoEmitter) : videoEmitter;
        // The handler reads config and app state; its main-executor pair is the only pair in the
        // app-event set.
        Provider appEventHandler = AppEventHandlerModule.provide(this.configProvider, appComponent.appStateProvider);
        this.appEventHandlerProvider = !(appEventHandler instanceof DoubleCheck) ? new DoubleCheck(appEventHandler) : appEventHandler;
        this.appEventPairProvider = AppEventPairModule.provide(this.appEventHandlerProvider, listenerExecutor);
        SetFactoryBuilder appEventListeners = SetFactory.builder(1, 1);
        appEventListeners.collectionProviders.add(appComponent.globalAppEventListenersProvider);
        appEventListeners.individualProviders.add(this.appEventPairProvider);
        Provider appEventEmitter = EventEmitterModule.provideAppEventEmitter(this.appEventListenerSetProvider = appEventListeners.build());
        this.appEventEmitterProvider = !(appEventEmitter instanceof DoubleCheck) ? new DoubleCheck(appEventEmitter) : appEventEmitter;
        Provider sessionOpenPair = AdOpenPairFactory.provide(this.listenerModule, this.sessionListenerProvider);
        this.sessionOpenPairProvider = !(sessionOpenPair instanceof DoubleCheck) ? new DoubleCheck(sessionOpenPair) : sessionOpenPair;
        this.controllerOpenPairProvider = ControllerOpenPairModule.provide(this.adViewControllerProvider, listenerExecutor);
        // The overlay controller reuses webViewProvider and the shared elapsed time source, and
        // supplies both an open pair and a close pair.
        Provider overlayController = new OverlayControllerFactory(appComponent.applicationContextProvider, this.webViewProvider, this.configProvider, appComponent.core.clockProvider, elapsedTimeSource);
        this.overlayControllerProvider = !(overlayController instanceof DoubleCheck) ? new DoubleCheck(overlayController) : overlayController;
        this.overlayOpenPairProvider = new AdOpenPairFactory(module, this.overlayControllerProvider, 2);
        this.settingsOpenPairProvider = new SettingsOpenPairFactory(module, appComponent.contextProvider, appComponent.core.clockProvider, this.configProvider, appComponent.adSettingsProvider);
        // The largest set: eight pairs and three collections. The AppComponent contributes four
        // pairs and three collections, and this component contributes the session, controller,
        // overlay and settings pairs.
        SetFactoryBuilder openListeners = SetFactory.builder(8, 3);
        openListeners.individualProviders.add(appComponent.globalOpenListenerProvider);
        openListeners.individualProviders.add(appComponent.sharedOpenListenerProvider);
        openListeners.individualProviders.add(appComponent.systemOpenListenerProvider);
        openListeners.collectionProviders.add(appComponent.globalOpenListenersProvider);
        openListeners.collectionProviders.add(appComponent.sharedOpenListenersProvider);
        openListeners.collectionProviders.add(appComponent.systemOpenListenersProvider);
        openListeners.individualProviders.add(appComponent.defaultOpenListenerProvider);
        openListeners.individualProviders.add(this.sessionOpenPairProvider);
        openListeners.individualProviders.add(this.controllerOpenPairProvider);
        openListeners.individualProviders.add(this.overlayOpenPairProvider);
        openListeners.individualProviders.add(this.settingsOpenPairProvider);
        Provider adOpenEmitter = AdOpenEmitterModule.provide(this.adOpenListenerSetProvider = openListeners.build());
        this.adOpenEmitterProvider = !(adOpenEmitter instanceof DoubleCheck) ? new DoubleCheck(adOpenEmitter) : adOpenEmitter;
        // The click tracker wraps the click emitter; its close pair makes the close set depend on
        // the click wiring above.
        Provider clickTracker = ClickTrackerModule.provide(this.adClickEmitterProvider);
        this.clickTrackerProvider = !(clickTracker instanceof DoubleCheck) ? new DoubleCheck(clickTracker) : clickTracker;
        this.trackerClosePairProvider = AdClosePairModule.provide(this.listenerModule, this.clickTrackerProvider);
        Provider activeViewCloseSet = new ActiveViewCloseSetFactory(this.activeViewControllerProvider, (Provider) listenerExecutor, this.configJsonProvider);
        this.activeViewCloseSetProvider = !(activeViewCloseSet instanceof DoubleCheck) ? new DoubleCheck(activeViewCloseSet) : activeViewCloseSet;
        this.overlayClosePairProvider = new OverlayClosePairFactory(module, this.overlayControllerProvider);
        SetFactoryBuilder closeListeners = SetFactory.builder(2, 2);
        closeListeners.collectionProviders.add(appComponent.globalCloseListenersProvider);
        closeListeners.individualProviders.add(this.trackerClosePairProvider);
        closeListeners.collectionProviders.add(this.activeViewCloseSetProvider);
        closeListeners.individualProviders.add(this.overlayClosePairProvider);
        Provider adCloseEmitter = AdCloseEmitterModule.provide(this.adCloseListenerSetProvider = closeListeners.build());
        this.adCloseEmitterProvider = !(adCloseEmitter instanceof DoubleCheck) ? new DoubleCheck(adCloseEmitter) : adCloseEmitter;
        // The click-callback set has no contributor from this component, only one app-wide
        // collection.
        SetFactoryBuilder clickCallbacks = SetFactory.builder(0, 1);
        clickCallbacks.collectionProviders.add(appComponent.globalClickCallbacksProvider);
        SetFactory clickCallbackSet = (SetFactory) (this.clickCallbackSetProvider = clickCallbacks.build());
        Provider clickCallbackEmitter = new ClickCallbackEmitterFactory(clickCallbackSet);
        this.clickCallbackEmitterProvider = !(clickCallbackEmitter instanceof DoubleCheck) ? new DoubleCheck(clickCallbackEmitter) : clickCallbackEmitter;
        // The banner controller's reward pair, built through
        // OverlayClosePairFactory.provideRewardPair, is the sole reward listener.
        Provider bannerRewardPair = OverlayClosePairFactory.provideRewardPair(this.bannerControllerProvider, listenerExecutor);
        this.bannerRewardPairProvider = !(bannerRewardPair instanceof DoubleCheck) ? new DoubleCheck(bannerRewardPair) : bannerRewardPair;
        SetFactoryBuilder rewardListeners = SetFactory.builder(1, 0);
        rewardListeners.individualProviders.add(this.bannerRewardPairProvider);
        Provider rewardEmitter = EventEmitterModule.provideRewardEmitter(this.rewardListenerSetProvider = rewardListeners.build());
        this.rewardEmitterProvider = !(rewardEmitter instanceof DoubleCheck) ? new DoubleCheck(rewardEmitter) : rewardEmitter;
        Provider bridgeStatePair = BridgeStatePairModule.provide(this.listenerBridgeProvider, appComponent.core.executorProvider);
        this.bridgeStatePairProvider = !(bridgeStatePair instanceof DoubleCheck) ? new DoubleCheck(bridgeStatePair) : bridgeStatePair;
        SetFactoryBuilder stateListeners = SetFactory.builder(1, 1);
        stateListeners.collectionProviders.add(appComponent.globalAdStateListenersProvider);
        stateListeners.individualProviders.add(this.bridgeStatePairProvider);
        // Unlike most emitters here, the state emitter is not wrapped in DoubleCheck.
        this.adStateEmitterProvider = AdStateEmitterModule.provide(this.adStateListenerSetProvider = stateListeners.build());
        Provider bannerErrorPair = BannerErrorPairModule.provide(this.bannerControllerProvider, listenerExecutor);
        this.bannerErrorPairProvider = !(bannerErrorPair instanceof DoubleCheck) ? new DoubleCheck(bannerErrorPair) : bannerErrorPair;
        SetFactoryBuilder errorListeners = SetFactory.builder(1, 0);
        errorListeners.individualProviders.add(this.bannerErrorPairProvider);
        // The error set gets no emitter of its own; it goes straight into the state tracker with
        // the state emitter.
        this.adErrorListenerSetProvider = errorListeners.build();
        Provider adStateTracker = AdStateTrackerModule.provide(this.adStateEmitterProvider, this.adErrorListenerSetProvider, listenerExecutor);
        this.adStateTrackerProvider = !(adStateTracker instanceof DoubleCheck) ? new DoubleCheck(adStateTracker) : adStateTracker;
        // The relay is built over the ad-event emitter, and the set factory on the next line turns
        // it into activity listeners, so activity events depend on the ad-event wiring.
        Provider adEventRelay = new AdEventRelayFactory(this.adEventEmitterProvider, 1);
        this.adEventRelayProvider = !(adEventRelay instanceof DoubleCheck) ? new DoubleCheck(adEventRelay) : adEventRelay;
        this.relayActivitySetProvider = new RelayActivitySetFactory(this.adEventRelayProvider, 0);
        SetFactoryBuilder activityListeners = SetFactory.builder(0, 1);
        activityListeners.collectionProviders.add(this.relayActivitySetProvider);
        SetFactory activityListenerSet = (SetFactory) (this.adActivityListenerSetProvider = activityListeners.build());
        Provider adActivityEmitter = new AdActivityEmitterFactory(activityListenerSet, 0);
        this.adActivityEmitterProvider = !(adActivityEmitter instanceof DoubleCheck) ? new DoubleCheck(adActivityEmitter) : adActivityEmitter;
        // The coordinator needs both the close emitter and the activity emitter, which are built
        // above.
        Provider lifecycleCoordinator = new AdLifecycleCoordinatorFactory(this.adCloseEmitterProvider, this.adActivityEmitterProvider, 0);
        this.lifecycleCoordinatorProvider = !(lifecycleCoordinator instanceof DoubleCheck) ? new DoubleCheck(lifecycleCoordinator) : lifecycleCoordinator;
        // VideoPairFactory's constructor builds the viewability monitor from the click emitter and
        // config; its static method built the bridge video pair earlier.
        Provider viewabilityMonitor = new VideoPairFactory(this.adClickEmitterProvider, this.configProvider, 1);
        this.viewabilityMonitorProvider = !(viewabilityMonitor instanceof DoubleCheck) ? new DoubleCheck(viewabilityMonitor) : viewabilityMonitor;
        this.viewabilityPairProvider = new ViewabilityPairFactory(module, this.viewabilityMonitorProvider);
        SetFactoryBuilder viewabilityListeners = SetFactory.builder(1, 0);
        viewabilityListeners.individualProviders.add(this.viewabilityPairProvider);
        SetFactory viewabilityListenerSet = (SetFactory) (this.viewabilityListenerSetProvider = viewabilityListeners.build());
        Provider viewabilityEmitter = new ViewabilityEmitterFactory(viewabilityListenerSet, 1);
        this.viewabilityEmitterProvider = !(viewabilityEmitter instanceof DoubleCheck) ? new DoubleCheck(viewabilityEmitter) : viewabilityEmitter;
        // The metadata collection comes from the active view controller with the main executor and
        // config JSON, and is merged with an app-wide collection.
        Provider activeViewMetadata = new ActiveViewMetadataSetFactory(this.activeViewControllerProvider, (Provider) listenerExecutor, this.configJsonProvider);
        this.activeViewMetadataSetProvider = !(activeViewMetadata instanceof DoubleCheck) ? new DoubleCheck(activeViewMetadata) : activeViewMetadata;
        SetFactoryBuilder metadataListeners = SetFactory.builder(0, 2);
        metadataListeners.collectionProviders.add(appComponent.globalMetadataListenersProvider);
        metadataListeners.collectionProviders.add(this.activeViewMetadataSetProvider);
        this.metadataListenerSetProvider = metadataListeners.build();
        Provider metadataEmitter = new MetadataEmitterFactory(appComponent.contextProvider, this.metadataListenerSetProvider, this.configProvider);
        this.metadataEmitterProvider = !(metadataEmitter instanceof DoubleCheck) ? new DoubleCheck(metadataEmitter) : metadataEmitter;
        // Device info reads bufferHelper, context, clock, config and the device info source.
        // Display metrics are built from it next, so this order is required.
        Provider deviceInfo = DeviceInfoModule.provide(this.bufferHelper, appComponent.contextProvider, appComponent.core.clockProvider, this.configProvider, appComponent.core.deviceInfoSourceProvider);
        this.deviceInfoProvider = !(deviceInfo instanceof DoubleCheck) ? new DoubleCheck(deviceInfo) : deviceInfo;
        Provider displayMetrics = DisplayMetricsModule.provide(this.helper, appComponent.contextProvider, this.deviceInfoProvider);
        this.displayMetricsProvider = !(displayMetrics instanceof DoubleCheck) ? new DoubleCheck(displayMetrics) : displayMetrics;
        Provider<Executor> executorProvider = appComponent.core.executorProvider;
        // The response pair uses the core executor rather than the main listener executor, and it
        // is not wrapped.
        this.responsePairProvider = new ResponsePairFactory(module, executorProvider, 0);
        SetFactoryBuilder responseListeners = SetFactory.builder(1, 1);
        responseListeners.collectionProviders.add(appComponent.globalAdResponseListenersProvider);
        responseListeners.individualProviders.add(this.responsePairProvider);
        Provider adResponseEmitter = EmitterModule.provideAdResponseEmitter(this.adResponseListenerSetProvider = responseListeners.build());
        this.adResponseEmitterProvider = !(adResponseEmitter instanceof DoubleCheck) ? new DoubleCheck(adResponseEmitter) : adResponseEmitter;
        // Built late because it draws on thirteen providers, including metadata, display metrics,
        // device info and the response emitter, all created just above.
        Provider adPresenter = AdPresenterModule.provide(this.videoEmitterProvider, this.adClickEmitterProvider, appComponent.remoteLoggerProvider, this.adCloseEmitterProvider, appComponent.adRequestTrackerProvider, appComponent.core.executorProvider, this.metadataEmitterProvider, this.activeViewControllerProvider, this.displayMetricsProvider, this.adEventEmitterProvider, this.deviceInfoProvider, appComponent.core.schedulerProvider, this.adResponseEmitterProvider);
        this.adPresenterProvider = !(adPresenter instanceof DoubleCheck) ? new DoubleCheck(adPresenter) : adPresenter;
        // The same ten providers in the same order as createFullEmitterSet; keep the two in step
        // when either changes.
        Provider emitterBundle = new EmitterBundleFactory(this.videoEmitterProvider, this.adImpressionEmitterProvider, this.adClickEmitterProvider, this.adOpenEmitterProvider, this.adStateTrackerProvider, appComponent.adRequestTrackerProvider, this.clickCallbackEmitterProvider, this.adCloseEmitterProvider, this.viewabilityEmitterProvider, this.rewardEmitterProvider);
        this.emitterBundleProvider = !(emitterBundle instanceof DoubleCheck) ? new DoubleCheck(emitterBundle) : emitterBundle;
    }
}
