/*
 * Fills a row adapter with a loaded Spot's entries and reports that adapter to the presenter under
 * the menu item's id.
 */
package app.channels.loader;

import app.cache.spot.Spot;
import app.home.rows.JalretoAdapter;
import app.settings.model.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleChannelHandler extends Lambda implements Function1 {
    public final BaseFeedPresenter presenter;
    public final JalretoAdapter adapter;
    public final MenuItem item;

    public SingleChannelHandler(BaseFeedPresenter baseFeedPresenter, JalretoAdapter adapter, MenuItem item) {
        super(1);
        this.presenter = baseFeedPresenter;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Spot throws ClassCastException.
        handleSingleChannel((Spot) obj);
        return Unit.INSTANCE;
    }

    public final void handleSingleChannel(Spot spot) {
        // Items are set before updateKeys, so the presenter receives the adapter already holding
        // this spot's entries.
        this.adapter.setItems(spot.getEntries());
        this.presenter.updateKeys(this.item.getId(), this.adapter);
    }
}
