/*
 * Adapts a callback that takes a string into one that takes a SeasonItem, forwarding the item's
 * description.
 */
package app.vod.player;

import app.ui.recycler.content.SeasonItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NameCallbackHandler extends Lambda<Unit> implements Function1<SeasonItem, Unit> {
    public final Function1 $callback;

    public NameCallbackHandler(Function1 function1) {
        super(1);
        this.$callback = function1;
    }

    @Override
    public Unit invoke(SeasonItem item) {
        passDescription(item);
        return Unit.INSTANCE;
    }

    public final void passDescription(SeasonItem item) {
        String description = item.getDescription();
        // Items without a description are skipped, so the wrapped callback never receives null.
        if (description != null) {
            this.$callback.invoke(description);
        }
    }
}
