/*
 * Stand-in for the map SDK's connectivity receiver (the real one tells the native file source
 * whether it may go online): one per process, it keeps the connectivity that was set.
 */
package org.maplibre.android.net;

import android.content.Context;

public final class ConnectivityReceiver {
    private static ConnectivityReceiver instance;
    /** Whether the connectivity was set by the program rather than read from the system. */
    public boolean connectivitySetByProgram;
    private boolean connected = true;

    private ConnectivityReceiver() {
    }

    public static synchronized ConnectivityReceiver instance(Context context) {
        if (instance == null) {
            instance = new ConnectivityReceiver();
        }
        return instance;
    }

    /** Sets whether the map may go online. */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
