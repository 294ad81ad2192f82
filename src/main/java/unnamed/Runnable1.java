package unnamed;

/**
 * A follow-up task on a ConcurrentStore, chosen by kind: 24 writes the queue back after a remove.
 */
public final class Runnable1 implements Runnable {

    public final ConcurrentStore store;
    public final int kind;

    public Runnable1(ConcurrentStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                store.persist();
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
