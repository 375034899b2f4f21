/*
 * Holds every input for a profile update. Given a logged flag, it runs UpdateProfileCall through
 * runWithCustomerId, and that call reads the fields back from this object. When not logged, it
 * returns a completed future of Unit and sends nothing. All fields are final and set only in the
 * constructor.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class UpdateProfileFlow extends Lambda implements Function1 {
    public final PersonalizationRepository repository;
    public final String profileId;
    public final String profileName;
    public final PersonalizationColor settings;
    public final List<String> types;
    public final PersonalizationOptions settingsValue;

    public UpdateProfileFlow(PersonalizationRepository repository, String profileId, String profileName, PersonalizationColor settings, List<String> types, PersonalizationOptions settingsValue) {
        super(1);
        this.repository = repository;
        this.profileId = profileId;
        this.profileName = profileName;
        this.settings = settings;
        this.types = types;
        this.settingsValue = settingsValue;
    }

    public final ObservableFuture<Unit> update(boolean logged) {
        return logged
                ? PersonalizationRepository.runWithCustomerId(repository, new UpdateProfileCall(this))
                : ObservableFuture.Companion.just(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object obj) {
        // A null flag throws a NullPointerException on unboxing, so callers must pass a non-null
        // Boolean.
        return update((Boolean) obj);
    }
}
