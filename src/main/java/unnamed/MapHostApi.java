package unnamed;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

/**
 * Host API implementation that runs map calls and reports their failures to the caller.
 */
public final class MapHostApi implements MapHostApiContract {
    public final MapController mapController;
    public final ArrayList pending;
    public final ResultHandler callback;
    /**
     * Holds the names of every public method of MapHostApiContract, used to name a failing call in
     * the log.
     */
    public static final Set methodNames;

    static {
        Class cls = MapHostApiContract.class;
        Method[] allMethods = cls.getMethods();
        allMethods.getClass();
        ArrayList diary = new ArrayList(allMethods.length);
        for (Method method : allMethods) {
            diary.add(method.getName());
        }
        Set set = jk.q(diary);
        methodNames = set;
    }

    public MapHostApi(MapController mapController) {
        this.mapController = mapController;
        this.pending = new ArrayList();
        // this is handed out before the constructor returns, so mapController and pending are
        // assigned first.
        this.callback = new ResultHandler(this, 1);
    }

    /**
     * Only RuntimeException is caught and reported, and Errors propagate. The call is named after
     * the first stack frame that passes both checks below, or "unknown" if none does.
     */
    public static void invokeSafely(MethodResult result, Function1Callback onError) {
        try {
            onError.invoke(result);
        } catch (RuntimeException e) {
            StackTraceElement method = null;
            StackTraceElement[] stackTrace = e.getStackTrace();
            stackTrace.getClass();
            int length = stackTrace.length;
            int i = 0;
            while (i < length) {
                StackTraceElement element = stackTrace[i];
                boolean isCallee = vh0.c(element.getClassName(), MapHostApi.class.getName()) && methodNames.contains(element.getMethodName());
                if (isCallee) {
                    method = element;
                    break;
                }
                i++;
            }
            String methodName = null;
            if (method != null) {
                methodName = method.getMethodName();
            }
            if (methodName == null) {
                methodName = "unknown";
            }
            Log.e("MapHostApi", "The map call " + methodName + " failed", e);
            // The error code is always "error", with the full stack trace as details.
            result.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    public final void enqueue(String probeId, Function1Callback probe, Function1Callback onError) {
        dispatch(probe, new wr0(this, probeId, onError, 0));
    }

    public final void dispatch(Function1Callback probe, Function1Callback onError) {
        probe.getClass();
        execute(new CallableWrapper(probe, new n21(2)), onError);
    }

    public final void execute(CallableWrapper wrapper, Function1Callback onError) {
        invokeSafely(wrapper, new ot(4, this, onError));
    }
}
