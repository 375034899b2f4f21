/*
 * Reacts to a selected position on the legal-information screen. Position 0 makes the presenter
 * publish the title, position 1 the description, and any other position publishes nothing. In
 * every case the scroll view is then reset to the top.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.LegalInformationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LegalInformationSelectAction extends Lambda implements Function1 {
    public final LegalInformationActivity activity;

    @Override
    public Object invoke(Object p1) {
        // The generic entry point unboxes the Number and delegates to the int overload.
        invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
        if (position == 0) {
            LegalInformationActivity.getPresenter(activity).publishTitle();
        } else if (position == 1) {
            LegalInformationActivity.getPresenter(activity).publishDescription();
        }

        // This runs for unknown positions too; for example, position 2 only scrolls to the top.
        LegalInformationActivity.getBinding(activity).scroll.setScrollY(0);
    }

    public LegalInformationSelectAction(LegalInformationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
