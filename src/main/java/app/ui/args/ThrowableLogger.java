package app.ui.args;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

public final class ThrowableLogger extends Lambda implements Function1 {

    public final void logError(final Throwable t) {
        c.h.b.a_2.a(t);
    }

    @Override
    public Object invoke(final Object t) {
        // A non-Throwable argument throws ClassCastException. The fragment given to the
        // constructor is not kept.
        logError((Throwable) t);
        return Unit.INSTANCE;
    }

    public ThrowableLogger(final VodOptionsFragment fragment) {
        super(1);
    }

}
