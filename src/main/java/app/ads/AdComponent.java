/*
 * Wires the ad subsystem together as a graph of ValueProvider objects and hands out what is built
 * from it. The constructor stores the three modules and calls initialize once. initialize builds
 * each provider in dependency order from app-component sources, the context and view modules, and
 * providers made earlier in the method. Most providers are wrapped in CachingProvider, and
 * listeners are grouped into SetProvider sets that each feed one dispatcher per event kind. The
 * public methods then call get on those fields to return the manager, the dispatchers, a renderer
 * or a host controller, so they depend on initialize having completed.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Ad component that provides an ad manager.
 *
 * <p>This component depends on the app component to get an application
 * context to create an ad supplier.
 */
public final class AdComponent extends BaseAdComponent {
  /**
   * Kept after construction because createRenderer, createAdHost and createAdHostFactory read its
   * environment setting, shared link handler and ad session.
   */
  public final AppComponent appComponent;
  /**
   * Read again on each createRenderer call through AdTaskFactory.provide, AdConfigFactory.provide
   * and AdFormatSource.provide, rather than through the provider fields.
   */
  public final AdContextModule appContext;
  /**
   * Supplies the view, callback, view config, mode and both flags for every renderer, and is also
   * handed to the storage-based policy and report listener factories.
   */
  public final AdViewModule viewModule;

  /**
   * Built first because the supplier, JSON config, config data, renderer, notifier, tracker,
   * storage, report dispatcher and reporter factories all take it.
   */
  public ValueProvider<AdConfig> contextHolder;
  public ValueProvider adSupplier;
  public ValueProvider<ExecutorListener<LifecycleListener>> adLoadListener;
  public ValueProvider<RequestHandler> requestExecutor;
  public ValueProvider<JSONObject> jsonConfig;
  public ValueProvider<AdConfigData> adConfigProvider;
  public ValueProvider<AdConfigStore> adConfigHolder;
  public ValueProvider<AdLoaderState> adLoaderProvider;
  public ValueProvider<AdLoaderManager> adLoaderHolder;
  public ValueProvider<Set<ExecutorListener<LifecycleListener>>> adSignalsProvider;
  public ValueProvider<Set<ExecutorListener<LifecycleListener>>> adEventListeners;
  public ValueProvider<LifecycleEventDispatcher> adRequestProvider;
  public ValueProvider<SignalExecutor> signalExecutor;
  public ValueProvider<ExecutorListener<AdEventListener>> adEventsProvider;
  public ValueProvider<AdTask> adTaskRunner;
  /**
   * Despite its name, holds a ViewModuleValueFactory over viewModule, declared as a View provider;
   * within this class it is passed only to the renderer factory.
   */
  public ValueProvider<View> adTimeoutHandler;
  public ValueProvider<AdRenderer> adRendererProvider;
  public ValueProvider<ExecutorListener<AdEventListener>> adRenderCallbacks;
  public ValueProvider<Set<ExecutorListener<AdEventListener>>> adEventSet;
  public ValueProvider<AdEventDispatcher> adEventDispatcher;
  public ValueProvider<ExecutorListener<AdViewListener>> adViewProvider;
  public ValueProvider<ExecutorListener<AdViewListener>> adViewHolder;
  public ValueProvider<Set<ExecutorListener<AdViewListener>>> adViewSet;
  public ValueProvider<AdViewDispatcher> adStateProvider;
  public ValueProvider<AdNotifier> adNotifierProvider;
  public ValueProvider<ExecutorListener<AdResponseListener>> adLoaderFactory;
  public ValueProvider<ExecutorListener<AdResponseListener>> adBuilderProvider;
  public ValueProvider<ExecutorListener<AdFormatListener>> adFormatProvider;
  public ValueProvider<Set<ExecutorListener<AdFormatListener>>> adFormatSet;
  public ValueProvider<AdFormatDispatcher> adFormatHandler;
  public ValueProvider<ExecutorListener<AdResponseListener>> adResponseProvider;
  public ValueProvider<ExecutorListener<AdResponseListener>> adResponseHolder;
  public ValueProvider<Set<ExecutorListener<AdResponseListener>>> adResponseSet;
  public ValueProvider<Set<ExecutorListener<AdResponseListener>>> adResponseSetHolder;
  public ValueProvider<AdResponseDispatcher> adValidatorProvider;
  public ValueProvider<AdTracker> adTrackerProvider;
  public ValueProvider<ExecutorListener<AdTrackingListener>> adTrackerHolder;
  public ValueProvider<Set<ExecutorListener<AdTrackingListener>>> adTrackerSet;
  public ValueProvider<AdTrackingDispatcher> adLogProvider;
  public ValueProvider<ExecutorListener<AdCacheListener>> adCacheProvider;
  public ValueProvider<ExecutorListener<AdCacheListener>> adCacheHolder;
  public ValueProvider<Set<ExecutorListener<AdCacheListener>>> adCacheSet;
  public ValueProvider<AdCacheDispatcher> adStorageProvider;
  public ValueProvider<AdStorage> adStorageHolder;
  public ValueProvider<Set<ExecutorListener<AdPolicyListener>>> adStorageSet;
  public ValueProvider<ExecutorListener<AdPolicyListener>> adPolicyProvider;
  public ValueProvider<ExecutorListener<AdPolicyListener>> adPolicyHolder;
  public ValueProvider<Set<ExecutorListener<AdPolicyListener>>> adPolicySet;
  public ValueProvider<AdPolicyDispatcher> adHostProvider;
  public ValueProvider<AdHost> adHostHolder;
  /**
   * Holds a single app-event listener provider built from the host, not a set; it is the one
   * individual member of adHostSetHolder.
   */
  public ValueProvider<ExecutorListener<appevents.AppEventListener>> adHostSet;
  public ValueProvider<Set<ExecutorListener<appevents.AppEventListener>>> adHostSetHolder;
  public ValueProvider<AppEventDispatcher> adSettingsProvider;
  public ValueProvider<Set<ExecutorListener<media.MediaController.Listener>>> adSettingsSet;
  public ValueProvider<MediaEventDispatcher> adSettingsHolder;
  public ValueProvider<ExecutorListener<AdMetaListener>> adMetaProvider;
  public ValueProvider<Set<ExecutorListener<AdMetaListener>>> adMetaSet;
  public ValueProvider<AdMetaDispatcher> adMetaHolder;
  public ValueProvider<ExecutorListener<AdInfoListener>> adInfoProvider;
  public ValueProvider<Set<ExecutorListener<AdInfoListener>>> adInfoSet;
  public ValueProvider<AdInfoDispatcher> adInfoHolder;
  public ValueProvider<ExecutorListener<AdExtraListener>> adExtraProvider;
  public ValueProvider<Set<ExecutorListener<AdExtraListener>>> adExtraSet;
  public ValueProvider<AdExtraDispatcher> adExtraHolder;
  public ValueProvider<Set<ExecutorListener<AdReportListener>>> adListenerSet;
  public ValueProvider<Set<ExecutorListener<AdReportListener>>> adCallbackSet;
  public ValueProvider<Set<ExecutorListener<AdReportListener>>> adReportSet;
  public ValueProvider<AdReportDispatcher> adReporterProvider;
  public ValueProvider<AdReporter> adReporterHolder;
  public ValueProvider<clock.AdClock> adClockProvider;
  public ValueProvider<Set<ExecutorListener<AdFlagListener>>> adFlagSet;
  public ValueProvider<AdFlagDispatcher> adFlagHolder;
  /**
   * Last field assigned in initialize; getAdManager reads it.
   */
  public ValueProvider<AdManager> adManagerProvider;

