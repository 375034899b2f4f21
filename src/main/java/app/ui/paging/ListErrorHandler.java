/*
 * Error callback for the lane-list request that RowLoader.load starts. It logs the throwable, then
 * opens a GenericErrorActivity intent carrying it, using the loader's context both to build the
 * intent and to start it.
 */
package app.ui.paging;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;

public final class ListErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RowLoader repository;

    public final void handle(Throwable e) {
        LogFacade.error(e);

        BaseApplication.Companion.startActivityInContext(
           RowLoader.getContext(this.repository),
           GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion,
               RowLoader.getContext(this.repository), null, null, e, 6, null)
        );
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ListErrorHandler(RowLoader repository) {
        super(1);
        this.repository = repository;
    }
}
