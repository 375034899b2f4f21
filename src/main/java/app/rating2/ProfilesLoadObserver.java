/*
 * Handles the pair of a force flag and an optional profile list after a profile load. It picks an
 * active profile: when forced and the user id from app info is known, it prefers the profile with
 * that id; otherwise it takes the first profile marked shared. If the chosen profile's id differs
 * from the current user id, that id is passed to setRegion. The "Profiles" timing is reported in
 * every case, including when the list is null.
 */
package app.rating2;

import app.personalization.PersonalizationProfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProfilesLoadObserver extends Lambda implements Function1 {
    public final long startTime;
    public final RatingController controller;

    public ProfilesLoadObserver(RatingController owner, long startTime_) {
        super(1);
        controller = owner;
        startTime = startTime_;
    }

    public final void onProfilesLoaded(Pair<Boolean, ? extends List<PersonalizationProfile>> result) {
        boolean forced = result.component1();
        List<PersonalizationProfile> profileList = result.component2();
        PersonalizationProfile activeProfile;

        // A null list skips profile selection entirely; ProfilesFetcher yields null when it is not
        // forced.
        if (profileList != null) {
            activeProfile = null;
            String currentProfileId = controller.getAppInfo().getUserId();
            if (currentProfileId != null && forced) {
                for (PersonalizationProfile next : profileList) {
                    if (Intrinsics.areEqual(next.getProfileId(), currentProfileId)) {
                        activeProfile = next;
                        break;
                    }
                }

                // When no profile has the current id, this falls back to the first shared profile,
                // the same search the unforced branch uses.
                if (activeProfile == null) {
                    for (PersonalizationProfile next : profileList) {
                        if (Intrinsics.areEqual(next.getShared(), Boolean.valueOf(true))) {
                            activeProfile = next;
                            break;
                        }
                    }
                }
            } else {
                for (PersonalizationProfile next : profileList) {
                    if (Intrinsics.areEqual(next.getShared(), Boolean.valueOf(true))) {
                        activeProfile = next;
                        break;
                    }
                }
            }

            // Example: user id "p1" with chosen profile "p2" calls setRegion("p2"); when no shared
            // profile exists, nothing changes.
            if (activeProfile != null) {
                if (!Intrinsics.areEqual(currentProfileId, activeProfile.getProfileId())) {
                    controller.getAppInfo().setRegion(activeProfile.getProfileId());
                }
            }
        }

        controller.countFailure("Profiles", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        //noinspection unchecked
        onProfilesLoaded((Pair<Boolean, ? extends List<PersonalizationProfile>>) o);
        return Unit.INSTANCE;
    }
}
