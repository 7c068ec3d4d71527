/*
 * Subclasses override doInUI to react to events that EventBus delivers.
 */
package net.duohuo.core.eventbus;

public abstract class OnEventListener {
    /** Runs on the main thread; the return value is not used by the bus. */
    public boolean doInUI(Event event) {
        return false;
    }
}
