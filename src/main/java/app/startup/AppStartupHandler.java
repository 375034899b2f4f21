/*
 * A one-argument Kotlin function bound to a HorizonGoApplication that ignores the Unit it receives
 * and calls applyLocale with a null Context, the same call AppErrorHandler makes after logging.
 * invoke casts its argument to Unit and returns Unit.
 */
package app.startup;

import android.content.Context;

import com.ralrevex.horizongo.HorizonGoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppStartupHandler extends Lambda implements Function1 {

    public final HorizonGoApplication application;

    public final void handleStartup(Unit unit) {
        application.applyLocale((Context) null);
    }

    @Override
    public Object invoke(Object p1) {
        this.handleStartup((Unit) p1);
        return Unit.INSTANCE;
    }

    public AppStartupHandler(HorizonGoApplication application) {
        super(1);
        this.application = application;
    }
}
