/*
 * Callback pair for an asynchronous result: onSuccess receives the value, which may be null, and
 * onFailure receives the error.
 */
package app.ads;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface ResultListener<V> {
    void onSuccess (@NullableDecl V result);
    void onFailure (Throwable error);
}
