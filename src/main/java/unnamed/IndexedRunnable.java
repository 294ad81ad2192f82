package unnamed;

/**
 * A task on an executor holder, chosen by index. Index 28 runs the work queued on the holder, in
 * order, until none is left.
 */
public final class IndexedRunnable implements Runnable {
    public final ExecutorHolder holder;
    public final int index;

    public IndexedRunnable(ExecutorHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 28: {
                Runnable work;
                while ((work = holder.queue.poll()) != null) {
                    work.run();
                }
                break;
            }
        }
    }
}
