/*
 * Wraps a PackageInfoTask as a Callable whose call() reads info with the task's reader and
 * context. Package, I/O and services-unavailable exceptions reach whoever runs it.
 */
package app.ads;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class LoaderCallable implements Callable {
    public final PackageInfoTask task;

    public LoaderCallable(PackageInfoTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException, IOException, services.ServicesUnavailableException {
        PackageInfoTask task = this.task;
        return task.infoReader.readInfo(task.context);
    }
}