  /**
   * Creates an ad component.
   *
   * @param appComponent parent app component.
   * @param appContext the ad context module.
   * @param viewModule module holding the ad view and its settings.
   * @param lifecycle the lifecycle.
   */
  public AdComponent(
      AppComponent appComponent,
      AdContextModule appContext,
      AdViewModule viewModule,
      androidx.lifecycle.k lifecycle) {
    // The fields are assigned before initialize runs, so that they are already set when the create
    // and get methods read them later.
    this.appComponent = appComponent;
    this.appContext = appContext;
    this.viewModule = viewModule;
    this.initialize(appComponent, appContext, viewModule, lifecycle);
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppComponent appComponent,
      final AdContextModule appContext,
      final AdViewModule viewModule,
      final androidx.lifecycle.k lifecycle) {
    common.ListenerModule listenerModule = new common.ListenerModule();
    ClockModule clockModule = new ClockModule();
    ReporterModule reporterModule = new ReporterModule();
    // The result is cast to AdConfigFactory on the next line, so this factory must return an
    // AdConfigFactory or construction fails with a ClassCastException.
    this.contextHolder = AdConfigFactory.create(appContext);
    AdConfigFactory configFactory = (AdConfigFactory) this.contextHolder;

    // The supplier combines the app context, the config factory and a shared supplier source; the
    // load listener and the supplier policy listener are both built from it later.
    ValueProvider supplier = AdSupplierFactory.create(
        appComponent.appContextProvider,
        configFactory,
        appComponent.shared.supplierSource);
    // Unused read of the caching provider's sentinel.
    Object unset = CachingProvider.UNSET;
    // Wraps the provider only when it is not already a CachingProvider, so no provider is wrapped
    // twice; the same check repeats for most providers below.
    if (!(supplier instanceof CachingProvider)) {
      supplier = new CachingProvider<>(supplier);
    }
    this.adSupplier = supplier;

    ValueProvider loadListener = AdLoadListenerFactory.create(
        listenerModule,
        supplier);
    // Same wrap-once check, written as a conditional expression; both forms behave alike.
    this.adLoadListener =
        !(loadListener instanceof CachingProvider) ? new CachingProvider<>(loadListener) : loadListener;

    ValueProvider handler = RequestHandlerFactory.create(
        appComponent.shared.requestSource);
    this.requestExecutor =
        !(handler instanceof CachingProvider) ? new CachingProvider<>(handler) : handler;

    // Depends only on contextHolder and is shared by config data, the lifecycle signal set, and
    // the loader response and report listener factories.
    ValueProvider json = JsonConfigFactory.create(contextHolder);
    if (!(json instanceof CachingProvider)) {
      json = new CachingProvider<>(json);
    }
    this.jsonConfig = json;

    // Config data draws on the context, the shared config source, the JSON provider and
    // ConfigDefaults.INSTANCE.
    ValueProvider configData = AdConfigDataFactory.create(
        contextHolder,
        appComponent.shared.configSource,
        json,
        ConfigDefaults.INSTANCE);
    if (!(configData instanceof CachingProvider)) {
      configData = new CachingProvider<>(configData);
    }
    this.adConfigProvider = configData;

    // The config store combines the app context with config data and feeds the loader manager.
    ValueProvider configStore = StoreFactories.createConfigStore(
        appComponent.contextProvider, configData);
    this.adConfigHolder =
        !(configStore instanceof CachingProvider) ? new CachingProvider<>(configStore) : configStore;

    ExecutorProvider defaultExecutor = common.ExecutorProviders.DEFAULT;
    // The three-provider constructor puts AdLoaderStateFactory in mode 0, where get casts
    // defaultExecutor back to a ValueProvider and builds an AdLoaderState from the config values,
    // request handler and executor.
    ValueProvider loaderState = new AdLoaderStateFactory(
        adConfigProvider, requestExecutor, defaultExecutor);
    if (!(loaderState instanceof CachingProvider)) {
      loaderState = new CachingProvider<>(loaderState);
    }
    this.adLoaderProvider = loaderState;

    SharedComponent shared = appComponent.shared;
    // Joins the request handler, config store, shared executor, loader state and shared loader
    // source; the lifecycle signals, the loader response and report listeners, and the ad manager
    // all read it.
    ValueProvider loaderManager = AdLoaderManagerFactory.create(
        requestExecutor,
        adConfigHolder,
        shared.executor,
        loaderState,
        shared.loaderSource);
    if (!(loaderManager instanceof CachingProvider)) {
      loaderManager = new CachingProvider<>(loaderManager);
    }
    this.adLoaderHolder = loaderManager;

    SharedExecutorProvider sharedExecutor = common.SharedExecutors.INSTANCE;
    ValueProvider signals = LifecycleListenerSetFactory.create(
        loaderManager,
        sharedExecutor,
        jsonConfig);
    this.adSignalsProvider =
        !(signals instanceof CachingProvider) ? new CachingProvider<>(signals) : signals;

    // The two builder arguments match how many single and collection providers are added next:
    // here one single (the load listener) and three collections.
    SetProviderBuilder lifecycleListeners = SetProvider.builder(1, 3);
    lifecycleListeners.collectionProviders.add(appComponent.defaultLifecycleListeners);
    lifecycleListeners.collectionProviders.add(appComponent.additionalLifecycleListeners);
    lifecycleListeners.individualProviders.add(adLoadListener);
    // Signals derived from the loader manager and JSON config join as a collection, alongside the
    // app component's two lifecycle listener collections.
    lifecycleListeners.collectionProviders.add(adSignalsProvider);
    // The built set feeds the lifecycle dispatcher, which the render context, getAdFormatProvider
    // and the ad manager all receive.
    this.adEventListeners = lifecycleListeners.build();

    ValueProvider lifecycleDispatcher = LifecycleEventDispatcherFactory.create(adEventListeners);
    this.adRequestProvider =
        !(lifecycleDispatcher instanceof CachingProvider)
            ? new CachingProvider<>(lifecycleDispatcher)
            : lifecycleDispatcher;

    // SignalExecutorFactory.INSTANCE is one shared instance; the wrap-once check decides whether
    // this component gets its own wrapper. The resulting field feeds the event, view, response,
    // format, cache and info signal listeners.
    ValueProvider signalExecutorFactory = SignalExecutorFactory.INSTANCE;
    if (!(signalExecutorFactory instanceof CachingProvider)) {
      signalExecutorFactory = new CachingProvider<>(signalExecutorFactory);
    }
    this.signalExecutor = signalExecutorFactory;

    // Uses the local signalExecutorFactory, which is the same object assigned to the
    // signalExecutor field just above.
    ValueProvider signalEvents = SignalAdEventListenerFactory.create(
        signalExecutorFactory, appComponent.shared.executor);
    this.adEventsProvider =
        !(signalEvents instanceof CachingProvider) ? new CachingProvider<>(signalEvents) : signalEvents;

    // The cast on the next line requires AdTaskFactory.create to return an AdTaskFactory.
    this.adTaskRunner = AdTaskFactory.create(appContext);
    AdTaskFactory taskFactory = (AdTaskFactory) this.adTaskRunner;

    // The cast on the next line only narrows the field's declared type back to the concrete
    // factory, so it can be passed to the renderer factory.
    this.adTimeoutHandler = new ViewModuleValueFactory(viewModule, 1);
    ViewModuleValueFactory viewFactory = (ViewModuleValueFactory) this.adTimeoutHandler;

    ValueProvider<Context> contextProvider = appComponent.contextProvider;
    // The renderer needs the context, the shared executor, the task and config factories, the
    // tracking source, the view factory, timing and render options; its event, view, response and
    // policy listeners are derived from it below.
    ValueProvider renderer = AdRendererFactory.create(
        contextProvider,
        (ValueProvider) sharedExecutor,
        shared.rendererSource,
        taskFactory,
        contextHolder,
        appComponent.trackingSource,
        viewFactory,
        shared.timingSource,
        shared.renderOptions);
    if (!(renderer instanceof CachingProvider)) {
      renderer = new CachingProvider<>(renderer);
    }
    this.adRendererProvider = renderer;

    // Stored as the factory returns it, without the wrap-once check; several listener providers
    // below are stored the same way.
    this.adRenderCallbacks =
        RendererAdEventListenerFactory.create(renderer, sharedExecutor);

    // Three singles (the app default listener, signal events and renderer callbacks) and two
    // collections from the app component.
    SetProviderBuilder adEventListenerSet = SetProvider.builder(3, 2);
    adEventListenerSet.individualProviders.add(appComponent.defaultAdEventListener);
    adEventListenerSet.collectionProviders.add(appComponent.defaultAdEventListeners);
    adEventListenerSet.collectionProviders.add(appComponent.additionalAdEventListeners);
    adEventListenerSet.individualProviders.add(adEventsProvider);
    adEventListenerSet.individualProviders.add(adRenderCallbacks);
    this.adEventSet = adEventListenerSet.build();

    // The ad event dispatcher is shared by the host provider, both host controllers,
    // getAdLoaderProvider and the ad manager.
    ValueProvider eventDispatcher = AdEventDispatcherFactory.create(adEventSet);
    this.adEventDispatcher =
        !(eventDispatcher instanceof CachingProvider) ? new CachingProvider<>(eventDispatcher) : eventDispatcher;

    // Reads the signalExecutor field, which holds the same provider the event listener above used.
    ValueProvider signalViews = SignalAdViewListenerFactory.create(
        signalExecutor, appComponent.shared.executor);
    this.adViewProvider =
        !(signalViews instanceof CachingProvider) ? new CachingProvider<>(signalViews) : signalViews;

    this.adViewHolder =
        RendererAdViewListenerFactory.create(adRendererProvider, sharedExecutor);

    // Four singles and two collections; the last two singles are the signal and renderer view
    // listeners built just above.
    SetProviderBuilder adViewListenerSet = SetProvider.builder(4, 2);
    adViewListenerSet.individualProviders.add(appComponent.defaultAdViewListener);
    adViewListenerSet.individualProviders.add(appComponent.additionalAdViewListener);
    adViewListenerSet.collectionProviders.add(appComponent.defaultAdViewListeners);
    adViewListenerSet.collectionProviders.add(appComponent.additionalAdViewListeners);
    adViewListenerSet.individualProviders.add(adViewProvider);
    adViewListenerSet.individualProviders.add(adViewHolder);
    this.adViewSet = adViewListenerSet.build();

    // The view dispatcher backs adStateProvider, which getAdSignals, both host controllers and the
    // ad manager read.
    ValueProvider viewDispatcher = ListenerDispatcherFactories.createAdViewDispatcher(adViewSet);
    this.adStateProvider =
        !(viewDispatcher instanceof CachingProvider) ? new CachingProvider<>(viewDispatcher) : viewDispatcher;

    // The notifier uses the context, notifier source, shared link handler, ad task and config; its
    // response, meta and extra listeners are derived from it.
    ValueProvider notifier = AdNotifierFactory.create(
        appComponent.contextProvider,
        appComponent.shared.notifierSource,
        appComponent.shared.linkHandler,
        adTaskRunner,
        contextHolder);
    if (!(notifier instanceof CachingProvider)) {
      notifier = new CachingProvider<>(notifier);
    }
    this.adNotifierProvider = notifier;

    // Wraps the notifier with the shared executor as a response listener; it joins the response
    // set as a single.
    ValueProvider notifierResponses =
        NotifierAdResponseListenerFactory.create(notifier, sharedExecutor);
    this.adLoaderFactory =
        !(notifierResponses instanceof CachingProvider)
            ? new CachingProvider<>(notifierResponses)
            : notifierResponses;

    ValueProvider signalResponses = SignalAdResponseListenerFactory.create(
        signalExecutor, appComponent.shared.executor);
    this.adBuilderProvider =
        !(signalResponses instanceof CachingProvider) ? new CachingProvider<>(signalResponses) : signalResponses;

    ValueProvider signalFormats = SignalAdFormatListenerFactory.create(
        signalExecutor, appComponent.shared.executor);
    this.adFormatProvider =
        !(signalFormats instanceof CachingProvider) ? new CachingProvider<>(signalFormats) : signalFormats;

    // One app collection plus the signal format listener; build must return a SetProvider for the
    // cast that follows.
    SetProviderBuilder adFormatListenerSet = SetProvider.builder(1, 1);
    adFormatListenerSet.collectionProviders.add(appComponent.adFormatListeners);
    adFormatListenerSet.individualProviders.add(adFormatProvider);
    this.adFormatSet = adFormatListenerSet.build();
    SetProvider formatListeners = (SetProvider) this.adFormatSet;

    // The format dispatcher also takes contextHolder; both a response listener and a cache
    // listener are derived from it.
    ValueProvider formatDispatcher = new AdFormatDispatcherFactory(formatListeners, contextHolder);
    if (!(formatDispatcher instanceof CachingProvider)) {
      formatDispatcher = new CachingProvider<>(formatDispatcher);
    }
    this.adFormatHandler = formatDispatcher;

    this.adResponseProvider =
        StoreFactories.createFormatResponseListener(formatDispatcher, sharedExecutor);

    this.adResponseHolder =
        new RendererAdResponseListenerFactory(adRendererProvider, (ValueProvider) sharedExecutor);

    // The loader response listeners form a collection, not a single listener, and enter the
    // response set as one.
    ValueProvider loaderResponses = LoaderAdResponseListenersFactory.create(
        adLoaderHolder, sharedExecutor, jsonConfig);
    this.adResponseSet =
        !(loaderResponses instanceof CachingProvider) ? new CachingProvider<>(loaderResponses) : loaderResponses;

    // Six singles and three collections: app defaults, the notifier, signal, format and renderer
    // listeners, plus the loader's collection.
    SetProviderBuilder adResponseListenerSet = SetProvider.builder(6, 3);
    adResponseListenerSet.individualProviders.add(appComponent.defaultAdResponseListener);
    adResponseListenerSet.individualProviders.add(appComponent.additionalAdResponseListener);
    adResponseListenerSet.collectionProviders.add(appComponent.defaultAdResponseListeners);
    adResponseListenerSet.collectionProviders.add(appComponent.additionalAdResponseListeners);
    adResponseListenerSet.individualProviders.add(adLoaderFactory);
    adResponseListenerSet.individualProviders.add(adBuilderProvider);
    adResponseListenerSet.individualProviders.add(adResponseProvider);
    adResponseListenerSet.individualProviders.add(adResponseHolder);
    adResponseListenerSet.collectionProviders.add(adResponseSet);
    this.adResponseSetHolder = adResponseListenerSet.build();
    SetProvider responseListeners = (SetProvider) this.adResponseSetHolder;

    // The response dispatcher is read by the storage factory, both host controllers and
    // getAdValidator.
    ValueProvider responseDispatcher = new AdResponseDispatcherFactory(responseListeners);
    this.adValidatorProvider =
        !(responseDispatcher instanceof CachingProvider)
            ? new CachingProvider<>(responseDispatcher)
            : responseDispatcher;

    // The tracker draws on the config and the tracking source; its tracking listener joins the
    // app's tracking listeners.
    ValueProvider tracker = AdTrackerFactory.create(
        contextHolder, appComponent.trackingSource);
    if (!(tracker instanceof CachingProvider)) {
      tracker = new CachingProvider<>(tracker);
    }
    this.adTrackerProvider = tracker;

    this.adTrackerHolder =
        AdTrackingListenerFactory.create(tracker, sharedExecutor);

    SetProviderBuilder adTrackingListenerSet = SetProvider.builder(1, 1);
    adTrackingListenerSet.collectionProviders.add(appComponent.adTrackingListeners);
    adTrackingListenerSet.individualProviders.add(adTrackerHolder);
    this.adTrackerSet = adTrackingListenerSet.build();

    // Within this class, the tracking dispatcher is reachable only through getAdLogger.
    ValueProvider trackingDispatcher = EventDispatcherFactories.createTrackingDispatcher(adTrackerSet);
    this.adLogProvider =
        !(trackingDispatcher instanceof CachingProvider)
            ? new CachingProvider<>(trackingDispatcher)
            : trackingDispatcher;

    ValueProvider<Executor> executor = appComponent.shared.executor;
    ValueProvider signalCache = new SignalAdCacheListenerFactory(
        signalExecutor,
        executor,
        0);
    this.adCacheProvider =
        !(signalCache instanceof CachingProvider) ? new CachingProvider<>(signalCache) : signalCache;

    this.adCacheHolder =
        new FormatAdCacheListenerFactory(adFormatHandler, sharedExecutor, 0);

    // Two singles (the signal and format cache listeners) and one app collection.
    SetProviderBuilder adCacheListenerSet = SetProvider.builder(2, 1);
    adCacheListenerSet.collectionProviders.add(appComponent.adCacheListeners);
    adCacheListenerSet.individualProviders.add(adCacheProvider);
    adCacheListenerSet.individualProviders.add(adCacheHolder);
    this.adCacheSet = adCacheListenerSet.build();
    SetProvider cacheListeners = (SetProvider) this.adCacheSet;

    ValueProvider cacheDispatcher = new AdCacheDispatcherFactory(cacheListeners, 0);
    if (!(cacheDispatcher instanceof CachingProvider)) {
      cacheDispatcher = new CachingProvider<>(cacheDispatcher);
    }
    this.adStorageProvider = cacheDispatcher;

    // Storage needs the response dispatcher and the cache dispatcher, so it is built after both;
    // its policy and report listener sets each combine it with the view module.
    ValueProvider storage = new AdStorageFactory(
        contextHolder,
        adValidatorProvider,
        cacheDispatcher);
    if (!(storage instanceof CachingProvider)) {
      storage = new CachingProvider<>(storage);
    }
    this.adStorageHolder = storage;

    this.adStorageSet = new StorageAdPolicyListenersFactory(
        viewModule, storage);

    // The supplier policy listener reuses the same listenerModule instance as the load listener
    // and the app-event listener.
    ValueProvider supplierPolicies = SupplierAdPolicyListenerFactory.create(listenerModule, adSupplier);
    this.adPolicyProvider =
        !(supplierPolicies instanceof CachingProvider) ? new CachingProvider<>(supplierPolicies) : supplierPolicies;

    this.adPolicyHolder =
        RendererAdPolicyListenerFactory.create(adRendererProvider, sharedExecutor);

    // Six singles and four collections, including the storage-based policy set and the supplier
    // and renderer policy listeners.
    SetProviderBuilder adPolicyListenerSet = SetProvider.builder(6, 4);
    adPolicyListenerSet.individualProviders.add(appComponent.defaultAdPolicyListener);
    adPolicyListenerSet.individualProviders.add(appComponent.additionalAdPolicyListener);
    adPolicyListenerSet.individualProviders.add(appComponent.extraAdPolicyListener);
    adPolicyListenerSet.collectionProviders.add(appComponent.defaultAdPolicyListeners);
    adPolicyListenerSet.collectionProviders.add(appComponent.additionalAdPolicyListeners);
    adPolicyListenerSet.collectionProviders.add(appComponent.extraAdPolicyListeners);
    adPolicyListenerSet.individualProviders.add(appComponent.lateAdPolicyListener);
    adPolicyListenerSet.collectionProviders.add(adStorageSet);
    adPolicyListenerSet.individualProviders.add(adPolicyProvider);
    adPolicyListenerSet.individualProviders.add(adPolicyHolder);
    this.adPolicySet = adPolicyListenerSet.build();

    // The policy dispatcher behind adHostProvider reaches the render context and both host
    // controllers.
    ValueProvider policyDispatcher = AdPolicyDispatcherFactory.create(adPolicySet);
    this.adHostProvider =
        !(policyDispatcher instanceof CachingProvider) ? new CachingProvider<>(policyDispatcher) : policyDispatcher;

    // The host is built from the ad event dispatcher and is the source of the single app-event
    // listener.
    ValueProvider host = AdHostFactory.create(adEventDispatcher);
    if (!(host instanceof CachingProvider)) {
      host = new CachingProvider<>(host);
    }
    this.adHostHolder = host;

    this.adHostSet = AppEventListenerFactory.create(
        listenerModule, host);

    SetProviderBuilder appEventListenerSet = SetProvider.builder(1, 1);
    appEventListenerSet.collectionProviders.add(appComponent.appEventListeners);
    appEventListenerSet.individualProviders.add(adHostSet);
    this.adHostSetHolder = appEventListenerSet.build();

    // The app-event dispatcher is passed to both host controllers and to the ad manager.
    ValueProvider appEventDispatcher = AppEventDispatcherFactory.create(adHostSetHolder);
    this.adSettingsProvider =
        !(appEventDispatcher instanceof CachingProvider)
            ? new CachingProvider<>(appEventDispatcher)
            : appEventDispatcher;

    // Only the app component's media listeners are added, so the builder is sized for no singles
    // and one collection.
    SetProviderBuilder mediaListenerSet = SetProvider.builder(0, 1);
    mediaListenerSet.collectionProviders.add(appComponent.mediaListeners);
    this.adSettingsSet = mediaListenerSet.build();
    SetProvider mediaListeners = (SetProvider) this.adSettingsSet;

    ValueProvider mediaDispatcher = new MediaEventDispatcherFactory(mediaListeners);
    this.adSettingsHolder =
        !(mediaDispatcher instanceof CachingProvider) ? new CachingProvider<>(mediaDispatcher) : mediaDispatcher;

    ValueProvider notifierMeta = NotifierAdMetaListenerFactory.create(adNotifierProvider, sharedExecutor);
    this.adMetaProvider =
        !(notifierMeta instanceof CachingProvider) ? new CachingProvider<>(notifierMeta) : notifierMeta;

    // The meta and extra sets each hold only the notifier's listener, so they are sized for one
    // single and no collections.
    SetProviderBuilder adMetaListenerSet = SetProvider.builder(1, 0);
    adMetaListenerSet.individualProviders.add(adMetaProvider);
    this.adMetaSet = adMetaListenerSet.build();

    ValueProvider metaDispatcher = EventDispatcherFactories.createMetaDispatcher(adMetaSet);
    this.adMetaHolder =
        !(metaDispatcher instanceof CachingProvider) ? new CachingProvider<>(metaDispatcher) : metaDispatcher;

    ValueProvider signalInfo = SignalAdInfoListenerFactory.create(
        signalExecutor, appComponent.shared.executor);
    this.adInfoProvider =
        !(signalInfo instanceof CachingProvider) ? new CachingProvider<>(signalInfo) : signalInfo;

    SetProviderBuilder adInfoListenerSet = SetProvider.builder(1, 1);
    adInfoListenerSet.collectionProviders.add(appComponent.adInfoListeners);
    adInfoListenerSet.individualProviders.add(adInfoProvider);
    this.adInfoSet = adInfoListenerSet.build();

    // Stored without the wrap-once check; the extra dispatcher built next depends on it.
    this.adInfoHolder = AdInfoDispatcherFactory.create(adInfoSet);

    ValueProvider notifierExtra = NotifierAdExtraListenerFactory.create(adNotifierProvider, sharedExecutor);
    this.adExtraProvider =
        !(notifierExtra instanceof CachingProvider) ? new CachingProvider<>(notifierExtra) : notifierExtra;

    SetProviderBuilder adExtraListenerSet = SetProvider.builder(1, 0);
    adExtraListenerSet.individualProviders.add(adExtraProvider);
    this.adExtraSet = adExtraListenerSet.build();
    SetProvider extraListeners = (SetProvider) this.adExtraSet;

    ValueProvider extraDispatcher = AdExtraDispatcherFactory.create(
        adInfoHolder, extraListeners, sharedExecutor);
    this.adExtraHolder =
        !(extraDispatcher instanceof CachingProvider) ? new CachingProvider<>(extraDispatcher) : extraDispatcher;

    // Storage report listeners come from the view module and storage; the loader's report
    // listeners follow, and both enter the report set as collections.
    this.adListenerSet = new StorageAdReportListenersFactory(
        viewModule, adStorageHolder, 0);

    ValueProvider loaderReports = new LoaderAdReportListenersFactory(
        adLoaderHolder, (ValueProvider) sharedExecutor, jsonConfig);
    this.adCallbackSet =
        !(loaderReports instanceof CachingProvider) ? new CachingProvider<>(loaderReports) : loaderReports;

    // No singles and three collections: the app report listeners, the storage reports and the
    // loader reports.
    SetProviderBuilder adReportListenerSet = SetProvider.builder(0, 3);
    adReportListenerSet.collectionProviders.add(appComponent.adReportListeners);
    adReportListenerSet.collectionProviders.add(adListenerSet);
    adReportListenerSet.collectionProviders.add(adCallbackSet);
    this.adReportSet = adReportListenerSet.build();
    SetProvider reportListeners = (SetProvider) this.adReportSet;

    // The report dispatcher takes the app context, the report set and the config; the ad manager
    // receives it.
    ValueProvider reportDispatcher = new AdReportDispatcherFactory(
        appComponent.appContextProvider, reportListeners, contextHolder);
    this.adReporterProvider =
        !(reportDispatcher instanceof CachingProvider) ? new CachingProvider<>(reportDispatcher) : reportDispatcher;

    // The reporter combines a new ReporterModule with the app context, config source, config and
    // report source; the clock and the ad manager depend on it.
    ValueProvider reporter = AdReporterFactory.create(
        reporterModule,
        appComponent.appContextProvider,
        appComponent.shared.configSource,
        contextHolder,
        appComponent.shared.reportSource);
    if (!(reporter instanceof CachingProvider)) {
      reporter = new CachingProvider<>(reporter);
    }
    this.adReporterHolder = reporter;

    // The clock is built from a new ClockModule, the app context and the reporter, so it must
    // follow the reporter.
    ValueProvider adClock = AdClockFactory.create(
        clockModule, appComponent.appContextProvider, reporter);
    this.adClockProvider =
        !(adClock instanceof CachingProvider) ? new CachingProvider<>(adClock) : adClock;

    SetProviderBuilder adFlagListenerSet = SetProvider.builder(0, 1);
    adFlagListenerSet.collectionProviders.add(appComponent.adFlagListeners);
    this.adFlagSet = adFlagListenerSet.build();

    // The flag dispatcher covers only the app's flag listeners and is passed to the ad manager.
    ValueProvider flagDispatcher = ListenerDispatcherFactories.createAdFlagDispatcher(
        adFlagSet);
    if (!(flagDispatcher instanceof CachingProvider)) {
      flagDispatcher = new CachingProvider<>(flagDispatcher);
    }
    this.adFlagHolder = flagDispatcher;

    // Built last because it needs thirteen providers from the app component and from earlier in
    // this method; the argument order must match AdManagerFactory.create.
    ValueProvider manager = AdManagerFactory.create(
        adStateProvider,
        adEventDispatcher,
        appComponent.adQueue,
        adSettingsProvider,
        appComponent.adSession,
        appComponent.shared.executor,
        adReporterProvider,
        adLoaderHolder,
        adClockProvider,
        adRequestProvider,
        adReporterHolder,
        appComponent.shared.timingSource,
        flagDispatcher);
    this.adManagerProvider =
        !(manager instanceof CachingProvider) ? new CachingProvider<>(manager) : manager;
  }

