/*
 * Error callback for Page.fetch. The throwable is logged, then a GenericErrorActivity intent
 * carrying it is built and started in the page's context, which is read through Page's static
 * accessor.
 */
package app.ui.paging;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;

public final class PageErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Page page;

    public PageErrorHandler(Page page) {
        super(1);
        this.page = page;
    }

    public final void handle(Throwable e) {
        LogFacade.error(e);
        BaseApplication.Companion.startActivityInContext(
            Page.getContext(this.page),
            GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion,
                Page.getContext(this.page), null, null, e, 6, null)
        );
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }
}
