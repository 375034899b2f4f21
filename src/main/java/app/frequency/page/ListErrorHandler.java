/*
 * Handles a failure to fetch the favorite list by treating the video as not favorite. It clears
 * the loading flag, rebuilds the options so the add label shows, and logs the error.
 */
package app.frequency.page;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final VideoOptionsDialog fragment;

    public ListErrorHandler(VideoOptionsDialog dialog) {
        super(1);
        this.fragment =  dialog;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        fragment.isFavorite = false;
        fragment.actionEnabled = false;
        fragment.refresh();

        LogFacade.error(throwable);

        return Unit.INSTANCE;
    }

}
