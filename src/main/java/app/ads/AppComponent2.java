/*
 * Builds the object graph for one ad request: the constructor links each provider field in
 * dependency order, drawing shared providers from the parent RootComponent and its core, and the
 * overridden accessors resolve them on demand. Data moves from the request inputs (appContext,
 * moduleHolder, configModule) through response and configuration bindings into per-kind listener
 * sets, each merging the parent's global contributions with this component's own listeners. Those
 * sets feed the loader, load session, presenter and trackers. Many bindings are memoized per
 * component, while the rest go back to their factory on every get. The presenter is joined in
 * through a delegate because its handlers need it before it exists.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import common.AppEventListener;
import common.ConfigModule;
import logging.EventLogger;
import media.MediaController;
import util.Bindings;
import util.Checks;
import util.ExecutorModule;
import util.Tickers;

// Dependency graph for one ad request; scoped bindings are wrapped in a DoubleCheck so they are created once.
public final class AppComponent2 extends BaseComponent {
    /**
     * Same object as the rootComponent constructor argument; it is assigned first so that the
     * wiring that refers to parentComponent, from the format config onward, and the accessors can
     * read its context, core, settings and global listener providers.
     */
    public final RootComponent parentComponent;
    /**
     * Passed to the view, configuration and view assembler factories; buildConfig also reads its
     * configuration field directly, without going through any provider.
     */
    public final ConfigModule configModule;
    /**
     * Source for the holder JSON, response holder, response JSON, size spec, holder event listener
     * and session handle bindings; buildConfig reads its sizeSpec field directly.
     */
    public final ModuleHolder moduleHolder;
    /**
     * Memoized, so the refresh policy and the config manager share one Clock instance within this
     * component.
     */
    public Provider<Clock> clockProvider;
    public Provider<RequestParams> requestParamsProvider;
    /**
     * Not memoized; it is read by the ad response binding and by the load session.
     */
    public Provider<JSONObject> holderJsonProvider;
    public Provider<AdResponse> adResponseProvider;
    public Provider<AdResponseHolder> responseHolderProvider;
    /**
     * Memoized response JSON that feeds the ad unit config and all three config-manager listener
     * collections (load, event and error).
     */
    public Provider<JSONObject> responseJsonProvider;
    public Provider<AdUnitConfig> adUnitConfigProvider;
    public Provider<ConfigStore> configStoreProvider;
    public Provider<RefreshPolicy> refreshPolicyProvider;
    public Provider<ConfigManager> configManagerProvider;
    /**
     * Holds a whole set contributed by the config manager, so it is added to the load listener
     * merge as a collection and not as a single element.
     */
    public Provider<Set<ListenerPair<LoadListener>>> managerLoadListenersProvider;
    /**
     * Left as a raw Provider; it feeds both the identifier load listener and the identifier state
     * listener, so both see the same memoized value.
     */
    public Provider identifierProvider;
    public Provider<ListenerPair<LoadListener>> identifierLoadListenerProvider;
    /**
     * Merged SetFactory holding parent and component load listeners; it is wrapped only
     * indirectly, through loadListenerSetProvider.
     */
    public Provider<Set<ListenerPair<LoadListener>>> loadListenersProvider;
    public Provider<LoadListenerSet> loadListenerSetProvider;
    /**
     * One monitor per component, shared by the monitor click, impression, event, show and open
     * listeners and by the ad loader.
     */
    public Provider<AdMonitor> adMonitorProvider;
    public Provider<ListenerPair<ClickListener>> monitorClickListenerProvider;
    public Provider<AdSlot> adSlotProvider;
    public Provider<View> viewProvider;
    public Provider<AdRenderer> adRendererProvider;
    public Provider<ListenerPair<ClickListener>> rendererClickListenerProvider;
    public Provider<Set<ListenerPair<ClickListener>>> clickListenersProvider;
    public Provider<ClickListenerSet> clickListenerSetProvider;
    public Provider<ListenerPair<ImpressionListener>> monitorImpressionListenerProvider;
    public Provider<ListenerPair<ImpressionListener>> rendererImpressionListenerProvider;
    public Provider<Set<ListenerPair<ImpressionListener>>> impressionListenersProvider;
    public Provider<ImpressionListenerSet> impressionListenerSetProvider;
    /**
     * Config-manager event contributions, added to the event merge as one collection.
     */
    public Provider<Set<ListenerPair<EventListener>>> managerEventListenersProvider;
    public Provider<MediaSession> mediaSessionProvider;
    public Provider<ListenerPair<EventListener>> mediaEventListenerProvider;
    public Provider<ListenerPair<EventListener>> monitorEventListenerProvider;
    public Provider<ListenerPair<ShowListener>> monitorShowListenerProvider;
    public Provider<ShowTracker> showTrackerProvider;
    public Provider<ListenerPair<ShowListener>> trackerShowListenerProvider;
    public Provider<Set<ListenerPair<ShowListener>>> showListenersProvider;
    public Provider<ShowListenerSet> showListenerSetProvider;
    public Provider<ListenerPair<EventListener>> showEventListenerProvider;
    public Provider<ListenerPair<EventListener>> rendererEventListenerProvider;
    /**
     * Not memoized; it is read by the parsed configuration, load session, configuration source,
     * load coordinator, every handler and the presenter.
     */
    public Provider<AdConfiguration> adConfigurationProvider;
    public Provider<ParsedConfiguration> parsedConfigurationProvider;
    public Provider<ListenerPair<EventListener>> holderEventListenerProvider;
    public Provider<Set<ListenerPair<EventListener>>> eventListenersProvider;
    public Provider<EventListenerSet> eventListenerSetProvider;
    public Provider<RevenueTracker> revenueTrackerProvider;
    public Provider<ListenerPair<RevenueListener>> revenueListenerProvider;
    public Provider<Set<ListenerPair<RevenueListener>>> revenueListenersProvider;
    public Provider<RevenueListenerSet> revenueListenerSetProvider;
    public Provider<ListenerPair<StateListener>> identifierStateListenerProvider;
    public Provider<ListenerPair<StateListener>> rendererStateListenerProvider;
    public Provider<Set<ListenerPair<StateListener>>> stateListenersProvider;
    public Provider<StateListenerSet> stateListenerSetProvider;
    public Provider<ClickTracker> clickTrackerProvider;
    public Provider<ListenerPair<AppEventListener>> appEventListenerProvider;
    public Provider<Set<ListenerPair<AppEventListener>>> appEventListenersProvider;
    public Provider<AppEventListenerSet> appEventListenerSetProvider;
    public Provider<Set<ListenerPair<MediaController.Callback>>> mediaCallbacksProvider;
    public Provider<MediaCallbackSet> mediaCallbackSetProvider;
    public Provider<ListenerPair<CloseListener>> mediaCloseListenerProvider;
    public Provider<Set<ListenerPair<CloseListener>>> closeListenersProvider;
    public Provider<CloseListenerSet> closeListenerSetProvider;
    public Provider<ListenerPair<OpenListener>> monitorOpenListenerProvider;
    public Provider<Set<ListenerPair<OpenListener>>> openListenersProvider;
    /**
     * The only provider in this block assigned without a DoubleCheck check; its only reader here
     * is the resume listener set binding.
     */
    public Provider<OpenListenerSet> openListenerSetProvider;
    public Provider<ListenerPair<ResumeListener>> mediaResumeListenerProvider;
    public Provider<Set<ListenerPair<ResumeListener>>> resumeListenersProvider;
    public Provider<ResumeListenerSet> resumeListenerSetProvider;
    public Provider<String> adUnitIdProvider;
    public Provider<RequestTag> requestTagProvider;
    public Provider<AdLoader> adLoaderProvider;
    public Provider<AdSizeSpec> adSizeSpecProvider;
    public Provider<EventReporter> eventReporterProvider;
    public Provider<Set<ListenerPair<ErrorListener>>> managerErrorListenersProvider;
    public Provider<Set<ListenerPair<ErrorListener>>> errorListenersProvider;
    public Provider<ErrorListenerSet> errorListenerSetProvider;
    public Provider<LoadSession> loadSessionProvider;
    public Provider<SessionHandle> sessionHandleProvider;
    /**
     * Second AdUnitConfig binding, built from remote config and the default format alone, unlike
     * adUnitConfigProvider, which also uses request params and response JSON.
     */
    public Provider<AdUnitConfig> formatConfigProvider;
    public Provider<ConfigFetcher> configFetcherProvider;
    public Provider<CacheLoader> cacheLoaderProvider;
    public Provider<CacheReader> cacheReaderProvider;
    public Provider<ConfigurationSource> configurationSourceProvider;
    public Provider<ConfigurationValidator> configurationValidatorProvider;
    public Provider<LoadCoordinator> loadCoordinatorProvider;
    /**
     * Holds a DelegateFactory so that handlers can capture it before the real presenter binding
     * exists; the constructor sets the delegate later.
     */
    public Provider<AdPresenter> adPresenterProvider;
    public Provider<InlineHandler> inlineHandlerProvider;
    public Provider<OverlayHandler> overlayHandlerProvider;
    public Provider<FullscreenHandler> fullscreenHandlerProvider;
    public Provider<ClickHandler> clickHandlerProvider;
    public Provider<ViewHandler> viewHandlerProvider;
    public Provider<ViewAssembler> viewAssemblerProvider;
    public Provider<SessionTracker> sessionTrackerProvider;
    /**
     * Separate from errorListenerSetProvider even though it has the same type; it is built from
     * context and request params only, and its only reader is the ad counter.
     */
    public Provider<ErrorListenerSet> contextErrorListenerSetProvider;
    public Provider<AdCounter> adCounterProvider;

    /**
     * Every factory receives provider references at construction time, so each field must be
     * assigned before any binding that reads it is created; if it were read earlier, a null would
     * be captured. The constructor itself never calls get, so no dependency object is produced
     * until an accessor runs.
     */
    public AppComponent2(RootComponent rootComponent, AppContext appContext, ConfigModule configModule, ModuleHolder moduleHolder, androidx.lifecycle.k lifecycle) {
        this.parentComponent = rootComponent;
        // One Bindings instance is shared by the identifier load listener, identifier state
        // listener and app event listener factories.
        Bindings bindings = new Bindings();
        this.configModule = configModule;
        this.moduleHolder = moduleHolder;
        Provider clockBinding = ClockFactory.create(rootComponent.core.clockSourceProvider);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // The instanceof check avoids wrapping a provider that is already a DoubleCheck; every
        // memoized binding below repeats this pattern, either as a ternary or as an if block.
        this.clockProvider = !(clockBinding instanceof DoubleCheck) ? new DoubleCheck<>(clockBinding) : clockBinding;
        // Not memoized; the cast keeps a concretely typed handle so the ad response factory
        // receives the same object that is stored in the field.
        RequestValueFactory requestParamsFactory = (RequestValueFactory) (this.requestParamsProvider = RequestValueFactory.create(appContext));
        HolderJsonFactory holderJsonFactory = (HolderJsonFactory) (holderJsonProvider = new HolderJsonFactory(moduleHolder, 2));
        // Combines request params and holder JSON; it is memoized, so one AdResponse serves this
        // whole component.
        Provider adResponseBinding = new AdResponseFactory(requestParamsFactory, holderJsonFactory, 0);
        if (!(adResponseBinding instanceof DoubleCheck)) {
            adResponseBinding = new DoubleCheck<>(adResponseBinding);
        }
        this.adResponseProvider = adResponseBinding;
        // The response holder itself is not memoized, but it wraps the memoized response, so every
        // holder sees the same AdResponse.
        ResponseBindingFactory responseHolderFactory = (ResponseBindingFactory) (this.responseHolderProvider = new ResponseBindingFactory(moduleHolder, adResponseBinding));
        // Derives the response JSON from moduleHolder and the response holder; because it is
        // memoized, parsing happens at most once per component.
        Provider responseJsonBinding = new JsonResponseFactory(moduleHolder, responseHolderFactory);
        if (!(responseJsonBinding instanceof DoubleCheck)) {
            responseJsonBinding = new DoubleCheck<>(responseJsonBinding);
        }
        this.responseJsonProvider = responseJsonBinding;
        Provider<RequestParams> requestParams = this.requestParamsProvider;
        Provider<RemoteConfig> remoteConfig = rootComponent.core.remoteConfigProvider;
        // Kept in a local because the format config binding reuses the same default format later
        // in the constructor.
        FormatSpec formatSpec = Defaults.FORMAT;
        // The ad unit config merges request params, core remote config, the memoized response JSON
        // and the default format; the config store and the refresh policy both read it.
        Provider adUnitConfigBinding = AdUnitConfigFactory.create(requestParams, remoteConfig, responseJsonBinding, formatSpec);
        if (!(adUnitConfigBinding instanceof DoubleCheck)) {
            adUnitConfigBinding = new DoubleCheck<>(adUnitConfigBinding);
        }
        this.adUnitConfigProvider = adUnitConfigBinding;
        // The store reads the parent's Context and the ad unit config; the config manager reads it
        // later through configStoreProvider.
        Provider configStoreBinding = ConfigBindingFactory.createStore(rootComponent.contextProvider, adUnitConfigBinding);
        this.configStoreProvider = !(configStoreBinding instanceof DoubleCheck) ? new DoubleCheck<>(configStoreBinding) : configStoreBinding;
        Provider<AdUnitConfig> adUnitConfig = this.adUnitConfigProvider;
        Provider<Clock> clock = this.clockProvider;
        // The ticker is passed as a plain value rather than as a provider, so the refresh policy
        // always uses the system ticker here.
        Ticker ticker = Tickers.SYSTEM;
        Provider refreshPolicyBinding = new RefreshPolicyFactory(adUnitConfig, clock, ticker);
        if (!(refreshPolicyBinding instanceof DoubleCheck)) {
            refreshPolicyBinding = new DoubleCheck<>(refreshPolicyBinding);
        }
        refreshPolicyProvider = refreshPolicyBinding;
        Provider<Clock> managerClock = this.clockProvider;
        Provider<ConfigStore> configStore = this.configStoreProvider;
        CoreComponent core = rootComponent.core;
        // The config manager depends on the clock, the store, the core executor, the refresh
        // policy and the event logger. Being memoized, it is the one instance used by the load,
        // event and error listener collections and by the load session.
        Provider configManagerBinding = ConfigManagerFactory.create(managerClock, configStore, core.executorProvider, refreshPolicyBinding, core.eventLoggerProvider);
        if (!(configManagerBinding instanceof DoubleCheck)) {
            configManagerBinding = new DoubleCheck<>(configManagerBinding);
        }
        this.configManagerProvider = configManagerBinding;
        // Given as a bare supplier to the listener factories and cast to Provider wherever a
        // factory parameter expects one, as for the renderer, renderer event listener, manager
        // error listeners and load coordinator.
        ExecutorSupplier backgroundExecutor = ExecutorModule.BACKGROUND;
        Provider managerLoadListenersBinding = ManagerListenerFactory.loadListeners(configManagerBinding, backgroundExecutor, this.responseJsonProvider);
        this.managerLoadListenersProvider = !(managerLoadListenersBinding instanceof DoubleCheck) ? new DoubleCheck<>(managerLoadListenersBinding) : managerLoadListenersBinding;
        // Identifier built from the application context, request params and the core identifier
        // source, then memoized so that both identifier listeners share it.
        Provider identifierBinding = IdentifierFactory.create(rootComponent.applicationContextProvider, this.requestParamsProvider, rootComponent.core.identifierSourceProvider);
        if (!(identifierBinding instanceof DoubleCheck)) {
            identifierBinding = new DoubleCheck<>(identifierBinding);
        }
        identifierProvider = identifierBinding;
        Provider identifierLoadListenerBinding = IdentifierLoadListenerFactory.create(bindings, identifierBinding);
        this.identifierLoadListenerProvider = !(identifierLoadListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(identifierLoadListenerBinding) : identifierLoadListenerBinding;
        // The first builder argument equals the number of individual providers added below and the
        // second the number of collections: here one identifier listener and three sets (global,
        // extra and manager), giving 1 and 3.
        SetFactoryBuilder loadListenersBuilder = SetFactory.builder(1, 3);
        Provider<Set<ListenerPair<LoadListener>>> globalLoadListeners = rootComponent.globalLoadListeners;
        loadListenersBuilder.collectionProviders.add(globalLoadListeners);
        Provider<Set<ListenerPair<LoadListener>>> extraLoadListeners = rootComponent.extraLoadListeners;
        loadListenersBuilder.collectionProviders.add(extraLoadListeners);
        Provider<Set<ListenerPair<LoadListener>>> managerLoadListeners = this.managerLoadListenersProvider;
        loadListenersBuilder.collectionProviders.add(managerLoadListeners);
        Provider<ListenerPair<LoadListener>> identifierLoadListener = this.identifierLoadListenerProvider;
        loadListenersBuilder.individualProviders.add(identifierLoadListener);
        // The built SetFactory is stored in loadListenersProvider and passed in the same
        // expression, so the field and the listener set binding refer to one object.
        Provider loadListenerSetBinding = LoadListenerSetFactory.create(loadListenersProvider = loadListenersBuilder.build());
        loadListenerSetProvider = !(loadListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(loadListenerSetBinding) : loadListenerSetBinding;
        // The monitor comes from a shared factory instance, but the DoubleCheck wrapper makes the
        // monitor itself per component.
        Provider monitorBinding = AdMonitorFactory.INSTANCE;
        if (!(monitorBinding instanceof DoubleCheck)) {
            monitorBinding = new DoubleCheck<>(monitorBinding);
        }
        adMonitorProvider = monitorBinding;
        // Monitor listeners dispatch through the core executor provider, whereas the renderer,
        // media and tracker listeners receive backgroundExecutor.
        Provider monitorClickListenerBinding = MonitorClickListenerFactory.create(monitorBinding, rootComponent.core.executorProvider);
        this.monitorClickListenerProvider = !(monitorClickListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(monitorClickListenerBinding) : monitorClickListenerBinding;
        // The ad slot is not memoized; the renderer, the media session and the ad loader each
        // resolve it through this provider.
        AdSlotFactory adSlotFactory = (AdSlotFactory) (adSlotProvider = AdSlotFactory.create(appContext));
        ConfigViewFactory viewFactory = (ConfigViewFactory) (viewProvider = new ConfigViewFactory(configModule, 1));
        Provider<Context> rendererContext = rootComponent.contextProvider;
        CoreComponent rendererCore = rootComponent.core;
        // The renderer draws on nine inputs, including the slot, the request params, the device
        // info, the view and the core registry and render settings; once memoized, it is shared by
        // the click, impression, event and state listeners built from it.
        Provider adRendererBinding = AdRendererFactory.create(rendererContext, (Provider) backgroundExecutor, rendererCore.timerProvider, adSlotFactory, this.requestParamsProvider, rootComponent.deviceInfoProvider, viewFactory, rendererCore.adUnitRegistryProvider, rendererCore.renderSettingsProvider);
        if (!(adRendererBinding instanceof DoubleCheck)) {
            adRendererBinding = new DoubleCheck<>(adRendererBinding);
        }
        this.adRendererProvider = adRendererBinding;
        // Not memoized: each resolution asks the factory again, although the renderer it wraps is
        // shared.
        this.rendererClickListenerProvider = RendererBindingFactory.clickListener(adRendererBinding, backgroundExecutor);
        // Three individual providers (global, monitor and renderer) and two collections (global
        // and extra) give builder(3, 2).
        SetFactoryBuilder clickListenersBuilder = SetFactory.builder(3, 2);
        Provider<ListenerPair<ClickListener>> globalClickListener = rootComponent.globalClickListener;
        clickListenersBuilder.individualProviders.add(globalClickListener);
        Provider<Set<ListenerPair<ClickListener>>> globalClickListeners = rootComponent.globalClickListeners;
        clickListenersBuilder.collectionProviders.add(globalClickListeners);
        Provider<Set<ListenerPair<ClickListener>>> extraClickListeners = rootComponent.extraClickListeners;
        clickListenersBuilder.collectionProviders.add(extraClickListeners);
        Provider<ListenerPair<ClickListener>> monitorClickListener = this.monitorClickListenerProvider;
        clickListenersBuilder.individualProviders.add(monitorClickListener);
        Provider<ListenerPair<ClickListener>> rendererClickListener = this.rendererClickListenerProvider;
        clickListenersBuilder.individualProviders.add(rendererClickListener);
        // Memoized, so the click tracker, getStore, the session tracker, createSession and
        // createSnapshot all share one ClickListenerSet.
        Provider clickListenerSetBinding = ClickListenerSetFactory.create(clickListenersProvider = clickListenersBuilder.build());
        this.clickListenerSetProvider = !(clickListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(clickListenerSetBinding) : clickListenerSetBinding;
        Provider monitorImpressionListenerBinding = JsonResponseFactory.impressionListener(adMonitorProvider, rootComponent.core.executorProvider);
        this.monitorImpressionListenerProvider = !(monitorImpressionListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(monitorImpressionListenerBinding) : monitorImpressionListenerBinding;
        rendererImpressionListenerProvider = RendererImpressionFactory.create(this.adRendererProvider, backgroundExecutor);
        // Individual providers: global, extra, monitor and renderer, which makes four;
        // collections: global and extra, which makes two.
        SetFactoryBuilder impressionListenersBuilder = SetFactory.builder(4, 2);
        Provider<ListenerPair<ImpressionListener>> globalImpressionListener = rootComponent.globalImpressionListener;
        impressionListenersBuilder.individualProviders.add(globalImpressionListener);
        Provider<ListenerPair<ImpressionListener>> extraImpressionListener = rootComponent.extraImpressionListener;
        impressionListenersBuilder.individualProviders.add(extraImpressionListener);
        Provider<Set<ListenerPair<ImpressionListener>>> globalImpressionListeners = rootComponent.globalImpressionListeners;
        impressionListenersBuilder.collectionProviders.add(globalImpressionListeners);
        Provider<Set<ListenerPair<ImpressionListener>>> extraImpressionListeners = rootComponent.extraImpressionListeners;
        impressionListenersBuilder.collectionProviders.add(extraImpressionListeners);
        Provider<ListenerPair<ImpressionListener>> monitorImpressionListener = this.monitorImpressionListenerProvider;
        impressionListenersBuilder.individualProviders.add(monitorImpressionListener);
        Provider<ListenerPair<ImpressionListener>> rendererImpressionListener = rendererImpressionListenerProvider;
        impressionListenersBuilder.individualProviders.add(rendererImpressionListener);
        // The merged impression set is read by the load session, the session tracker and the
        // accessors, which all get the same memoized instance.
        Provider impressionListenerSetBinding = ImpressionListenerSetFactory.create(impressionListenersProvider = impressionListenersBuilder.build());
        impressionListenerSetProvider = !(impressionListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(impressionListenerSetBinding) : impressionListenerSetBinding;
        Provider managerEventListenersBinding = ManagerEventListenerFactory.create(this.configManagerProvider, backgroundExecutor, this.responseJsonProvider);
        managerEventListenersProvider = !(managerEventListenersBinding instanceof DoubleCheck) ? new DoubleCheck<>(managerEventListenersBinding) : managerEventListenersBinding;
        Provider<Context> mediaContext = rootComponent.contextProvider;
        CoreComponent mediaCore = rootComponent.core;
        // The media session combines the context, core video and audio settings, the slot and the
        // request params; it is memoized because the event, close and resume listeners must all
        // observe the same session.
        Provider mediaSessionBinding = MediaSessionFactory.create(mediaContext, mediaCore.videoSettingsProvider, mediaCore.audioSettingsProvider, adSlotProvider, this.requestParamsProvider);
        if (!(mediaSessionBinding instanceof DoubleCheck)) {
            mediaSessionBinding = new DoubleCheck<>(mediaSessionBinding);
        }
        mediaSessionProvider = mediaSessionBinding;
        Provider mediaEventListenerBinding = MediaBindingFactory.eventListener(mediaSessionBinding, backgroundExecutor);
        mediaEventListenerProvider = !(mediaEventListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(mediaEventListenerBinding) : mediaEventListenerBinding;
        Provider monitorEventListenerBinding = MonitorEventListenerFactory.create(adMonitorProvider, rootComponent.core.executorProvider);
        monitorEventListenerProvider = !(monitorEventListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(monitorEventListenerBinding) : monitorEventListenerBinding;
        Provider monitorShowListenerBinding = MonitorShowListenerFactory.create(adMonitorProvider, rootComponent.core.executorProvider);
        monitorShowListenerProvider = !(monitorShowListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(monitorShowListenerBinding) : monitorShowListenerBinding;
        // One tracker per component; the presenter also receives this provider, so it sees the
        // same tracker that feeds the show listener.
        Provider showTrackerBinding = ShowTrackerFactory.INSTANCE;
        if (!(showTrackerBinding instanceof DoubleCheck)) {
            showTrackerBinding = new DoubleCheck<>(showTrackerBinding);
        }
        showTrackerProvider = showTrackerBinding;
        trackerShowListenerProvider = new TrackerBindingFactory(showTrackerBinding, backgroundExecutor, 1);
        // Two individual providers (monitor and tracker) and one collection (global show
        // listeners) give builder(2, 1).
        SetFactoryBuilder showListenersBuilder = SetFactory.builder(2, 1);
        Provider<Set<ListenerPair<ShowListener>>> globalShowListeners = rootComponent.globalShowListeners;
        showListenersBuilder.collectionProviders.add(globalShowListeners);
        Provider<ListenerPair<ShowListener>> monitorShowListener = monitorShowListenerProvider;
        showListenersBuilder.individualProviders.add(monitorShowListener);
        Provider<ListenerPair<ShowListener>> trackerShowListener = trackerShowListenerProvider;
        showListenersBuilder.individualProviders.add(trackerShowListener);
        SetFactory showListeners = (SetFactory) (showListenersProvider = showListenersBuilder.build());
        Provider<RequestParams> showRequestParams = this.requestParamsProvider;
        // Unlike the other listener sets, the show set also receives request params alongside the
        // merged listeners.
        Provider showListenerSetBinding = new ShowListenerSetFactory(showListeners, showRequestParams);
        if (!(showListenerSetBinding instanceof DoubleCheck)) {
            showListenerSetBinding = new DoubleCheck<>(showListenerSetBinding);
        }
        showListenerSetProvider = showListenerSetBinding;
        // The whole show listener set is exposed as one event listener, so show handling also
        // takes part in the event merge below.
        showEventListenerProvider = ConfigBindingFactory.eventListener(showListenerSetBinding, backgroundExecutor);
        Provider<AdRenderer> adRenderer = this.adRendererProvider;
        rendererEventListenerProvider = new RendererEventListenerFactory(adRenderer, (Provider) backgroundExecutor);
        // The configuration factory reads configModule; the cast keeps a concrete handle for the
        // parsed configuration binding.
        ConfigurationFactory configurationFactory = (ConfigurationFactory) (adConfigurationProvider = new ConfigurationFactory(configModule, 2));
        Provider<AdResponseHolder> responseHolder = this.responseHolderProvider;
        // The parsed configuration combines the configuration with the response holder and is
        // memoized; only the holder event listener reads it.
        Provider parsedConfigurationBinding = new ConfigurationBindingFactory(configurationFactory, responseHolder, 0);
        if (!(parsedConfigurationBinding instanceof DoubleCheck)) {
            parsedConfigurationBinding = new DoubleCheck<>(parsedConfigurationBinding);
        }
        parsedConfigurationProvider = parsedConfigurationBinding;
        holderEventListenerProvider = new HolderListenerFactory(moduleHolder, parsedConfigurationBinding, 3);
        // Seven individual providers (global, extra, media, monitor, show, renderer and holder)
        // and three collections (global, extra and manager) give builder(7, 3).
        SetFactoryBuilder eventListenersBuilder = SetFactory.builder(7, 3);
        Provider<ListenerPair<EventListener>> globalEventListener = rootComponent.globalEventListener;
        eventListenersBuilder.individualProviders.add(globalEventListener);
        Provider<ListenerPair<EventListener>> extraEventListener = rootComponent.extraEventListener;
        eventListenersBuilder.individualProviders.add(extraEventListener);
        Provider<Set<ListenerPair<EventListener>>> globalEventListeners = rootComponent.globalEventListeners;
        eventListenersBuilder.collectionProviders.add(globalEventListeners);
        Provider<Set<ListenerPair<EventListener>>> extraEventListeners = rootComponent.extraEventListeners;
        eventListenersBuilder.collectionProviders.add(extraEventListeners);
        Provider<Set<ListenerPair<EventListener>>> managerEventListeners = managerEventListenersProvider;
        eventListenersBuilder.collectionProviders.add(managerEventListeners);
        Provider<ListenerPair<EventListener>> mediaEventListener = mediaEventListenerProvider;
        eventListenersBuilder.individualProviders.add(mediaEventListener);
        Provider<ListenerPair<EventListener>> monitorEventListener = monitorEventListenerProvider;
        eventListenersBuilder.individualProviders.add(monitorEventListener);
        Provider<ListenerPair<EventListener>> showEventListener = showEventListenerProvider;
        eventListenersBuilder.individualProviders.add(showEventListener);
        Provider<ListenerPair<EventListener>> rendererEventListener = rendererEventListenerProvider;
        eventListenersBuilder.individualProviders.add(rendererEventListener);
        Provider<ListenerPair<EventListener>> holderEventListener = holderEventListenerProvider;
        eventListenersBuilder.individualProviders.add(holderEventListener);
        SetFactory eventListeners = (SetFactory) (eventListenersProvider = eventListenersBuilder.build());
        // Memoized, so the load session, createSession, createSnapshot and getSettings share one
        // EventListenerSet.
        Provider eventListenerSetBinding = new EventListenerSetFactory(eventListeners);
        eventListenerSetProvider = !(eventListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(eventListenerSetBinding) : eventListenerSetBinding;
        // The revenue tracker depends only on request params and device info.
        Provider revenueTrackerBinding = RevenueTrackerFactory.create(this.requestParamsProvider, rootComponent.deviceInfoProvider);
        if (!(revenueTrackerBinding instanceof DoubleCheck)) {
            revenueTrackerBinding = new DoubleCheck<>(revenueTrackerBinding);
        }
        revenueTrackerProvider = revenueTrackerBinding;
        revenueListenerProvider = TrackerBindingFactory.revenueListener(revenueTrackerBinding, backgroundExecutor);
        // One parent collection and the component's own revenue listener give builder(1, 1);
        // getLocator returns the memoized set built from it.
        SetFactoryBuilder revenueListenersBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<RevenueListener>>> globalRevenueListeners = rootComponent.globalRevenueListeners;
        revenueListenersBuilder.collectionProviders.add(globalRevenueListeners);
        Provider<ListenerPair<RevenueListener>> revenueListener = revenueListenerProvider;
        revenueListenersBuilder.individualProviders.add(revenueListener);
        Provider revenueListenerSetBinding = ListenerSetsFactory.revenueListeners(revenueListenersProvider = revenueListenersBuilder.build());
        revenueListenerSetProvider = !(revenueListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(revenueListenerSetBinding) : revenueListenerSetBinding;
        // Uses the shared Bindings instance and the same memoized identifier as the identifier
        // load listener.
        Provider identifierStateListenerBinding = HolderListenerFactory.stateListener(bindings, identifierProvider);
        identifierStateListenerProvider = !(identifierStateListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(identifierStateListenerBinding) : identifierStateListenerBinding;
        rendererStateListenerProvider = RendererStateListenerFactory.create(this.adRendererProvider, backgroundExecutor);
        // Individual providers: global, extra, additional, fallback, identifier and renderer,
        // which makes six; collections: global, extra and additional, which makes three.
        SetFactoryBuilder stateListenersBuilder = SetFactory.builder(6, 3);
        Provider<ListenerPair<StateListener>> globalStateListener = rootComponent.globalStateListener;
        stateListenersBuilder.individualProviders.add(globalStateListener);
        Provider<ListenerPair<StateListener>> extraStateListener = rootComponent.extraStateListener;
        stateListenersBuilder.individualProviders.add(extraStateListener);
        Provider<ListenerPair<StateListener>> additionalStateListener = rootComponent.additionalStateListener;
        stateListenersBuilder.individualProviders.add(additionalStateListener);
        Provider<Set<ListenerPair<StateListener>>> globalStateListeners = rootComponent.globalStateListeners;
        stateListenersBuilder.collectionProviders.add(globalStateListeners);
        Provider<Set<ListenerPair<StateListener>>> extraStateListeners = rootComponent.extraStateListeners;
        stateListenersBuilder.collectionProviders.add(extraStateListeners);
        Provider<Set<ListenerPair<StateListener>>> additionalStateListeners = rootComponent.additionalStateListeners;
        stateListenersBuilder.collectionProviders.add(additionalStateListeners);
        Provider<ListenerPair<StateListener>> fallbackStateListener = rootComponent.fallbackStateListener;
        stateListenersBuilder.individualProviders.add(fallbackStateListener);
        Provider<ListenerPair<StateListener>> identifierStateListener = identifierStateListenerProvider;
        stateListenersBuilder.individualProviders.add(identifierStateListener);
        Provider<ListenerPair<StateListener>> rendererStateListener = rendererStateListenerProvider;
        stateListenersBuilder.individualProviders.add(rendererStateListener);
        // The merged state listener set is read by the ad loader and by both the session and
        // snapshot constructors.
        Provider stateListenerSetBinding = StateBindingFactory.stateListeners(stateListenersProvider = stateListenersBuilder.build());
        stateListenerSetProvider = !(stateListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(stateListenerSetBinding) : stateListenerSetBinding;
        // The click tracker is built over the memoized click listener set, so click events it
        // handles reach the same listeners that getStore exposes.
        Provider clickTrackerBinding = ClickTrackerFactory.create(this.clickListenerSetProvider);
        if (!(clickTrackerBinding instanceof DoubleCheck)) {
            clickTrackerBinding = new DoubleCheck<>(clickTrackerBinding);
        }
        clickTrackerProvider = clickTrackerBinding;
        // Not memoized; it wraps the memoized click tracker, and the app event merge below adds it
        // as its only individual element.
        this.appEventListenerProvider = AppEventListenerFactory.create(bindings, clickTrackerBinding);
        SetFactoryBuilder appEventListenersBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<AppEventListener>>> globalAppEventListeners = rootComponent.globalAppEventListeners;
        appEventListenersBuilder.collectionProviders.add(globalAppEventListeners);
        Provider<ListenerPair<AppEventListener>> appEventListener = this.appEventListenerProvider;
        appEventListenersBuilder.individualProviders.add(appEventListener);
        Provider appEventListenerSetBinding = AppEventListenerSetFactory.create(appEventListenersProvider = appEventListenersBuilder.build());
        this.appEventListenerSetProvider = !(appEventListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(appEventListenerSetBinding) : appEventListenerSetBinding;
        // builder(0, 1): the media callback set holds only the parent's global callbacks and no
        // component-level entry.
        SetFactoryBuilder mediaCallbacksBuilder = SetFactory.builder(0, 1);
        Provider<Set<ListenerPair<MediaController.Callback>>> globalMediaCallbacks = rootComponent.globalMediaCallbacks;
        mediaCallbacksBuilder.collectionProviders.add(globalMediaCallbacks);
        SetFactory mediaCallbacks = (SetFactory) (mediaCallbacksProvider = mediaCallbacksBuilder.build());
        Provider mediaCallbackSetBinding = new MediaCallbackSetFactory(mediaCallbacks);
        mediaCallbackSetProvider = !(mediaCallbackSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(mediaCallbackSetBinding) : mediaCallbackSetBinding;
        Provider mediaCloseListenerBinding = MediaCloseListenerFactory.create(mediaSessionProvider, backgroundExecutor);
        this.mediaCloseListenerProvider = !(mediaCloseListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(mediaCloseListenerBinding) : mediaCloseListenerBinding;
        // builder(1, 0): the close set holds only the media close listener and no parent
        // collections.
        SetFactoryBuilder closeListenersBuilder = SetFactory.builder(1, 0);
        Provider<ListenerPair<CloseListener>> mediaCloseListener = this.mediaCloseListenerProvider;
        closeListenersBuilder.individualProviders.add(mediaCloseListener);
        Provider closeListenerSetBinding = ListenerSetsFactory.closeListeners(closeListenersProvider = closeListenersBuilder.build());
        this.closeListenerSetProvider = !(closeListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(closeListenerSetBinding) : closeListenerSetBinding;
        Provider monitorOpenListenerBinding = MonitorOpenListenerFactory.create(adMonitorProvider, rootComponent.core.executorProvider);
        this.monitorOpenListenerProvider = !(monitorOpenListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(monitorOpenListenerBinding) : monitorOpenListenerBinding;
        SetFactoryBuilder openListenersBuilder = SetFactory.builder(1, 1);
        Provider<Set<ListenerPair<OpenListener>>> globalOpenListeners = rootComponent.globalOpenListeners;
        openListenersBuilder.collectionProviders.add(globalOpenListeners);
        Provider<ListenerPair<OpenListener>> monitorOpenListener = this.monitorOpenListenerProvider;
        openListenersBuilder.individualProviders.add(monitorOpenListener);
        // The open set joins the global open listeners and the monitor open listener; it is
        // consumed by the resume listener set rather than exposed on its own.
        openListenerSetProvider = OpenListenerSetFactory.create(openListenersProvider = openListenersBuilder.build());
        Provider mediaResumeListenerBinding = ResponseBindingFactory.resumeListener(mediaSessionProvider, backgroundExecutor);
        this.mediaResumeListenerProvider = !(mediaResumeListenerBinding instanceof DoubleCheck) ? new DoubleCheck<>(mediaResumeListenerBinding) : mediaResumeListenerBinding;
        SetFactoryBuilder resumeListenersBuilder = SetFactory.builder(1, 0);
        Provider<ListenerPair<ResumeListener>> mediaResumeListener = this.mediaResumeListenerProvider;
        resumeListenersBuilder.individualProviders.add(mediaResumeListener);
        SetFactory resumeListeners = (SetFactory) (resumeListenersProvider = resumeListenersBuilder.build());
        // The resume listener set combines the open listener set, the media resume listeners and
        // the background executor, so createSession and createSnapshot receive open handling
        // through it.
        Provider resumeListenerSetBinding = ResumeListenerSetFactory.create(openListenerSetProvider, resumeListeners, backgroundExecutor);
        resumeListenerSetProvider = !(resumeListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(resumeListenerSetBinding) : resumeListenerSetBinding;
        // The ad unit id comes from appContext; the request tag and the three handler bindings
        // read it.
        AdUnitIdFactory adUnitIdFactory = (AdUnitIdFactory) (this.adUnitIdProvider = AdUnitIdFactory.create(appContext));
        RendererBindingFactory requestTagFactory = (RendererBindingFactory) (requestTagProvider = RendererBindingFactory.requestTag(this.requestParamsProvider, adUnitIdFactory));
        // Not memoized; it links the slot, request params, load and state listener sets, parent
        // loader settings, request tag and the shared monitor. Its only reader here is the
        // presenter binding.
        adLoaderProvider = AdLoaderFactory.create(adSlotProvider, this.requestParamsProvider, loadListenerSetProvider, stateListenerSetProvider, rootComponent.loaderSettingsProvider, requestTagFactory, adMonitorProvider);
        // Same factory class as request params but built from moduleHolder; the event reporter,
        // load session, cache loader and cache reader read it.
        RequestValueFactory sizeSpecFactory = (RequestValueFactory) (this.adSizeSpecProvider = new RequestValueFactory(moduleHolder, 2));
        Provider<EventLogger> eventLogger = rootComponent.core.eventLoggerProvider;
        Provider eventReporterBinding = new EventReporterFactory(sizeSpecFactory, eventLogger, 0);
        this.eventReporterProvider = !(eventReporterBinding instanceof DoubleCheck) ? new DoubleCheck<>(eventReporterBinding) : eventReporterBinding;
        Provider<ConfigManager> configManager = this.configManagerProvider;
        Provider<JSONObject> responseJson = this.responseJsonProvider;
        Provider managerErrorListenersBinding = new ManagerErrorListenerFactory(configManager, (Provider) backgroundExecutor, responseJson);
        this.managerErrorListenersProvider = !(managerErrorListenersBinding instanceof DoubleCheck) ? new DoubleCheck<>(managerErrorListenersBinding) : managerErrorListenersBinding;
        // Two collections (global and config-manager errors) and no individual providers give
        // builder(0, 2).
        SetFactoryBuilder errorListenersBuilder = SetFactory.builder(0, 2);
        Provider<Set<ListenerPair<ErrorListener>>> globalErrorListeners = rootComponent.globalErrorListeners;
        errorListenersBuilder.collectionProviders.add(globalErrorListeners);
        Provider<Set<ListenerPair<ErrorListener>>> managerErrorListeners = this.managerErrorListenersProvider;
        errorListenersBuilder.collectionProviders.add(managerErrorListeners);
        SetFactory errorListeners = (SetFactory) (errorListenersProvider = errorListenersBuilder.build());
        Provider<Context> errorContext = rootComponent.applicationContextProvider;
        Provider<RequestParams> errorRequestParams = this.requestParamsProvider;
        // The error listener set adds the application context and request params to the merged
        // listeners; the load session receives it.
        Provider errorListenerSetBinding = new ErrorListenerSetFactory(errorContext, errorListeners, errorRequestParams);
        this.errorListenerSetProvider = !(errorListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(errorListenerSetBinding) : errorListenerSetBinding;
        Provider<Context> sessionContext = rootComponent.applicationContextProvider;
        Provider<AdSettings> adSettings = rootComponent.adSettingsProvider;
        Provider<JSONObject> holderJson = holderJsonProvider;
        Provider<AdSizeSpec> adSizeSpec = this.adSizeSpecProvider;
        Provider<AdConfiguration> adConfiguration = adConfigurationProvider;
        Provider<AdUnitRegistry> adUnitRegistry = rootComponent.core.adUnitRegistryProvider;
        Provider<EventListenerSet> eventListenerSet = eventListenerSetProvider;
        Provider<ImpressionListenerSet> impressionListenerSet = impressionListenerSetProvider;
        Provider<RequestParams> sessionRequestParams = this.requestParamsProvider;
        Provider<RemoteConfig> sessionRemoteConfig = rootComponent.core.remoteConfigProvider;
        Provider<NetworkInfo> networkInfo = rootComponent.networkInfoProvider;
        Provider<ConfigManager> sessionConfigManager = this.configManagerProvider;
        Provider<EventReporter> eventReporter = this.eventReporterProvider;
        Provider<EventLogger> sessionEventLogger = rootComponent.core.eventLoggerProvider;
        Provider<ErrorListenerSet> errorListenerSet = this.errorListenerSetProvider;
        Provider<DeviceInfo> deviceInfo = rootComponent.deviceInfoProvider;
        // The load session takes sixteen providers covering settings, configuration, listener
        // sets, network info, the config manager, the reporter, the logger, the errors and the
        // device info. It is memoized so that every session handle wraps the same LoadSession.
        Provider loadSessionBinding = new LoadSessionFactory(sessionContext, adSettings, holderJson, adSizeSpec, adConfiguration, adUnitRegistry, eventListenerSet, impressionListenerSet, sessionRequestParams, sessionRemoteConfig, networkInfo, sessionConfigManager, eventReporter, sessionEventLogger, errorListenerSet, deviceInfo);
        if (!(loadSessionBinding instanceof DoubleCheck)) {
            loadSessionBinding = new DoubleCheck<>(loadSessionBinding);
        }
        loadSessionProvider = loadSessionBinding;
        // Not memoized, but every handle wraps the memoized load session; the cache loader and the
        // presenter read it.
        this.sessionHandleProvider = new SessionHandleFactory(moduleHolder, loadSessionBinding, 1);
        Provider<RemoteConfig> formatRemoteConfig = parentComponent.core.remoteConfigProvider;
        // Reuses the same default format as the ad unit config, while reading remote config
        // through parentComponent, which is the same object as rootComponent.
        Provider formatConfigBinding = new FormatConfigFactory(formatRemoteConfig, formatSpec, 0);
        if (!(formatConfigBinding instanceof DoubleCheck)) {
            formatConfigBinding = new DoubleCheck<>(formatConfigBinding);
        }
        formatConfigProvider = formatConfigBinding;
        Provider<Executor> fetchExecutor = parentComponent.core.executorProvider;
        Provider<Context> fetchContext = parentComponent.applicationContextProvider;
        Provider<EventLogger> fetchEventLogger = parentComponent.core.eventLoggerProvider;
        // The config fetcher is memoized and shared by the cache loader and the ad counter, so
        // both act on one fetcher.
        Provider configFetcherBinding = new ConfigFetcherFactory(formatConfigBinding, fetchExecutor, fetchContext, fetchEventLogger);
        configFetcherProvider = !(configFetcherBinding instanceof DoubleCheck) ? new DoubleCheck<>(configFetcherBinding) : configFetcherBinding;
        Provider<CacheStore> cacheStore = parentComponent.cacheStoreProvider;
        Provider<AdSizeSpec> loaderSizeSpec = this.adSizeSpecProvider;
        Provider<ConfigFetcher> configFetcher = configFetcherProvider;
        Provider<SessionHandle> sessionHandle = this.sessionHandleProvider;
        // The cache loader links the parent cache store, the size spec, the fetcher and the
        // session handle; it is not memoized, and the load coordinator reads it.
        cacheLoaderProvider = new CacheLoaderFactory(cacheStore, loaderSizeSpec, configFetcher, sessionHandle);
        Provider<CacheStore> readerCacheStore = parentComponent.cacheStoreProvider;
        Provider<AdSizeSpec> readerSizeSpec = this.adSizeSpecProvider;
        cacheReaderProvider = new CacheReaderFactory(readerCacheStore, readerSizeSpec);
        Provider<AdConfiguration> sourceConfiguration = adConfigurationProvider;
        // The configuration source wraps the configuration, and the memoized validator built from
        // it is shared by the load coordinator and the presenter.
        StateBindingFactory configurationSourceFactory = (StateBindingFactory) (configurationSourceProvider = new StateBindingFactory(sourceConfiguration, 1));
        Provider validatorBinding = new ValidatorFactory(configurationSourceFactory, 1);
        configurationValidatorProvider = !(validatorBinding instanceof DoubleCheck) ? new DoubleCheck<>(validatorBinding) : validatorBinding;
        // The load coordinator combines SDK settings, network info, the response holder, the
        // configuration, both cache bindings, the core and background executors and the validator;
        // the view handler and the presenter read it.
        loadCoordinatorProvider = LoadCoordinatorFactory.create(parentComponent.sdkSettingsProvider, parentComponent.networkInfoProvider, this.responseHolderProvider, adConfigurationProvider, cacheLoaderProvider, cacheReaderProvider, parentComponent.core.executorProvider, (Provider) backgroundExecutor, configurationValidatorProvider);
        // The presenter depends on handlers that depend on the presenter, so it is bound through a delegate.
        adPresenterProvider = new DelegateFactory<>();
        Provider<String> inlineAdUnitId = this.adUnitIdProvider;
        Provider<AdPresenter> inlinePresenter = adPresenterProvider;
        Provider<AdConfiguration> inlineConfiguration = adConfigurationProvider;
        // This handler binding and the three after it capture adPresenterProvider while it is
        // still an empty delegate, so none of them may resolve the presenter before the delegate
        // is set further down.
        Provider inlineHandlerBinding = new ManagerListenerFactory(inlineAdUnitId, inlinePresenter, inlineConfiguration, 2);
        inlineHandlerProvider = !(inlineHandlerBinding instanceof DoubleCheck) ? new DoubleCheck<>(inlineHandlerBinding) : inlineHandlerBinding;
        Provider<String> overlayAdUnitId = this.adUnitIdProvider;
        Provider<AdPresenter> overlayPresenter = adPresenterProvider;
        Provider<AdConfiguration> overlayConfiguration = adConfigurationProvider;
        Provider overlayHandlerBinding = new OverlayHandlerFactory(overlayAdUnitId, overlayPresenter, overlayConfiguration, 1);
        overlayHandlerProvider = !(overlayHandlerBinding instanceof DoubleCheck) ? new DoubleCheck<>(overlayHandlerBinding) : overlayHandlerBinding;
        Provider<String> fullscreenAdUnitId = this.adUnitIdProvider;
        Provider<AdPresenter> fullscreenPresenter = adPresenterProvider;
        Provider<AdConfiguration> fullscreenConfiguration = adConfigurationProvider;
        Provider fullscreenHandlerBinding = new FullscreenHandlerFactory(fullscreenAdUnitId, fullscreenPresenter, fullscreenConfiguration);
        fullscreenHandlerProvider = !(fullscreenHandlerBinding instanceof DoubleCheck) ? new DoubleCheck<>(fullscreenHandlerBinding) : fullscreenHandlerBinding;
        Provider<AdPresenter> clickPresenter = adPresenterProvider;
        Provider<AdConfiguration> clickConfiguration = adConfigurationProvider;
        Provider clickHandlerBinding = new ConfigurationBindingFactory(clickPresenter, clickConfiguration, 1);
        clickHandlerProvider = !(clickHandlerBinding instanceof DoubleCheck) ? new DoubleCheck<>(clickHandlerBinding) : clickHandlerBinding;
        Provider<Context> viewContext = parentComponent.contextProvider;
        Provider<AdConfiguration> viewConfiguration = adConfigurationProvider;
        Provider<LoadCoordinator> loadCoordinator = loadCoordinatorProvider;
        Provider<AdPresenter> viewPresenter = adPresenterProvider;
        // Unlike the other handlers, the view handler also depends on the load coordinator and the
        // parent Context.
        Provider viewHandlerBinding = new ViewHandlerFactory(viewContext, viewConfiguration, loadCoordinator, viewPresenter, 0);
        viewHandlerProvider = !(viewHandlerBinding instanceof DoubleCheck) ? new DoubleCheck<>(viewHandlerBinding) : viewHandlerBinding;
        Provider<Context> assemblerContext = parentComponent.contextProvider;
        Provider<NetworkInfo> assemblerNetworkInfo = parentComponent.networkInfoProvider;
        // The view assembler is not memoized and is built from configModule, the parent Context
        // and network info.
        viewAssemblerProvider = new ViewAssemblerFactory(configModule, assemblerContext, assemblerNetworkInfo);
        Provider<AdPresenter> presenter = adPresenterProvider;
        // The presenter binding gathers the loader, core executor, configuration, session handle,
        // coordinator, response holder, settings, all five handlers, the assembler, registry,
        // remote config, context, validator and show tracker.
        Provider adPresenterBinding = AdPresenterFactory.create(adLoaderProvider, parentComponent.core.executorProvider, adConfigurationProvider, this.sessionHandleProvider, loadCoordinatorProvider, this.responseHolderProvider, parentComponent.adSettingsProvider, inlineHandlerProvider, overlayHandlerProvider, fullscreenHandlerProvider, clickHandlerProvider, viewHandlerProvider, viewAssemblerProvider, parentComponent.core.adUnitRegistryProvider, parentComponent.core.remoteConfigProvider, parentComponent.contextProvider,
                configurationValidatorProvider, showTrackerProvider);
        // Closes the cycle: from here on, a get on the delegate, whether by getHandler or by a
        // handler, reaches this memoized binding, so every caller shares one presenter.
        DelegateFactory.setDelegate(presenter, !(adPresenterBinding instanceof DoubleCheck) ? new DoubleCheck<>(adPresenterBinding) : adPresenterBinding);
        Provider<ImpressionListenerSet> trackerImpressionListeners = impressionListenerSetProvider;
        Provider<ClickListenerSet> clickListenerSet = this.clickListenerSetProvider;
        Provider<StateTracker> stateTracker = parentComponent.stateTrackerProvider;
        Provider<AppEventListenerSet> appEventListenerSet = this.appEventListenerSetProvider;
        Provider<AdEventRecorder> adEventRecorder = parentComponent.adEventRecorderProvider;
        // The session tracker reuses the memoized impression, click and app event sets together
        // with the parent state tracker and event recorder.
        Provider sessionTrackerBinding = new SessionTrackerFactory(trackerImpressionListeners, clickListenerSet, stateTracker, appEventListenerSet, adEventRecorder);
        sessionTrackerProvider = !(sessionTrackerBinding instanceof DoubleCheck) ? new DoubleCheck<>(sessionTrackerBinding) : sessionTrackerBinding;
        Provider<Context> counterContext = parentComponent.applicationContextProvider;
        Provider<RequestParams> counterRequestParams = this.requestParamsProvider;
        Provider contextErrorListenerSetBinding = new MediaBindingFactory(counterContext, counterRequestParams, 1);
        contextErrorListenerSetProvider = !(contextErrorListenerSetBinding instanceof DoubleCheck) ? new DoubleCheck<>(contextErrorListenerSetBinding) : contextErrorListenerSetBinding;
        Provider<Executor> counterExecutor = parentComponent.core.executorProvider;
        Provider<ConfigFetcher> counterConfigFetcher = configFetcherProvider;
        Provider<ErrorListenerSet> contextErrorListenerSet = contextErrorListenerSetProvider;
        // The ad counter combines the core executor, the shared config fetcher and the
        // context-only error listener set; getCounter returns this memoized instance.
        Provider adCounterBinding = new AdCounterFactory(counterExecutor, counterConfigFetcher, contextErrorListenerSet, 0);
        adCounterProvider = !(adCounterBinding instanceof DoubleCheck) ? new DoubleCheck<>(adCounterBinding) : adCounterBinding;
    }

    /**
     * Resolves nine dependencies in a fixed order; eight come from providers memoized here, so
     * repeated calls pass the same listener-set instances into each new Repository, and only the
     * parent's event recorder depends on how the parent binds it.
     */
    @Override
    public final Repository createSession() {
        return new Repository(impressionListenerSetProvider.get(), eventListenerSetProvider.get(), clickListenerSetProvider.get(), stateListenerSetProvider.get(), parentComponent.adEventRecorderProvider.get(), appEventListenerSetProvider.get(), mediaCallbackSetProvider.get(), closeListenerSetProvider.get(), resumeListenerSetProvider.get());
    }

    /**
     * Returns the memoized click listener set, the same instance the click tracker and the session
     * tracker use.
     */
    @Override
    public final ClickListenerSet getStore() {
        return clickListenerSetProvider.get();
    }

    /**
     * Returns the memoized event listener set that the load session also received.
     */
    @Override
    public final EventListenerSet getSettings() {
        return eventListenerSetProvider.get();
    }

    /**
     * The first call creates the counter together with the config fetcher and the context-only
     * error listener set that it depends on.
     */
    @Override
    public final AdCounter getCounter() {
        return adCounterProvider.get();
    }

    /**
     * Returns the memoized impression listener set shared with the load session and the session
     * tracker.
     */
    @Override
    public final ImpressionListenerSet getRepository() {
        return impressionListenerSetProvider.get();
    }

    /**
     * Resolving the presenter pulls in the loader, the coordinator and all handlers; the handlers
     * hold the delegate, which points back to this same instance.
     */
    @Override
    public final AdPresenter getHandler() {
        return adPresenterProvider.get();
    }

    /**
     * Returns the memoized revenue listener set merged from the global revenue listeners and the
     * revenue tracker's listener.
     */
    @Override
    public final RevenueListenerSet getLocator() {
        return revenueListenerSetProvider.get();
    }

    @Override
    public final Config buildConfig() {
        // The settings are built directly from the parent's settingsSource on each call rather
        // than taken from adSettingsProvider, which the load session and the presenter use.
        AdSettings settings = AdSettingsFactory.create(parentComponent.settingsSource);
        // The configuration and size spec are read from the module fields directly and each is
        // checked for null with the message that follows, instead of going through
        // adConfigurationProvider or adSizeSpecProvider.
        AdConfiguration configuration = (AdConfiguration) configModule.configuration;
        Checks.checkNotNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        AdSizeSpec sizeSpec = (AdSizeSpec) moduleHolder.sizeSpec;
        Checks.checkNotNull(sizeSpec, "Cannot return null from a non-@Nullable @Provides method");
        // Wrapping the view handler provider in a Lazy defers building the view handler until
        // Config first reads it, and the view handler binding is already memoized.
        Lazy viewHandler = DoubleCheck.lazy(viewHandlerProvider);
        return new Config(settings, configuration, sizeSpec, viewHandler);
    }

    /**
     * Uses exactly the same nine inputs in the same order as createSession, so a Snapshot and a
     * Repository from one component share the memoized listener sets.
     */
    @Override
    public final Snapshot createSnapshot() {
        return new Snapshot(impressionListenerSetProvider.get(), eventListenerSetProvider.get(), clickListenerSetProvider.get(), stateListenerSetProvider.get(), parentComponent.adEventRecorderProvider.get(), appEventListenerSetProvider.get(), mediaCallbackSetProvider.get(), closeListenerSetProvider.get(), resumeListenerSetProvider.get());
    }

    /**
     * Returns the memoized session tracker, created on first call from the impression, click and
     * app event sets.
     */
    @Override
    public final SessionTracker getTracker() {
        return sessionTrackerProvider.get();
    }

    /**
     * Returns the memoized load listener set that the ad loader also receives.
     */
    @Override
    public final LoadListenerSet getPolicy() {
        return loadListenerSetProvider.get();
    }
}
