package defpackage;

/**
 * Runs one config fetch for an AdManager2. The manager's ready flag is held while the fetch runs,
 * so a task started meanwhile returns at once and refreshIfStale schedules no other.
 */
public final class RefreshTask implements Runnable {
    /**
     * Event code of a fetch that ended in an unexpected exception.
     */
    public static final int FETCH_FAILED = 4001;
    public final AdManager2 manager;

    public RefreshTask(AdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        synchronized (AdManager2.getRefreshLock(manager)) {
            if (AdManager2.isReady(manager)) {
                return;
            }
            AdManager2.setReady(manager, true);
        }
        long startTime = System.currentTimeMillis();
        try {
            AdManager2.runFetch(manager);
        } catch (RuntimeException e) {
            AdManager2.getEventLogger(manager).logError(FETCH_FAILED, System.currentTimeMillis() - startTime, e);
        } finally {
            synchronized (AdManager2.getRefreshLock(manager)) {
                AdManager2.setReady(manager, false);
            }
        }
    }
}
