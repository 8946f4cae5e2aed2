/*
 * Wraps a Runnable so that cancel stops later runs. The volatile flag makes a cancel on one thread
 * visible to a run on another, but a run already under way still finishes.
 */
package core.task;

/**
 * Work that runs unless it was cancelled first.
 */
public class CancelableTask implements Runnable {

    private final Runnable work;
    private volatile boolean cancelled;

    public CancelableTask(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        if (!cancelled) {
            work.run();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
