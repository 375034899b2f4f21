/*
 * Success callback bound by TitleDescriptionViewModel.loadTitle: it stores the fetched privacy
 * text as the title, using an empty string when getText returns null, and publishes it to output
 * right away.
 */
package app.settings.support;

import app.settings.model.LegalInformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleUpdateHandler extends Lambda implements Function1 {
    public final TitleDescriptionViewModel viewModel;

    public final void onTitle(LegalInformation legalInformation) {
        TitleDescriptionViewModel viewModel = this.viewModel;
        String title = legalInformation.getText();
        TitleDescriptionViewModel.access$setTitle$p(viewModel, title == null ? "" : title);
        // Publishing here means a title result replaces whatever output showed before, including a
        // description that was already published.
        this.viewModel.publishTitle();
    }

    @Override
    public Object invoke(Object obj) {
        onTitle((LegalInformation) obj);
        return Unit.INSTANCE;
    }

    public TitleUpdateHandler(TitleDescriptionViewModel titleDescriptionViewModel) {
        super(1);
        this.viewModel = titleDescriptionViewModel;
    }
}
