/*
 * Each of the six callbacks has an empty body, for callers that need an ry but ignore every event.
 */
package app.ads;

import app.ads.ry;
import app.ads.te;

// No-op implementation of ry
public final class NoOpAdListener implements ry {

    @Override
    public final void E() {}

    @Override
    public final void T() {}

    @Override
    public final void U() {}

    @Override
    public final void c(final te event, final String s, final String s2) {}

    @Override
    public final void w() {}

    @Override
    public final void z() {}
}
