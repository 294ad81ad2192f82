package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the project's suspending lambdas; kotlin's {@link SuspendLambda} does the work.
 */
public abstract class SuspendLambdaBase extends SuspendLambda {

    public SuspendLambdaBase(int arity, Continuation owner) {
        super(arity, owner);
    }
}
