/*
 * Failure callback bound by FaqViewModel.load. It logs the throwable, then builds a
 * GenericErrorActivity intent from the view model's context with the throwable attached and starts
 * it through BaseApplication with the value 1863. invoke adapts this to Function1 by casting its
 * argument to Throwable and returning Unit.
 */
package app.settings.support;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentErrorHandler extends Lambda implements Function1 {
    public final FaqViewModel viewModel;

    public final void onError(Throwable th) {
        LogFacade.error(th);
        BaseApplication.Companion.startActivityForResultInContext(FaqViewModel.access$getContext$p(viewModel),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, FaqViewModel.access$getContext$p(viewModel), null, null, th, 6, null), 1863);
    }

    @Override
    public Object invoke(Object p1) {
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ContentErrorHandler(FaqViewModel faqViewModel) {
        super(1);
        this.viewModel = faqViewModel;
    }
}
