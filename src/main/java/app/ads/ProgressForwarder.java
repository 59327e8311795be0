/*
 * Adapts paid-event callbacks: each AdValueInfo is copied field by field into a PaidValue and
 * passed to the wrapped listener.
 */
package app.ads;

import common.PaidValue;
import events.PaidEventListener;

public final class ProgressForwarder extends OnPaidEventListenerStub {
    public final PaidEventListener listener;

    @Override
    public final void onPaidEvent(AdValueInfo adValueInfo) {
        PaidEventListener listener = this.listener;
        // If there is no listener, the event is dropped without error.
        if (listener != null) {
            int precision = adValueInfo.precision;
            String currency = adValueInfo.currency;
            final long valueMicros = adValueInfo.valueMicros;
            PaidValue paidValue = new PaidValue(precision, currency, valueMicros);
            listener.onPaidValue(paidValue);
        }
    }

    public ProgressForwarder(PaidEventListener listener) {
        this.listener = listener;
    }
}
