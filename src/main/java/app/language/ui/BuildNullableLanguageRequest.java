/*
 * Like BuildLanguageRequest, but the language may be null. A null profile yields a completed Unit
 * future. Otherwise the profile is updated through the host's repository with options derived from
 * the optional language.
 */
package app.language.ui;

import app.drm.resolve.StreamLanguage;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationOptions;
import app.personalization.PersonalizationProfile;
import app.personalization2.PersonalizationRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Date;

public final class BuildNullableLanguageRequest extends Lambda<ObservableFuture<Unit>> implements kotlin.jvm.functions.Function1<PersonalizationProfile, ObservableFuture<Unit>> {
    public final BasePlayerFragment host;
    public final StreamLanguage streamLanguage;

    public BuildNullableLanguageRequest(BasePlayerFragment basePlayerFragment, StreamLanguage streamLanguage) {
        super(1);
        this.host = basePlayerFragment;
        this.streamLanguage = streamLanguage;
    }

    @Override
    public final ObservableFuture<Unit> invoke(PersonalizationProfile personalizationProfile) {
        if (personalizationProfile == null) {
            return ObservableFuture.Companion.just(Unit.INSTANCE);
        }
        PersonalizationRepository repository = this.host.getRxSource();
        String profileId = personalizationProfile.getProfileId();
        StreamLanguage streamLanguage = this.streamLanguage;
        // Eight leading nulls leave the first option slots unset, and the values go into slots
        // nine to twelve: whether a language was given, a fresh Date, its code or null, and
        // another Date. Example: a null language sends false and a null code, still with both
        // dates.
        return PersonalizationRepository.updateProfile$default(repository, profileId, null, null, null, PersonalizationOptions.Companion.create$default(PersonalizationOptions.Companion, null, null, null, null, null, null, null, null, Boolean.valueOf(this.streamLanguage != null), new Date(), streamLanguage != null ? streamLanguage.getLanguage() : null, new Date(), 255, null), 14, null);
    }
}
