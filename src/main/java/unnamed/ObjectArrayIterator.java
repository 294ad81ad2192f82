/*
 * Passes an item array, its type info and a start index straight to the base class and adds no
 * behavior of its own.
 */
package unnamed;

public final class ObjectArrayIterator extends ObjectArrayBase {

    public ObjectArrayIterator(Object[] items, ArrayTypeInfo typeInfo, int index) {
        super(items, typeInfo, index);
    }
}
