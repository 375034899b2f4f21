/*
 * Extracts the description from a season item and passes it to the wrapped string callback.
 */
package app.guide.feed;

import app.ui.recycler.content.SeasonItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleCallbackAction extends Lambda implements Function1 {
    public final Function1<String, Unit> callback;

    public TitleCallbackAction(Function1 oneArgFunction) {
        super(1);
        this.callback = oneArgFunction;
    }

    public final void onTitle(SeasonItem seasonItem) {
        String description = seasonItem.getDescription();
        // A null description ends the call silently, so the callback only ever receives non-null
        // strings.
        if (description == null) {
            return;
        }
        this.callback.invoke(description);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A value that is not a SeasonItem fails this cast before the callback can run.
        onTitle((SeasonItem) obj);
        return Unit.INSTANCE;
    }
}
