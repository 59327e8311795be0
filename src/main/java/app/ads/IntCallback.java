/*
 * Carries one int and passes it to onCode, casting the target to LocalListener or RemoteListener
 * depending on which call path runs.
 */
package app.ads;

public final class IntCallback implements RemoteCallback, LocalCallback
{
    public final int value;

    public IntCallback(int i) {
        value = i;
    }

    @Override
    public void callLocal(Object object) {
        int i = value;
        ((LocalListener)object).onCode(i);
    }

    @Override
    public void callRemote(Object object) {
        int firstValue = value;
        ((RemoteListener)object).onCode(firstValue);
    }
}
