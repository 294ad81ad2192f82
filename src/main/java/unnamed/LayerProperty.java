package unnamed;

import org.maplibre.android.style.layers.PropertyValue;

/**
 * One property of a layer, by its style name.
 */
public final class LayerProperty extends PropertyValue {
    public LayerProperty(String name, Object value) {
        super(name, value);
    }
}
