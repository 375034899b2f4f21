/*
 * Success callback for an options diff. It installs the new list on the adapter, replays the diff
 * as change notifications, and then calls the optional completion.
 */
package picker;

import java.util.List;

public final class DraggableOptionsUpdateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DraggableOptionAdapter adapter;
    public final List newOptions;
    public final kotlin.jvm.functions.Function0 onComplete;

    public DraggableOptionsUpdateCallback(DraggableOptionAdapter draggableOptionAdapter, List list, kotlin.jvm.functions.Function0 zeroArgFunction) {
        super(1);
        this.adapter = draggableOptionAdapter;
        this.newOptions = list;
        this.onComplete = zeroArgFunction;
    }

    public final void dispatchResult(androidx.recyclerview.widget.DiffUtil.DiffResult result) {
        // The list is swapped before dispatching because the notify calls lead RecyclerView to
        // read getItemCount and bind rows from the adapter's current list.
        this.adapter.options = this.newOptions;
        result.dispatchUpdatesTo(this.adapter);
        kotlin.jvm.functions.Function0 zeroArgFunction = this.onComplete;
        if (zeroArgFunction != null) {
            zeroArgFunction.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dispatchResult((androidx.recyclerview.widget.DiffUtil.DiffResult) obj);
        return kotlin.Unit.INSTANCE;
    }
}
