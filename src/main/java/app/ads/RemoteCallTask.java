/*
 * Background task that fires an ad event on a remote listener, but only while its parent loader
 * state still has a listener. A RemoteException from the call is logged, not rethrown.
 */
package app.ads;

import android.os.RemoteException;

import common.AdLogger;
import tasks.AsyncTaskBase;

public final class RemoteCallTask extends AsyncTaskBase {
  public final RemoteAdListener remoteAd;
  public final AdLoaderState parent;

  public RemoteCallTask(AdLoaderState state, RemoteAdListener listener) {
    this.parent = state;
    this.remoteAd = listener;
  }

  @Override
  public final void runTask() {
    if (this.parent.listener != null) {
      try {
        // keeps the checked RemoteException handler valid
        if (false) {
          throw (RemoteException) null;
        }
        this.remoteAd.onAdEvent();
      } catch (RemoteException e) {
        AdLogger.warn("#007 Could not call remote method.", e);
      }
    }
  }
}
