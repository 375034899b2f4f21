package app.inline.player;

import app.log.LogFacade;

import b.j.a.B;

public final class SearchIndexTask implements Runnable {

    public final b.j.a.h_2 request;
    public final InlinePlayer provider;

    public SearchIndexTask(b.j.a.h_2 fragment, InlinePlayer inlinePlayer) {
        this.request = fragment;
        this.provider = inlinePlayer;
    }

    @Override
    public final void run() {
        // Any failure in the transaction is logged and swallowed, so this runnable never throws.
        try {
            B transaction = InlinePlayer.getFragmentManager(this.provider).a();
            transaction.b(this.request);
            transaction.d();
        } catch (Throwable th2) {
            LogFacade.error(th2);
        }
    }
}
