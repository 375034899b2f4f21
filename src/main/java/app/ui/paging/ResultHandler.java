package app.ui.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.SessionPermissions;
import app.media.detail.CollateCharacter;
import app.media.detail.MediaGroupFeed;
import app.feed2.FeedRepository;
import app.log.LogFacade;

import i.x;

/**
 * Success callback for one row's zipped request. It maps the feed into the row's items, then
 * notifies the adapter at the row's bind position.
 */
public final class ResultHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final RowItem owner;
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public final void handle(i.k_2<MediaGroupFeed, SessionPermissions> pair) {
        MediaGroupFeed response = pair.a();
        SessionPermissions permissions = pair.b();
        RowItem.setLoading(owner, true);
        RowItem.setLoaded(owner, false);
        // The mapping runs outside the try, so its exceptions reach the caller. Only the notify
        // below is guarded.
        owner.setItems(FeedRepository.mapper.map(
            response,
            RowItem.getContext(owner),
            owner.getLocalStore(),
            RowItem.getSettings(owner),
            permissions
        ));

        try {
            // while the view reports it cannot take the update now, it is posted to the view's queue
            if (recyclerView != null && recyclerView.K()) {
                View view = recyclerView;
                view.post(new ViewUpdateTask(view, this));
            } else {
                RecyclerView.Adapter currentAdapter = this.adapter;
                // This is the position captured when load was called. It is not read again from
                // the view.
                int currentPosition = this.position;
                CollateCharacter source = owner.getSource();
                currentAdapter.b(currentPosition, source.getFacetCount());
            }
        } catch (IllegalStateException illegalstateexception) {
            LogFacade.error(illegalstateexception);
        }
    }

    @Override
    public Object invoke(Object obj) {
        handle((i.k_2) obj);
        return x.a;
    }

    public ResultHandler(
        RowItem owner_,
        RecyclerView recyclerView_,
        RecyclerView.Adapter adapter_,
        int position_
    ) {
        super(1);
        owner = owner_;
        recyclerView = recyclerView_;
        adapter = adapter_;
        position = position_;
    }
}
