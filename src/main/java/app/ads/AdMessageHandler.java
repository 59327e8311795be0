package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A {@linkplain Handler handler} that routes every dispatched message through an overridable method. */
public class AdMessageHandler extends Handler {
  public AdMessageHandler(Looper looper) {
    super(looper);
  }

  /**
   * Handles a dispatched {@linkplain Message message}. The default implementation uses the
   * standard {@link Handler} dispatching.
   */
  public void handleDispatch(Message msg) {
    // Calls super.dispatchMessage, not dispatchMessage, which would loop straight back here.
    super.dispatchMessage(msg);
  }

  /**
   * Cannot be overridden; subclasses override {@link #handleDispatch} instead.
   */
  @Override
  public final void dispatchMessage(Message msg) {
    handleDispatch(msg);
  }
}
