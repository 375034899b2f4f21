/*
 * Failure callback bound by TitleDescriptionViewModel.loadDescription. It logs the throwable and
 * starts a GenericErrorActivity built from the view model's context with that throwable, passing
 * 1863 to BaseApplication. The description field is not touched here, so it keeps whatever value
 * it had before the failed request.
 */
package app.settings.support;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DescriptionErrorHandler extends Lambda implements Function1 {
    public final TitleDescriptionViewModel viewModel;

    public DescriptionErrorHandler(TitleDescriptionViewModel titleDescriptionViewModel) {
        super(1);
        this.viewModel = titleDescriptionViewModel;
    }

    public final void onError(Throwable th) {
        LogFacade.error(th);
        BaseApplication.Companion.startActivityForResultInContext(TitleDescriptionViewModel.access$getContext$p(viewModel),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, TitleDescriptionViewModel.access$getContext$p(viewModel), null, null, th, 6, null), 1863);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
