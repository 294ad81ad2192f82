package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The project's coroutine context: a kotlin {@link CoroutineContext} whose elements it hands on to.
 */
public final class co implements CoroutineContext {
    private final CoroutineContext elements;

    public co(CoroutineContext elements) {
        this.elements = elements;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return elements.fold(initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return elements.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return new co(elements.minusKey(key));
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return new co(elements.plus(context));
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
