/*
 * Runs a CoroutineWorker's doWork as a hand-built suspend lambda and passes its outcome to the
 * worker's future, resuming itself when doWork suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.worker

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the worker's work and completes the worker's future
 * with its result, or with the failure it threw.
 */
internal class StartWorkContinuation(
private val worker: CoroutineWorker,
completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started; 1 means waiting for worker.doWork to resume this body with its value.
     */
    private var label = 0
    private lateinit var scope: CoroutineScope

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1, p2 as Continuation<*>) as StartWorkContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start runs on a fresh copy, so label begins at 0 and the scope comes from invoke's
        // first argument.
        val copy = StartWorkContinuation(worker, completion as Continuation<Any?>)
        copy.scope = value as CoroutineScope
        return copy
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label == 0) {
            // A failed start result is thrown here, outside the try, so it escapes rather than
            // reaching the future.
            result.getOrThrow()
        } else if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val value: Any?
            if (label == 0) {
                label = 1
                // Passing this as the continuation makes doWork's later result re-enter
                // invokeSuspend with label 1.
                value = (worker::doWork as (Continuation<Any?>) -> Any?)(this)
                if (value === suspended) {
                    return suspended
                }
            } else {
                // A failed doWork result throws here and is set on the future as its exception.
                value = result.getOrThrow()
            }
            // A value that is not a ListenableWorker.Result fails the cast and becomes the
            // future's exception.
            worker.future.set(value as ListenableWorker.Result)
        } catch (e: Throwable) {
            worker.future.setException(e)
        }
        return Unit
    }
}
