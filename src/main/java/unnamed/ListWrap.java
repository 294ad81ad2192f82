package unnamed;

import java.util.Collections;

/**
 * Reply conversions; kind 2 wraps a successful value as the host reads a reply: a one-element
 * list.
 */
public final class ListWrap implements Function1Callback {
    public final int kind;

    public ListWrap(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Collections.singletonList(value);
    }
}
