/*
 * Holds two shared static instances; the second is built with 5.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final PrimaryHolder primary = new PrimaryHolder();
    public static final SecondaryHolder secondary = new SecondaryHolder(5);
}
