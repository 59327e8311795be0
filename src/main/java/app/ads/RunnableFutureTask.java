/*
 * A future that runs a wrapped Runnable when run is called; if the Runnable throws, the failure is
 * recorded before it is rethrown.
 */
package app.ads;

public final class RunnableFutureTask extends BaseFuture.TrustedTask<Void>
        implements Runnable {
    public final Runnable task;

    public RunnableFutureTask(Runnable runnable) {
        // throws on a null task
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setFailure(th);
            // run cannot declare checked throwables, so those are wrapped in RuntimeException.
            // Runtime exceptions and Errors are rethrown unchanged.
            if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            }
            if (!(th instanceof Error)) {
                throw new RuntimeException(th);
            }
            throw (Error) th;
        }
    }
}
