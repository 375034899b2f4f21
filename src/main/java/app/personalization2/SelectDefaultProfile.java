/*
 * Chooses a default from the loaded profiles and applies it to the app. The first profile flagged
 * shared wins, and otherwise the first profile in the list. A null or empty list gives null and
 * changes nothing. When a profile is chosen, its id is written to app preferences, the
 * repository's Moshi config is cleared, and the application reapplies its locale, in that order.
 */
package app.personalization2;

import app.base2.BaseApplication;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

/**
 * Picks the shared profile, or else the first one, and stores it as the selected profile.
 */
public final class SelectDefaultProfile extends Lambda implements Function1 {
    public final DefaultProfileLoader loader;

    public SelectDefaultProfile(DefaultProfileLoader loader) {
        super(1);
        this.loader = loader;
    }

    public final ObservableFuture<PersonalizationProfile> invoke(List<PersonalizationProfile> personalizationProfileList) {
        PersonalizationProfile selected = null;
        if (personalizationProfileList != null) {
            Iterator<PersonalizationProfile> iterator = personalizationProfileList.iterator();
            while (iterator.hasNext()) {
                PersonalizationProfile input = iterator.next();
                // Comparing with Boolean true skips profiles whose shared flag is false or null.
                // Example: with A (shared null), B (shared true) and C, B is chosen; with A and C
                // and none shared, A is chosen.
                if (Intrinsics.areEqual(input.getShared(), Boolean.valueOf(true))) {
                    selected = input;
                    break;
                }
            }
            if (selected == null) {
                selected = kotlin.collections.CollectionsKt.firstOrNull(personalizationProfileList);
            }
        }
        if (selected != null) {
            // These steps run only when a profile was chosen. The application context is cast to
            // BaseApplication, which throws if it is another type.
            PersonalizationRepository.getAppPreferences(loader.repository).setRegion(selected.getProfileId());
            PersonalizationRepository.getMoshiConfig(loader.repository).clear();
            ((BaseApplication) PersonalizationRepository.getContext(loader.repository).getApplicationContext()).applyLocale(PersonalizationRepository.getContext(loader.repository));
        }
        return ObservableFuture.Companion.just(selected);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((List) p1);
    }
}
