/*
 * Handles the pair of settings and web session once the session loads. It sets the controller's
 * loading flag when the user has not opted in to terms that carry a version. It then refreshes
 * purchases, starts time sync for the lifecycle owner with a SessionOnboardingRunnable callback,
 * fetches session data and sets the error flag from shouldShowRating. After reporting "Session"
 * timing, it either reports a second "Session (onboarding)" timing when loading is set or calls
 * checkLogin.
 */
package app.rating2;

import app.account.model.ProfileSettings;
import app.account.model.TermsSettings;
import app.account.model.WebSession;
import app.observable.Markers;
import app.settings.model.Settings;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SessionLoadObserver extends Lambda implements Function1 {
    public final LifecycleOwner sessionKey;
    public final long startTime;
    public final RatingController controller;

    public SessionLoadObserver(RatingController owner, LifecycleOwner sessionKey_, long startTime_) {
        super(1);
        controller = owner;
        sessionKey = sessionKey_;
        startTime = startTime_;
    }

    public final void onSessionLoaded(Pair<Settings, WebSession> result) {
        Settings settings = result.component1();
        WebSession session = result.component2();
        RatingController model = controller;
        Boolean isOptedIn = null;

        ProfileSettings profileSettings = session.getProfileSettings();
        if (profileSettings != null) {
            TermsSettings termsSettings = profileSettings.getTermsSettings();
            if (termsSettings != null) {
                isOptedIn = termsSettings.getIsOptedIn();
            }
        }

        // Not opted in while the terms carry a non-blank version.
        boolean loading = false;
        // A null opt-in and a false opt-in both count as not opted in.
        if (!Intrinsics.areEqual(isOptedIn, Boolean.valueOf(true))) {
            ProfileSettings currentSettings = session.getProfileSettings();
            if (currentSettings != null) {
                TermsSettings currentTerms = currentSettings.getTermsSettings();
                if (currentTerms != null) {
                    String version = currentTerms.getVersion();
                    // Example: opt-in false with version "2" sets loading; with version "" or "  "
                    // it stays false.
                    if (version != null && !StringsKt.isBlank(version)) {
                        loading = true;
                    }
                }
            }
        }
        // Set before the time sync call, whose callback checks isLoading.
        controller.setLoading(loading);

        model.getPurchaseRepository().refreshPurchases().observe(Markers.getFirst());
        model.getTimeManager().syncTimeForLifecycle(sessionKey, session.getLocationId(), new SessionOnboardingRunnable(this));
        controller.fetchSessionData(sessionKey);

        controller.setHasError(controller.shouldShowRating(settings));

        controller.countFailure("Session", startTime, System.currentTimeMillis());
        // Reads the flag back from the controller instead of the local value, so the branch
        // follows isLoading as the controller reports it.
        if (controller.isLoading()) {
            controller.countFailure("Session (onboarding)", startTime, System.currentTimeMillis());
        } else {
            controller.checkLogin(sessionKey);
        }
    }

    @Override
    public Object invoke(Object o) {
        //noinspection unchecked
        onSessionLoaded((Pair<Settings, WebSession>) o);

        return Unit.INSTANCE;
    }
}
