/*
 * Describes what a host needs from a lane row: its layout id, creating and binding row holders,
 * whether it has items, change listeners, and saving and restoring state in a Bundle. It also
 * extends FeatureToggles and PlayerState. LaneContractDefaults holds static default bodies that
 * implementers can call.
 */
package app.lanes.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.state2.FeatureToggles;
import app.state2.PlayerState;

public interface LaneContract<T extends RecyclerView.ViewHolder> extends
    FeatureToggles,
    PlayerState {

    int getLayoutResId();

    T createViewHolder(LayoutInflater inflater, ViewGroup parent);

    void bindViewHolder(T holder, boolean isItemSelected);

    void addListener(LaneListener listener);

    boolean hasItems();

    Bundle saveState(Bundle bundle);

    void restoreState(Bundle savedInstanceState);

    /**
     * hasNext and hasPrevious forward to PlayerState's default helpers, while restoreStateDefault
     * does nothing.
     */
    final class LaneContractDefaults {
        public static <T extends RecyclerView.ViewHolder> boolean hasNext(LaneContract<T> thisRef) {
            return PlayerState.PlayerStateDefaults.isBufferingDefault(thisRef);
        }

        public static <T extends RecyclerView.ViewHolder> boolean hasPrevious(LaneContract<T> thisRef) {
            return PlayerState.PlayerStateDefaults.isPlayingDefault(thisRef);
        }

        public static <T extends RecyclerView.ViewHolder> void restoreStateDefault(
            LaneContract<T> thisRef, Bundle savedInstanceState) {
        }
    }

    interface LaneListener {

        /**
         * LaneAdapter calls this after its data changes and after focus moves to another item.
         */
        void onLaneChanged(LaneContract<?> lane);
    }
}
