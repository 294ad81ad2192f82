package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

/**
 * Thread-context elements: context elements that set some state of the current thread while a
 * coroutine runs on it, and put the old state back afterwards.
 */
public final class ThreadContext {

    /** A context element that updates the current thread's state for a resume. */
    public interface ThreadElement extends CoroutineContext.Element {
        /** Sets this element's state on the current thread and returns the old one. */
        Object update(CoroutineContext context);

        /** Puts back the state that {@link #update} returned. */
        void restore(CoroutineContext context, Object old);
    }

    /** The old state when the context holds no thread elements. */
    private static final Object NONE = new Object();

    /** Old states of several elements, in the order they were updated. */
    private static final class Saved {
        final List<ThreadElement> elements;
        final Object[] values;

        Saved(List<ThreadElement> elements, Object[] values) {
            this.elements = elements;
            this.values = values;
        }
    }

    private ThreadContext() {
    }

    /** The context's only thread element, or else the number of them. */
    public static Object threadContextElements(CoroutineContext context) {
        List<ThreadElement> found = elements(context);
        return found.size() == 1 ? found.get(0) : (Object) found.size();
    }

    /** Updates the thread for the context's elements; returns what {@link #restoreThreadContext} needs to undo it. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        if (countOrElement instanceof ThreadElement) {
            return ((ThreadElement) countOrElement).update(context);
        }
        if (Integer.valueOf(0).equals(countOrElement)) {
            return NONE;
        }
        List<ThreadElement> found = elements(context);
        Object[] values = new Object[found.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = found.get(i).update(context);
        }
        return new Saved(found, values);
    }

    /** Restores the thread state that {@link #updateThreadContext} returned, last update first. */
    public static void restoreThreadContext(CoroutineContext context, Object old) {
        if (old == NONE) {
            return;
        }
        if (old instanceof Saved) {
            Saved saved = (Saved) old;
            for (int i = saved.values.length - 1; i >= 0; i--) {
                saved.elements.get(i).restore(context, saved.values[i]);
            }
            return;
        }
        elements(context).get(0).restore(context, old);
    }

    private static List<ThreadElement> elements(CoroutineContext context) {
        return context.fold(new ArrayList<ThreadElement>(), (list, element) -> {
            if (element instanceof ThreadElement) {
                list.add((ThreadElement) element);
            }
            return list;
        });
    }
}
