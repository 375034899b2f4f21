package app.detail.options;

/**
 * Moves focus to the header, then resets the fragment's focus state to 0.
 */
public final class FocusRequestRunnable implements Runnable {
    public final DetailOptionsFragment fragment;

    @Override
    public final void run() {
        DetailOptionsFragment.bindingOf(this.fragment).getRoot().requestFocus();
        this.fragment.setFocusState(0);
    }

    public FocusRequestRunnable(DetailOptionsFragment detailOptionsFragment) {
        this.fragment = detailOptionsFragment;
    }
}
