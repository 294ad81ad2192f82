package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function: the form in which every map call handler and function reference runs.
 */
public interface Function1Callback extends Function1 {
}