  @Override
  public final AdViewRenderer createRenderer() {
    // Each call builds a new render context. Task, config and format values are fetched from
    // appContext directly, while the lifecycle dispatcher, policy dispatcher and signal executor
    // come from the provider fields.
    RenderContext renderContext =
        new RenderContext(
            AdTaskFactory.provide(appContext),
            AdConfigFactory.provide(appContext),
            adRequestProvider.get(),
            adHostProvider.get(),
            appComponent.environment.setting,
            new RenderSettings(AdConfigFactory.provide(appContext), AdFormatSource.provide(appContext)),
            signalExecutor.get());
    View view = viewModule.view;
    // A null view or view config throws here with this message before any renderer is built; the
    // callback is not checked and may be null.
    common.NullChecks.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    ViewCallback callback = viewModule.callback;
    ViewConfig viewConfig = viewModule.viewConfig;
    common.NullChecks.checkNotNull(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
    int mode = viewModule.mode;
    boolean primaryFlag = viewModule.primaryFlag;
    boolean secondaryFlag = viewModule.secondaryFlag;
    // The shared link handler's value is cast to LinkHandler, so that source must yield one.
    LinkRouter linkRouter =
        new LinkRouter(
            (LinkHandler) appComponent.shared.linkHandler.get(),
            AdTaskFactory.provide(appContext));
    return new AdViewRenderer(
        renderContext,
        view,
        callback,
        viewConfig,
        mode,
        primaryFlag,
        secondaryFlag,
        linkRouter);
  }

  @Override
  public final AdHostController createAdHost() {
    // Reads nine values in the order the AdHostController constructor expects; createAdHostFactory
    // passes the same nine values, so the two lists must be kept in step.
    return new AdHostController(
        adStateProvider.get(),
        adValidatorProvider.get(),
        adEventDispatcher.get(),
        adHostProvider.get(),
        appComponent.adSession.get(),
        adSettingsProvider.get(),
        adSettingsHolder.get(),
        adMetaHolder.get(),
        adExtraHolder.get());
  }

  @Override
  public final AdHostControllerFactory createAdHostFactory() {
    // Same nine arguments as createAdHost, passed to the factory type instead.
    return new AdHostControllerFactory(
        adStateProvider.get(),
        adValidatorProvider.get(),
        adEventDispatcher.get(),
        adHostProvider.get(),
        appComponent.adSession.get(),
        adSettingsProvider.get(),
        adSettingsHolder.get(),
        adMetaHolder.get(),
        adExtraHolder.get());
  }

  /** Returns an ad manager. */
  @Override
  public final AdManager getAdManager() {
    return adManagerProvider.get();
  }

  /** Returns the lifecycle event dispatcher. */
  @Override
  public final LifecycleEventDispatcher getAdFormatProvider() {
    // The value comes from adRequestProvider, the dispatcher built over the lifecycle listener
    // set.
    return adRequestProvider.get();
  }

  /** Returns the ad event dispatcher. */
  @Override
  public final AdEventDispatcher getAdLoaderProvider() {
    // The value comes from adEventDispatcher, the same dispatcher the host provider was built
    // from.
    return adEventDispatcher.get();
  }

  /** Returns the ad view event dispatcher. */
  @Override
  public final AdViewDispatcher getAdSignals() {
    // The value comes from adStateProvider, built over the view listener set.
    return adStateProvider.get();
  }

  /** Returns the ad response dispatcher. */
  @Override
  public final AdResponseDispatcher getAdValidator() {
    return adValidatorProvider.get();
  }

  /** Returns the ad tracking dispatcher. */
  @Override
  public final AdTrackingDispatcher getAdLogger() {
    return adLogProvider.get();
  }
}
