/*
 * Receives app events as pairs of strings and passes each pair, wrapped in an AppEventDispatch, to
 * the base class dispatch for the registered callbacks.
 */
package app.ads;

import java.util.Set;

import listeners.AppEventCallback;

public final class EventListenerSet extends ListenerSetBase<AppEventCallback> implements AppEventReceiver {
    public EventListenerSet(Set<Registration<AppEventCallback>> set) {
        super(set);
    }

    @Override
    public final synchronized void  onAppEvent(final String str, final String str2) {
       super.dispatch(new AppEventDispatch(str, str2));
    }
}
