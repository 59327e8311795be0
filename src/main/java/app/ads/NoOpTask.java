/*
 * Runnable whose run does nothing, for places that require a task.
 */
package app.ads;

public final class NoOpTask implements Runnable {
    @Override
    public final void run() {}
}
