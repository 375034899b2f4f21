/*
 * Error callback that discards every error and returns Unit; it does not keep the owner passed in.
 */
package app.recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorIgnorer implements Function1<Throwable, Unit> {

    public ErrorIgnorer(SeasonsViewModel owner) {

    }

    @Override
    public Unit invoke(final Throwable error) {
        return Unit.INSTANCE;
    }
}
