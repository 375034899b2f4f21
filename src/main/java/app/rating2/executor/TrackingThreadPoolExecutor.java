/*
 * Counts running tasks itself around each task and reports that count from getActiveCount.
 * BoundedBlockingQueue.offer reads the count to decide whether to queue.
 */
package app.rating2.executor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackingThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * ThreadPoolExecutor calls afterExecute even when the task throws, so the count falls back
     * after a failing task.
     */
    public final AtomicInteger activeTasks = new AtomicInteger();

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        this.activeTasks.decrementAndGet();
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        this.activeTasks.incrementAndGet();
    }

    @Override
    public int getActiveCount() {
        return this.activeTasks.get();
    }

    // Bits 16 and 32 of the mask select the default queue and thread factory.
    public TrackingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BoundedBlockingQueue queue, ThreadFactory threadFactory, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 48 sets both bits, so a new BoundedBlockingQueue and
        // Executors.defaultThreadFactory are used and the queue and threadFactory passed in are
        // ignored.
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, (defaultsMask & 16) != 0 ? new BoundedBlockingQueue() : queue, (defaultsMask & 32) != 0 ? Executors.defaultThreadFactory() : threadFactory);
    }

    public TrackingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BoundedBlockingQueue queue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, threadFactory);
        // When the pool is full, callers wait for room in the queue rather than getting
        // RejectedExecutionException.
        setRejectedExecutionHandler(BlockingRejectionHandler.instance);
        // Ties the queue to this executor; the queue's offer throws until this runs.
        queue.setExecutor(this);
    }
}
