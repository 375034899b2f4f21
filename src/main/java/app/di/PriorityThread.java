package app.di;

import android.os.Process;

/**
 * A thread of the image loader's pool. It drops to background priority before running its task,
 * so image decoding does not compete with the main thread.
 */
public final class PriorityThread extends Thread {

    /**
     * ExecutorThreadFactory passes the pool's runnable as both arguments; the thread runs target.
     */
    public PriorityThread(Runnable target, Runnable task) {
        super(target);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
