/*
 * Decides from the web session whether playback may start for an EntitledPlayerPresenter. It
 * proceeds only when the customer has replay TV both available and opted in; otherwise it calls
 * the presenter's finished callback. The context, lifecycle owner, content id and content type
 * captured at construction are passed unchanged to the presenter's recommendation load, along with
 * the entitlement looked up for the content id.
 */
package app.player.controller;

import android.content.Context;

import app.account.model.Customer;
import app.account.model.WebSession;

public final class PlaybackStarter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Context $context;
    public final String $contentId;
    public final String $contentType;
    public final androidx.lifecycle.LifecycleOwner $provider;
    public final EntitledPlayerPresenter this$0;

    public PlaybackStarter(EntitledPlayerPresenter entitledPlayerPresenter, Context context, androidx.lifecycle.LifecycleOwner provider, String contentId, String contentType) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
        this.$context = context;
        this.$provider = provider;
        this.$contentId = contentId;
        this.$contentType = contentType;
    }

    public final void startPlaybackIfAllowed(WebSession webSession) {
        Customer customer = webSession.getCustomer();
        // Both flags must be exactly true. A null customer, or a null or false flag, goes to the
        // finished callback.
        if (kotlin.jvm.internal.Intrinsics.areEqual(customer != null ? customer.getReplayTvAvailable() : null, Boolean.valueOf(true)) && kotlin.jvm.internal.Intrinsics.areEqual(webSession.getCustomer().getReplayTvOptedIn(), Boolean.valueOf(true))) {
            EntitledPlayerPresenter entitledPlayerPresenter = this.this$0;
            entitledPlayerPresenter.loadRecommendation(this.$context, this.$provider, entitledPlayerPresenter.getEntitlementUseCase().getEntitlement(this.$contentId), this.$contentId, this.$contentType);
            return;
        }
        EntitledPlayerPresenter.getOnFinished(this.this$0).invoke();
    }

    @Override
    public Object invoke(Object o) {
        startPlaybackIfAllowed((WebSession) o);
        return kotlin.Unit.INSTANCE;
    }
}
