package unnamed;

/**
 * Type adapter factory that hands out its adapter for a matching type, type hierarchy or type token.
 */
public final class SingleTypeFactory implements TypeAdapterFactory {
    public final int kind;
    public final Object value;
    public final TypeAdapter adapter;

    /**
     * For kind 0 the raw class must match exactly, and for kind 1 any subtype yields a new
     * TypeHierarchyAdapter. Any other kind needs an equal type token, and no match returns null so
     * that other factories are tried.
     */
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        int key = this.kind;
        TypeAdapter onKey = this.adapter;
        Object forKey = this.value;

        switch (key) {
            case 0: {
                Class rawType = typeToken.rawType;
                // Compared with ==, so a subclass does not match in kind 0.
                boolean isDefined = ((Class)forKey) == rawType;
                return isDefined ? onKey : null;
            }
            case 1: {
                Class rawType = typeToken.rawType;
                Class c = (Class)forKey;
                boolean isNotInitial = c.isAssignableFrom(rawType);
                return isNotInitial ? new TypeHierarchyAdapter(this, rawType) : null;
            }
            default: {
                TypeToken o = (TypeToken)forKey;
                boolean isInitial = typeToken.equals(o);
                return isInitial ? onKey : null;
            }
        }
    }
    
    /**
     * The value must be a Class for kinds 0 and 1 and a TypeToken otherwise, or the casts throw
     * ClassCastException.
     */
    public SingleTypeFactory(Object value, TypeAdapter adapter, int kind) {
        this.kind = kind;
        this.value = value;
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                Object forKey = this.value;
                Class forKey2 = (Class)forKey;
                String className = forKey2.getName();
                TypeAdapter onKey = this.adapter;
                return "Factory[type=" + className + ",adapter=" + onKey + "]";
            }
            case 1: {
                Object forKey = this.value;
                Class forKey2 = (Class)forKey;
                String className = forKey2.getName();
                TypeAdapter onKey = this.adapter;
                return "Factory[typeHierarchy=" + className + ",adapter=" + onKey + "]";
            }
            // Any kind other than 0 or 1 falls back to Object's default string.
            default:
                return super.toString();
        }
    }
}
