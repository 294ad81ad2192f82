package unnamed;

import java.util.ArrayDeque;

/**
 * A deque of paths, used to hold the directories to create in order, outermost first.
 */
public final class PathDeque extends ArrayDeque<Path> {
}
