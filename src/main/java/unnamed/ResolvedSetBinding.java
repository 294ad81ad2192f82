/*
 * Holder with final fields that pairs a set with a Provider and a SecondaryProvider; the
 * constructor stores all three as given, with no checks.
 */
package unnamed;

import java.util.Set;

/**
 * Holds a set together with two providers.
 */
public final class ResolvedSetBinding implements SetBinding {

    public final Set elements;
    public final Provider primaryProvider;
    public final SecondaryProvider secondaryProvider;

    public ResolvedSetBinding(Set elements, Provider primaryProvider, SecondaryProvider secondaryProvider) {
        super();
        this.elements = elements;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

}
