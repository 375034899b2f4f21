/*
 * Success callback bound by TitleDescriptionViewModel.loadDescription; it stores the fetched text
 * in the view model's description field and uses an empty string when getText returns null.
 */
package app.settings.support;

import app.settings.model.LegalInformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DescriptionUpdateHandler extends Lambda implements Function1 {
    public final TitleDescriptionViewModel viewModel;

    public DescriptionUpdateHandler(TitleDescriptionViewModel titleDescriptionViewModel) {
        super(1);
        this.viewModel = titleDescriptionViewModel;
    }

    public final void onDescription(LegalInformation legalInformation) {
        TitleDescriptionViewModel viewModel = this.viewModel;
        String description = legalInformation.getText();
        // Unlike TitleUpdateHandler, nothing is published here; the stored text reaches output
        // only when publishDescription is called.
        TitleDescriptionViewModel.access$setDescription$p(viewModel, description == null ? "" : description);
    }

    @Override
    public Object invoke(Object obj) {
        onDescription((LegalInformation) obj);
        return Unit.INSTANCE;
    }
}
