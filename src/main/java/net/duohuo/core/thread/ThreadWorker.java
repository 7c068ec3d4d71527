/*
 * Runs background tasks on one shared cached thread pool, and always hands the task its FINISH
 * step after doInBackground returns or throws.
 */
package net.duohuo.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadWorker {
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        worker.execute(() -> {
            try {
                task.doInBackground();
            } finally {
                task.transfer(null, Task.FINISH);
            }
        });
    }
}
