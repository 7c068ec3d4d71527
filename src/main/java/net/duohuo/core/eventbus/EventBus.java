/*
 * Listeners are kept per event name and tag in insertion order. fireEvent posts delivery to the
 * main thread, and at delivery time it copies that name's current listeners and calls doInUI on
 * each. Registering and unregistering lock the bus, so they may run on any thread.
 */
package net.duohuo.core.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named events delivered on the main thread to the listeners registered under that name, one
 * listener per tag.
 */
public class EventBus {
    private final Map<String, Map<String, OnEventListener>> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public synchronized void registerListener(String eventName, String tag, OnEventListener listener) {
        Map<String, OnEventListener> byTag = listeners.get(eventName);
        if (byTag == null) listeners.put(eventName, byTag = new LinkedHashMap<>());
        // Registering the same tag again replaces its listener and keeps its original place in the
        // order.
        byTag.put(tag, listener);
    }

    public synchronized void unregisterListener(String eventName, String tag) {
        Map<String, OnEventListener> byTag = listeners.get(eventName);
        if (byTag != null) byTag.remove(tag);
    }

    public void fireEvent(String eventName, Object... params) {
        final Event event = new Event(eventName, params);
        // Posted even when called on the main thread, so delivery always happens later, never
        // inside fireEvent.
        main.post(() -> {
            ArrayList<OnEventListener> targets;
            synchronized (EventBus.this) {
                Map<String, OnEventListener> byTag = listeners.get(eventName);
                // The copy lets a listener register or unregister during dispatch without breaking
                // the loop; the listeners used are those present when the post runs, not when
                // fireEvent was called.
                targets = byTag == null ? new ArrayList<>() : new ArrayList<>(byTag.values());
            }
            for (OnEventListener listener : targets) listener.doInUI(event);
        });
    }
}
