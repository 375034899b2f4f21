/*
 * Displays each incoming string as a toast, reading the context from the presenter on every call
 * and passing 0 as the duration argument.
 */
package app.guide.feed;

import app.toast.ToastFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowToastAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public ShowToastAction(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void invoke(String str) {
        ToastFactory.INSTANCE.makeToast(EpisodeListPresenter.getContext(this.owner), str, 0).show();
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Untyped bridge. The cast rejects any non-string value before the context is read.
        invoke((String) obj);
        return Unit.INSTANCE;
    }
}
