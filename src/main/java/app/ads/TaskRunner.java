/*
 * Runnable whose behavior depends on mode. Mode 0 sends a PENDING event to a weakly held
 * AdViewHolder, mode 1 starts a Worker, and other modes reschedule a Renderer unless it has been
 * released.
 */
package app.ads;

import java.lang.ref.WeakReference;

import scheduling.Token;

public final class TaskRunner implements Runnable {
    public final Object target;
    public int mode;

    public TaskRunner(Object target, int operationMode) {
        this.mode = operationMode;
        this.target = target;
    }

    public TaskRunner(AdViewHolder holder, Token token) {
        this.mode = 0;
        this.mode = 0;
        // The weak reference lets the holder be collected while the task is queued; run then finds
        // null and does nothing.
        this.target = new WeakReference(holder);
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                ViewHost host = (AdViewHolder)((WeakReference)this.target).get();
                if (host != null) {
                    host.onEvent(AdEvents.PENDING);
                }

                return;
            case 1:
                ((Worker)this.target).start();
                return;
            default:
                Renderer renderer = (Renderer)this.target;
                // The renderer passes itself to its scheduler, so each run queues the next one
                // until released is set.
                if (!renderer.released) {
                    renderer.scheduler.schedule(renderer);
                }

        }
    }

}
