/*
 * Success callback bound by BaseTextPresenter.load. It converts the fetched legal text into styled
 * HTML with ViewUtils.toHtmlWithColor, using the presenter's context, and sets the result on the
 * presenter's results field.
 */
package app.settings.support;

import app.net.response.ViewUtils;
import app.settings.model.LegalInformation;
import androidx.databinding.ObservableField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextResultHandler extends Lambda implements Function1 {
    public final BaseTextPresenter presenter;

    public final void onResult(LegalInformation legalInformation) {
        ObservableField<CharSequence> results = presenter.getResults();
        String text = legalInformation.getText();
        // When getText returns null, results is set to null instead of being left as it was, so
        // any text shown before is cleared.
        results.set(text != null ? ViewUtils.toHtmlWithColor$default(text, BaseTextPresenter.access$getContext$p(presenter), 0, 2, null) : null);
    }

    @Override
    public Object invoke(Object p1) {
        onResult((LegalInformation) p1);
        return Unit.INSTANCE;
    }

    public TextResultHandler(BaseTextPresenter baseTextPresenter) {
        super(1);
        this.presenter = baseTextPresenter;
    }
}
