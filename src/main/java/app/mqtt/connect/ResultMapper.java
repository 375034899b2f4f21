/*
 * Chains a profile load after a session update. The updated WebSession is ignored and the
 * repository's current-profile future is returned, so the flatMap in StateChangeHandler yields
 * that profile.
 */
package app.mqtt.connect;

import app.account.model.WebSession;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultMapper extends Lambda<ObservableFuture<PersonalizationProfile>> implements Function1<WebSession, ObservableFuture<PersonalizationProfile>> {
    public final StateChangeHandler owner;

    @Override
    public final ObservableFuture<PersonalizationProfile> invoke(WebSession session) {
        return StreamConnectionManager.access$getRepository$p(owner.manager).getCurrentProfile();
    }

    public ResultMapper(StateChangeHandler owner) {
        super(1);
        this.owner = owner;
    }
}
