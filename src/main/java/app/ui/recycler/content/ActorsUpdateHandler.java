/*
 * Callback target that installs a changed actor list into its ActorsAdapter. A null list becomes
 * empty, the list replaces the adapter's, and every row is redrawn. invoke unpacks the two
 * arguments and returns Unit.
 */
package app.ui.recycler.content;

import androidx.databinding.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActorsUpdateHandler extends Lambda implements Function2 {
    public final ActorsAdapter adapter;

    public final void onActorsChanged(List<String> list, Observable.OnPropertyChangedCallback sender) {
        if (null == list) {
            list = CollectionsKt.emptyList();
        }

        ActorsAdapter.setActors(this.adapter, list);
        // Redraws every row, because the whole list may have changed.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public Object invoke(Object first, Object second) {
        this.onActorsChanged((List)first, (Observable.OnPropertyChangedCallback)second);
        return Unit.INSTANCE;
    }

    public ActorsUpdateHandler(ActorsAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
