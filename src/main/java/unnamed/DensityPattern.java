package unnamed;

import java.util.regex.Pattern;

/**
 * The name of an asset folder holding images for one screen scale, such as "2.0x" or "1.5x";
 * group 1 is the scale.
 */
public final class DensityPattern {
    public static final Pattern DIRECTORY_PATTERN = Pattern.compile("(\\d+(?:\\.\\d+)?)x");

    private DensityPattern() {
    }
}
