/*
 * Opens a service client and, once it connects, sends the payload's bytes as a single request,
 * then disconnects. The constructor creates the client with this object as both its connection
 * callback and its failure callback, so control comes back through onConnected. Sending and
 * disconnecting both run under connectionLock. While the connecting flag is set, any later
 * onConnected returns at once and sends nothing.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import client.BaseClient;
import result.ConnectionOutcome;

public final class ConnectionHelper implements BaseClient.ConnectionCallbacks, BaseClient.ConnectionFailedListener {
    public final Object connectionLock = new Object();
    public final ConnectionPayload callbacks;
    public final ServiceClient client;
    public boolean connected = false;
    public boolean connecting = false;

    public ConnectionHelper(Context context, Looper looper, ConnectionPayload callbacks) {
        this.callbacks = callbacks;
        this.client = new ServiceClient(context, looper, this, this, 12800000);

    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed( ConnectionOutcome connectionResult) {
    }


    @Override
    public final void onConnected( Bundle bundle) {
        synchronized (connectionLock) {
            if (connecting) {
                return;
            }
            connecting = true;

            try {
                client.getService().sendRequest(new ClientRequest(callbacks.toByteArray()));

            } catch (Exception unused) {
            } finally {
                // This runs in finally, so the client is torn down whether or not the send
                // succeeds. Any exception from the send is swallowed.
                disconnect();
            }
        }
    }

    public final void disconnect() {
        synchronized (connectionLock) {
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

}
