/*
 * Shows each string it receives as a toast in the presenter's current context. The toast is built
 * and shown in one step, with 0 passed as the duration argument.
 */
package app.guide.feed;

import app.toast.ToastFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowMessageAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public ShowMessageAction(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void invoke(String str) {
        ToastFactory.INSTANCE.makeToast(EpisodeListPresenter.getContext(this.owner), str, 0).show();
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A non-string argument fails this cast, so no toast is made for it.
        invoke((String) obj);
        return Unit.INSTANCE;
    }
}
