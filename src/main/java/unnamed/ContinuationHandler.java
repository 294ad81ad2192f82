package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A suspending function of one value, in kotlin's compiled form: the value and a continuation.
 */
public interface ContinuationHandler extends Function2<Object, Continuation, Object> {

    @Override
    Object invoke(Object value, Continuation continuation);
}
