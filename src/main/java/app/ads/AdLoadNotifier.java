/*
 * Reports a finished load: it passes the session's current callback the load info and a wrapped
 * context, and does nothing when no callback is set.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

/** Notifier of ad load events. */
public final class AdLoadNotifier implements Runnable {

  public final AdLoadSession loader;

  public AdLoadNotifier(AdLoadSession loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    AdLoadCallback ap =
        loader.callbackHolder.callback;
    if (ap != null) {
      try {
        AdLoadInfo loadInfo = loader.loadInfoProvider.get();
        Context context = loader.context;
        ap.onAdLoaded(
            loadInfo,
            new dynamicwrap.WrappedObject<>(context));
      } catch (RemoteException e) {
        // A RemoteException is logged as a warning and not rethrown, so run returns normally.
        common.AdLog.warn(
            "RemoteException when notifyAdLoad is called", e);
      }
    }
  }
}
