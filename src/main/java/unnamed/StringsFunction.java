/*
 * Shared function object that forwards its single argument to JsonWriterFactory.strings and
 * returns the result, usable wherever a Function1Callback is expected.
 */
package unnamed;

/**
 * Function reference for strings
 */
public final class StringsFunction extends FunctionReferenceBase implements Function1Callback {

    public static final StringsFunction INSTANCE = new StringsFunction(1, JsonWriterFactory.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);

    public StringsFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object value) {
        return JsonWriterFactory.strings(value);
    }

}
