/*
 * Reports a failed row request. The throwable passed to invoke is logged, then a
 * GenericErrorActivity intent carrying it is built and started in the owning RowItem's context.
 */
package app.ui.paging;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;

public final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RowItem owner;

    public ErrorHandler(RowItem owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * The error is logged first, so it is recorded even if building or starting the error activity
     * throws.
     */
    public final void handle(Throwable e) {
        LogFacade.error(e);
        BaseApplication.Companion.startActivityInContext(
            RowItem.getContext(owner),
            GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion,
                RowItem.getContext(owner), null, null, e, 6, null)
        );
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }
}
