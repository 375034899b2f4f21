/*
 * Lists the recordings of one group in a four-column grid, under a header that holds a play label
 * and a second label. SeasonsViewModel loads and filters the items. onCreate builds that model,
 * the adapter and the binding, then loads state from the saved bundle or the launching intent's
 * extras. onStart observes the model's loading, capacity, items, selected-season title and
 * picker-visibility streams. Keyboard focus is a small state machine in focusState: 4 and 5 are
 * header positions, where the menu key opens the season selector or the edit screen, and 3 is
 * entered by moving right. The KeyHandler callbacks move between these states and update the
 * header labels and the adapter. The edit screen's result either refreshes the list or closes the
 * activity.
 */
package com.ralrevex.horizongo.core.activity.recordings;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.activity.BaseActivity;
import app.recordings.EpisodeClickFunction;
import app.recordings.ItemDecorationLayoutListener;
import app.recordings.RecordingRefreshLambda;
import app.recordings.RecordingSpanSizeLookup;
import app.recordings.RecordingToggleLambda;
import app.recordings.RecordingsListLambda;
import app.recordings.SearchQueryLambda;
import app.recordings.StorageBarLambda;
import app.recordings.StorageUsageLambda;
import app.grid.adapter.RecordingsAdapter;
import app.channels.list.NetworkRecordingItem;
import app.recording.SeasonsViewModel;
import app.model.recording.Recording;
import app.model.recording.RecordingSeason;
import app.ui.binding.DetailTextBinding;
import app.ui.binding.NavigatableListBinding;
import app.ui.observe.LiveDataObserveKt;
import app.recordings.ui.OptionsSheetFragment;
import app.content.mapping.MediaRepository;
import app.recording2.RecordingsRepository;
import app.keys.KeyHandler;
import app.timesync.TimeProvider;
import app.lifecycle2.ActivityTracker;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecordingGroupActivity extends BaseActivity implements KeyHandler, OptionsSheetFragment.OptionListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the bundle that onCreate received, and can be read and replaced through the static
     * accessors.
     */
    public Bundle savedState;
    /**
     * Both this and router must be non-null when onCreate runs, or it throws NullPointerException.
     * They are not assigned in this class.
     */
    public TimeProvider factory;
    public MediaRepository repository;
    public RecordingsRepository router;
    public ActivityTracker activityTracker;
    /**
     * Remembers whether focus was at 4 or 5 before moving right into 3, so canMoveUp can return to
     * the same header position. The value -1 means none has been recorded.
     */
    public int previousFocusState = -1;
    public SeasonsViewModel viewModel;
    public NavigatableListBinding binding;
    public DetailTextBinding headerBinding;
    /**
     * Starts at -1, which matches none of the handled states, so every key callback falls back to
     * the KeyHandler defaults until a state is set.
     */
    public int focusState = -1;
    public RecordingsAdapter adapter;

    /**
     * Static accessors that take the activity. The ones for non-null fields throw
     * NullPointerException if the field is still unset.
     */
    public static final RecordingsAdapter getAdapter(RecordingGroupActivity activity) {
        RecordingsAdapter recordingsAdapter = activity.adapter;
        if (recordingsAdapter != null) {
            return recordingsAdapter;
        }
        throw null;
    }

    public static final NavigatableListBinding getBinding(RecordingGroupActivity activity) {
        NavigatableListBinding navigatableListBinding = activity.binding;
        if (navigatableListBinding != null) {
            return navigatableListBinding;
        }
        throw null;
    }

    public static final int getFocusState(RecordingGroupActivity activity) {
        return activity.focusState;
    }

    public static final Bundle getSavedState(RecordingGroupActivity activity) {
        return activity.savedState;
    }

    public static final DetailTextBinding getHeaderBinding(RecordingGroupActivity activity) {
        DetailTextBinding detailTextBinding = activity.headerBinding;
        if (detailTextBinding != null) {
            return detailTextBinding;
        }
        throw null;
    }

    public static final SeasonsViewModel getViewModel(RecordingGroupActivity activity) {
        SeasonsViewModel seasonsViewModel = activity.viewModel;
        if (seasonsViewModel != null) {
            return seasonsViewModel;
        }
        throw null;
    }

    public static final void openRecording(RecordingGroupActivity activity, NetworkRecordingItem networkRecordingItem) {
        activity.openRecording(networkRecordingItem);
    }

    public static final void setSavedState(RecordingGroupActivity activity, Bundle bundle) {
        activity.savedState = bundle;
    }

    /**
     * Goes through the instance setFocusState, so the adapter and header labels are updated along
     * with the field.
     */
    public static final void setFocusState(RecordingGroupActivity activity, int state) {
        activity.setFocusState(state);
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    /**
     * The menu key is consumed in states 4 and 5. In 4 it opens the season selector and in 5 the
     * edit screen, and any other state uses the default.
     */
    @Override
    public boolean canMenu() {
        int state = this.focusState;
        if (state == 4) {
            showSeasonSelector();
            return true;
        } else if (state != 5) {
            return KeyHandler.DefaultImpls.canMenu(this);
        } else {
            launchEditGroup();
            return true;
        }
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    /**
     * Clears the second-label highlight and then opens the edit screen for request code 6. It
     * passes the model's filter, mode, end index, channel id, show id and the selected season id,
     * which is null when no season is selected.
     */
    public final void launchEditGroup() {
        setAddButtonSelected(false);
        EditRecordingGroupActivity.Companion companion = EditRecordingGroupActivity.Companion;
        SeasonsViewModel seasonsViewModel = this.viewModel;
        String seasonId = null;
        if (seasonsViewModel != null) {
            int filter = seasonsViewModel.getFilter();
            SeasonsViewModel seasonsViewModel2 = this.viewModel;
            if (seasonsViewModel2 != null) {
                int mode = seasonsViewModel2.getMode();
                SeasonsViewModel seasonsViewModel3 = this.viewModel;
                if (seasonsViewModel3 != null) {
                    long endIndex = seasonsViewModel3.getEndIndex();
                    SeasonsViewModel seasonsViewModel4 = this.viewModel;
                    if (seasonsViewModel4 != null) {
                        String channelId = seasonsViewModel4.getChannelId();
                        SeasonsViewModel seasonsViewModel5 = this.viewModel;
                        if (seasonsViewModel5 != null) {
                            // The selected season is read once, and the null check keeps seasonId
                            // null when nothing is selected.
                            RecordingSeason recordingSeason = (RecordingSeason) seasonsViewModel5.getSelectedSeason().get();
                            if (recordingSeason != null) {
                                seasonId = recordingSeason.getRecordingSeasonId();
                            }
                            SeasonsViewModel seasonsViewModel6 = this.viewModel;
                            if (seasonsViewModel6 != null) {
                                startActivityForResult(companion.newIntent(this, filter, mode, endIndex, channelId, seasonId, seasonsViewModel6.getShowId()), 6);
                                return;
                            } else {
                                throw null;
                            }
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * Opens the option sheet with every season title, preselecting the current index. The user's
     * choice comes back through onOptionSelected.
     */
    public final void showSeasonSelector() {
        OptionsSheetFragment.Companion selectorFactory = OptionsSheetFragment.Companion;
        SeasonsViewModel seasonsViewModel = this.viewModel;
        if (seasonsViewModel != null) {
            List<String> seasonTitles = seasonsViewModel.getSeasonTitles();
            SeasonsViewModel seasonsViewModel2 = this.viewModel;
            if (seasonsViewModel2 != null) {
                OptionsSheetFragment newInstance = selectorFactory.newInstance(seasonTitles, seasonsViewModel2.getSelectedSeasonIndex());
                newInstance.show(getSupportFragmentManager(), "season selector");
                return;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public void onOptionSelected(int index) {
        // The index is a position in the title list that was given to the sheet, and it is passed
        // unchanged to selectSeason.
        SeasonsViewModel seasonsViewModel = this.viewModel;
        if (seasonsViewModel != null) {
            seasonsViewModel.selectSeason(getLifecycleOwner(), index);
            return;
        }
        throw null;
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
    }

    @Override
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    /**
     * Worked cases: RESULT_OK with deleteResultKey 8 finishes the activity. RESULT_OK with 7, or
     * with the extra absent (which defaults to 7), refreshes the list and puts focus at 5.
     * RESULT_OK with a null intent leaves num null and does nothing. RESULT_CANCELED also sets
     * focus 5. Request code 1863 finishes the activity whatever the result code is, and super is
     * always called last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 6 is the request code of launchEditGroup.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            Integer num = null;
            if (intent != null) {
                num = Integer.valueOf(intent.getIntExtra("deleteResultKey", 7));
            }
            if (num != null && num.intValue() == 8) {
                finish();
            } else if (num != null && num.intValue() == 7) {
                SeasonsViewModel seasonsViewModel = this.viewModel;
                if (seasonsViewModel == null) {
                    throw null;
                }
                seasonsViewModel.refresh(getLifecycleOwner());
                setFocusState(5);
            }
        }
        if (requestCode == 6 && resultCode == RESULT_CANCELED) {
            setFocusState(5);
        }
        if (requestCode == 1863) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stored before anything else so the accessors can read it while the rest of setup runs.
        this.savedState = bundle;
        RecordingsRepository recordingsRepository = this.router;
        if (recordingsRepository != null) {
            TimeProvider timeProvider = this.factory;
            if (timeProvider != null) {
                // The model is built from router and factory, and its constructor gets this
                // activity too.
                this.viewModel = track(new SeasonsViewModel(this, recordingsRepository, timeProvider));
                // The grid has four spans. RecordingSpanSizeLookup decides how many spans each
                // item takes, and the adapter receives the same column count of 4.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                gridLayoutManager.setSpanSizeLookup(new RecordingSpanSizeLookup(this));
                // The adapter also gets the click and refresh handlers and the episode poster
                // height, converted to pixels for this device.
                this.adapter = new RecordingsAdapter(this, gridLayoutManager, new EpisodeClickFunction(this), new RecordingRefreshLambda(this), 4, getResources().getDimensionPixelSize(R.dimen.episode_poster_item_height));
                ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_recording_group);
                if (contentBinding != null) {
                    this.binding = (NavigatableListBinding) contentBinding;
                    NavigatableListBinding navigatableListBinding = this.binding;
                    if (navigatableListBinding != null) {
                        this.headerBinding = navigatableListBinding.headerBinding;
                        NavigatableListBinding navigatableListBinding2 = this.binding;
                        if (navigatableListBinding2 != null) {
                            // The navigation bar is configured through its flag and text setters,
                            // with its title taken from the menu_label_saved string.
                            navigatableListBinding2.navigationBar.setFlag2(true);
                            NavigatableListBinding navigatableListBinding3 = this.binding;
                            if (navigatableListBinding3 != null) {
                                String title = getApplicationContext().getString(R.string.menu_label_saved);
                                navigatableListBinding3.navigationBar.setText1(title);
                                NavigatableListBinding navigatableListBinding4 = this.binding;
                                if (navigatableListBinding4 != null) {
                                    navigatableListBinding4.recyclerView.setLayoutManager(gridLayoutManager);
                                    NavigatableListBinding navigatableListBinding5 = this.binding;
                                    if (navigatableListBinding5 != null) {
                                        SeasonsViewModel seasonsViewModel = this.viewModel;
                                        if (seasonsViewModel != null) {
                                            navigatableListBinding5.setViewModel(seasonsViewModel);
                                            NavigatableListBinding navigatableListBinding6 = this.binding;
                                            if (navigatableListBinding6 != null) {
                                                RecordingsAdapter recordingsAdapter = this.adapter;
                                                if (recordingsAdapter != null) {
                                                    navigatableListBinding6.recyclerView.setAdapter(recordingsAdapter);
                                                    NavigatableListBinding navigatableListBinding7 = this.binding;
                                                    if (navigatableListBinding7 != null) {
                                                        // The listener runs on each global layout pass of
                                                        // the list, not just once.
                                                        navigatableListBinding7.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ItemDecorationLayoutListener(this));
                                                        NavigatableListBinding navigatableListBinding8 = this.binding;
                                                        if (navigatableListBinding8 != null) {
                                                            DetailTextBinding detailTextBinding = navigatableListBinding8.headerBinding;
                                                            SeasonsViewModel seasonsViewModel2 = this.viewModel;
                                                            if (seasonsViewModel2 != null) {
                                                                // The header's style is bound to the model's
                                                                // refreshing state.
                                                                detailTextBinding.setStyle(seasonsViewModel2.getRefreshing());
                                                                // This must come after the model is created, because
                                                                // restoreState reads it on both of its paths.
                                                                restoreState(bundle);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached if the binding or the model is found null partway through setup.
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Repeatable keys are swallowed here and never reach super. All other keys get the default
        // handling.
        if (isRepeatableKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the model state into the top-level bundle. The adapter state goes into a nested
        // bundle under "adapter", and the focus state is stored under "saved_state_focus".
        super.onSaveInstanceState(bundle);
        SeasonsViewModel seasonsViewModel = this.viewModel;
        if (seasonsViewModel != null) {
            seasonsViewModel.saveState(bundle);
            RecordingsAdapter recordingsAdapter = this.adapter;
            if (recordingsAdapter != null) {
                Bundle adapterState = new Bundle();
                recordingsAdapter.saveState(adapterState);
                bundle.putBundle("adapter", adapterState);
                bundle.putInt("saved_state_focus", this.focusState);
                return;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        SeasonsViewModel seasonsViewModel = this.viewModel;
        if (seasonsViewModel != null) {
            // Every observer is tied to the lifecycle owner, and all five are registered again on
            // each onStart.
            LiveDataObserveKt.observe(seasonsViewModel.getLoading(), getLifecycleOwner(), new RecordingToggleLambda(this));
            SeasonsViewModel seasonsViewModel2 = this.viewModel;
            if (seasonsViewModel2 != null) {
                LiveDataObserveKt.observe(seasonsViewModel2.getCapacityUsed(), getLifecycleOwner(), new StorageUsageLambda(this));
                SeasonsViewModel seasonsViewModel3 = this.viewModel;
                if (seasonsViewModel3 != null) {
                    LiveDataObserveKt.observe(seasonsViewModel3.getItems(), getLifecycleOwner(), new RecordingsListLambda(this));
                    SeasonsViewModel seasonsViewModel4 = this.viewModel;
                    if (seasonsViewModel4 != null) {
                        LiveDataObserveKt.observe(seasonsViewModel4.getSelectedSeasonTitle(), getLifecycleOwner(), new SearchQueryLambda(this));
                        SeasonsViewModel seasonsViewModel5 = this.viewModel;
                        if (seasonsViewModel5 != null) {
                            LiveDataObserveKt.observe(seasonsViewModel5.getShowSeasonPicker(), getLifecycleOwner(), new StorageBarLambda(this));
                            return;
                        }
                        throw null;
                    }
                    throw null;
                }
                throw null;
            }
            throw null;
        }
        throw null;
    }

    /**
     * A non-null bundle means the activity is being recreated, and only the model is restored from
     * it. On a first launch the extras from Companion.createIntent are used instead: the
     * recording, which may be null, and the filter, which defaults to 0.
     */
    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            SeasonsViewModel seasonsViewModel = this.viewModel;
            if (seasonsViewModel != null) {
                seasonsViewModel.restoreState(getLifecycleOwner(), bundle);
                return;
            }
            throw null;
        }
        Recording recording = (Recording) getIntent().getParcelableExtra("extra_recording");
        int intExtra = getIntent().getIntExtra("extra_filter", 0);
        SeasonsViewModel seasonsViewModel2 = this.viewModel;
        if (seasonsViewModel2 != null) {
            seasonsViewModel2.applyDetails(getLifecycleOwner(), recording, intExtra);
            return;
        }
        throw null;
    }

    /**
     * Selects or clears the header's second label. executePendingBindings applies the change
     * immediately instead of waiting for the next frame.
     */
    public final void setAddButtonSelected(boolean selected) {
        NavigatableListBinding navigatableListBinding = this.binding;
        if (navigatableListBinding != null) {
            navigatableListBinding.headerBinding.secondLabel.setSelected(selected);
            NavigatableListBinding navigatableListBinding2 = this.binding;
            if (navigatableListBinding2 != null) {
                navigatableListBinding2.executePendingBindings();
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * The third label's selected and enabled flags always move together.
     */
    public final void setPlayButtonEnabled(boolean enabled) {
        NavigatableListBinding navigatableListBinding = this.binding;
        if (navigatableListBinding != null) {
            navigatableListBinding.headerBinding.thirdLabel.setSelected(enabled);
            NavigatableListBinding navigatableListBinding2 = this.binding;
            if (navigatableListBinding2 != null) {
                navigatableListBinding2.headerBinding.thirdLabel.setEnabled(enabled);
                NavigatableListBinding navigatableListBinding3 = this.binding;
                if (navigatableListBinding3 != null) {
                    navigatableListBinding3.executePendingBindings();
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    // Ongoing and finished recordings open in the player, anything else in the detail screen.
    public final void openRecording(NetworkRecordingItem networkRecordingItem) {
        String state = networkRecordingItem.getRecording().getRecordingState();
        if (state != null) {
            // The hash comparison only narrows the choice, and equals confirms the match. A null
            // state or any other value falls through to the detail screen.
            int hashCode = state.hashCode();
            if (hashCode != -1318566021) {
                if (hashCode == -799233872 && state.equals("recorded")) {
                    // -1L is the offset's declared default.
                    startActivity(VodActivity.Companion.createRecordingIntent(this, networkRecordingItem.getRecording(), -1L));
                    return;
                }
            } else if (state.equals("ongoing")) {
                startActivity(VodActivity.Companion.createRecordingIntent(this, networkRecordingItem.getRecording(), -1L));
                return;
            }
        }
        String programId = networkRecordingItem.getRecording().getProgramId();
        // A recording with no program id opens nothing, so the click has no effect.
        if (programId != null) {
            startActivity(DetailActivity.Companion.intentForListing$default(DetailActivity.Companion, this, programId, (String) null, false, 8, null));
        }
    }

    /**
     * Stores the state and then updates the adapter and labels. In state 3 both labels are off and
     * the adapter gets allowsSeek. In state 4 the play label is on and the second label is off. In
     * state 5 the play label is off and the second label is selected. States 4 and 5 both call
     * allowsCasting, and any other value is only stored.
     */
    public final void setFocusState(int state) {
        this.focusState = state;
        switch (state) {
            case 3: {
                setPlayButtonEnabled(false);
                setAddButtonSelected(false);
                RecordingsAdapter recordingsAdapter = this.adapter;
                if (recordingsAdapter == null) {
                    throw null;
                }
                recordingsAdapter.allowsSeek();
                break;
            }
            case 4: {
                RecordingsAdapter recordingsAdapter = this.adapter;
                if (recordingsAdapter == null) {
                    throw null;
                }
                recordingsAdapter.allowsCasting();
                setPlayButtonEnabled(true);
                setAddButtonSelected(false);
                break;
            }
            case 5: {
                RecordingsAdapter recordingsAdapter = this.adapter;
                if (recordingsAdapter == null) {
                    throw null;
                }
                recordingsAdapter.allowsCasting();
                setPlayButtonEnabled(false);
                setAddButtonSelected(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Moving down from 4 goes to 5. The field is set directly, so only the header labels change
     * and the adapter is not called.
     */
    @Override
    public boolean canMoveDown() {
        if (this.focusState != 4) {
            return KeyHandler.DefaultImpls.canMoveDown(this);
        }
        this.focusState = 5;
        setPlayButtonEnabled(false);
        setAddButtonSelected(true);
        return true;
    }

    /**
     * Moving left from 5 goes back to 4 only when the picker flag is exactly true. A false or null
     * value gives the default handling.
     */
    @Override
    public boolean canMoveLeft() {
        if (this.focusState != 5) {
            return KeyHandler.DefaultImpls.canMoveLeft(this);
        }
        SeasonsViewModel seasonsViewModel = this.viewModel;
        if (seasonsViewModel != null) {
            if (!Intrinsics.areEqual((Boolean) seasonsViewModel.getShowSeasonPicker().get(), (Object) true)) {
                return KeyHandler.DefaultImpls.canMoveLeft(this);
            }
            this.focusState = 4;
            setPlayButtonEnabled(true);
            setAddButtonSelected(false);
            return true;
        }
        throw null;
    }

    /**
     * Moving right from either header state records that state in previousFocusState and enters
     * state 3, with both labels turned off.
     */
    @Override
    public boolean canMoveRight() {
        int state = this.focusState;
        if (state == 4 || state == 5) {
            this.previousFocusState = state;
            this.focusState = 3;
            RecordingsAdapter recordingsAdapter = this.adapter;
            if (recordingsAdapter != null) {
                recordingsAdapter.allowsSeek();
                setPlayButtonEnabled(false);
                setAddButtonSelected(false);
                return true;
            }
            throw null;
        }
        return KeyHandler.DefaultImpls.canMoveRight(this);
    }

    /**
     * Moving up from 3 returns false, leaving the state unchanged, while the adapter reports
     * collapsible. Otherwise focus goes back to the header. With the picker shown, a previous
     * state of -1 or 4 gives 4 and a previous state of 5 gives 5. With the picker hidden, focus
     * always goes to 5. Example: previous 5 with the picker shown goes to 5, where the play label
     * is off and the second label is selected.
     */
    @Override
    public boolean canMoveUp() {
        int state = this.focusState;
        boolean addSelected = false;
        if (state != 3) {
            return KeyHandler.DefaultImpls.canMoveUp(this);
        }
        RecordingsAdapter recordingsAdapter = this.adapter;
        if (recordingsAdapter != null) {
            if (!recordingsAdapter.isCollapsible()) {
                SeasonsViewModel seasonsViewModel = this.viewModel;
                if (seasonsViewModel == null) {
                    throw null;
                } else if (Intrinsics.areEqual((Boolean) seasonsViewModel.getShowSeasonPicker().get(), (Object) true)) {
                    int previous = this.previousFocusState;
                    this.focusState = (previous == -1 || previous == 4) ? 4 : 5;
                } else {
                    this.focusState = 5;
                }
                RecordingsAdapter recordingsAdapter2 = this.adapter;
                if (recordingsAdapter2 != null) {
                    recordingsAdapter2.allowsCasting();
                    setPlayButtonEnabled(this.focusState != 5);
                    if (this.focusState == 5) {
                        addSelected = true;
                    }
                    setAddButtonSelected(addSelected);
                    return true;
                }
                throw null;
            }
            return false;
        }
        throw null;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * These extras are read by restoreState only when there is no saved bundle.
         */
        public final Intent createIntent(Context context, Recording recording, int filter) {
            Intent intent = new Intent(context, RecordingGroupActivity.class);
            intent.putExtra("extra_recording", recording);
            intent.putExtra("extra_filter", filter);
            return intent;
        }

        public Companion() {
        }
    }
}
