/*
 * Puts the adapter fragment supplied by the activity into the option-selector container, tagged
 * "option_selector", each time a ChannelGuide arrives through invoke. The argument is cast but not
 * otherwise read.
 */
package app.settings;

import app.R;
import app.guide.model.ChannelGuide;

import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelOrderEditSelectAction extends Lambda implements Function1 {
    public final ChannelOrderEditOptionActivity activity;

    public final void showChannelOrderSelector(ChannelGuide settings) {
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_option_selector, ChannelOrderEditOptionActivity.getAdapter(activity),
                "option_selector");
        // The replacement runs synchronously. It does not throw if the activity has already saved
        // its state, but such a change may be lost on restore.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public Object invoke(Object p1) {
        showChannelOrderSelector((ChannelGuide) p1);
        return Unit.INSTANCE;
    }

    public ChannelOrderEditSelectAction(ChannelOrderEditOptionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
