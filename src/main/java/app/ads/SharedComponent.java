/*
 * Wires a graph of providers when constructed and exposes a few built objects. Each provider is
 * built from the service component's context, scheduled executor, data and log providers and from
 * the settings module. Later providers take earlier ones as inputs, so the order of the
 * assignments matters. Four signal sources are gathered into a map keyed by SignalType, which
 * feeds the event-registration set, and that set in turn feeds the config provider read by
 * getCredentials. The two create methods build new objects on each call.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import common.ConfigFactoryHolder;
import common.PaidValue;
import common.ProvidesChecks;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class SharedComponent {
    public final AppModule settings;
    public final ServiceComponent serviceComponent;
    public Provider<ThreadedContextSource> threadedContextProvider;
    public Provider<String> contextSource;
    public Provider<AppStringSource> appStringSourceProvider;
    public Provider<Integer> integerProvider;
    public Provider<DataSource> dataSourceProvider;
    public Provider<TimedSource> timedSourceProvider;
    public Provider<SignalBackedSource> signalBackedSourceProvider;
    public Provider<Boolean> booleanProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<AppInfoSource> appInfoSourceProvider;
    public Provider<ScheduledPolicySource> scheduledPolicySourceProvider;
    public Provider<ExecutorSource> executorSourceProvider;
    public Provider<String> stringProvider;
    public Provider<SignalSource> gmsSignalsProvider;
    public Provider<SignalSource> buildUrlProvider;
    public Provider<SignalSource> httpProvider;
    public Provider<SignalSource> preProcessProvider;
    public Provider<Map<SignalType, SignalSource>> mapProvider;
    public Provider<Set<Registration<Listener>>> setProvider;
    public Provider setFactoryProvider;
    public Provider<Set<Registration<Listener>>> setProvider2;
    public Provider<ConfigHolder> adConfigProvider;

    public SharedComponent(
            ServiceComponent serviceComponent, AppModule settings, androidx.lifecycle.k lifecycle) {
        this.serviceComponent = serviceComponent;
        this.settings = settings;
        ThreadingUtils threadingUtils = ThreadingDefaults.DEFAULT_EXECUTOR;
        Provider<Context> contextProvider = serviceComponent.contextProvider;
        Provider<ScheduledExecutorService> scheduledExecutorProvider = serviceComponent.scheduledExecutorProvider;
        ConfigProviderFactory configProviderFactory = ConfigFactoryHolder.instance;
        // The same configProviderFactory instance is passed to most of the providers built below.
        threadedContextProvider = new ThreadedContextSourceFactory(threadingUtils, contextProvider, scheduledExecutorProvider, configProviderFactory);
        // contextSource is also an input to appStringSourceProvider and
        // signalBackedSourceProvider, so it must be assigned before them.
        contextSource =  new AppStringFactory(settings, 2);
        Policy firstPolicy = Policies.FIRST;
        appStringSourceProvider = new AppStringSourceFactory(firstPolicy, contextProvider, contextSource, configProviderFactory, 1);
        integerProvider = new IntegerFactory (settings, 2);
        Provider dataProvider = serviceComponent.dataProvider;
        // integerProvider is an input here, which is why it is assigned just before this line.
        dataSourceProvider = new DataSourceFactory(threadingUtils, integerProvider, contextProvider, dataProvider, scheduledExecutorProvider, configProviderFactory);
        TimingPlugin timingPlugin = Timing.TIMER;
        timedSourceProvider = new TimedSourceFactory(timingPlugin, configProviderFactory, contextProvider, 1);
        Signal signal = Signals.SIGNAL;
        signalBackedSourceProvider = new SignalBackedSourceFactory(signal, configProviderFactory, contextSource);
        booleanProvider = new BooleanFactory(settings, 3);
        applicationInfoProvider = new ApplicationInfoFactory(settings, 2);
        Provider defaultLog = serviceComponent.logProvider;
        // This source takes both booleanProvider and applicationInfoProvider, so both are built
        // first.
        appInfoSourceProvider = new AppInfoSourceFactory(defaultLog, scheduledExecutorProvider, booleanProvider, applicationInfoProvider, 3);
        Policy secondPolicy = Policies.SECOND;
        scheduledPolicySourceProvider = new ScheduledPolicySourceFactory(secondPolicy, scheduledExecutorProvider, contextProvider, 1);
        executorSourceProvider = new ExecutorSourceFactory(configProviderFactory, 3);
        stringProvider = new StringFactory(settings, 5);
        // Each signal provider is wrapped in DoubleCheck unless it already is one, so the
        // instanceof test stops a provider from being wrapped twice.
        gmsSignalsProvider =
                PaidValue.gmsSignals;
        if (!(gmsSignalsProvider instanceof DoubleCheck)) {
             gmsSignalsProvider = new DoubleCheck(gmsSignalsProvider);
        }
        buildUrlProvider = BuildUrls.buildUrl;
        if (!(buildUrlProvider instanceof DoubleCheck)) {
            buildUrlProvider = new DoubleCheck(buildUrlProvider);
        }
                httpProvider =  Http.http;
        if (!(httpProvider instanceof DoubleCheck)) {
            httpProvider = new DoubleCheck(httpProvider);
        }
        preProcessProvider = PreProcess.preProcess;
        if (!(preProcessProvider instanceof DoubleCheck)) {
            preProcessProvider = new DoubleCheck(preProcessProvider);
        }
                // The builder is sized for the four signal entries that follow, and each
                // SignalType key maps to its wrapped provider.
                final ProviderMapBuilder contributions = ProviderMapFactory.builder(4);
        contributions.put(SignalType.GMS_SIGNALS, gmsSignalsProvider);
        contributions.put(SignalType.BUILD_URL, buildUrlProvider);
        contributions.put(SignalType.HTTP, httpProvider);
        contributions.put(SignalType.PRE_PROCESS, preProcessProvider);
        mapProvider = contributions.build();
        ProviderMapFactory signalMap = (ProviderMapFactory) mapProvider;
        // Combines the string provider, the context, the config factory and the signal map, which
        // relies on build returning a ProviderMapFactory for the cast above.
        setProvider = new AdEventFactory(stringProvider, serviceComponent.contextProvider, configProviderFactory, signalMap, 1);
        if (!(setProvider instanceof DoubleCheck)) {
            setProvider = new DoubleCheck(setProvider);
        }
        // This set builder holds setProvider as its only contributed provider, and its result
        // becomes setProvider2.
        SetFactoryBuilder setFactoryBuilder2 = SetFactory.create(0, 1);
        setFactoryBuilder2.providers.add(setProvider);
        setProvider2 = setFactoryBuilder2.build();

        // setProvider2 is wrapped by SetFactory2 and cast back, because ForwardingFactory.create
        // takes it together with the config factory and the scheduled executor to build the
        // credentials provider.
        setFactoryProvider = SetFactory2.ofSetFactory(setProvider2);
        SetFactory2 setFactory = (SetFactory2) setFactoryProvider;
        // adConfigProvider is the last link in the chain; it is wrapped in DoubleCheck too, and
        // getCredentials reads from it.
        adConfigProvider =        ForwardingFactory.create(configProviderFactory, serviceComponent.scheduledExecutorProvider, setFactory);
        if (!(adConfigProvider instanceof DoubleCheck)) {
            adConfigProvider = new DoubleCheck(adConfigProvider);
        }
    }

    /**
     * Builds a new EventLog on each call from a new buffer helper, the provided config and the
     * settings' name list. The null check throws if that list is null.
     */
    public final EventLog createEventLog() {
        var bufferUtil = new BufferUtil();

        var config = ConfigProviderFactory.provideConfig();
        List<String> names = this.settings.base.names;
        ProvidesChecks.checkNotNull(names, "Cannot return null from a non-@Nullable @Provides method");
        return new EventLog(bufferUtil, config, names);
    }

    public final PackageInfoHolder createPackageInfo() {
        var helper = new Helper();
        var config = ConfigProviderFactory.provideConfig();
        // The string read from the settings context under the key ms must be non-null, or
        // checkNotNull throws with the Provides message.
        String string = this.settings.base.context.getString("ms");
        ProvidesChecks.checkNotNull(string, "Cannot return null from a non-@Nullable @Provides method");
        PackageInfo packageInfo = this.settings.base.packageInfo;
        return  new PackageInfoHolder(helper, config, string, packageInfo);
    }

    /**
     * Reads from adConfigProvider, so the ConfigHolder comes through the wiring built in the
     * constructor.
     */
    public final ConfigHolder getCredentials() {
        return adConfigProvider.get();
    }
}
