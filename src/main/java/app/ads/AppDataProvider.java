/*
 * Builds an AppData from ten injected providers, resolving them again on every get() call, so each
 * call yields a new AppData. The constructor and create only store the providers, and no provider
 * is touched until get() runs. The deferred-id provider is the one exception to eager resolution.
 * It is wrapped with DoubleCheck.lazy, so AppData receives a Lazy handle, and that provider runs
 * at most once, when the handle is first read, not during get().
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

public final class AppDataProvider implements Factory {
    public final Provider<AppSettings> settingsProvider;
    public final Provider<SdkInfo> storeProvider;
    public final Provider<ApplicationInfo> appInfoProvider;
    public final Provider<String> packageNameProvider;
    public final Provider<List<String>> permissionsProvider;
    public final Provider<PackageInfo> packageInfoProvider;
    public final Provider<Deferred<String>> futureIdProvider;
    public final Provider<AdTimer> timerProvider;
    public final Provider<String> versionProvider;
    public final Provider<SignalSource<Bundle>> bundleProvider;

    public AppDataProvider(Provider<AppSettings> setting, Provider<SdkInfo> sdkInfo, Provider<ApplicationInfo> appInfo, Provider<String> packageName, Provider<List<String>> permission, Provider<PackageInfo> packageInfo, Provider<Deferred<String>> future, Provider<AdTimer> timer, Provider<String> version, Provider<SignalSource<Bundle>> bundleSupplier) {
        this.settingsProvider = setting;
        this.storeProvider = sdkInfo;
        this.appInfoProvider = appInfo;
        this.packageNameProvider = packageName;
        this.permissionsProvider = permission;
        this.packageInfoProvider = packageInfo;
        this.futureIdProvider = future;
        this.timerProvider = timer;
        this.versionProvider = version;
        this.bundleProvider = bundleSupplier;
    }
    /**
     * Static factory equivalent to the constructor, passing the arguments through in the same
     * order.
     */
    public static AppDataProvider create(Provider<AppSettings> setting, Provider<SdkInfo> sdkInfo, Provider<ApplicationInfo> appInfo, Provider<String> packageName, Provider<List<String>> permission, Provider<PackageInfo> packageInfo, Provider<Deferred<String>> future, Provider<AdTimer> timer, Provider<String> version, Provider<SignalSource<Bundle>> bundleSupplier) {
        return new AppDataProvider(setting, sdkInfo, appInfo, packageName, permission, packageInfo, future, timer, version, bundleSupplier);
    }

    @Override
    public final Object get() {
        // Argument order must follow AppData's constructor exactly. Package name and version are
        // both Strings, so swapping them would still compile but silently exchange the values.
        return new AppData((AppSettings)this.settingsProvider.get(), (SdkInfo)this.storeProvider.get(), (ApplicationInfo)this.appInfoProvider.get(), (String)this.packageNameProvider.get(), (List)this.permissionsProvider.get(), (PackageInfo)this.packageInfoProvider.get(), (Lazy)DoubleCheck.lazy(this.futureIdProvider), (AdTimer)this.timerProvider.get(), (String)this.versionProvider.get(), (SignalSource)this.bundleProvider.get());
    }
}
