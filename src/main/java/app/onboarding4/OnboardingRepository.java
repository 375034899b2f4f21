/*
 * Wraps four onboarding service calls into ObservableFuture results that carry no value. Each
 * method builds its call on the injected OnboardingService and hands it to createRequest, which is
 * inherited from CachedRepository. Every call passes Unit.class as the result type and null for
 * both remaining arguments.
 */
package app.onboarding4;

import app.account.model.TermsSettings;
import app.account.settings.OptInSettingsRequest;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;

import com.ralrevex.horizongo.core.webservice.OnboardingService;
import com.squareup.moshi.Moshi;

import kotlin.Unit;

/**
 * A repository class that provides methods to interact with the onboarding server endpoints.
 */
public final class OnboardingRepository extends CachedRepository {
    /**
     * The only source of endpoint calls in this class; each public method builds a fresh call on
     * it.
     */
    public final OnboardingService service;

    /**
     * Moshi and PlaybackController go only to the CachedRepository constructor; this class keeps
     * just the service.
     */
    public OnboardingRepository(OnboardingService service,
                                Moshi moshi, PlaybackController playbackController) {
        super(moshi, playbackController);
        this.service = service;
    }

    public final ObservableFuture<Unit> acceptTerms(TermsSettings termSettings) {
        return createRequest(Unit.class, service.acceptTerms(termSettings), null, null);
    }

    public final ObservableFuture<Unit> setSkoOptIn(OptInSettingsRequest settings) {
        return createRequest(Unit.class, service.setSkoOptIn(settings), null, null);
    }

    public final ObservableFuture<Unit> activateReplay() {
        return createRequest(Unit.class, service.activateReplay(), null, null);
    }

    public final ObservableFuture<Unit> activateRecommendations(OptInSettingsRequest settings) {
        return createRequest(Unit.class, service.activateRecommendations(settings), null, null);
    }
}
