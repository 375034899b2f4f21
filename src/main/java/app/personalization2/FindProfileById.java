/*
 * Picks from a profile list the first entry whose profile id equals the user id stored in app
 * preferences. The match comes back as a completed future, or null when the list is null, empty or
 * has no match. ProfilesGate chains this step after loading profiles for a logged user.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

/**
 * Searches the profiles list for the previously stored profile id.
 */
public final class FindProfileById extends Lambda implements Function1 {
    public final ProfilesGate gate;

    public FindProfileById(ProfilesGate gate) {
        super(1);
        this.gate = gate;
    }

    public final ObservableFuture<PersonalizationProfile> invoke(List<PersonalizationProfile> personalizationProfileList) {
        PersonalizationProfile selected = null;
        if (personalizationProfileList != null) {
            Iterator<PersonalizationProfile> iterator = personalizationProfileList.iterator();
            while (iterator.hasNext()) {
                PersonalizationProfile personalizationProfile = iterator.next();
                // The preference is read again on each iteration. Intrinsics.areEqual treats two
                // nulls as equal, so a null user id matches a profile whose id is also null.
                if (Intrinsics.areEqual(personalizationProfile.getProfileId(),
                        PersonalizationRepository.getAppPreferences(gate.repository).getUserId())) {
                    selected = personalizationProfile;
                    break;
                }
            }
        }
        return ObservableFuture.Companion.just(selected);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast checks only that p1 is a List; element types are not verified.
        return invoke((List) p1);
    }
}
