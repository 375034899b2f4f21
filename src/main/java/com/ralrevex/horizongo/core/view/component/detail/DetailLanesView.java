/*
 * Moves key focus among up to five stacked lanes on a detail screen: season picker (0), trailer
 * (1), actor/crew row (2), recommendation row (3) and web recommendation row (4). The canMove*
 * handlers and allowsSeek pick a target and call a focus* method. That method checks whether the
 * lane accepts focus, records its index in currentFocus, asks the optional ScrollHelper to scroll,
 * and calls allowsCasting on the other lanes. allowsCasting releases every lane and remembers the
 * last index in previousFocus. initLanes (through setLanesData) and bindSeason must run before the
 * lanes exist, and saveState/restoreState carry focus indices, lane bundles and the selected
 * trailer across recreation.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ObservableField;

import app.ui.recycler.content.ActorsAdapter;
import app.ui.recycler.content.DiscoverAdapter;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.ItemListAdapter;
import app.ui.binding.DetailContentBindingBase;
import app.ui.binding.DetailSeasonBinding;
import app.state2.FeatureToggles;
import app.state2.PlayerState;
import app.keys.KeyHandler;
import app.detail.DetailsViewModel;
import app.detail.EpisodeListViewModel;
import app.frequency.model.FrequencyVideo;
import app.image.MediaItem;
import app.view.component.detail.LanesActorClickHandler;
import app.view.component.detail.LanesFrequencyClickHandler;
import app.view.component.detail.LanesKeyHandler;
import app.view.component.detail.LanesScrollToItemTask;
import app.view.component.detail.LanesScrollToTopTask;
import app.recycler.SpacingDecoration;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailLanesView extends HorizonLinearLayout implements FeatureToggles, KeyHandler, PlayerState {
    public Function1<? super String, Unit> actorClickListener;
    public ActorsAdapter actorCrewAdapter;
    // Focused lane: 0 season, 1 trailer, 2 actor crew, 3 recommendation, 4 web recommendation, -1 none
    public int currentFocus;
    public DiscoverAdapter recommendationAdapter;
    public DetailSeasonBinding seasonBinding;
    /**
     * Optional; when null, focus still moves but no scroll is requested.
     */
    public DetailLanesView.ScrollHelper scrollHelper;
    /**
     * Lane index that the next allowsSeek tries first; written by allowsCasting and by allowsSeek,
     * and -1 until either has run.
     */
    public int previousFocus;
    public DetailContentBindingBase lanesBinding;
    public DetailsViewModel lanesModel;
    /**
     * Last selected item seen by focusTrailer or restored from state; lets focusTrailer succeed
     * while the model's selection is empty.
     */
    public MediaItem trailer;
    public TrailerView trailerView;
    public ItemListAdapter<FrequencyVideo> webRecommendationAdapter;

    static {
        new DetailLanesView.Companion(null);
    }

    /**
     * From the trailer (1), down goes to the actor/crew lane only when that adapter's allowsSeek
     * returns true; it hides the trailer border and selects the first actor without scrolling.
     * From the season (0) or recommendation (3) lane it returns false. In every other case,
     * including a trailer whose actor lane refused, the result is the actor adapter's allowsPip
     * and focus is left unchanged.
     */
    @Override
    public boolean canMoveDown() {
        boolean moved = false;
        if (this.currentFocus != 0 && this.currentFocus != 3) {
            if (this.currentFocus == 1) {
                LaneAdapter lanes = this.actorCrewAdapter;
                if (lanes != null && lanes.allowsSeek()) {
                    BorderedFrameLayout frame = this.trailerView;
                    if (frame != null) {
                        frame.onVisibilityChanged(false);
                    }

                    ActorsAdapter actors = this.actorCrewAdapter;
                    if (actors != null) {
                        actors.selectItem(0);
                    }

                    this.currentFocus = 2;
                    this.setHasFocus(true);
                    return true;
                }
            }

            LaneAdapter actorLanes = this.actorCrewAdapter;
            if (actorLanes != null) {
                moved = actorLanes.allowsPip();
            }
        }

        return moved;
    }

    /**
     * Acts only from the actor lane (2), the web lane (4) or no focus (-1). With a selected item
     * in the model it jumps to the trailer, shows its border and releases the actor and web lanes.
     * Without a selection it returns the actor adapter's allowsDownload and focus stays where it
     * was.
     */
    @Override
    public boolean canMoveLeft() {
        boolean focus = false;
        if (this.currentFocus != 1 && this.currentFocus != 0 && this.currentFocus != 3) {
            DetailsViewModel model = this.lanesModel;
            ObservableField<MediaItem> selectedField;
            MediaItem item;
            if (model != null && (selectedField = model.getSelectedItem()) != null) {
                item = selectedField.get();
            } else {
                item = null;
            }

            if (item != null) {
                this.currentFocus = 1;
                BorderedFrameLayout frame = this.trailerView;
                if (frame != null) {
                    frame.onVisibilityChanged(true);
                }

                LaneAdapter lanes = this.actorCrewAdapter;
                if (lanes != null) {
                    lanes.allowsCasting();
                }

                LaneAdapter webRecommendations = this.webRecommendationAdapter;
                if (webRecommendations != null) {
                    webRecommendations.allowsCasting();
                }

                this.setHasFocus(true);
                focus = true;
            } else {
                LaneAdapter lanes = this.actorCrewAdapter;
                if (lanes != null) {
                    focus = lanes.allowsDownload();
                }
            }
        }

        return focus;
    }

    /**
     * From the season lane it tries trailer, then actor/crew, then recommendation, and takes the
     * first that succeeds. From trailer or actor/crew it goes to recommendation, whose own
     * fallback may end on the web lane (4). From recommendation it goes to the web lane. From the
     * web lane or no focus it returns false.
     */
    @Override
    public boolean canMoveRight() {
        boolean moved = false;
        if (this.currentFocus == 0) {
            if (this.focusTrailer()) {
                this.setHasFocus(true);
                moved = true;
            } else if (this.focusActorCrew()) {
                this.setHasFocus(true);
                moved = true;
            } else if (this.focusRecommendation()) {
                this.setHasFocus(true);
                moved = true;
            }
        } else if (this.currentFocus != 1 && this.currentFocus != 2) {
            if (this.currentFocus == 3) {
                if (this.focusWebRecommendation()) {
                    this.setHasFocus(true);
                    moved = true;
                }
            }
        } else if (this.focusRecommendation()) {
            this.setHasFocus(true);
            moved = true;
        }

        return moved;
    }

    /**
     * Up moves toward the top. Trailer and actor/crew go to the season lane, and recommendation
     * tries trailer, actor/crew, then season. The web lane tries recommendation first, then the
     * same three. Season, no focus, and any case where every candidate refuses return false.
     */
    @Override
    public boolean canMoveUp() {
        int focus = this.currentFocus;
        if (focus == 1 || focus == 2) {
            if (this.focusSeason()) {
                this.setHasFocus(true);
                return true;
            }
        } else if (focus == 3) {
            if (this.focusTrailer()) {
                this.setHasFocus(true);
                return true;
            }
            if (this.focusActorCrew()) {
                this.setHasFocus(true);
                return true;
            }
            if (this.focusSeason()) {
                this.setHasFocus(true);
                return true;
            }
        } else if (focus == 4) {
            DiscoverAdapter recommendations = this.recommendationAdapter;
            // The item-count check skips focusRecommendation on an empty recommendation lane.
            // Otherwise its fallback to focusWebRecommendation could re-select the web lane being
            // left and report a move that went nowhere.
            if (recommendations != null && recommendations.getItemCount() != 0 && this.focusRecommendation()) {
                this.setHasFocus(true);
                return true;
            }
            if (this.focusTrailer()) {
                this.setHasFocus(true);
                return true;
            }
            if (this.focusActorCrew()) {
                this.setHasFocus(true);
                return true;
            }
            if (this.focusSeason()) {
                this.setHasFocus(true);
                return true;
            }
        }

        return false;
    }

    public final Function1<String, Unit> getActorClickListener() {
        return (Function1<String, Unit>) this.actorClickListener;
    }

    public final DetailLanesView.ScrollHelper getScrollHelper() {
        return this.scrollHelper;
    }

    public final void setActorClickListener(Function1<? super String, Unit> actorClickListener) {
        this.actorClickListener = actorClickListener;
    }

    public final void setScrollHelper(DetailLanesView.ScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    /**
     * The key queries that only call KeyHandler.DefaultImpls give that interface's default answers
     * for this view.
     */
    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
    }

    @Override
    public boolean handleKeyUp(int keyCode) {
        return KeyHandler.DefaultImpls.handleKeyUp(this, keyCode);
    }

    @Override
    public boolean canMenu() {
        if (this.currentFocus == 1) {
            TrailerView view = this.trailerView;
            if (view != null) {
                view.isBuffering();
            }
        }

        if (this.currentFocus == 2) {
            ActorsAdapter actors = this.actorCrewAdapter;
            if (actors != null) {
                actors.isPlaying();
            }
        }

        return true;
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    public boolean onBack() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean canRewind() {
        if (this.currentFocus == 1) {
            TrailerView view = this.trailerView;
            if (view != null) {
                view.isPlaying();
            }
        }

        if (this.currentFocus == 2) {
            ActorsAdapter actors = this.actorCrewAdapter;
            if (actors != null) {
                actors.isPlaying();
            }
        }

        return true;
    }

    /**
     * Succeeds only when bindSeason has created a season view and its allowsSeek returns true;
     * otherwise nothing changes. On success focus becomes 0, the helper scrolls to the season
     * view's top, the trailer border is hidden and the three row adapters are released.
     */
    public final boolean focusSeason() {
        DetailSeasonBinding season = this.seasonBinding;
        if (season != null) {
            DetailSeasonView seasonView = season.seasonView;
            if (seasonView != null && seasonView.allowsSeek()) {
                this.currentFocus = 0;
                DetailLanesView.ScrollHelper helper = this.scrollHelper;
                if (helper != null) {
                    DetailSeasonBinding binding = this.seasonBinding;
                    RelativeLayout layout;
                    int top;
                    if (binding != null && (layout = binding.seasonView) != null) {
                        top = layout.getTop();
                    } else {
                        top = 0;
                    }

                    helper.scrollTo(top);
                }

                BorderedFrameLayout frame = this.trailerView;
                if (frame != null) {
                    frame.onVisibilityChanged(false);
                }

                LaneAdapter actors = this.actorCrewAdapter;
                if (actors != null) {
                    actors.allowsCasting();
                }

                LaneAdapter recommendations = this.recommendationAdapter;
                if (recommendations != null) {
                    recommendations.allowsCasting();
                }

                LaneAdapter webRecommendations = this.webRecommendationAdapter;
                if (webRecommendations != null) {
                    webRecommendations.allowsCasting();
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Needs either a selected item in the model or a cached trailer; with both null it returns
     * false and focus is unchanged. It scrolls to the header layout's top, the same offset
     * focusActorCrew uses.
     */
    public final boolean focusTrailer() {
        DetailsViewModel model = this.lanesModel;
        ObservableField<MediaItem> selectedField;
        MediaItem selectedItem;
        if (model != null && (selectedField = model.getSelectedItem()) != null) {
            selectedItem = selectedField.get();
        } else {
            selectedItem = null;
        }

        if (selectedItem == null && this.trailer == null) {
            return false;
        }

        DetailContentBindingBase binding = this.lanesBinding;
        if (binding != null) {
            DetailLanesView.ScrollHelper helper = this.scrollHelper;
            if (helper != null) {
                helper.scrollTo(binding.headerLayout.getTop());
            }
        }

        // Focus is recorded even while lanesBinding is still null; before initLanes only the
        // scroll is skipped.
        this.currentFocus = 1;
        BorderedFrameLayout frame = this.trailerView;
        if (frame != null) {
            frame.onVisibilityChanged(true);
        }

        LaneAdapter actors = this.actorCrewAdapter;
        if (actors != null) {
            actors.allowsCasting();
        }

        DetailSeasonBinding season = this.seasonBinding;
        if (season != null) {
            DetailSeasonView seasonView = season.seasonView;
            if (seasonView != null) {
                seasonView.allowsCasting();
            }
        }

        LaneAdapter recommendations = this.recommendationAdapter;
        if (recommendations != null) {
            recommendations.allowsCasting();
        }

        LaneAdapter webRecommendations = this.webRecommendationAdapter;
        if (webRecommendations != null) {
            webRecommendations.allowsCasting();
        }

        // Refreshes the cache: the current selection wins, otherwise the earlier trailer is kept.
        // Example: selection null and trailer A, so focus moves and trailer stays A; selection B,
        // so trailer becomes B.
        DetailsViewModel currentModel = this.lanesModel;
        ObservableField<MediaItem> currentField;
        MediaItem selected;
        if (currentModel == null || (currentField = currentModel.getSelectedItem()) == null || (selected = currentField.get()) == null) {
            selected = this.trailer;
        }

        this.trailer = selected;
        return true;
    }

    /**
     * Gated by the actor adapter's allowsSeek, with no fallback when it refuses. On success it
     * hides the trailer border and releases the season view and both recommendation lanes.
     */
    public final boolean focusActorCrew() {
        LaneAdapter lanes = this.actorCrewAdapter;
        if (lanes != null && lanes.allowsSeek()) {
            this.currentFocus = 2;
            DetailContentBindingBase binding = this.lanesBinding;
            if (binding != null) {
                DetailLanesView.ScrollHelper helper = this.scrollHelper;
                if (helper != null) {
                    helper.scrollTo(binding.headerLayout.getTop());
                }
            }

            BorderedFrameLayout frame = this.trailerView;
            if (frame != null) {
                frame.onVisibilityChanged(false);
            }

            DetailSeasonBinding season = this.seasonBinding;
            if (season != null) {
                DetailSeasonView seasonView = season.seasonView;
                if (seasonView != null) {
                    seasonView.allowsCasting();
                }
            }

            LaneAdapter recommendations = this.recommendationAdapter;
            if (recommendations != null) {
                recommendations.allowsCasting();
            }

            LaneAdapter webRecommendations = this.webRecommendationAdapter;
            if (webRecommendations != null) {
                webRecommendations.allowsCasting();
            }

            return true;
        }

        return false;
    }

    /**
     * When the recommendation lane refuses, this falls through to focusWebRecommendation. A true
     * result can therefore leave currentFocus at 4 rather than 3, so callers read currentFocus to
     * learn which lane won.
     */
    public final boolean focusRecommendation() {
        LaneAdapter lanes = this.recommendationAdapter;
        if (lanes != null && lanes.allowsSeek()) {
            this.currentFocus = 3;
            DetailContentBindingBase binding = this.lanesBinding;
            if (binding != null) {
                // The scroll is posted to the recycler's message queue rather than run now, so
                // LanesScrollToTopTask runs after this method and the release calls below have
                // finished.
                binding.lanesRecycler.post(new LanesScrollToTopTask(binding, this));
            }

            BorderedFrameLayout frame = this.trailerView;
            if (frame != null) {
                frame.onVisibilityChanged(false);
            }

            DetailSeasonBinding season = this.seasonBinding;
            if (season != null) {
                DetailSeasonView seasonView = season.seasonView;
                if (seasonView != null) {
                    seasonView.allowsCasting();
                }
            }

            LaneAdapter actors = this.actorCrewAdapter;
            if (actors != null) {
                actors.allowsCasting();
            }

            LaneAdapter webRecommendations = this.webRecommendationAdapter;
            if (webRecommendations != null) {
                webRecommendations.allowsCasting();
            }

            return true;
        }

        return this.focusWebRecommendation();
    }

    /**
     * Last lane in every fallback chain; it has no fallback of its own and returns false when its
     * adapter is missing or refuses.
     */
    public final boolean focusWebRecommendation() {
        LaneAdapter lanes = this.webRecommendationAdapter;
        if (lanes != null && lanes.allowsSeek()) {
            this.currentFocus = 4;
            DetailContentBindingBase binding = this.lanesBinding;
            if (binding != null) {
                // Posted like the recommendation scroll, here as LanesScrollToItemTask on the web
                // recycler, so it runs only after this method returns.
                binding.otherRecycler.post(new LanesScrollToItemTask(binding, this));
            }

            BorderedFrameLayout frame = this.trailerView;
            if (frame != null) {
                frame.onVisibilityChanged(false);
            }

            DetailSeasonBinding season = this.seasonBinding;
            if (season != null) {
                DetailSeasonView seasonView = season.seasonView;
                if (seasonView != null) {
                    seasonView.allowsCasting();
                }
            }

            LaneAdapter actors = this.actorCrewAdapter;
            if (actors != null) {
                actors.allowsCasting();
            }

            LaneAdapter recommendations = this.recommendationAdapter;
            if (recommendations != null) {
                recommendations.allowsCasting();
            }

            return true;
        }

        return false;
    }

    /**
     * Both indices start at -1 (no lane), so the first allowsSeek goes straight to the
     * season-first search order. A LanesKeyHandler built on this view is installed as the key
     * listener.
     */
    public DetailLanesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentFocus = -1;
        this.previousFocus = -1;
        this.setKeyListener(new LanesKeyHandler(this));
    }

    /**
     * Inflates the season layout only on the first call and inserts it as child 0, ahead of the
     * lanes. The episode listener is set only at that inflation, so later calls keep the first
     * one. initialize and setViewModel run on every call with the new callback and model.
     */
    public final void bindSeason(EpisodeListViewModel<?> model, Function1<? super Integer, Unit> onSeasonSelected, Function1<? super String, Unit> onEpisodeSelected) {
        if (this.seasonBinding == null) {
            int layoutId = R.layout.layout_detail_season;
            // attachToRoot is false so that addView below can insert the root at index 0 rather
            // than append it.
            ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), layoutId, this, false);
            DetailSeasonBinding season = (DetailSeasonBinding) inflated;
            season.seasonView.setEpisodeListener(onEpisodeSelected);
            this.addView(season.getRoot(), 0);
            this.seasonBinding = season;
        }

        DetailSeasonBinding listenerBinding = this.seasonBinding;
        if (listenerBinding != null) {
            DetailSeasonView seasonView = listenerBinding.seasonView;
            if (seasonView != null) {
                seasonView.initialize(onSeasonSelected);
            }
        }

        DetailSeasonBinding modelBinding = this.seasonBinding;
        if (modelBinding != null) {
            DetailSeasonView seasonView = modelBinding.seasonView;
            if (seasonView != null) {
                seasonView.setViewModel(model);
            }
        }
    }

    /**
     * Takes focus into this view. It first tries the remembered lane, using previousFocus
     * refreshed from currentFocus when that is not -1. If that lane refuses, it walks season,
     * trailer, actor/crew, recommendation and web, and returns whether any succeeded. Example:
     * previousFocus 2 but the actor lane refuses, so case 2 leaves hasFocus false and the walk
     * starts at focusSeason.
     */
    @Override
    public boolean allowsSeek() {
        // Cleared first so the check after the switch reflects only whether this call focused a
        // lane.
        this.setHasFocus(false);
        if (this.currentFocus != -1) {
            this.previousFocus = this.currentFocus;
        }

        switch (this.previousFocus) {
            case 0:
                if (this.focusSeason()) {
                    this.setHasFocus(true);
                }
                break;
            case 1:
                if (this.focusTrailer()) {
                    this.setHasFocus(true);
                }
                break;
            case 2:
                if (this.focusActorCrew()) {
                    this.setHasFocus(true);
                }
                break;
            case 3:
                if (this.focusRecommendation()) {
                    this.setHasFocus(true);
                }
                break;
            case 4:
                if (this.focusWebRecommendation()) {
                    this.setHasFocus(true);
                }
                break;
            default:
                break;
        }

        boolean flag;
        // Short-circuit evaluation stops at the first lane that succeeds, and when the switch
        // already set focus none of these calls run.
        if (!this.getHasFocus() && !this.focusSeason() && !this.focusTrailer() && !this.focusActorCrew() && !this.focusRecommendation() && !this.focusWebRecommendation()) {
            flag = false;
        } else {
            flag = true;
        }
        this.setHasFocus(flag);

        return this.getHasFocus();
    }

    /**
     * Releases focus: hides the trailer border, calls allowsCasting on every lane, copies
     * currentFocus into previousFocus and sets currentFocus to -1. A second call while already
     * released copies -1 into previousFocus, so the next allowsSeek uses the full search order.
     */
    @Override
    public boolean allowsCasting() {
        BorderedFrameLayout frame = this.trailerView;
        if (frame != null) {
            frame.onVisibilityChanged(false);
        }

        LaneAdapter actors = this.actorCrewAdapter;
        if (actors != null) {
            actors.allowsCasting();
        }

        DetailSeasonBinding season = this.seasonBinding;
        if (season != null) {
            DetailSeasonView seasonView = season.seasonView;
            if (seasonView != null) {
                seasonView.allowsCasting();
            }
        }

        LaneAdapter recommendations = this.recommendationAdapter;
        if (recommendations != null) {
            recommendations.allowsCasting();
        }

        LaneAdapter webRecommendations = this.webRecommendationAdapter;
        if (webRecommendations != null) {
            webRecommendations.allowsCasting();
        }

        this.previousFocus = this.currentFocus;
        this.currentFocus = -1;
        this.setHasFocus(false);
        return true;
    }

    /**
     * Each row adapter writes its own nested bundle under a fixed key, skipped when the adapter
     * was never created. Both focus indices are stored as ints. The season bundle is written only
     * when bindSeason has run.
     */
    public final void saveState(Bundle outState) {
        LaneAdapter actors = this.actorCrewAdapter;
        if (actors != null) {
            outState.putBundle("saved_detail_actor_crew", actors.saveState(new Bundle()));
        }

        LaneAdapter recommendations = this.recommendationAdapter;
        if (recommendations != null) {
            outState.putBundle("saved_detail_recommendation", recommendations.saveState(new Bundle()));
        }

        LaneAdapter webRecommendations = this.webRecommendationAdapter;
        if (webRecommendations != null) {
            outState.putBundle("saved_detail_web_recommendation", webRecommendations.saveState(new Bundle()));
        }

        outState.putInt("saved_detail_lanes_current_focus", this.currentFocus);
        outState.putInt("saved_detail_lanes_old_focus", this.previousFocus);
        DetailsViewModel model = this.lanesModel;
        ObservableField<MediaItem> selectedField;
        MediaItem item;
        if (model != null && (selectedField = model.getSelectedItem()) != null) {
            item = selectedField.get();
        } else {
            item = null;
        }

        // The model's selection is saved, not the cached trailer field, and it is null when there
        // is no model or selection.
        outState.putParcelable("saved_state_trailer", item);
        if (this.seasonBinding != null) {
            Bundle seasonState = new Bundle();
            DetailSeasonBinding season = this.seasonBinding;
            if (season != null) {
                DetailSeasonView seasonView = season.seasonView;
                if (seasonView != null) {
                    seasonView.saveState(seasonState);
                }
            }

            outState.putBundle("saved_detail_season", seasonState);
        }
    }

    /**
     * Adapters and the season view must already exist, so initLanes (via setLanesData) and
     * bindSeason must run first; bundles for lanes not yet created are dropped. Missing focus keys
     * keep the current values.
     */
    public final void restoreState(Bundle savedInstanceState) {
        String key = "saved_detail_actor_crew";
        Bundle state = savedInstanceState.getBundle(key);
        if (state != null) {
            LaneAdapter actors = this.actorCrewAdapter;
            if (actors != null) {
                actors.restoreState(state);
            }
        }

        key = "saved_detail_recommendation";
        state = savedInstanceState.getBundle(key);
        if (state != null) {
            LaneAdapter recommendations = this.recommendationAdapter;
            if (recommendations != null) {
                recommendations.restoreState(state);
            }
        }

        key = "saved_detail_web_recommendation";
        state = savedInstanceState.getBundle(key);
        if (state != null) {
            LaneAdapter webRecommendations = this.webRecommendationAdapter;
            if (webRecommendations != null) {
                webRecommendations.restoreState(state);
            }
        }

        // A missing key yields null, which is then written into the model's selection below and
        // clears it.
        this.trailer = (MediaItem) savedInstanceState.getParcelable("saved_state_trailer");
        this.currentFocus = savedInstanceState.getInt("saved_detail_lanes_current_focus", this.currentFocus);
        this.previousFocus = savedInstanceState.getInt("saved_detail_lanes_old_focus", this.previousFocus);
        DetailsViewModel model = this.lanesModel;
        if (model != null) {
            ObservableField<MediaItem> selectedField = model.getSelectedItem();
            if (selectedField != null) {
                selectedField.set(this.trailer);
            }
        }

        if (this.seasonBinding != null) {
            key = "saved_detail_season";
            Bundle seasonState = savedInstanceState.getBundle(key);
            if (seasonState != null) {
                DetailSeasonBinding season = this.seasonBinding;
                if (season != null) {
                    DetailSeasonView seasonView = season.seasonView;
                    if (seasonView != null) {
                        seasonView.restoreState(seasonState);
                    }
                }
            }
        }
    }

    /**
     * The first call builds the lanes through initLanes. The same model again returns at once. A
     * different one re-points the actor lane at its tags, the content binding and the trailer,
     * while the two recommendation adapters keep the lists given in initLanes.
     */
    public final void setLanesData(DetailsViewModel model, Function1<? super MediaItem, Unit> onTrailerSelected, DiscoverAdapter.DiscoverListener discoverListen) {
        if (this.lanesModel == null) {
            this.initLanes(model, discoverListen);
        }

        if (Intrinsics.areEqual(this.lanesModel, model)) {
            return;
        }

        this.lanesModel = model;
        ActorsAdapter actors = this.actorCrewAdapter;
        if (actors != null) {
            actors.observeActors(model.getTags());
        }

        DetailContentBindingBase binding = this.lanesBinding;
        if (binding != null) {
            binding.setViewModel(model);
        }

        TrailerView view = this.trailerView;
        if (view != null) {
            view.bindTrailer(model, onTrailerSelected);
        }

        ViewDataBinding pending = this.lanesBinding;
        if (pending != null) {
            // Applies the new model's bindings immediately rather than at the next scheduled
            // rebind.
            pending.executePendingBindings();
        }
    }

    /**
     * Binds the layout already inflated as this view's children instead of inflating one, so the
     * view must come from a data-binding layout whose binding is a DetailContentBindingBase. It
     * wires three horizontal recyclers: actors on clippingRecycler, related items on
     * lanesRecycler, and model messages on otherRecycler.
     */
    public final void initLanes(DetailsViewModel model, DiscoverAdapter.DiscoverListener discoverListen) {
        ViewDataBinding found = DataBindingUtil.bind(this);
        DetailContentBindingBase content = (DetailContentBindingBase) found;
        this.trailerView = content.trailer.trailerView;
        TrailerView view = this.trailerView;
        view.initBinding();
        this.actorCrewAdapter = new ActorsAdapter(this.getContext(), 0, new LanesActorClickHandler(this));
        content.clippingRecycler.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        content.clippingRecycler.setAdapter(this.actorCrewAdapter);
        this.recommendationAdapter = new DiscoverAdapter(this.getContext(), 0, null, model.getRelatedItems(), discoverListen);
        content.lanesRecycler.setLayoutManager(new ExtraSpaceLinearLayoutManager(this.getContext(), 0, false, 0, 12, null));
        RecyclerView recycler = content.lanesRecycler;
        int spacingId = R.dimen.poster_item_spacing;
        int spacing = this.getContext().getResources().getDimensionPixelSize(spacingId);
        // The poster spacing dimension, rounded to whole pixels, is added as an item decoration;
        // the web lane repeats this below.
        recycler.addItemDecoration(new SpacingDecoration(0, 0, spacing, 0));
        content.lanesRecycler.setAdapter(this.recommendationAdapter);
        this.webRecommendationAdapter = new ItemListAdapter<>(this.getContext(), 1, null, R.layout.layout_frequency_video, model.getMessages(), new LanesFrequencyClickHandler(this, model));
        content.otherRecycler.setLayoutManager(new ExtraSpaceLinearLayoutManager(this.getContext(), 0, false, 0, 12, null));
        recycler = content.otherRecycler;
        spacingId = R.dimen.poster_item_spacing;
        spacing = this.getContext().getResources().getDimensionPixelSize(spacingId);
        recycler.addItemDecoration(new SpacingDecoration(0, 0, spacing, 0));
        content.otherRecycler.setAdapter(this.webRecommendationAdapter);
        // Stored last: until here lanesBinding is null and every focus* method skips its scroll
        // step.
        this.lanesBinding = content;
    }

    /**
     * Fills defaults for omitted arguments: bit 2 of mask sets attrs to null and bit 4 sets
     * defStyleAttr to 0. The two-argument constructor passes 4, defaulting only the style; the
     * one-argument constructor passes 6, defaulting both.
     */
    public DetailLanesView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DetailLanesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DetailLanesView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Implemented by the owner of the scrolling container; scrollTo receives a lane's top edge
     * from getTop, in pixels relative to that lane's parent.
     */
    public interface ScrollHelper {
        void scrollTo(int offset);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
