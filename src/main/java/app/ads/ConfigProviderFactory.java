/*
 * Hands out the shared default AdExecutorService after a non-null check. get() and the static
 * provideConfig() return the same object.
 */
package app.ads;

import common.Checks;

public final class ConfigProviderFactory implements Factory {
  @Override
  public final Object get() {
    return provideConfig();
  }

  public static AdExecutorService provideConfig() {
    AdExecutorService executor = SharedExecutors.DEFAULT;
    Checks.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }
}
