/*
 * A callback for Net.get that keeps the Result it was given.
 */
package net.duohuo.core.net;

/**
 * Receives a request's outcome on the main thread.
 */
public abstract class Task<T> {
    /**
     * Set by Net just before onResult.
     */
    Result result;

    public abstract void onResult(T t);

    public Result getResult() {
        return result;
    }
}
