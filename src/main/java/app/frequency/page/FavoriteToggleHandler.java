/*
 * Handles a successful add or remove of a favorite by flipping the dialog's isFavorite, clearing
 * its loading flag and rebuilding the options, so the label switches between add and remove.
 */
package app.frequency.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteToggleHandler extends Lambda<Unit> implements Function1<Unit, Unit> {

    public final VideoOptionsDialog fragment;

    public FavoriteToggleHandler(VideoOptionsDialog dialog) {
        super(1);
        this.fragment =  dialog;
    }

    @Override
    public Unit invoke(Unit unit) {
        fragment.isFavorite = !fragment.isFavorite;
        fragment.actionEnabled = false;
        fragment.refresh();

        return Unit.INSTANCE;
    }

}
