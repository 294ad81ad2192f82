package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Closes a socket when a failure to close changes nothing for the caller.
 */
public final class Sockets {
    private Sockets() {
    }

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // The socket is being dropped anyway.
        }
    }
}
