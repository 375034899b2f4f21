/*
 * Callable that takes a personalization profile and returns the future of saving a language choice
 * to it. A null profile gets an already completed Unit future and nothing is saved. Otherwise an
 * update for the profile's id goes through the host fragment's repository.
 */
package app.language.ui;

import app.drm.resolve.StreamLanguage;
import app.language.LanguageManager;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationOptions;
import app.personalization.PersonalizationProfile;
import app.personalization2.PersonalizationRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Date;

public final class BuildLanguageRequest extends Lambda<ObservableFuture<Unit>> implements kotlin.jvm.functions.Function1<PersonalizationProfile, ObservableFuture<Unit>> {
    public final BasePlayerFragment host;
    public final StreamLanguage language;

    public BuildLanguageRequest(BasePlayerFragment basePlayerFragment, StreamLanguage streamLanguage) {
        super(1);
        this.host = basePlayerFragment;
        this.language = streamLanguage;
    }

    @Override
    public final ObservableFuture<Unit> invoke(PersonalizationProfile personalizationProfile) {
        if (personalizationProfile == null) {
            return ObservableFuture.Companion.just(Unit.INSTANCE);
        }
        // The options fill their first four slots with the audio description flag LanguageManager
        // gives for this language's code, a fresh Date, the code itself, and another Date. The
        // language must be non-null, since getLanguage is called on it directly.
        return PersonalizationRepository.updateProfile$default(this.host.getRxSource(), personalizationProfile.getProfileId(), null, null, null, PersonalizationOptions.Companion.create$default(PersonalizationOptions.Companion, Boolean.valueOf(LanguageManager.INSTANCE.isAudioDescription(this.language.getLanguage())), new Date(), this.language.getLanguage(), new Date(), null, null, null, null, null, null, null, null, 4080, null), 14, null);
    }
}
