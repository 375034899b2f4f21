/*
 * Error callback that accepts a Throwable, discards it and returns Unit, so an error passed to it
 * has no effect.
 */
package app.detail;

public final class IgnoreErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public IgnoreErrorHandler(DetailViewModel detailViewModel) {
        super(1);
    }

    public final void onError(Throwable th) {
    }
}
