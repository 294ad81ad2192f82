package unnamed;

import android.util.Log;

import kotlin.Unit;

/**
 * Runs a named host call's handler once the map is ready: at once when it is, otherwise held in
 * the host API's pending calls.
 */
public final class MapReadyCall implements Function1Callback {
    public final MapHostApi host;
    public final String id;
    public final Function1Callback handler;
    public final int kind;

    public MapReadyCall(MapHostApi host, String id, Function1Callback handler, int kind) {
        this.host = host;
        this.id = id;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        if (host.mapController.mapLibreMap == null) {
            Log.d("MapHostApi", id + " waits for the map");
            host.pending.add(new HandlerCall(5, result, handler));
        } else {
            handler.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
