/*
 * Delegates type-adapter creation to an array of factories and picks the first one, in array
 * order, that reports support for the class.
 */
package unnamed;

public final class CompositeTypeAdapterFactory implements TypeAdapterFactory2 {

    /**
     * Must be assigned before create or supports is called. Its order decides which factory wins
     * when several support a type.
     */
    public TypeAdapterFactory2[] factories;

    @Override
    public final TypeAdapterInstance create(Class type) {
        TypeAdapterFactory2[] factories = this.factories;
        int count = factories.length;

        for (int index = 0; index < count; ++index) {
            TypeAdapterFactory2 factory = factories[index];
            if (factory.supports(type)) {
                return factory.create(type);
            }
        }

        // Reached when no factory supports the type, which includes an empty array; supports then
        // returns false for the same type.
        throw new UnsupportedOperationException(
                "No factory is available for message type: " + type.getName());
    }

    @Override
    public final boolean supports(Class type) {
        TypeAdapterFactory2[] factories = this.factories;
        int count = factories.length;

        for (int index = 0; index < count; ++index) {
            TypeAdapterFactory2 factory = factories[index];
            if (factory.supports(type)) {
                return true;
            }
        }

        return false;
    }
}
