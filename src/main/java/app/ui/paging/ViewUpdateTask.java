/*
 * Deferred form of ResultHandler's range notification, posted to the RecyclerView while it is
 * computing layout. When run, it reads the adapter, position and source from the handler and
 * notifies the same range, position plus facet count.
 */
package app.ui.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.detail.CollateCharacter;

public final class ViewUpdateTask implements Runnable {
    public final ResultHandler handler;

    @Override
    public final void run() {
        try {
            RecyclerView.Adapter adapter = handler.adapter;
            int position = handler.position;
            CollateCharacter source = handler.owner.getSource();
            adapter.notifyItemRangeChanged(position, source.getFacetCount());
        } catch (Throwable ignored) {
            // failures of the deferred update are ignored
        }
    }

    public ViewUpdateTask(View view, ResultHandler handler) {
        this.handler = handler;
    }
}
