package unnamed;

/**
 * The companion of Duration; its bounds are the static fields of Duration.
 */
public final class DurationCompanion {
}
