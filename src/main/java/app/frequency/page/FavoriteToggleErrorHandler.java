/*
 * Handles a failed add or remove of a favorite. It clears the dialog's loading flag and rebuilds
 * the options so the entry stops loading, leaving isFavorite unchanged, and then logs the error.
 */
package app.frequency.page;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteToggleErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final VideoOptionsDialog fragment;

    public FavoriteToggleErrorHandler(VideoOptionsDialog dialog) {
        super(1);
        this.fragment =  dialog;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        fragment.actionEnabled = false;
        fragment.refresh();

        LogFacade.error(throwable);

        return Unit.INSTANCE;
    }

}
