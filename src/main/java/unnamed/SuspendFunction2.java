package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A suspending function of one value in compiled form: (value, continuation) to result.
 */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
