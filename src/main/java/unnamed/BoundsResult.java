package unnamed;

/**
 * A box as the host reads it: its south-west corner, then its north-east corner.
 */
public final class BoundsResult {
    public final Coordinates southwest;
    public final Coordinates northeast;

    public BoundsResult(Coordinates southwest, Coordinates northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public String toString() {
        return "[" + southwest + ", " + northeast + "]";
    }
}
