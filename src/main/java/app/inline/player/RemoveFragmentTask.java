/*
 * Removes one fragment through the fragment manager of the inline player it is given, as a task
 * that can be posted to run later.
 */
package app.inline.player;

import app.log.LogFacade;

import androidx.fragment.app.FragmentTransaction;

public final class RemoveFragmentTask implements Runnable {

    public final androidx.fragment.app.Fragment fragment;
    public final InlinePlayer player;

    public RemoveFragmentTask(androidx.fragment.app.Fragment fragment, InlinePlayer inlinePlayer) {
        this.fragment = fragment;
        this.player = inlinePlayer;
    }

    @Override
    public final void run() {
        // Any failure in the transaction is logged and swallowed, so this runnable never throws.
        try {
            FragmentTransaction transaction = this.player.getMFragmentManager().beginTransaction();
            transaction.remove(this.fragment);
            // Commits synchronously and allows state loss, so the removal still runs after the
            // host has saved its state.
            transaction.commitNowAllowingStateLoss();
        } catch (Throwable th2) {
            LogFacade.error(th2);
        }
    }
}
