/*
 * Receives a WebSession, stores it on the fragment with setRecordingStatus, then calls the static
 * refreshStateOf helper. The session is stored before the refresh runs.
 */
package app.detail.options;

import app.account.model.WebSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(WebSession webSession) {
        this.fragment.setRecordingStatus(webSession);
        DetailOptionsFragment.refreshStateOf(this.fragment);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WebSession) obj);
        return Unit.INSTANCE;
    }

    public ResultCallback(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
