package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** App version provider. */
public final class VersionProvider implements VersionSource {

  /** Default version info. */
  public static final VersionInfo proto;

  static {
    LiteMessage.Builder builder = VersionInfo.newBuilder();
    // The builder may be frozen, so it is made mutable before the value is set.
    if (builder.frozen) {
      builder.ensureMutableCopy();
      builder.frozen = false;
    }
    VersionInfo.setValue((VersionInfo) builder.instance, "E");
    proto = (VersionInfo) (LiteMessage) builder.build();
  }

  /** Returns the default version info. */
  @Override
  public final VersionInfo versionProto() {
    return proto;
  }

  /** Returns the app version as a {@linkplain VersionInfo version protocol buffer}. */
  @Override
  public final VersionInfo buildVersionProto(Context context)
      throws PackageManager.NameNotFoundException {
    // Throws NameNotFoundException if the package manager has no entry for the app's own package
    // name.
    PackageInfo packageInfo =
        context
            .getPackageManager()
            .getPackageInfo(context.getPackageName(), 0);
    // versionCode is passed as a decimal string; for example, 42 becomes "42".
    return version.VersionInfos.create(
        context,
        context.getPackageName(),
        Integer.toString(packageInfo.versionCode));
  }
}
