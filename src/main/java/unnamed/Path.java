package unnamed;

/**
 * A path in a file system, held as a java.nio.file.Path. Paths order by their text.
 */
public final class Path implements Comparable<Path> {
    final java.nio.file.Path nioPath;

    public Path(String path) {
        this(java.nio.file.Paths.get(path));
    }

    Path(java.nio.file.Path nioPath) {
        this.nioPath = nioPath;
    }

    /**
     * The path that holds this one, or null at a root or for a single name.
     */
    public Path parent() {
        java.nio.file.Path parent = nioPath.getParent();
        return parent == null ? null : new Path(parent);
    }

    public Path resolve(String child) {
        return new Path(nioPath.resolve(child));
    }

    @Override
    public int compareTo(Path other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Path && ((Path) other).nioPath.equals(nioPath);
    }

    @Override
    public int hashCode() {
        return nioPath.hashCode();
    }

    @Override
    public String toString() {
        return nioPath.toString();
    }
}
