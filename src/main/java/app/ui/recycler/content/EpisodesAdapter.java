/*
 * Lane of SeasonItem episodes driven by two observable fields: the episode list and a requested
 * focus id. EpisodesUpdateHandler installs each new list and applies the requested id.
 * EpisodesQueryHandler runs that handler again when a focus id arrives for a list that is already
 * loaded. The selected card has a sub-state that may move from 0 to 1 only for an episode with a
 * non-blank description. That sub-state decides how the card is bound and which callback
 * activation calls, and it is saved and restored together with the lane focus.
 */
package app.ui.recycler.content;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import c.i.a.a.n.adapter.CallbackFactory;
import app.ui.binding.EpisodeCardBinding;
import app.season.view.EpisodeViewHolder;
import app.lanes.adapter.LaneAdapter;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EpisodesAdapter extends LaneAdapter<EpisodeViewHolder> {
    // Sub-focus inside the selected episode (0 or 1), saved under "sub_focus"
    public int focusState;
    public List<SeasonItem> episodes;
    public final Function1<SeasonItem, Unit> onEpisodeSelected;
    public final Function1<SeasonItem, Unit> onEpisodeClick;
    public String title;
    public final Observable.OnPropertyChangedCallback episodeObserver;
    public ObservableField<String> focusObserver;
    public final Observable.OnPropertyChangedCallback episodeListObserver;

    // Accessors used by the observer callbacks
    public static final String getTitleOf(EpisodesAdapter adapter) {
        return adapter.getFocusId();
    }

    public static final ObservableField getFocusObserver(EpisodesAdapter adapter) {
        return adapter.focusObserver;
    }

    public static final List getEpisodeList(EpisodesAdapter adapter) {
        return adapter.episodes;
    }

    public static final Observable.OnPropertyChangedCallback getEpisodeObserver(EpisodesAdapter adapter) {
        return adapter.episodeObserver;
    }

    public static final void setFocusState(EpisodesAdapter adapter, boolean hasFocus) {
        adapter.updateFocus(hasFocus);
    }

    public static final void setFocusedTitle(EpisodesAdapter adapter, String id) {
        adapter.setFocusOldId(id);
    }

    public static final void setTitleText(EpisodesAdapter adapter, String id) {
        adapter.setFocusId(id);
    }

    public static final void setEpisodes(EpisodesAdapter adapter, List episodes) {
        adapter.episodes = episodes;
    }

    @Override
    public boolean isExpandable() {
        int selectedPos = this.getSelectedIndex();
        if (selectedPos < 0) {
            return false;
        } else if (this.focusState != 0) {
            return false;
        } else {
            String description = this.episodes.get(selectedPos).getDescription();
            if ((description != null) && !StringsKt.isBlank(description)) {
                this.focusState = 1;
                this.notifyItemChanged(selectedPos);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isCollapsible() {
        int selectedPos = this.getSelectedIndex();
        if (selectedPos < 0) {
            return false;
        } else if (this.focusState != 1) {
            return false;
        } else {
            this.focusState = 0;
            this.notifyItemChanged(selectedPos);
            return true;
        }
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public String idAt(int index) {
        // A position past the end returns null.
        return index < this.episodes.size() ? (this.episodes.get(index)).getId() : null;
    }

    /**
     * Has no bounds check, so callers must pass a valid index.
     */
    public final SeasonItem getEpisode(int index) {
        return (SeasonItem)this.episodes.get(index);
    }

    @Override
    public boolean isBuffering() {
        // Calls onEpisodeClick whenever something is selected, whatever the sub-state.
        int selectedPos = this.getSelectedIndex();
        if (selectedPos < 0) {
            return false;
        } else {
            SeasonItem data = this.episodes.get(selectedPos);
            this.onEpisodeClick.invoke(data);
            return true;
        }
    }

    @Override
    public boolean isPlaying() {
        // In state 1 with a non-blank description, the selected episode goes to onEpisodeSelected.
        // Every other selected case, including state 1 with a blank description, goes to
        // onEpisodeClick. Both paths return true.
        int selectedPos = this.getSelectedIndex();
        if (selectedPos < 0) {
            return false;
        } else {
            SeasonItem data = this.episodes.get(selectedPos);
            if (1 == this.focusState) {
                String description = data.getDescription();
                boolean blank;
                if ((description != null) && !StringsKt.isBlank(description)) {
                    blank = false;
                } else {
                    blank = true;
                }

                if (!blank) {
                    this.onEpisodeSelected.invoke(data);
                    return true;
                }
            }

            this.onEpisodeClick.invoke(data);
            return true;
        }
    }

    @Override
    public void restoreFocus(Bundle state) {
        // Super restores first; the sub-state falls back to 0 when the bundle has no sub_focus
        // entry.
        super.restoreFocus(state);
        this.focusState = state.getInt("sub_focus", 0);
    }

    @Override
    public Bundle saveFocusState(Bundle state) {
        // The sub-state is written before super handles the same bundle, which is then returned.
        state.putInt("sub_focus", this.focusState);
        super.saveFocusState(state);
        return state;
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        int selectedPos = this.getSelectedIndex();
        boolean selected = position == selectedPos;
        SeasonItem data = this.episodes.get(position);
        String description = data.getDescription();
        boolean descriptionBlank = description == null || StringsKt.isBlank(description);
        // Selected in state 0: showSummary true, force false. Selected in state 1 with description
        // "x": showSummary false, force true. Selected in state 1 with a blank description:
        // showSummary true, force false. Unselected: both are false.
        boolean showSummary = selected && (0 == this.focusState || descriptionBlank);
        boolean force = selected && 1 == this.focusState && !descriptionBlank;
        holder.bind(data, showSummary, force);
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.layout_detail_episode_item;
        ViewDataBinding binding = DataBindingUtil.inflate(this.getInflater(), res, parent, false);
        // Fails fast with a NullPointerException when inflate yields no binding.
        if (null == binding) {
            Intrinsics.throwNpe();
        }

        EpisodeCardBinding epCard = (EpisodeCardBinding) binding;
        return new EpisodeViewHolder(epCard);
    }

    @Override
    public int indexOfId(String id) {
        int index = 0;

        for(Iterator<SeasonItem> iterator = this.episodes.iterator(); iterator.hasNext(); ++index) {
           SeasonItem item = (SeasonItem)iterator.next();
            if (Intrinsics.areEqual(item.getId(), id)) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the episode's id; an episode without an id falls back to its position.
        String id = this.episodes.get(position).getId();
        return id == null ? (long)position : (long)id.hashCode();
    }

    public EpisodesAdapter(Context context, int idSeq, ObservableField<List<SeasonItem>> episodeList, ObservableField<String> focus, Function1<? super SeasonItem, Unit> onEpisodeSelected, Function1<? super SeasonItem, Unit> onEpisodeClick) {
        super(context, idSeq, null, 4, null);
        this.focusObserver = focus;
        this.onEpisodeSelected = (Function1<SeasonItem, Unit>) onEpisodeSelected;
        this.onEpisodeClick = (Function1<SeasonItem, Unit>) onEpisodeClick;
        this.episodes = CollectionsKt.emptyList();
        this.episodeObserver = CallbackFactory.create(new EpisodesUpdateHandler(this));
        this.episodeListObserver = CallbackFactory.create(new EpisodesQueryHandler(this, episodeList));
        // Registers the list callback, then fires it once by hand for the list field, so a list
        // that is already present is loaded without waiting for a change.
        episodeList.addOnPropertyChangedCallback(this.episodeObserver);
        this.episodeObserver.onPropertyChanged(episodeList, 0);
        // The focus field gets the query callback, which reloads through episodeObserver when a
        // focus id arrives.
        this.focusObserver.addOnPropertyChangedCallback(this.episodeListObserver);
        // Runs while no RecyclerView observes the adapter yet, which setHasStableIds requires.
        this.setHasStableIds(true);
    }

    static {
        // Creates one companion instance when the class loads; it has no fields or behaviour.
        new EpisodesAdapter.EpisodesCompanion(null);
    }

    private static final class EpisodesCompanion {
        public EpisodesCompanion() {
        }

        public EpisodesCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
