/*
 * Presents the auto-advancing header carousel as a lane. It inflates one SeasonPagerHolder, slides
 * it every five seconds through callbacks posted on a Handler, and restores the saved page. The
 * carousel holds the entries and index. currentView stays null until createViewHolder runs, so the
 * slide and rebind paths check it. restartAdvanceTimer and the manual step methods clear the
 * handler and post a reference to scheduleAdvance, which slides and posts the next advance.
 */
package app.channels.loader;

import app.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cache.spot.SpotEntry;
import app.carousel.ChannelCarousel;
import app.lanes.adapter.LaneContract;
import app.lanes.adapter.LaneContract.LaneContractDefaults;
import app.lanes.adapter.LaneContract.LaneListener;
import app.ui.binding.AbstractPageIndicatorBinding;
import app.ui.seasons.SeasonPagerHolder;

import java.util.HashSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderPresenter implements LaneContract<SeasonPagerHolder> {

    private static final class Marker {
        public Marker() {
        }

        public Marker(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Marker(null);
    }

    public final ContentSelectionListener selectionListener;
    public final ChannelCarousel carousel;
    public SeasonPagerHolder currentView;
    /**
     * Notified by allowsSeek; a HashSet ignores a listener added twice and gives no fixed
     * notification order.
     */
    public final HashSet<LaneListener> listeners = new HashSet<>();
    /**
     * Page restored before a view existed; -1 means no page is waiting.
     */
    public int pendingPosition = -1;
    /**
     * Every advance callback is posted here, so removeCallbacksAndMessages(null) cancels all of
     * them at once.
     */
    public final Handler handler = new Handler();
    public final int layoutResId = -1;

    public HeaderPresenter(ContentSelectionListener selectionListener, ChannelCarousel carousel) {
        super();
        this.selectionListener = selectionListener;
        this.carousel = carousel;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public boolean hasItems() {
        // Both conditions must hold; a loaded carousel with no available items reports false.
        return this.carousel.isLoaded() && this.carousel.getItemsAvailable().get();
    }

    @Override
    public SeasonPagerHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            Intrinsics.throwNpe();
        }
        // Inflates with the parent's context and does not attach the view, leaving that to the
        // caller.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_discover_header, viewGroup, false);
        if (inflate == null) {
            Intrinsics.throwNpe();
        }
        this.currentView = new SeasonPagerHolder((AbstractPageIndicatorBinding) inflate);
        // Starts the advance timer as soon as a view exists, clearing any callbacks left from an
        // earlier holder.
        restartAdvanceTimer();
        return this.currentView;
    }

    @Override
    public void bindViewHolder(SeasonPagerHolder view, boolean z) {
        view.bind(this.carousel, z);
        // Applies a page saved by restoreState before this view existed. For example, a restored
        // position of 3 shows page 3 here, then resets to -1 so later binds do not jump back to
        // it.
        if (this.pendingPosition != -1) {
            view.showPage(this.pendingPosition);
        }
        this.pendingPosition = -1;
    }

    @Override
    public void addListener(LaneListener laneListener) {
        this.listeners.add(laneListener);
    }

    public final void restartAdvanceTimer() {
        // Clearing first keeps a single pending advance; without it, each restart would add
        // another five-second loop.
        this.handler.removeCallbacksAndMessages(null);
        Handler handler = this.handler;
        Runnable invokeRunnable = new InvokeRunnable(new AdvanceHeaderRestart(this));
        handler.postDelayed(invokeRunnable, 5000);
    }

    public final void cancelAdvanceTimer() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void scheduleAdvance() {
        // Slides only when a holder exists, but always posts the next advance, so the loop keeps
        // running while no view is bound.
        SeasonPagerHolder currentView = this.currentView;
        if (currentView != null) {
            currentView.slideNext();
        }
        this.handler.postDelayed(new InvokeRunnable(new AdvanceHeaderAction(this)), 5000);
    }

    @Override
    public boolean allowsSeek() {
        if (!this.carousel.getItemsAvailable().get()) {
            return false;
        }
        SeasonPagerHolder currentView = this.currentView;
        if (currentView != null) {
            currentView.bind(this.carousel, true);
        }
        for (LaneListener laneListener : this.listeners) {
            laneListener.onLaneChanged(this);
        }
        return true;
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        // Stores the carousel's index, not the view's page, under saved_pos.
        bundle.putInt("saved_pos", this.carousel.getIndex());
        return bundle;
    }

    @Override
    public void restoreState(Bundle bundle) {
        LaneContractDefaults.restoreStateDefault(this, bundle);
        this.pendingPosition = bundle.getInt("saved_pos", 0);
        this.carousel.setIndex(this.pendingPosition);
        SeasonPagerHolder currentView = this.currentView;
        // If the view already exists, the page is shown now and nothing is left pending; otherwise
        // bindViewHolder shows it later. A missing key restores page 0.
        if (currentView != null) {
            currentView.showPage(this.pendingPosition);
            this.pendingPosition = -1;
        }
    }

    @Override
    public boolean isBuffering() {
        return LaneContractDefaults.hasPrevious(this);
    }

    @Override
    public boolean allowsPip() {
        // Cancels the running loop and posts a new one, so the next automatic step comes five
        // seconds after this manual one. Returns slideNext's result, or false with no view.
        cancelAdvanceTimer();
        this.handler.postDelayed(new InvokeRunnable(new AdvanceHeaderTask(this)), 5000);
        SeasonPagerHolder currentView = this.currentView;
        return currentView != null && currentView.slideNext();
    }

    @Override
    public boolean allowsDownload() {
        cancelAdvanceTimer();
        handler.postDelayed(new InvokeRunnable(new AdvanceHeaderCallback(this)), 5000);
        SeasonPagerHolder currentView = this.currentView;
        // Same as allowsPip but steps back; returns false when there is no view, otherwise
        // slidePrevious's result.
        return (currentView == null ? 0 : currentView.slidePrevious() ? 1 : 0) != 0;
    }

    @Override
    public boolean isPlaying() {
        SpotEntry current = this.carousel.getCurrent();
        // Notifies the selection listener only when the carousel has a current entry; the result
        // is true either way.
        if (current != null) {
            this.selectionListener.onCategorySelected(current);
            return true;
        }
        return true;
    }

    @Override
    public boolean isSeeking() {
        return LaneContractDefaults.hasNext(this);
    }

    @Override
    public boolean allowsCasting() {
        SeasonPagerHolder seasonPagerHolder = this.currentView;
        if (seasonPagerHolder == null) {
            return true;
        }
        seasonPagerHolder.bind(this.carousel, false);
        return true;
    }
}
