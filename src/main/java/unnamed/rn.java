package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A continuation whose context is the project's coroutine context.
 */
public interface rn extends Continuation<Object>, no {

    @Override
    co getContext();

    /** A continuation has no known caller frame unless it says otherwise. */
    @Override
    default no b() {
        return null;
    }
}
