/*
 * Declares a single no-argument callback that callers invoke to signal an event.
 */
package app.ads;

public interface AdCallback {
    void onCallback();
}
