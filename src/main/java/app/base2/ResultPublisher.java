/*
 * A task that computes the signature hash of the given application and completes the future with
 * it. Any Throwable thrown while hashing, or by onResult itself, is passed to the future's onError
 * instead of escaping run.
 */
package app.base2;

import app.signature2.SignatureHasher;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class ResultPublisher implements Runnable {

    public final ConcreteMutableObservableFuture future;
    public final BaseApplication source;

    @Override
    public final void run() {
        try {
            future.onResult(SignatureHasher.INSTANCE.getSignatureHash(source));
        } catch (Throwable error) {
            future.onError(error);
        }
    }

    public ResultPublisher(ConcreteMutableObservableFuture future, BaseApplication source) {
        this.future = future;
        this.source = source;
    }
}
