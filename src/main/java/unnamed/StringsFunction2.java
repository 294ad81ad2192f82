/*
 * One-argument function object whose invoke forwards to JsonWriterFactory.strings and returns its
 * result.
 */
package unnamed;

/* Function reference to JsonWriterFactory.strings */
public final class StringsFunction2 extends FunctionReferenceBase implements Function1Callback {

    /**
     * Shared instance that records its target as JsonWriterFactory.strings, with arity 1 and that
     * method's signature.
     */
    public static final StringsFunction2 STRINGS = new StringsFunction2(1, JsonWriterFactory.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);
    
    public StringsFunction2(int arity, Class clazz, String functionName, String signature, int flags) {
        super(arity, clazz, functionName, signature, flags);
    }

    @Override
    public Object invoke(Object p1) {
        return JsonWriterFactory.strings(p1);
    }
}
