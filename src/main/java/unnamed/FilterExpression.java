package unnamed;

import com.google.gson.JsonElement;

/**
 * A layer filter: a JSON expression such as ["==", ["get", "kind"], "road"].
 */
public final class FilterExpression {
    public final JsonElement expression;

    public FilterExpression(JsonElement expression) {
        this.expression = expression;
    }

    /** What the layer's filter holds: the expression's JSON. */
    public Object toValue() {
        return expression;
    }
}
