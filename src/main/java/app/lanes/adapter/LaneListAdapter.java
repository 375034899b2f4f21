/*
 * Shows an ordered list of keyed lanes as RecyclerView items, one item for each lane whose
 * hasItems() is true, so position lookups walk the lane list and skip empty lanes. Each lane
 * creates and binds its own holders, picked by its layout resource id used as view type, and
 * reports changes back through onLaneChanged. One lane at a time holds the focus by key: keys wait
 * in a queue until markLaneReady has seen them, and then applyPendingFocus takes the head and
 * scrolls to it. LaneNavigator moves the focus and answers playback queries for the focused lane.
 */
package app.lanes.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.DelegatingAdapter;
import app.recycler.SnapSmoothScroller;
import app.state2.FeatureToggles;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LaneListAdapter extends DelegatingAdapter<RecyclerView.ViewHolder> implements LaneContract.LaneListener {
    /**
     * Key of the lane that holds the focus, or null. onBindViewHolder tells each lane whether it
     * matches, and allowsCasting clears it.
     */
    public String focusedKey;
    public RecyclerView recyclerView;
    /**
     * Offset handed to scrollToPositionWithOffset and to the snap scroller, so the focused lane
     * lands at this distance from the start. Setting it rescrolls at once.
     */
    public int scrollPosition;
    /**
     * Together with restoredIndex, this is the first visible position and its left edge read back
     * by restoreState. onAttachedToRecyclerView scrolls there once and then resets the pair to -1
     * and 0.
     */
    public int restoredOffset;
    public LaneListener laneListener;
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Every added lane in insertion order, including lanes without items. A key appears at most
     * once, because addLane ignores a key it already holds.
     */
    public final List<Pair<String, LaneContract<RecyclerView.ViewHolder>>> lanes;
    public final LaneNavigator navigator;
    // Cached number of lanes that have items; -1 when it has to be recounted.
    public int itemCount;
    public int restoredIndex;
    // Keys that want the focus once their lane has been marked ready.
    public final List<String> pendingKeys;
    /**
     * Keys passed to markLaneReady. Only clearState empties this set, so readiness survives
     * removeLane and re-adding the same key.
     */
    public final Set<String> readyKeys;
    /**
     * When false, applyPendingFocus takes no key from the queue. An existing focus is kept either
     * way.
     */
    public boolean focusEnabled;

    static {
        new Companion(null);
    }

    public LaneListAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        this.lanes = new ArrayList<>();
        this.navigator = new LaneNavigator(this);
        this.itemCount = -1;
        this.restoredIndex = -1;
        this.pendingKeys = new LinkedList<>();
        this.readyKeys = new HashSet<>();
        this.focusEnabled = true;
        setHasStableIds(true);
    }

    @Override
    public boolean isExpandable() {
        // Moves the focus to the next lane with items through the navigator. With no focus, it
        // takes an initial focus instead.
        return this.navigator.moveNext();
    }

    @Override
    public boolean isCollapsible() {
        // Does the same as isExpandable, but toward the previous lane.
        return this.navigator.movePrevious();
    }

    /**
     * Takes the focus only when none is held, focus is enabled and the head key of the queue is
     * ready. A head key that never becomes ready blocks every later key until removePendingKey
     * drops it. On success the whole queue is cleared, the lane's allowsSeek() result is ignored,
     * and the list jumps to the lane without animation.
     */
    public final void applyPendingFocus() {
        if (getFocusedKey() == null && this.focusEnabled && !this.pendingKeys.isEmpty()) {
            String key = this.pendingKeys.get(0);
            if (this.readyKeys.contains(key)) {
                this.focusedKey = key;
                this.pendingKeys.clear();
                Pair<String, LaneContract<RecyclerView.ViewHolder>> found = null;
                for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
                    if (Intrinsics.areEqual(entry.getFirst(), key)) {
                        found = entry;
                        break;
                    }
                }
                if (found != null) {
                    FeatureToggles lane = found.getSecond();
                    if (lane != null) {
                        lane.allowsSeek();
                    }
                }
                scrollToFocused(false);
            }
        }
    }

    /**
     * Also forgets every ready key, so lanes added later need markLaneReady again before a queued
     * focus can land on them.
     */
    public final void clearLanes() {
        this.lanes.clear();
        this.itemCount = -1;
        clearState();
        notifyDataSetChanged();
    }

    public final String getFocusedKey() {
        return this.focusedKey;
    }

    public int getScrollPosition() {
        return this.scrollPosition;
    }

    public final String getSelectedKey() {
        return this.focusedKey;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public void clearState() {
        this.pendingKeys.clear();
        this.readyKeys.clear();
        this.focusedKey = null;
    }

    public final void clearPendingKeys() {
        this.pendingKeys.clear();
    }

    public final void setLaneListener(LaneListener laneListener) {
        this.laneListener = laneListener;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Enabling focus retries the queued focus at once. Disabling it leaves any current focus in
     * place.
     */
    public final void setFocusEnabled(boolean enabled) {
        this.focusEnabled = enabled;
        applyPendingFocus();
    }

    @SuppressWarnings("unchecked")
    public <T extends LaneContract<?>> T getLane(String key) {
        Pair<String, LaneContract<RecyclerView.ViewHolder>> found = null;
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            if (Intrinsics.areEqual(entry.getFirst(), key)) {
                found = entry;
                break;
            }
        }
        return found != null ? (T) found.getSecond() : null;
    }

    /**
     * The scroll runs even when the focus did not change, putting the focused lane, if any, back
     * at scrollPosition without animation.
     */
    public final void markLaneReady(String key) {
        this.readyKeys.add(key);
        applyPendingFocus();
        scrollToFocused(false);
    }

    /**
     * Removing the head of the queue lets the next key try for the focus at once.
     */
    public final void removePendingKey(String key) {
        this.pendingKeys.remove(key);
        applyPendingFocus();
    }

    public void invalidateLane(String key) {
        this.itemCount = -1;
        notifyDataSetChanged();
    }

    // Drops the lane under key, so a later addLane with that key stores the new lane.
    public final void removeLane(String key) {
        Iterator<Pair<String, LaneContract<RecyclerView.ViewHolder>>> it = this.lanes.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next().getFirst(), key)) {
                it.remove();
                this.itemCount = -1;
                notifyDataSetChanged();
                return;
            }
        }
    }

    // Position among the lanes that have items, or -1 when the key is unknown.
    public final int getLanePosition(String key) {
        Iterator<Pair<String, LaneContract<RecyclerView.ViewHolder>>> it = this.lanes.iterator();
        int position = 0;
        while (it.hasNext()) {
            Pair<String, LaneContract<RecyclerView.ViewHolder>> entry = it.next();
            if (Intrinsics.areEqual(entry.getFirst(), key)) {
                return position;
            }
            // Lanes before key count only if they have items, while the lane for key is found even
            // when it has none. With A, an empty B and C, keys B and C both give 1.
            if (entry.getSecond().hasItems()) {
                position++;
            }
        }
        return -1;
    }

    public final void setFocusedKey(String key) {
        this.focusedKey = key;
    }

    /**
     * Here index counts every lane, empty ones too, unlike the adapter positions that the other
     * lookups use.
     */
    public final LaneContract<?> getLaneAt(int index) {
        return this.lanes.get(index).getSecond();
    }

    /**
     * Maps an adapter position to the n-th lane with items: with A, an empty B and C, position 1
     * gives C. A position past the last such lane throws, with each key and its hasItems() in the
     * message. That can happen when a lane's hasItems() turns false without the cached count being
     * reset.
     */
    public final Pair<String, LaneContract<RecyclerView.ViewHolder>> getLaneEntry(int position) {
        Iterator<Pair<String, LaneContract<RecyclerView.ViewHolder>>> it = this.lanes.iterator();
        int current = 0;
        while (it.hasNext()) {
            Pair<String, LaneContract<RecyclerView.ViewHolder>> entry = it.next();
            if (entry.getSecond().hasItems()) {
                if (current == position) {
                    return entry;
                }
                current++;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Failed to find adapter that should be there. Is someone changing the hasItems from true to false?!\n");
        builder.append("pos: ");
        builder.append(position);
        builder.append('\n');
        builder.append("items:");
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            builder.append("\n\t");
            builder.append(entry.getFirst());
            builder.append(" -> ");
            builder.append(entry.getSecond().hasItems());
        }
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public final String getKeyAtPosition(int position) {
        Iterator<Pair<String, LaneContract<RecyclerView.ViewHolder>>> it = this.lanes.iterator();
        int current = 0;
        while (it.hasNext()) {
            Pair<String, LaneContract<RecyclerView.ViewHolder>> entry = it.next();
            if (entry.getSecond().hasItems()) {
                if (current == position) {
                    return entry.getFirst();
                }
                current++;
            }
        }
        return null;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        scrollToFocused(false);
    }

    @Override
    public boolean isBuffering() {
        return this.navigator.isBuffering();
    }

    @Override
    public boolean allowsPip() {
        return this.navigator.allowsPip();
    }

    @Override
    public boolean allowsCasting() {
        // Clears the focus as a side effect, then returns the formerly focused lane's
        // allowsCasting(). It returns false when nothing was focused or the key has no lane.
        // moveFocusTo relies on the clearing.
        String key = this.focusedKey;
        if (key != null) {
            Pair<String, LaneContract<RecyclerView.ViewHolder>> found = null;
            this.focusedKey = null;
            for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
                if (Intrinsics.areEqual(entry.getFirst(), key)) {
                    found = entry;
                    break;
                }
            }
            if (found != null) {
                return found.getSecond().allowsCasting();
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean allowsDownload() {
        return this.navigator.allowsDownload();
    }

    @Override
    public boolean isPlaying() {
        return this.navigator.isPlaying();
    }

    @Override
    public boolean isSeeking() {
        return this.navigator.isSeeking();
    }

    /**
     * Kotlin default-arguments entry point: bit 4 appends at the end by passing index -1, and bit
     * 8 turns notify on.
     */
    public static void addLane$default(LaneListAdapter adapter, String key, LaneContract<?> lane, int index, boolean notify, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addLane");
        }
        adapter.addLane(key, lane, (mask & 4) != 0 ? -1 : index, (mask & 8) != 0 ? true : notify);
    }

    @Override
    public int getItemCount() {
        // Recounts only while the cache is -1. With A, an empty B and C, it stores 2.
        if (this.itemCount == -1) {
            this.itemCount = 0;
            Iterator<Pair<String, LaneContract<RecyclerView.ViewHolder>>> it = this.lanes.iterator();
            while (it.hasNext()) {
                if (it.next().getSecond().hasItems()) {
                    this.itemCount++;
                }
            }
        }
        return this.itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder through the first lane whose layout id equals viewType, so lanes that
        // share a layout get holders from whichever comes first. No match throws a
        // NullPointerException.
        Pair<String, LaneContract<RecyclerView.ViewHolder>> found = null;
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            if (entry.getSecond().getLayoutResId() == viewType) {
                found = entry;
                break;
            }
        }
        if (found == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return found.getSecond().createViewHolder(this.inflater, parent);
    }

    @Override
    public boolean allowsSeek() {
        // An existing focus answers true at once. Otherwise focus is switched on for good and the
        // queued key gets its chance. Failing that, the first lane with items whose allowsSeek()
        // returns true takes the focus with a smooth scroll. The result is false when no lane has
        // items or none accepts.
        if (this.focusedKey != null) {
            return true;
        }
        this.focusEnabled = true;
        if (getItemCount() == 0) {
            return false;
        }
        applyPendingFocus();
        if (this.focusedKey == null) {
            for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
                if (entry.getSecond().hasItems() && entry.getSecond().allowsSeek()) {
                    this.focusedKey = entry.getFirst();
                    scrollToFocused(true);
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // The stable ids the constructor asks for are the lanes' keys; with none given every lane had the
    // same id, so after a lane came or went a holder could go on showing another lane.
    @Override
    public long getItemId(int position) {
        String key = getKeyAtPosition(position);
        return key != null ? key.hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        return getLaneEntry(position).getSecond().getLayoutResId();
    }

    @SuppressWarnings("unchecked")
    public void addLane(String key, LaneContract<?> lane, int index, boolean notify) {
        this.itemCount = -1;
        Pair<String, LaneContract<RecyclerView.ViewHolder>> existing = null;
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            if (Intrinsics.areEqual(entry.getFirst(), key)) {
                existing = entry;
                break;
            }
        }
        // A key that is already present keeps its stored lane: the passed lane is neither stored
        // nor listened to, and only a full refresh is sent, when that lane has items.
        if (existing != null) {
            if (lane.hasItems() && notify) {
                notifyDataSetChanged();
            }
            return;
        }
        int count = getItemCount();
        // Here index counts all lanes, empty ones too, not adapter positions, and -1 appends.
        if (index == -1) {
            this.lanes.add(TuplesKt.to(key, (LaneContract<RecyclerView.ViewHolder>) lane));
        } else {
            this.lanes.add(index, TuplesKt.to(key, (LaneContract<RecyclerView.ViewHolder>) lane));
        }
        this.itemCount = -1;
        lane.addListener(this);
        // A lane without items adds no position, so no insert is announced for it. The position
        // announced is the lane's place among lanes with items.
        if (lane.hasItems() && notify) {
            notifyItemInserted(getLanePosition(key));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<String, LaneContract<RecyclerView.ViewHolder>> entry = getLaneEntry(position);
        entry.getSecond().bindViewHolder(holder, Intrinsics.areEqual(getFocusedKey(), entry.getFirst()));
    }

    public final boolean moveFocusTo(String key) {
        // Called for its side effect of clearing the old focus.
        allowsCasting();
        this.focusedKey = key;
        Pair<String, LaneContract<RecyclerView.ViewHolder>> found = null;
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            if (Intrinsics.areEqual(entry.getFirst(), key)) {
                found = entry;
                break;
            }
        }
        if (found != null) {
            FeatureToggles lane = found.getSecond();
            if (lane != null) {
                lane.allowsSeek();
            }
        }
        // Returns true even when key has no lane; the scroll then does nothing, because the
        // position is -1.
        scrollToFocused(true);
        return true;
    }

    /**
     * Needs an attached RecyclerView with a LinearLayoutManager and a known focused key, and
     * otherwise does nothing. Both paths place the lane at scrollPosition from the start.
     */
    public final void scrollToFocused(boolean smooth) {
        String key = getFocusedKey();
        if (key != null) {
            int position = getLanePosition(key);
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (manager != null && position >= 0) {
                if (smooth) {
                    RecyclerView.SmoothScroller scroller = new SnapSmoothScroller(this.context, true, getScrollPosition(), 0, 8, null);
                    RecyclerView current = this.recyclerView;
                    if (current != null) {
                        current.stopScroll();
                    }
                    scroller.setTargetPosition(position);
                    manager.startSmoothScroll(scroller);
                } else {
                    manager.scrollToPositionWithOffset(position, getScrollPosition());
                }
            }
        }
    }

    public final LaneContract<?> findLane(String key) {
        Pair<String, LaneContract<RecyclerView.ViewHolder>> found = null;
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            if (Intrinsics.areEqual(entry.getFirst(), key)) {
                found = entry;
                break;
            }
        }
        return found != null ? found.getSecond() : null;
    }

    /**
     * Ignored while a lane holds the focus. The order of calls sets the priority, since only the
     * head key is tried.
     */
    public final void addPendingKey(String key) {
        if (getFocusedKey() == null) {
            this.pendingKeys.add(key);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A restored position is used once. Without a LinearLayoutManager it is still dropped.
        if (this.restoredIndex >= 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (manager != null) {
                manager.scrollToPositionWithOffset(this.restoredIndex, this.restoredOffset);
            }
            this.restoredIndex = -1;
            this.restoredOffset = 0;
        }
    }

    /**
     * Writes only when attached with a LinearLayoutManager and a holder exists for the first
     * completely visible position; otherwise the bundle comes back untouched. The offset saved is
     * that holder's decorated left edge, and each lane saves its own state under saved_lane__ plus
     * its key.
     */
    public Bundle saveState(Bundle bundle) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (manager != null) {
                int firstIndex = manager.findFirstCompletelyVisibleItemPosition();
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstIndex);
                if (holder != null) {
                    int firstOffset = manager.getDecoratedLeft(holder.itemView);
                    bundle.putInt("first_index", firstIndex);
                    bundle.putInt("first_offset", firstOffset);
                    bundle.putString("current_focus", getFocusedKey());
                    for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
                        bundle.putBundle("saved_lane__" + entry.getFirst(), entry.getSecond().saveState(new Bundle()));
                    }
                }
            }
        }
        return bundle;
    }

    @Override
    public void onLaneChanged(LaneContract<?> lane) {
        Iterator<Pair<String, LaneContract<RecyclerView.ViewHolder>>> it = this.lanes.iterator();
        int index = 0;
        int selectedIndex;
        while (true) {
            boolean hasNext = it.hasNext();
            selectedIndex = -1;
            if (!hasNext) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(it.next().getSecond(), lane)) {
                break;
            }
            index++;
        }
        // Here index counts all lanes, empty ones too, so it can differ from the adapter position,
        // and a lane not in the list is not reported. selectedIndex stays -1 unless the lane is a
        // LaneAdapter.
        if (index >= 0) {
            if (lane instanceof LaneAdapter) {
                selectedIndex = ((LaneAdapter) lane).getSelectedIndex();
            }
            LaneListener listener = this.laneListener;
            if (listener != null) {
                listener.onLaneChanged(index, selectedIndex);
            }
        }
    }

    /**
     * Lane states reach only lanes already added, so lanes must be in place before this call. The
     * saved focus goes to the head of the queue and is applied now if that lane is ready, with
     * focus forced on just for this try; otherwise markLaneReady applies it later. Calling
     * onAttachedToRecyclerView again makes a restored scroll take effect when the adapter is
     * already attached.
     */
    public void restoreState(Bundle bundle) {
        this.restoredIndex = bundle.getInt("first_index", -1);
        this.restoredOffset = bundle.getInt("first_offset", 0);
        String string = bundle.getString("current_focus", null);
        if (string != null) {
            this.pendingKeys.add(0, string);
        }
        for (Pair<String, LaneContract<RecyclerView.ViewHolder>> entry : this.lanes) {
            String key = entry.component1();
            LaneContract<RecyclerView.ViewHolder> lane = entry.component2();
            Bundle laneState = bundle.getBundle("saved_lane__" + key);
            if (laneState != null) {
                lane.restoreState(laneState);
            }
        }
        boolean enabled = this.focusEnabled;
        this.focusEnabled = true;
        applyPendingFocus();
        this.focusEnabled = enabled;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            onAttachedToRecyclerView(recyclerView);
        }
    }

    public interface LaneListener {
        /**
         * lanePosition is the index in the full lane list, and selectedIndex is -1 for lanes that
         * are not a LaneAdapter.
         */
        void onLaneChanged(int lanePosition, int selectedIndex);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
