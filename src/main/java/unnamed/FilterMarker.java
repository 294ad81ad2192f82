package unnamed;

/**
 * A marker input that filters drop.
 */
public class FilterMarker implements FilterScope {
}
