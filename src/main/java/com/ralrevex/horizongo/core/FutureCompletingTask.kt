package com.ralrevex.horizongo.core

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import app.signature2.SignatureHasher
import app.base2.BaseApplication

// Completes the future with the loaded result, or fails it with the thrown error.
class FutureCompletingTask(
    val future: ConcreteMutableObservableFuture<String>,
    val application: BaseApplication
) : Runnable {
    override fun run() {
        // Catches Throwable, not just Exception, so errors thrown while loading still reach the
        // future instead of escaping the runnable.
        try {
            future.onResult(SignatureHasher.INSTANCE.getSignatureHash(application))
        } catch (t: Throwable) {
            future.onError(t)
        }
    }
}
