/*
 * A FallbackFuture whose fallback is asynchronous. When the base class passes a failure to
 * doFallback, the AsyncTransform turns that Throwable into another Deferred. setResultFromFuture
 * then completes this future with that Deferred through setFuture.
 */
package app.ads;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class ExceptionCatchingFuture<V, X extends Throwable> extends FallbackFuture {

    public ExceptionCatchingFuture(Deferred<? extends V> input, Class<X> exClass, AsyncTransform<? super X, ? extends V> function) {
        super(input, exClass, function);
    }

    @Override
    public final void setResultFromFuture(Object future) {
        setFuture((Deferred) future);
    }

    @Override
    public final Object doFallback(Object o, Throwable x) throws RemoteException, AdRemoteException, AdLoadException, AdParseException, AdRequestException, IOException, JSONException {
        AsyncTransform f = (AsyncTransform) o;
        Deferred fallback = f.apply(x);
        // The transform must return a Deferred, never null. A null return fails here with a
        // message that names the transform through the %s placeholder.
        Validation.checkNotNull(fallback, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", f);
        return fallback;
    }


}
