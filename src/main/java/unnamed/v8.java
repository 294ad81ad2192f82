package unnamed;

import java.util.ArrayDeque;

/**
 * An array deque of tasks waiting on an event loop.
 */
public final class v8 extends ArrayDeque<DispatchedTask> {
}
