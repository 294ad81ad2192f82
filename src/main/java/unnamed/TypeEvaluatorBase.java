package unnamed;

import android.animation.TypeEvaluator;

/**
 * The values an animation runs through, read from a start position, and the evaluator that
 * computes the values between two of them.
 */
public abstract class TypeEvaluatorBase extends ObjectArrayBase {

    protected TypeEvaluatorBase(Object[] values, ArrayTypeInfo typeInfo, int position) {
        super(values, typeInfo, position);
    }

    public abstract TypeEvaluator createEvaluator();
}
