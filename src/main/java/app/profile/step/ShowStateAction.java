/*
 * Callback handed to the genre adapter with each new genre list. It repeats the adapter call for
 * GenreStepFragment's mode: allowsCasting() in mode 0, as canMoveUp does when entering it, and
 * allowsSeek() otherwise, as canMoveRight does when entering mode 1.
 */
package app.profile.step;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowStateAction extends Lambda implements Function0 {

    public final GenreItemsCallback callback;

    public ShowStateAction(GenreItemsCallback callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.showState();
        return Unit.INSTANCE;
    }

    public final void showState() {
        if (GenreStepFragment.getMode(this.callback.fragment) == 0) {
            GenreStepFragment.getAdapter(this.callback.fragment).allowsCasting();
        } else {
            GenreStepFragment.getAdapter(this.callback.fragment).allowsSeek();
        }

    }

}
