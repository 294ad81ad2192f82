package unnamed;

/**
 * A shared holder of a fixed int value.
 */
public final class SecondaryHolder {

    public final int value;

    public SecondaryHolder(int value) {
        this.value = value;
    }
}
