/*
 * Base class for background work with a main-thread callback: subclasses override doInBackground
 * and doInUI, and transfer posts a value with a type code to doInUI. Delivery is skipped when the
 * context is an Activity that has been destroyed.
 */
package net.duohuo.core.thread;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Work for ThreadWorker: doInBackground runs on a worker thread, and transfer hands a value and
 * a type to doInUI on the main thread. After doInBackground, doInUI gets the type FINISH. Nothing
 * reaches doInUI once the task's activity is destroyed.
 */
public class Task {
    /**
     * Type code meaning the background work has finished.
     */
    public static final int FINISH = 0;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;

    public Task(Context context) {
        this.context = context;
    }

    public void doInBackground() {
    }

    public void transfer(final Object in, final Integer type) {
        // Posted even from the main thread, so doInUI runs later, in posting order.
        main.post(() -> {
            // Contexts that are not an Activity are always delivered to.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            doInUI(in, type);
        });
    }

    public void doInUI(Object in, Integer type) {
    }
}
