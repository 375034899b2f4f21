package app.rating2.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class BlockingRejectionHandler implements RejectedExecutionHandler {
    public static final BlockingRejectionHandler instance = new BlockingRejectionHandler();

    // Waits for room in the queue instead of rejecting the task.
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        try {
            // An interrupt while waiting reaches the submitter as the unwrapped
            // InterruptedException.
            executor.getQueue().put(r);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so no check happens and the checked exception escapes as it is.
        throw (T) t;
    }
}
