/*
 * Wraps a poster view that both takes data and reacts to focus, and keeps the last data it was
 * given. setData stores the data, applies the focus state, then hands the data to the view, in
 * that order.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DataConsumer;
import app.recycler.VisibilityListener;

public final class PosterHolder<T extends View & VisibilityListener & DataConsumer<U>, U> extends RecyclerView.ViewHolder {
    public U data;
    public final T view;

    public PosterHolder(T view) {
        super(view);
        this.view = view;
    }

    public final U getData() {
        return this.data;
    }

    public final T getView() {
        return this.view;
    }

    public final void setFocused(boolean focused) {
        ((VisibilityListener)this.view).onVisibilityChanged(focused);
    }

    public final void setData(U data, boolean focused) {
        this.data = data;
        ((VisibilityListener)this.view).onVisibilityChanged(focused);
        ((DataConsumer)this.view).setData(data);
    }
}
