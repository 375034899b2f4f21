/*
 * Success callback for loadRecommendation. An entitled result sets the presenter's permissions,
 * sets the visible flag from them, and starts loadSource with the captured url and title. Anything
 * else sends the refusal reason to the presenter's error callback.
 */
package app.player.controller;

import android.content.Context;

import app.entitlement.EntitledInfo;
import app.signature.PackageSignatureChecker;
import androidx.lifecycle.LifecycleOwner;

public final class LoadResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BasePlayerPresenter presenter;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final String mediaUrl;
    public final String mediaTitle;

    public LoadResultHandler(BasePlayerPresenter presenter, Context context, LifecycleOwner owner, String source, String title) {
        super(1);
        this.presenter = presenter;
        this.context = context;
        this.lifecycleOwner = owner;
        this.mediaUrl = source;
        this.mediaTitle = title;
    }

    public final void handleLoadResult(EntitledInfo entitledInfo) {
        if (entitledInfo != null && entitledInfo.isEntitled()) {
            // Permissions depend on both the entitlement and the package signature check for the
            // given context. The visible flag then follows canPause, so it must be read after
            // setPlayState.
            this.presenter.setPlayState(entitledInfo.toPlaybackFlags(PackageSignatureChecker.instance.verifySignature(this.context)));
            this.presenter.getVisibleFlag().set(this.presenter.getPlayState().getCanPause());
            this.presenter.loadSource(this.lifecycleOwner, this.mediaUrl, this.mediaTitle);
        } else {
            // A null result also counts as not entitled, and onError then receives null as the
            // reason.
            BasePlayerPresenter.getErrorCallback$protected(this.presenter).invoke(entitledInfo != null ? entitledInfo.getNotEntitledReason() : null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleLoadResult((EntitledInfo) obj);
        return kotlin.Unit.INSTANCE;
    }

}
