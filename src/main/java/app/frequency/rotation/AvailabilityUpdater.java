/*
 * Decides whether a media item's detail view sets its loading flag once a pair of session
 * permissions and settings arrives, then writes that result. The pair comes in through invoke as a
 * one-argument Kotlin function. The captured view model supplies the profile repository and the
 * flag, and the captured bookmark supplies the entitlement.
 */
package app.frequency.rotation;

import app.account.model.SessionPermissions;
import app.bookmark.Bookmark;
import app.image.MediaItem;
import app.net.response.DashUtils;
import app.personalization2.PersonalizationRepository;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;

import androidx.databinding.ObservableBoolean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class AvailabilityUpdater extends Lambda implements Function1 {
    public final Bookmark $detailSettings;
    public final MediaItem $item;
    public final DetailViewModel $this_updateVodBlock;

    public AvailabilityUpdater(DetailViewModel detailViewModel, Bookmark bookmark, MediaItem mediaItem) {
        super(1);
        this.$this_updateVodBlock = detailViewModel;
        this.$detailSettings = bookmark;
        this.$item = mediaItem;
    }

    @Override
    public Object invoke(Object obj) {
        updateAvailability((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void updateAvailability(Pair<SessionPermissions, Settings> pair) {
        SessionPermissions sessionPermissions = pair.component1();
        Settings settings2 = pair.component2();
        // This is computed before the entitlement check, so it runs even when the final result is
        // false.
        boolean checkAllowed = PersonalizationRepository.Companion.checkAllowed(settings2, sessionPermissions, this.$this_updateVodBlock.getProfileRepository());
        ObservableBoolean loading = this.$this_updateVodBlock.getLoading();
        boolean z = false;
        // If the bookmark is not entitled, the flag stays false whatever the settings or
        // permissions say.
        if (this.$detailSettings.isEntitled()) {
            MicroServiceDependencies dependencies = settings2.getDependencies();
            // A configured continue-watching service or a true checkAllowed makes the result true.
            // Only when both are absent does the item's DASH representation list decide. A null
            // dependencies object counts as having no service.
            if ((dependencies != null ? dependencies.getContinueWatchingService() : null) == null && !checkAllowed) {
                Collection filterDashRepresentations = DashUtils.filterDashRepresentations(this.$item);
                z = filterDashRepresentations != null && !filterDashRepresentations.isEmpty();
            } else {
                z = true;
            }
        }
        loading.set(z);
    }
}
