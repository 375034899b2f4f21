/*
 * Success callback for RowItem.load. It turns the zipped feed response and session permissions
 * into the row's items through FeedRepository, then tells the RecyclerView adapter that the row's
 * range changed. If the RecyclerView is in the middle of a layout pass, the notification is
 * deferred by posting a ViewUpdateTask. An IllegalStateException from the adapter is logged rather
 * than thrown.
 */
package app.ui.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.SessionPermissions;
import app.media.detail.CollateCharacter;
import app.media.detail.MediaGroupFeed;
import app.feed2.FeedRepository;
import app.log.LogFacade;

import kotlin.Unit;

public final class ResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RowItem owner;
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public final void handle(kotlin.Pair<MediaGroupFeed, SessionPermissions> pair) {
        MediaGroupFeed response = pair.component1();
        SessionPermissions permissions = pair.component2();
        // Marking the row as loading and not loaded keeps RowItem.load from starting another
        // request for it.
        RowItem.setLoading(owner, true);
        RowItem.setLoaded(owner, false);
        owner.setItems(FeedRepository.Companion.toFeedItems(
            response,
            RowItem.getContext(owner),
            owner.getLocalStore(),
            RowItem.getSettings(owner),
            permissions
        ));

        try {
            // while the view reports it cannot take the update now, it is posted to the view's queue
            if (recyclerView != null && recyclerView.isComputingLayout()) {
                View view = recyclerView;
                view.post(new ViewUpdateTask(view, this));
            } else {
                RecyclerView.Adapter currentAdapter = this.adapter;
                int currentPosition = this.position;
                CollateCharacter source = owner.getSource();
                // The range starts at the row's adapter position and spans the source's facet
                // count. For example, position 4 with 10 facets notifies items 4 to 13.
                currentAdapter.notifyItemRangeChanged(currentPosition, source.getFacetCount());
            }
        } catch (IllegalStateException illegalstateexception) {
            LogFacade.error(illegalstateexception);
        }
    }

    @Override
    public Object invoke(Object obj) {
        handle((kotlin.Pair) obj);
        return Unit.INSTANCE;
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
