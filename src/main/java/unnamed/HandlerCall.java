package unnamed;

import kotlin.Unit;

/**
 * A handler run for a host call: kind 4 runs the handler (second) with the result it is given;
 * kind 5 is a call held until the map is ready, running the handler with its own result (first).
 */
public final class HandlerCall implements Function1Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public HandlerCall(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object result) {
        if (kind == 5) {
            MapHostApi.invokeSafely((MethodResult) first, (Function1Callback) second);
        } else {
            ((Function1Callback) second).invoke(result);
        }
        return Unit.INSTANCE;
    }
}
