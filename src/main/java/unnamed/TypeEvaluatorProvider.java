/*
 * Passes its constructor arguments to TypeEvaluatorBase and returns a new DefaultEvaluator from
 * each createEvaluator call.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class TypeEvaluatorProvider extends TypeEvaluatorBase {

    public TypeEvaluatorProvider(Object[] args, ArrayTypeInfo ti, int p) {
        super(args, ti, p);
    }

    @Override
    public final TypeEvaluator createEvaluator() {
        return new DefaultEvaluator();
    }
}
