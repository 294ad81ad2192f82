package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of the function references: a Kotlin function reference naming its owner, name and
 * signature.
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
