/*
 * Abstract RecyclerView adapter base that also answers the FeatureToggles and PlayerState queries.
 * Each query method keeps no state of its own and passes this adapter to a static helper in
 * FeatureTogglesDefaults or PlayerStateDefaults, returning the helper's result unchanged. The
 * usual view-holder methods are left to subclasses.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.state2.FeatureToggles;
import app.state2.PlayerState;

public abstract class DelegatingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements FeatureToggles, PlayerState {
    /**
     * Calls the same helper as allowsPip.
     */
    public boolean isCollapsible() {
        return FeatureTogglesDefaults.allowsPipDefault(this);
    }

    public boolean isExpandable() {
        return FeatureTogglesDefaults.allowsUnspecifiedDefault(this);
    }

    @Override
    public boolean allowsSeek() {
        return FeatureTogglesDefaults.allowsSeekDefault(this);
    }

    @Override
    public boolean isBuffering() {
        return PlayerStateDefaults.isBufferingDefault(this);
    }

    @Override
    public boolean allowsPip() {
        return FeatureTogglesDefaults.allowsPipDefault(this);
    }

    @Override
    public boolean allowsCasting() {
        return FeatureTogglesDefaults.allowsAllDefault(this);
    }

    @Override
    public boolean allowsDownload() {
        return FeatureTogglesDefaults.allowsCastingDefault(this);
    }

    @Override
    public boolean isPlaying() {
        return PlayerStateDefaults.isSeekingDefault(this);
    }

    @Override
    public boolean isSeeking() {
        return PlayerStateDefaults.isBufferingDefault(this);
    }
}
