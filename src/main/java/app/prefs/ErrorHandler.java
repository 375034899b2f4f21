package app.prefs;

import app.log.LogFacade;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class ErrorHandler extends l_2 implements b_2 {
    public final void reportError(Throwable t) {
        LogFacade.error(t);
    }


    @Override
    public Object invoke(Object throwable) {
        // The argument is cast unchecked, so anything that is not a Throwable fails with
        // ClassCastException.
        this.reportError((Throwable)throwable);
        return x.a;
    }

    /**
     * The preferences argument is not stored.
     */
    public ErrorHandler(SecurePreferences preferences) {
        super(1);
    }
}
