package unnamed;

/**
 * The element type of an Object[] that is read as a typed sequence.
 */
public final class ArrayTypeInfo {

    public final Class elementType;

    public ArrayTypeInfo(Class elementType) {
        this.elementType = elementType;
    }
}
