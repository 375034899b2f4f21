/*
 * A LinkedBlockingQueue for a ThreadPoolExecutor that refuses offers while the pool's threads are
 * all taken, so the executor starts another thread before it queues work.
 * TrackingThreadPoolExecutor's constructor sets the executor field.
 */
package app.rating2.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class BoundedBlockingQueue extends LinkedBlockingQueue<Runnable> {

    /**
     * Must be set before the first offer, because offer throws NullPointerException while it is
     * null.
     */
    public ThreadPoolExecutor executor;

    public boolean containsRunnable(Runnable element) {
        return super.contains(element);
    }

    public boolean removeRunnable(Runnable element) {
        return super.remove(element);
    }

    public int rawSize() {
        return super.size();
    }

    // Refuses new tasks while busy plus queued tasks reach the pool size, so the executor adds threads first.
    @Override
    public boolean offer(Runnable element) {
        ThreadPoolExecutor $this$apply = this.executor;
        boolean accepted = false;
        if ($this$apply == null) {
            throw null;
        } else if ((($this$apply.getActiveCount() + super.size()) < this.executor.getPoolSize() ? 1 : 0) != 0 && super.offer(element)) {
            accepted = true;
        }
        return accepted;
    }

    @Override
    public final boolean contains(Object element) {
        if (element != null ? element instanceof Runnable : true) {
            return containsRunnable((Runnable) element);
        }
        return false;
    }

    @Override
    public final boolean remove(Object element) {
        if (element != null ? element instanceof Runnable : true) {
            return removeRunnable((Runnable) element);
        }
        return false;
    }

    @Override
    public final int size() {
        return rawSize();
    }

    public final void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }
}
