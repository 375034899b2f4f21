/*
 * Builds an executor with at most one thread and an unbounded queue, so tasks run one at a time in
 * submission order.
 */
package app.rating2.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory {
    public static final Executor createExecutor() {
        return new ThreadPoolExecutor(0, 1, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    }
}
