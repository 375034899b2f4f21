/*
 * A non-null profile passes straight through as a completed future. For null, it loads the
 * repository's profiles and lets SelectDefaultProfile choose one, which also stores the choice and
 * reapplies the locale.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Falls back to selecting a default profile when no profile is given.
 */
public final class DefaultProfileLoader extends Lambda<ObservableFuture<PersonalizationProfile>>
        implements Function1<PersonalizationProfile, ObservableFuture<PersonalizationProfile>> {
    public final PersonalizationRepository repository;

    public DefaultProfileLoader(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<PersonalizationProfile> invoke(PersonalizationProfile personalizationProfile) {
        if (personalizationProfile != null) return ObservableFuture.Companion.just(personalizationProfile);
        // The result is null when the loaded list is null or empty, because SelectDefaultProfile
        // then finds nothing.
        return repository.getProfiles().flatMap(new SelectDefaultProfile(this));
    }
}
