/*
 * Acts as a Kotlin suspend lambda that tests one value and returns true unless that value is a
 * FilterMarker. invoke builds a fresh instance through create, stores the value in input, and runs
 * invokeSuspend at once without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InputFilter extends SuspendLambdaBase implements SuspendFunction2 {

    public Object input;

    public InputFilter(int arity, Continuation owner) {
        super(arity, owner);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InputFilter filter = new InputFilter(2, continuation);
        filter.input = value;
        return filter;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to FilterScope, so any other type fails with ClassCastException.
        return ((InputFilter) create((FilterScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.getCOROUTINE_SUSPENDED();
        // Rethrows if the incoming result carries a failure.
        kotlin.ResultKt.throwOnFailure(result);
        return !((FilterScope) this.input instanceof FilterMarker);
    }
}
