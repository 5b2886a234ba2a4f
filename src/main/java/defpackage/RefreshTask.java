package defpackage;

/**
 * Runs one config fetch for a SignalManager. The manager's ready flag is held while the fetch runs,
 * so a task started meanwhile returns at once and refreshIfStale schedules no other.
 */
public final class RefreshTask implements Runnable {
    /**
     * Event code of a fetch that ended in an unexpected exception.
     */
    public static final int FETCH_FAILED = 4001;
    public final SignalManager manager;

    public RefreshTask(SignalManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The check and the set happen under the same lock refreshIfStale uses, so two tasks can
        // never fetch at once.
        synchronized (SignalManager.getRefreshLock(manager)) {
            if (SignalManager.isReady(manager)) {
                return;
            }
            SignalManager.setReady(manager, true);
        }
        long startTime = System.currentTimeMillis();
        try {
            SignalManager.runFetch(manager);
        } catch (RuntimeException e) {
            SignalManager.getEventLogger(manager).logError(FETCH_FAILED, System.currentTimeMillis() - startTime, e);
        } finally {
            // The flag is cleared in finally. Even after a failure, a later refreshIfStale can
            // schedule again.
            synchronized (SignalManager.getRefreshLock(manager)) {
                SignalManager.setReady(manager, false);
            }
        }
    }
}
