/*
 * Stand-in for the map SDK's PropertyValue (the real SDK loads a native renderer that doesn't run
 * off a device): a layer property's name and value.
 */
package org.maplibre.android.style.layers;

public class PropertyValue {
    public final String name;
    public final Object value;

    public PropertyValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
