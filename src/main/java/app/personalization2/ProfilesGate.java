/*
 * For a logged flag, loads the repository's profiles and picks the one that matches the stored
 * user id through FindProfileById. When not logged, it returns a completed future of null without
 * loading anything.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Gates a chain if user is logged.
 */
public final class ProfilesGate extends Lambda implements Function1 {
    public final PersonalizationRepository repository;

    public ProfilesGate(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxing the Boolean throws a NullPointerException if the flag is null.
        return gate((Boolean) p1);
    }

    public final ObservableFuture<PersonalizationProfile> gate(boolean logged) {
        return logged
                ? repository.getProfiles().flatMap(new FindProfileById(this))
                : ObservableFuture.Companion.just(null);
    }
}
