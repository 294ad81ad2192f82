package unnamed;

/**
 * Sends a runtime's events to their backends.
 */
public final class Uploader {
}
