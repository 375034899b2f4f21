package com.ralrevex.horizongo.core

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import base.base.app.startup.task.result.ApplicationDataLoader
import app.base2.BaseApplication

// Completes the future with the loaded result, or fails it with the thrown error.
class FutureCompletingTask(
    val future: ConcreteMutableObservableFuture,
    val application: BaseApplication
) : Runnable {
    override fun run() {
        // Catches Throwable, not just Exception, so errors thrown while loading still reach the
        // future instead of escaping the runnable.
        try {
            future.rtb(ApplicationDataLoader.load(application))
        } catch (t: Throwable) {
            future.qsg(t)
        }
    }
}
