package app.player.controller;

import android.content.Context;

import app.account.model.Customer;
import app.account.model.WebSession;

public final class PlaybackStarter extends i.f.b.l_2 implements i.f.a.b_2 {
    public final Context $context;
    public final String $contentId;
    public final String $contentType;
    public final b.l.l_2 $provider;
    public final EntitledPlayerPresenter this$0;

    public PlaybackStarter(EntitledPlayerPresenter entitledPlayerPresenter, Context context, b.l.l_2 provider, String str, String str2) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
        this.$context = context;
        this.$provider = provider;
        this.$contentId = str;
        this.$contentType = str2;
    }

    /**
     * Playback starts only when the customer's replay-TV availability and opt-in are both compared
     * against true. Otherwise, including a null customer, the presenter's finished callback runs
     * instead.
     */
    public final void startPlaybackIfAllowed(WebSession webSession) {
        Customer customer = webSession.getCustomer();
        // With a null customer the first comparison receives null. getCustomer() is read again
        // only after that first check.
        if (i.f.b.k_2.a(customer != null ? customer.getReplayTvAvailable() : null, Boolean.valueOf(true)) && i.f.b.k_2.a(webSession.getCustomer().getReplayTvOptedIn(), Boolean.valueOf(true))) {
            EntitledPlayerPresenter entitledPlayerPresenter = this.this$0;
            // The listing is looked up by content id, then passed on with that id and the content
            // type.
            entitledPlayerPresenter.prepareEntitledSource(this.$context, this.$provider, entitledPlayerPresenter.getEntitlementUseCase$common_release().getListing(this.$contentId), this.$contentId, this.$contentType);
            return;
        }
        EntitledPlayerPresenter.getOnFinished(this.this$0).invoke();
    }

    @Override
    public Object invoke(Object o) {
        startPlaybackIfAllowed((WebSession) o);
        return i.x.a;
    }
}
