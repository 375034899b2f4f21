/*
 * Forwards a clicked actor string to the DetailLanesView's current actor click listener, if one is
 * set.
 */
package app.view.component.detail;

import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanesActorClickHandler extends Lambda implements Function1 {
    public final DetailLanesView view;

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(String actor) {
        // The listener is read on every call rather than at construction, so a listener set or
        // replaced later still receives clicks. With none set, the click is dropped.
        Function1<String, Unit> actorClickListener = view.getActorClickListener();
        if (actorClickListener != null) {
            actorClickListener.invoke(actor);
        }
    }

    public LanesActorClickHandler(DetailLanesView detailLanesView) {
        super(1);
        this.view = detailLanesView;
    }
}
