package app.inline.player;

import app.log.LogFacade;

import androidx.fragment.app.FragmentTransaction;

public final class SearchIndexTask implements Runnable {

    public final androidx.fragment.app.Fragment request;
    public final InlinePlayer provider;

    public SearchIndexTask(androidx.fragment.app.Fragment fragment, InlinePlayer inlinePlayer) {
        this.request = fragment;
        this.provider = inlinePlayer;
    }

    @Override
    public final void run() {
        // Any failure in the transaction is logged and swallowed, so this runnable never throws.
        try {
            FragmentTransaction transaction = this.provider.getMFragmentManager().beginTransaction();
            transaction.remove(this.request);
            transaction.commitNowAllowingStateLoss();
        } catch (Throwable th2) {
            LogFacade.error(th2);
        }
    }
}
