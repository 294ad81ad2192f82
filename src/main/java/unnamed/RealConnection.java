package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One pooled connection over a socket. It is idle while no call is pending on it; idleSince is
 * the System.nanoTime() at which it last became idle. Guarded by its own lock.
 */
public final class RealConnection {
    public final Socket socket;
    public final List<Object> pending = new ArrayList<>();
    public long idleSince;
    public boolean closed;

    public RealConnection(Socket socket, long idleSince) {
        this.socket = socket;
        this.idleSince = idleSince;
    }
}
