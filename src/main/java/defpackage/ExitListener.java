package defpackage;

/**
 * Told how AdsRemover's exit ad ended: onExit once it was closed, onExitFailed when it was not
 * shown.
 */
public class ExitListener {

    /**
     * Both methods do nothing unless overridden, so override only the ones that should act.
     */
    public void onExit() {
    }

    public void onExitFailed() {
    }
}
