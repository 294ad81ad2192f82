package unnamed;

import android.animation.FloatEvaluator;

/**
 * The evaluator used when none is given: linear between two numbers, as a float.
 */
public final class DefaultEvaluator extends FloatEvaluator {
}
