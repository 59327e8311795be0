/*
 * Returns Boolean true only when the external storage state is exactly "mounted"; read-only mounts
 * and every other state give false.
 */
package app.ads;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class ExternalStorageCheck implements Callable {
    @Override
    public final Object call() {
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
