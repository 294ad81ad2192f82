/*
 * Builds SerializerTreeAdapter instances for matching types. The constructor accepts only a
 * SerializerDelegate and otherwise fails. create returns an adapter when the token equals the
 * stored one exactly, or, with nullSafe set, when the stored type is the requested raw type. For
 * any other token it returns null so Gson can try other factories.
 */
package unnamed;

/**
 * Type adapter factory for a {@link SerializerDelegate}.
 */
public final class SerializerAdapterFactory implements TypeAdapterFactory {

	public final SerializerDelegate serializer;

	public final TypeToken typeToken;

	public final boolean nullSafe;

	public SerializerAdapterFactory(Object typeAdapter, TypeToken typeToken, boolean nullSafe) {
		this.serializer = (typeAdapter instanceof SerializerDelegate ? (SerializerDelegate) typeAdapter : null);
		if (this.serializer != null) {
			this.typeToken = typeToken;
			this.nullSafe = nullSafe;
			return;
		}
		// Construction ends here for an unsupported adapter, so no factory is ever built with a
		// null serializer.
		ErrorHelper.illegalArgument("Type adapter ", typeAdapter.getClass().getName(), " must implement JsonSerializer or JsonDeserializer");
		throw null;
	}

	@Override
	public TypeAdapter create(Gson gson, TypeToken token) {
		if (this.typeToken.equals(token) || this.nullSafe && this.typeToken.type == token.rawType) {
			// The factory passes itself and true to the new adapter along with the serializer,
			// Gson and the requested token.
			return new SerializerTreeAdapter(this.serializer, gson, token, this, true);
		}
		return null;
	}
}
