/*
 * Submits learn-action requests without giving any result back to the caller. submit waits for
 * both the settings and the session permissions, then SubmitLearnActionLambda chooses the URL and
 * sends the request through the analytics service. Any error on that chain ends in
 * IgnoreErrorLambda. The static accessors give that lambda the analytics service and the endpoint
 * resolver.
 */
package app.learn;

import app.jalreto.SettingsCache;
import app.cache.action.ActionRequest;
import app.login.session.SessionManager;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.base.FutureFactory;
import com.ralrevex.horizongo.core.webservice.AnalyticsService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import service.api.WebServiceProvider;

/**
 * [LearnActions] allows the app to submit learn actions through the {@link AnalyticsService}.
 */
public final class LearnActions extends FutureFactory {
    @Deprecated
    public static final Companion Companion = new Companion(null);
    public final AnalyticsService analyticsService;
    public final SettingsCache sessionProvider;
    public final SessionManager sessionSource;
    public final WebServiceProvider endpoints;

    public LearnActions(AnalyticsService analyticsService, SettingsCache sessionProvider,
                 SessionManager sessionSource, WebServiceProvider endpoints) {
        this.analyticsService = analyticsService;
        this.sessionProvider = sessionProvider;
        this.sessionSource = sessionSource;
        this.endpoints = endpoints;
    }

    public static final AnalyticsService getAnalyticsService(LearnActions learnActions) {
        return learnActions.analyticsService;
    }

    public static final WebServiceProvider getEndpoints(LearnActions learnActions) {
        return learnActions.endpoints;
    }

    public final void submit(ActionRequest request) {
        // zip joins the two futures into the Pair of settings and permissions that
        // SubmitLearnActionLambda expects. When the permissions rule out sending, the lambda
        // returns a failed future, which is swallowed as well.
        ObservableFuture.Companion
            .zip(sessionProvider.getSettings(), sessionSource.getProfileAsync())
            .flatMap(new SubmitLearnActionLambda(this, request))
            .onError(new IgnoreErrorLambda(this))
            .observe(Markers.getFirst());
    }

    public static final Companion getCompanion() {
        return Companion;
    }

    static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
