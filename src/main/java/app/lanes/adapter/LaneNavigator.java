/*
 * Answers the focus-dependent queries of LaneListAdapter and moves its focus one lane at a time,
 * keeping no state beyond the adapter it reads and drives. Each query finds the focused key's lane
 * through findLane and asks that lane. With no focus, allowsDownload, allowsPip and both moves
 * call the adapter's allowsSeek, which may take an initial focus, while the playing, buffering and
 * seeking checks answer false.
 */
package app.lanes.adapter;

import app.state2.FeatureToggles;
import app.state2.PlayerState;

public final class LaneNavigator {
    public final LaneListAdapter adapter;

    public LaneNavigator(LaneListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A focused key with no lane answers false.
     */
    public final boolean allowsDownload() {
        String key = this.adapter.getFocusedKey();
        if (key != null) {
            FeatureToggles lane = this.adapter.findLane(key);
            return lane != null ? lane.allowsDownload() : false;
        }
        return this.adapter.allowsSeek();
    }

    public final boolean allowsPip() {
        String key = this.adapter.getFocusedKey();
        if (key != null) {
            FeatureToggles lane = this.adapter.findLane(key);
            return lane != null ? lane.allowsPip() : false;
        }
        return this.adapter.allowsSeek();
    }

    public final boolean isSeeking() {
        String key = this.adapter.getFocusedKey();
        boolean result = false;
        if (key != null) {
            PlayerState lane = this.adapter.findLane(key);
            if (lane != null && lane.isSeeking()) {
                result = true;
            }
        }
        return result;
    }

    public final boolean isBuffering() {
        String key = this.adapter.getFocusedKey();
        boolean result = false;
        if (key != null) {
            PlayerState lane = this.adapter.findLane(key);
            if (lane != null && lane.isBuffering()) {
                result = true;
            }
        }
        return result;
    }

    public final boolean isPlaying() {
        String key = this.adapter.getFocusedKey();
        boolean result = false;
        if (key != null) {
            PlayerState lane = this.adapter.findLane(key);
            if (lane != null && lane.isPlaying()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Both the old and the new position are marked changed, so each rebinds on the next layout
     * with the focus flag that moveFocusTo has set by then. At position 0, or for a key with no
     * lane (-1), there is nothing before it.
     */
    public final boolean movePrevious() {
        String key = this.adapter.getFocusedKey();
        if (key != null) {
            int position = this.adapter.getLanePosition(key);
            if (position > 0) {
                this.adapter.notifyItemChanged(position);
                position--;
                String previousKey = this.adapter.getKeyAtPosition(position);
                if (previousKey != null) {
                    this.adapter.notifyItemChanged(position);
                    return this.adapter.moveFocusTo(previousKey);
                }
            }
            return false;
        }
        return this.adapter.allowsSeek();
    }

    /**
     * Stops at the last lane with items: with three such lanes and focus at 1, the focus moves to
     * 2, and from 2 the call returns false.
     */
    public final boolean moveNext() {
        String key = this.adapter.getFocusedKey();
        if (key != null) {
            int position = this.adapter.getLanePosition(key);
            if (position >= 0 && position < this.adapter.getItemCount() - 1) {
                this.adapter.notifyItemChanged(position);
                position++;
                String nextKey = this.adapter.getKeyAtPosition(position);
                if (nextKey != null) {
                    this.adapter.notifyItemChanged(position);
                    return this.adapter.moveFocusTo(nextKey);
                }
            }
            return false;
        }
        return this.adapter.allowsSeek();
    }
}
