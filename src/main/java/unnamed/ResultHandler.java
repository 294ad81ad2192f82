package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * A result with a job of its own. Kind 1, over the host API, is told when the map is ready: a
 * success runs the calls that waited for it, an error is their reply. Kind 2 wraps a host call's
 * result to answer whether the call succeeded: true, or false with the error logged.
 */
public final class ResultHandler implements MethodResult {
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private ArrayList takePending() {
        MapHostApi host = (MapHostApi) target;
        ArrayList calls = new ArrayList(host.pending);
        host.pending.clear();
        return calls;
    }

    @Override
    public void success(Object result) {
        if (kind == 1) {
            for (Object call : takePending()) {
                ((HandlerCall) call).invoke(null);
            }
        } else {
            ((MethodResult) target).success(true);
        }
    }

    @Override
    public void error(String errorCode, CharSequence errorMessage, Object errorDetails) {
        if (kind == 1) {
            for (Object call : takePending()) {
                ((MethodResult) ((HandlerCall) call).first).error(errorCode, errorMessage, errorDetails);
            }
        } else {
            Log.w("MapHostApi", errorCode + ": " + errorMessage);
            ((MethodResult) target).success(false);
        }
    }
}
