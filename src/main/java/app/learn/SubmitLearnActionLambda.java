/*
 * Turns the zipped settings and session permissions into a submitAction call on the analytics
 * service, or into a failed future when the permissions do not allow it. The URL is either the
 * discovery service URL followed by /learn-actions, or whatever the WebServiceProvider resolves
 * for learn-actions.
 */
package app.learn;

import app.account.model.SessionPermissions;
import app.cache.action.ActionRequest;
import app.settings.model.Link;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;
import app.observable.ObservableFuture;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.ResponseBody;
import service.api.StringResolver;

public final class SubmitLearnActionLambda extends Lambda implements Function1 {
    public final LearnActions learnActions;
    public final ActionRequest request;

    public final ObservableFuture<ResponseBody> invoke(Pair<Settings, SessionPermissions> pair) {
        Settings settings = pair.getFirst();
        SessionPermissions permissions = pair.getSecond();
        // Both hasRecommendations and obo must be true; otherwise nothing is sent.
        if (permissions.getHasRecommendations() && permissions.getObo()) {
            MicroServiceDependencies dependencies = settings.getDependencies();
            Link learnActionsLink;
            String baseUrl;
            // baseUrl is null when the dependencies or their discovery link are missing.
            if (dependencies != null && (learnActionsLink = dependencies.getDiscoveryService()) != null) {
                baseUrl = learnActionsLink.getUrl();
            } else {
                baseUrl = null;
            }
            String learnActionsUrl;
            StringResolver resolver;
            // Customers use the configured service URL when both dependency URLs are present,
            // everything else falls back to the resolved endpoint.
            if (permissions.getOboCustomer()) {
                if (baseUrl != null && baseUrl.length() != 0) {
                    // getDependencies cannot be null here, because a non-empty baseUrl could only
                    // come from non-null dependencies.
                    Link personalizationLink = settings.getDependencies().getPersonalizationService();
                    CharSequence personalizationUrl;
                    if (personalizationLink != null) {
                        personalizationUrl = personalizationLink.getUrl();
                    } else {
                        personalizationUrl = null;
                    }
                    // For example, an obo customer with a discovery URL X and a non-empty
                    // personalization URL posts to X + "/learn-actions". An empty or missing
                    // personalization URL sends the request to the resolved endpoint instead.
                    if (personalizationUrl != null && personalizationUrl.length() != 0) {
                        learnActionsUrl = baseUrl + "/learn-actions";
                    } else {
                        resolver = LearnActions.getEndpoints(this.learnActions);
                        LearnActions.getCompanion();
                        learnActionsUrl = resolver.resolveString("learn-actions");
                    }
                } else {
                    resolver = LearnActions.getEndpoints(this.learnActions);
                    LearnActions.getCompanion();
                    learnActionsUrl = resolver.resolveString("learn-actions");
                }
            } else {
                resolver = LearnActions.getEndpoints(this.learnActions);
                LearnActions.getCompanion();
                learnActionsUrl = resolver.resolveString("learn-actions");
            }
            Class<ResponseBody> responseType = ResponseBody.class;
            LearnActions learnActions = this.learnActions;
            // createFuture wraps the analytics call as an ObservableFuture of the ResponseBody;
            // this is the value that submit's flatMap yields.
            return learnActions.createFuture(responseType,
                    LearnActions.getAnalyticsService(learnActions).submitAction(learnActionsUrl, this.request),
                    false, null);
        }
        // Returned when the permission check fails; submit's error handler swallows it.
        return ObservableFuture.Companion.failed(null);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Pair) value);
    }

    public SubmitLearnActionLambda(LearnActions learnActions, ActionRequest request) {
        super(1);
        this.learnActions = learnActions;
        this.request = request;
    }
}
