/*
 * Success callback bound by FaqViewModel.load: it clears the loading flag that load set, then
 * hands the Faq to renderFaq through the static accessor, which writes the styled text into
 * content.
 */
package app.settings.support;

import app.settings.model.Faq;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentLoadedHandler extends Lambda implements Function1 {
    public final FaqViewModel viewModel;

    public final void onContentLoaded(Faq faq) {
        viewModel.getLoading().set(false);
        FaqViewModel.access$renderFaq(viewModel, faq);
    }

    @Override
    public Object invoke(Object p1) {
        onContentLoaded((Faq) p1);
        return Unit.INSTANCE;
    }

    public ContentLoadedHandler(FaqViewModel faqViewModel) {
        super(1);
        this.viewModel = faqViewModel;
    }
}
