/*
 * Callbacks for create, resume and destroy, each given the Context.
 */
package app.ads;

import android.content.Context;

public interface LifecycleListener {
    void onCreate(Context context);
    void onResume(Context context);
    void onDestroy(Context context);
}
