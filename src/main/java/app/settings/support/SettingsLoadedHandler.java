/*
 * Success handler for the age limit load that takes the session and rating groups pair. It pulls
 * the unrestricted content rating codes from the profile's parental settings. It then passes them,
 * with the rating groups, to the controller's onSave callback.
 */
package app.settings.support;

import app.account.model.ParentalSettings;
import app.account.model.ProfileSettings;
import app.account.model.WebSession;
import app.common.data.ParcelableList;
import app.common.data.ParcelableListsKt;
import app.settings.model.RatingGroup;
import app.settings.model.RatingGroups;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class SettingsLoadedHandler extends Lambda implements Function1 {
    public final AgeLimitController owner;

    public final void handleSettings(Pair<WebSession, RatingGroups> it) {
        WebSession session = it.getFirst();
        RatingGroups ratingGroups = it.getSecond();
        ProfileSettings profileSettings = session.getProfileSettings();
        ParentalSettings parentalSettings;
        Set<String> set;
        // A missing profile or missing parental settings leaves the codes null, and null is what
        // onSave receives; no empty set is substituted.
        if (profileSettings != null && (parentalSettings = profileSettings.getParentalSettings()) != null) {
            set = parentalSettings.getUnrestrictedContentRatingCodes();
        } else {
            set = null;
        }
        final Function2 onSave = AgeLimitController.access$getOnSave$p(owner);
        ParcelableList<RatingGroup> ratingGroups2 = ratingGroups.getRatingGroups();

        ParcelableList<RatingGroup> parcelableList;

        // fall back to an empty list when there are no rating groups
        if (ratingGroups2 == null || (parcelableList = ParcelableListsKt.asParcelableList(ratingGroups2)) == null) {
            // Example: a null group list in the response gives onSave a new, empty ParcelableList
            // rather than null.
            parcelableList = new ParcelableList<>();
        }
        // Called even when both the codes and the groups are missing or empty.
        onSave.invoke(set, parcelableList);
    }

    @Override
    public Object invoke(Object p1) {
        handleSettings((Pair<WebSession, RatingGroups>) p1);
        return Unit.INSTANCE;
    }

    public SettingsLoadedHandler(AgeLimitController owner) {
        super(1);
        this.owner = owner;
    }
}
