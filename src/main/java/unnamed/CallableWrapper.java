package unnamed;

import java.util.Arrays;

/**
 * The result of a host call whose reply goes to a function: a success as the wrap function makes
 * it, an error as the list [code, message, details].
 */
public final class CallableWrapper implements MethodResult {
    public final Function1Callback reply;
    public final Function1Callback wrap;

    public CallableWrapper(Function1Callback reply, Function1Callback wrap) {
        this.reply = reply;
        this.wrap = wrap;
    }

    @Override
    public void success(Object result) {
        reply.invoke(wrap.invoke(result));
    }

    @Override
    public void error(String errorCode, CharSequence errorMessage, Object errorDetails) {
        reply.invoke(Arrays.asList(errorCode, errorMessage == null ? null : errorMessage.toString(), errorDetails));
    }
}
