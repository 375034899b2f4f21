/*
 * Runnable that moves focus to the fragment's recycler view, then calls refreshOptions, then calls
 * setFocusState with 0, in that order.
 */
package app.ui.args;

public final class FocusRunnable implements Runnable {

    public final VodOptionsFragment fragment;

    @Override
    public final void run() {
        this.fragment.getBinding().recyclerView.requestFocus();
        VodOptionsFragment.refreshOptions(this.fragment);
        VodOptionsFragment.setFocusState(this.fragment, 0);
    }

    public FocusRunnable(final VodOptionsFragment fragment) {
        this.fragment = fragment;
    }

}
