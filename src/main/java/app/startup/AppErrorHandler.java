/*
 * A one-argument Kotlin function bound to a HorizonGoApplication: for each Throwable it receives,
 * it logs the error through LogFacade and then calls applyLocale with a null Context.
 * AppStartupHandler makes the same applyLocale call, so both paths end with it. invoke casts its
 * argument to Throwable and returns Unit.
 */
package app.startup;

import android.content.Context;

import app.log.LogFacade;

import com.ralrevex.horizongo.HorizonGoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppErrorHandler extends Lambda implements Function1 {

    public final HorizonGoApplication application;

    public final void handleError(Throwable error) {
        LogFacade.error(error);
        application.applyLocale((Context) null);
    }

    @Override
    public Object invoke(Object p1) {
        this.handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public AppErrorHandler(HorizonGoApplication application) {
        super(1);
        this.application = application;
    }
}
