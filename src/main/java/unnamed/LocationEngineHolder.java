package unnamed;

/**
 * The location engine that the location component was activated with.
 */
public final class LocationEngineHolder {
    public final LocationEngineImpl engine;

    public LocationEngineHolder(LocationEngineImpl engine) {
        this.engine = engine;
    }
}
