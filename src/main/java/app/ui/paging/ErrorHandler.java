package app.ui.paging;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import i.x;

/**
 * Error callback for a row request. It logs the failure, then shows the generic error screen using
 * the row's context.
 */
public final class ErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final RowItem owner;

    public ErrorHandler(RowItem owner) {
        super(1);
        this.owner = owner;
    }

    public final void handle(Throwable e) {
        LogFacade.error(e);
        BaseApplication.Companion.showError(
            RowItem.getContext(owner),
            GenericErrorActivity.IntentBuilder.createIntent(GenericErrorActivity.INTENT_BUILDER,
                RowItem.getContext(owner), null, null, e, 6, null)
        );
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return x.a;
    }
}
