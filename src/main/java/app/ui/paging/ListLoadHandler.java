/*
 * Success callback for RowLoader.load. It stores the received list on the loader and lets populate
 * rebuild one RowItem per entry. Only when rows were built does it hand them to the LanesAdapter
 * and clear the loader's loading flag.
 */
package app.ui.paging;

import app.media.detail.CollateCharacter;
import com.media.tv.app.ui.lanes.LanesAdapter;

import kotlin.Unit;

import java.util.List;

public final class ListLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RowLoader repository;
    public final kotlin.jvm.functions.Function0 onLoaded;
    public final LanesAdapter listener;

    public ListLoadHandler(RowLoader repository, kotlin.jvm.functions.Function0 onLoaded, LanesAdapter listener) {
        super(1);
        this.repository = repository;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    public final void handle(List<CollateCharacter> sourceItems) {
        this.repository.setItems(sourceItems);
        // tryPopulate returns false for an empty list. In that case setSections is not called, so
        // the adapter keeps its old sections and loadingState stays true.
        if (RowLoader.tryPopulate(this.repository, this.onLoaded)) {
            this.listener.setSections(this.repository.getRows());
            this.repository.getLoadingState().set(false);
        }

    }

    @Override
    public Object invoke(Object obj) {
        handle((List) obj);
        return Unit.INSTANCE;
    }
}
