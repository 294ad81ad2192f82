package unnamed;

import android.util.Log;

/**
 * Reports a failed precondition in the log; the call that made it goes on and answers for it.
 */
public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        reportError(message);
    }

    public static void reportError(String message) {
        Log.e("Logger", message);
    }
}
