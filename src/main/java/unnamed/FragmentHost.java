package unnamed;

/**
 * The fragment a view is attached for.
 */
public interface FragmentHost {

    /** True while the fragment is added and not being removed. */
    boolean isActive();
}
