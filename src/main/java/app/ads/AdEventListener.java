/*
 * Android IInterface callbacks for ad state, open, close, load and failure.
 */
package app.ads;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onStateChanged(boolean state);
    void onOpened();
    void onClosed();
    void onLoaded();
    void onFailed();
}
