/*
 * Forwards session permissions to the presenter's loadPageItems, together with the lifecycle
 * owner, listing config and extras bundle captured at construction.
 */
package app.channels.loader;

import android.os.Bundle;

import app.account.model.SessionPermissions;
import app.settings.model.ListingConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function1 {
    public final Bundle extras;
    public final androidx.lifecycle.LifecycleOwner listener;
    public final ListingConfig resultSink;
    public final BaseFeedPresenter presenter;

    public ResultHandler(BaseFeedPresenter presenter, androidx.lifecycle.LifecycleOwner listener, ListingConfig resultSink, Bundle extras) {
        super(1);
        this.presenter = presenter;
        this.listener = listener;
        this.resultSink = resultSink;
        this.extras = extras;
    }

    public final void handleResult(SessionPermissions permissions) {
        // The captured values are fixed when the handler is built, and every call reuses them with
        // whatever permissions arrive, so two calls load page items twice.
        this.presenter.loadPageItems(this.listener, permissions, this.resultSink, this.extras);
    }

    @Override
    public Object invoke(Object permissions) {
        this.handleResult((SessionPermissions) permissions);
        return Unit.INSTANCE;
    }
}
