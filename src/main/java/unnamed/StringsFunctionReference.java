/*
 * A function reference named strings with arity 1, exposed as the single STRINGS instance;
 * invoking it passes its one argument to JsonWriterFactory.strings and returns the resulting list.
 */
package unnamed;

public final class StringsFunctionReference extends FunctionReferenceBase implements Function1Callback {
    public static final StringsFunctionReference STRINGS = new StringsFunctionReference(1,
            JsonWriterFactory.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);

    public StringsFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object p1) {
        return JsonWriterFactory.strings(p1);
    }
}
