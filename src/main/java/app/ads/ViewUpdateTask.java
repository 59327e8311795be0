/*
 * Runnable that does one of two jobs by type. Type 0 sends a JSONObject to hu's c under the name
 * "AFMA_updateActiveView". Any other type takes the first b70 from an array and, when it is
 * non-null, wraps it with hx0.j and pushes it to the front of the ni0 loader's gr0 queue.
 */
package app.ads;

import org.json.JSONObject;

import app.ads.b70;
import app.ads.gr0;
import app.ads.hu;
import app.ads.hx0;
import app.ads.mx0;
import app.ads.ni0;

public final class ViewUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object parameter;

    public ViewUpdateTask(Object target, Object parameter, int type) {
        this.type = type;
        this.target = target;
        this.parameter = parameter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                hu view = (hu) this.target;
                JSONObject state = (JSONObject) this.parameter;
                view.c.y("AFMA_updateActiveView", state);
                return;
            }
            default: {
                ni0 loader = (ni0) this.target;
                b70[] results = (b70[]) this.parameter;
                // Only results[0] is read; a null first entry leaves the queue unchanged.
                if (results[0] != null) {
                    gr0 queue = loader.g;
                    mx0 future = hx0.j(results[0]);
                    // The deque is changed while holding the gr0 lock, and addFirst places this
                    // result ahead of entries already queued.
                    synchronized (queue) {
                        queue.a.addFirst(future);
                    }
                }
                return;
            }
        }
    }
}
