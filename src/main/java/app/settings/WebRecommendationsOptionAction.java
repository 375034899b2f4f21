/*
 * Puts a recommendations opt-in fragment, built from the FrequencyOptInSettings passed to invoke,
 * into the option-selector container under the tag "option_selector". Replacing by container means
 * a second call swaps out the earlier fragment rather than stacking another.
 */
package app.settings;

import app.R;
import app.ui.settings2.RecommendationsOptFragment;
import app.frequency.model.FrequencyOptInSettings;

import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebRecommendationsOptionAction extends Lambda implements Function1 {
    public final WebRecommendationsOptionActivity activity;

    public final void showOptionSelector(FrequencyOptInSettings settings) {
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_option_selector, RecommendationsOptFragment.Companion.newInstance(settings),
                "option_selector");
        // commit is asynchronous. Unlike commitNowAllowingStateLoss on the channel-order screen,
        // it throws IllegalStateException when called after the activity has saved its state.
        transaction.commit();
    }

    @Override
    public Object invoke(Object p1) {
        showOptionSelector((FrequencyOptInSettings) p1);
        return Unit.INSTANCE;
    }

    public WebRecommendationsOptionAction(WebRecommendationsOptionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
