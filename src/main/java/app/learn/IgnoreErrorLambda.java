package app.learn;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

/**
 * Error handler for LearnActions.submit. The LearnActions argument is not kept.
 */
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
