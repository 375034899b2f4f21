/*
 * Appends the items that source derives from an incoming value to a shared list, then refreshes
 * the simple item adapter and the presenter's entry for the sink's id.
 */
package app.channels.loader;

import app.settings.model.MenuItem;
import app.ui.lanes.SimpleItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class ListAppender extends Lambda implements Function1 {
    public final SimpleItemAdapter storeSink;
    public final Function1 source;
    public final List targetList;
    public final MenuItem resultSink;
    public final BaseFeedPresenter presenter;

    public ListAppender(BaseFeedPresenter presenter, List targetList, Function1 source, SimpleItemAdapter storeSink, MenuItem resultSink) {
        super(1);
        this.presenter = presenter;
        this.targetList = targetList;
        this.source = source;
        this.storeSink = storeSink;
        this.resultSink = resultSink;
    }

    public final void append(Object value) {
        // source must return a Collection, or the cast throws. Its elements are added to
        // targetList in place, so every holder of that list sees them, and calling twice with the
        // same value adds them twice.
        this.targetList.addAll((Collection) this.source.invoke(value));
        // The adapter is refreshed only after the list has grown, so it picks up the new items.
        this.storeSink.refresh();
        this.presenter.updateKeys(this.resultSink.getId(), this.storeSink);
    }

    @Override
    public Object invoke(Object value) {
        this.append(value);
        return Unit.INSTANCE;
    }
}
