/*
 * Error handler for LearnActions.submit that drops the failure and returns Unit. The LearnActions
 * argument is not kept, so the lambda holds no state.
 */
package app.learn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrorLambda extends Lambda implements Function1 {
    public final void handle(Throwable e) {
        // Failed requests are ignored.
    }

    @Override
    public Object invoke(Object error) {
        handle((Throwable) error);
        return Unit.INSTANCE;
    }

    public IgnoreErrorLambda(LearnActions learnActions) {
        super(1);
    }
}
