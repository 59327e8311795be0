/*
 * Produces a new value on each get call, chosen by the mode the constructor set. The
 * three-provider constructor sets mode 0 and builds an AdLoaderState; the module constructor sets
 * mode 1 and wraps a listener with an executor.
 */
package app.ads;

import java.util.concurrent.Executor;

/**
 * Creates an ad loader state in mode 0, or an executor listener in mode 1.
 */
public final class AdLoaderStateFactory implements ValueFactory {

  public final int mode;
  public final ValueProvider primary;
  public final ValueProvider secondary;
  public final Object extra;

  public AdLoaderStateFactory(AdListenerModule extra, ValueProvider primary, ValueProvider secondary) {
    mode = 1;
    this.extra = extra;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final Object get() {
    switch (mode) {
      case 0:
        {
          AdConfigData configData = (AdConfigData) primary.get();
          RequestHandler handler = (RequestHandler) secondary.get();
          // In mode 0, extra must hold a ValueProvider that yields an Executor, or this cast
          // fails.
          Executor executor = (Executor) ((ValueProvider) extra).get();
          return new AdLoaderState(configData.values, handler, executor);
        }
      // Every mode other than 0 lands here; the constructors set only 0 or 1.
      default:
        {
          AdInitListener listener = (AdInitListener) primary.get();
          Executor executor = (Executor) secondary.get();
          return new ExecutorListener<>(
              listener, executor);
        }
    }
  }

  public AdLoaderStateFactory(ValueProvider primary, ValueProvider secondary, ValueProvider extra) {
    mode = 0;
    this.primary = primary;
    this.secondary = secondary;
    this.extra = extra;
  }
}
