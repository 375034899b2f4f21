/*
 * Kotlin one-argument function object for error callbacks: invoke casts its argument to Throwable,
 * passes it to onError, whose body is empty, and returns Unit.
 */
package app.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorSink extends Lambda implements Function1 {
    public ErrorSink(DetailQuickLookViewModel viewModel) {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable err) {
    }
}
