/*
 * Base adapter that keeps one selected position and scrolls it toward the vertical middle of the
 * screen, below a top offset. The RecyclerView reference is held only between attach and detach.
 * scrollToSelected works only while that reference is set and the list uses a LinearLayoutManager.
 * allowsSeek picks position 0 when nothing is selected, redraws the selected row and scrolls to
 * it.
 */
package app.ui.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DelegatingAdapter;
import app.recycler.SnapSmoothScroller;

public abstract class CenteredAdapter<VH extends RecyclerView.ViewHolder> extends DelegatingAdapter<VH> {
    public RecyclerView recyclerView;
    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * -1 means nothing is selected; the constructor starts here, and onAttachedToRecyclerView
     * skips scrolling in that case.
     */
    public int selectedPosition;
    public final Context context;
    public final float topOffset;

    /**
     * Does nothing without an attached list, or with a layout manager other than
     * LinearLayoutManager. The offset is half of the screen height minus topOffset, taken from
     * display metrics rather than the list's own height: with 1920 px and topOffset 120, the
     * item's top is placed 900 px from the list's top.
     */
    public final void scrollToSelected() {
        RecyclerView current = this.recyclerView;
        RecyclerView.LayoutManager manager;
        if (null != current) {
            manager = current.getLayoutManager();
        } else {
            manager = null;
        }

        if (!(manager instanceof LinearLayoutManager)) {
            manager = null;
        }

        LinearLayoutManager layoutManger = (LinearLayoutManager) manager;
        if (null != layoutManger) {
            RecyclerView rec = this.recyclerView;
            int height = 0;
            if (null != rec) {
                height = rec.getHeight();
            }

            if (height <= 0) {
                // Not laid out yet: jump directly, centring the item in the space below the top offset
                layoutManger.scrollToPositionWithOffset(this.selectedPosition, (int) (((float) this.context.getResources().getDisplayMetrics().heightPixels - this.topOffset) / 2.0F));
            } else {
                RecyclerView scrolling = this.recyclerView;
                if (null != scrolling) {
                    // Stops any running scroll first, so the new smooth scroll starts from a still
                    // list.
                    scrolling.stopScroll();
                }

                SnapSmoothScroller smoothScroller = new SnapSmoothScroller(this.context, true, (int) (((float) this.context.getResources().getDisplayMetrics().heightPixels - this.topOffset) / 2.0F), 0, 8, null);
                smoothScroller.setTargetPosition(this.selectedPosition);
                layoutManger.startSmoothScroll(smoothScroller);
            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (this.selectedPosition != -1) {
            RecyclerView rcview = this.recyclerView;
            RecyclerView.LayoutManager manager;
            if (null != rcview) {
                manager = rcview.getLayoutManager();
            } else {
                manager = null;
            }

            if (!(manager instanceof LinearLayoutManager)) {
                manager = null;
            }

            if (null != (LinearLayoutManager) manager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(this.selectedPosition, (int) (((float) this.context.getResources().getDisplayMetrics().heightPixels - this.topOffset) / 2.0F));
            }
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean allowsSeek() {
        if (this.selectedPosition != -1) {
            this.notifyItemChanged(this.selectedPosition);
            this.scrollToSelected();
            return true;
        } else if (0 == this.getItemCount()) {
            return false;
        } else {
            this.selectedPosition = 0;
            this.scrollToSelected();
            this.notifyItemChanged(this.selectedPosition);
            return true;
        }
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id stays with an item only while that item keeps its
        // place.
        return (long) position;
    }

    public CenteredAdapter(Context context, float topOffset) {
        this.context = context;
        this.topOffset = topOffset;
        this.selectedPosition = -1;
    }
}
