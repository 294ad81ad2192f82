package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over the items of an array from a start index to its end, each item cast to the
 * element type of typeInfo (an item of another type fails with ClassCastException).
 */
public abstract class ObjectArrayBase implements Iterator {

    public final Object[] items;
    public final ArrayTypeInfo typeInfo;
    public int index;

    protected ObjectArrayBase(Object[] items, ArrayTypeInfo typeInfo, int index) {
        this.items = items;
        this.typeInfo = typeInfo;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public Object next() {
        if (index >= items.length) {
            throw new NoSuchElementException();
        }
        return typeInfo.elementType.cast(items[index++]);
    }
}
