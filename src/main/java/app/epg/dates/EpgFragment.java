/*
 * Runs a TV programme guide screen: a channel-by-time grid (binding.epgView) with four header
 * buttons (presenters, prime time, rewind, date) and a typed channel-number entry. Remote-key
 * callbacks read and update the integer focusArea and the buttons' selected state, and hand grid
 * moves to epgView. onCreate gets the view model and any initial focus target, onCreateView wires
 * renderers, the data provider and listeners, onStart loads channels and schedules repeating
 * refreshes, and onStop cancels them. Date picks and focus moving past either edge of the grid
 * both go through updateWindow, which clamps the visible time range to the channel group's
 * backward and forward EPG hours.
 */
package app.epg.dates;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.R;
import app.analytics.AppSection;
import app.guide.model.Channel;
import app.epg.channels.ui.DefaultEpgChannelRenderer;
import app.epg.channels.ui.EpgChannelView;
import app.epg.channels.ui.FocusLineView;
import app.epg.channels.ui.ProgramItem;
import app.epg.channels.ui.ProgramItemPresenter;
import app.settings.model.Settings;
import app.ui.binding.EpgBinding;
import app.overlay.BackHandlerFragment;
import app.overlay.BackHandler;
import app.overlay.FocusFragment;
import app.livetv.grid.ChannelFilterFragment;
import app.login.session.SessionManager;
import app.jalreto.SettingsCache;
import app.entitlement2.EntitlementChecker;
import app.schedule2.ReminderScheduler;
import app.ticker.TickScheduler;
import app.timesync.TimeProvider;
import app.ui.observe.LiveDataObserveKt;
import app.ui.observe.ViewUtilsKt;
import app.state.StoreRegistry;
import app.epg.navigation.ProgramGridData;

import com.elrodor.tvepg.view.EPGView;
import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Reflection;

/**
 * Serves as the grid's focus listener, the date selector's result listener and the channel
 * filter's listener, so those child components report back into this fragment's state.
 */
public final class EpgFragment extends FocusFragment implements BackHandler, EPGView.FocusListener<ProgramItem>, DateSelectorFragment.DateListener, ChannelFilterFragment.ChannelFilterListener {

    /**
     * Filter codes passed to viewModel.loadWithFilter by showAllChannels and showMyChannels.
     */
    private static final int CHANNEL_FILTER_ALL = 0;
    private static final int CHANNEL_FILTER_FAVOURITES = 1;
    /**
     * Values of focusArea; FOCUS_AREA_NONE is the start value until the first navigation or grid
     * focus event.
     */
    private static final int FOCUS_AREA_NONE = -1;
    private static final int FOCUS_AREA_PRESENTERS = 0;
    private static final int FOCUS_AREA_PRIME_TIME = 1;
    private static final int FOCUS_AREA_REWIND = 2;
    private static final int FOCUS_AREA_GRID = 3;
    private static final int FOCUS_AREA_DATE = 4;
    /**
     * Motion codes compared against onFocusChanged's second argument. They share numbers with
     * FOCUS_AREA_GRID and FOCUS_AREA_DATE but are never compared with focusArea.
     */
    private static final int FOCUS_LEFT_OUTSIDE_BOUNDS = 3;
    private static final int FOCUS_RIGHT_OUTSIDE_BOUNDS = 4;

    /**
     * Single holder for the factory helpers, reached as EpgFragment.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        /**
         * Stores both sections under fixed keys and then merges bundleArgs, so a key in bundleArgs
         * named "rootSection" or "section" replaces the one put first. A bundle from
         * createFocusArgs passed here reaches onCreate.
         */
        public final EpgFragment newInstance(AppSection rootSection, AppSection section, Bundle bundleArgs) {
            EpgFragment f = new EpgFragment();
            Bundle args = new Bundle();
            args.putParcelable("rootSection", rootSection);
            args.putParcelable("section", section);
            if (bundleArgs != null) {
                args.putAll(bundleArgs);
            }
            f.setArguments(args);
            return f;
        }

        /**
         * At least one id must be non-null; the other may be null and is stored as null, which
         * onCreate then reads back as null.
         */
        public final Bundle createFocusArgs(String channelId, String stationId) {
            if (channelId == null && stationId == null) {
                throw new IllegalArgumentException("One of either parameters must be non-null");
            }

            Bundle args = new Bundle();
            args.putString(ARG_FOCUS_CHANNEL, channelId);
            args.putString(ARG_FOCUS_STATION_SVC_ID, stationId);
            return args;
        }
    }

    /**
     * These keys are written by createFocusArgs and read by onCreate, so both must use the same
     * strings.
     */
    private static final String ARG_FOCUS_CHANNEL = "arg_focus_channel";
    private static final String ARG_FOCUS_STATION_SVC_ID = "arg_focus_station_service_id";

    /**
     * These collaborators are never assigned in this class, so they must be set before
     * onCreateView and onStart use clock, scheduler, playerController and timeWindowConfig.
     */
    public SettingsCache channelFilterModel;
    public SessionManager playerController;
    public TimeProvider clock;
    public ReminderScheduler timeWindowConfig;
    public TickScheduler scheduler;
    /**
     * Assigned in onCreate; every later callback assumes it is non-null.
     */
    public NewEpgViewModel viewModel;
    public ProgramItemPresenter focusHelper;
    public EpgChannelView channelAdapter;
    public EpgBinding binding;
    /**
     * Its start and end times give the current visible window width, which onFocusChanged and
     * onDateSelected keep when they shift the window.
     */
    public DefaultEpgChannelRenderer timeRenderer;
    /**
     * Pending focus targets taken from the arguments on a fresh start and cleared on restore;
     * package classes read and clear them through the static accessors below.
     */
    public String focusChannel;
    public String focusStationId;
    /**
     * Holds one of the FOCUS_AREA_* values; it is the only record of which header button or the
     * grid owns remote focus.
     */
    public int focusArea = FOCUS_AREA_NONE;

    /**
     * Clears the grid selection and every header highlight, then returns true whatever super
     * returned. focusArea is left as it was.
     */
    @Override
    public boolean allowsCasting() {
        super.allowsCasting();
        binding.epgView.clearSelection();
        binding.presentersButton.setSelected(false);
        binding.primeTimeButton.setSelected(false);
        binding.rewindButton.setSelected(false);
        binding.dateButton.setSelected(false);
        return true;
    }

    /**
     * Keys the super call rejects are accepted only when they are digits that scrollPageBy
     * appended; any other key returns false. Each digit key matches one clause only, and the ||
     * chain stops at the first match.
     */
    @Override
    public boolean isRepeatableKey(int keyCode) {
        if (super.isRepeatableKey(keyCode)) {
            return true;
        }
        // Digit keys, from the number row or the numpad, are typed into the channel number entry
        return ((keyCode == KeyEvent.KEYCODE_NUMPAD_0 || keyCode == KeyEvent.KEYCODE_0) && scrollPageBy(0))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_1 || keyCode == KeyEvent.KEYCODE_1) && scrollPageBy(1))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_2 || keyCode == KeyEvent.KEYCODE_2) && scrollPageBy(2))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_3 || keyCode == KeyEvent.KEYCODE_3) && scrollPageBy(3))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_4 || keyCode == KeyEvent.KEYCODE_4) && scrollPageBy(4))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_5 || keyCode == KeyEvent.KEYCODE_5) && scrollPageBy(5))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_6 || keyCode == KeyEvent.KEYCODE_6) && scrollPageBy(6))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_7 || keyCode == KeyEvent.KEYCODE_7) && scrollPageBy(7))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_8 || keyCode == KeyEvent.KEYCODE_8) && scrollPageBy(8))
                || ((keyCode == KeyEvent.KEYCODE_NUMPAD_9 || keyCode == KeyEvent.KEYCODE_9) && scrollPageBy(9));
    }

    /**
     * Puts focus on the grid and activates it, returning true whatever activate or super returned.
     */
    @Override
    public boolean allowsSeek() {
        super.allowsSeek();
        focusArea = FOCUS_AREA_GRID;
        binding.epgView.activate();
        return true;
    }

    /**
     * Back is handled in a fixed order: close an open channel filter, then leave the grid for the
     * presenters button, then, only while this fragment is focused, let a BackHandlerFragment
     * parent handle it. Returning false lets the caller go on.
     */
    @Override
    public boolean offerBack() {
        if (dismissChannelFilter()) {
            return true;
        }

        if (focusArea == FOCUS_AREA_GRID) {
            // Leave the grid and return focus to the presenters button.
            focusArea = FOCUS_AREA_PRESENTERS;
            binding.presentersButton.setSelected(true);
            binding.epgView.clearSelection();
            return true;
        }

        if (isFocused()) {
            Fragment parent = getParentFragment();
            BackHandlerFragment backHandler = parent instanceof BackHandlerFragment ? (BackHandlerFragment) parent : null;
            if (backHandler != null && backHandler.handleBack()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up the child fragment by the tag "channelFilterFragment". commitNow removes it at
     * once, so a second call right after returns false.
     */
    public final boolean dismissChannelFilter() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("channelFilterFragment");
        if (fragment != null) {
            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            tx.remove(fragment);
            tx.commitNow();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Left in the grid is delegated to epgView.moveLeft. From date it goes to rewind if visible,
     * otherwise to prime time. From rewind it goes to prime time. Any other non-presenters state,
     * FOCUS_AREA_NONE included, jumps to presenters; from presenters it returns false.
     */
    @Override
    public boolean canMoveLeft() {
        // 3 is the FOCUS_AREA_GRID value.
        if (focusArea == 3) {
            return binding.epgView.moveLeft();
        } else if (focusArea == FOCUS_AREA_DATE && binding.rewindButton.getVisibility() == View.VISIBLE) {
            binding.rewindButton.setSelected(true);
            binding.primeTimeButton.setSelected(false);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_REWIND;
            return true;
        } else if (focusArea == FOCUS_AREA_DATE && binding.primeTimeButton.getVisibility() == View.VISIBLE) {
            binding.rewindButton.setSelected(false);
            binding.primeTimeButton.setSelected(true);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_PRIME_TIME;
            return true;
        } else if (focusArea == 2 && binding.primeTimeButton.getVisibility() == View.VISIBLE) {
            binding.rewindButton.setSelected(false);
            binding.primeTimeButton.setSelected(true);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_PRIME_TIME;
            return true;
        } else if (focusArea != FOCUS_AREA_PRESENTERS) {
            binding.rewindButton.setSelected(false);
            binding.primeTimeButton.setSelected(false);
            binding.presentersButton.setSelected(true);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_PRESENTERS;
            return true;
        }
        return false;
    }

    /**
     * In the grid, right is delegated to epgView.moveDown. From any header button it enters the
     * grid; FOCUS_AREA_NONE returns false.
     */
    @Override
    public boolean canMoveRight() {
        if (focusArea == 3) {
            if (!binding.epgView.moveDown())
                return false;
            // When the new focused row is at or next to the last visible row, the list scrolls
            // back by the visible span less two. Example: first 10, last 17, focused 16 gives 17
            // <= 17, so delta 7 and a scroll to 16 - 7 + 2 = 11.
            if (binding.epgView.getLastVisibleChannelIndex() <= binding.epgView.getFocussedChannelIndex() + 1) {
                int channelIndex = binding.epgView.getFocussedChannelIndex();
                int firstLastChannelDelta = binding.epgView.getLastVisibleChannelIndex() - binding.epgView.getFirstVisibleChannelIndex();
                int newChannelIndex = channelIndex - firstLastChannelDelta + 2;
                binding.epgView.scrollToChannel(newChannelIndex, true);
            }
            return true;
        } else if (focusArea == FOCUS_AREA_PRESENTERS) {
            // Entering the grid from any header button requires epgView.activate() to succeed; when it
            // does not, focus stays where it is.
            if (binding.epgView.activate()) {
                focusArea = 3;
                binding.primeTimeButton.setSelected(false);
                binding.rewindButton.setSelected(false);
                binding.presentersButton.setSelected(false);
                binding.dateButton.setSelected(false);
                return true;
            } else {
                return false;
            }
        } else if (focusArea == FOCUS_AREA_PRIME_TIME) {
            if (binding.epgView.activate()) {
                focusArea = 3;
                binding.primeTimeButton.setSelected(false);
                binding.rewindButton.setSelected(false);
                binding.presentersButton.setSelected(false);
                binding.dateButton.setSelected(false);
                return true;
            } else {
                return false;
            }
        } else if (focusArea == 2) {
            if (binding.epgView.activate()) {
                focusArea = 3;
                binding.primeTimeButton.setSelected(false);
                binding.rewindButton.setSelected(false);
                binding.presentersButton.setSelected(false);
                binding.dateButton.setSelected(false);
                return true;
            } else {
                return false;
            }
        } else if (focusArea == FOCUS_AREA_DATE) {
            if (binding.epgView.activate()) {
                focusArea = 3;
                binding.primeTimeButton.setSelected(false);
                binding.rewindButton.setSelected(false);
                binding.presentersButton.setSelected(false);
                binding.dateButton.setSelected(false);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean canMoveDown() {
        // Down moves presenters → rewind, or prime time when rewind is not VISIBLE. Prime time
        // continues to rewind, or to date only when rewind is GONE. An INVISIBLE rewind therefore
        // blocks the move. Date is reachable only while getRefreshTrigger().get() is true.
        if (focusArea == 3) {
            // In the grid, down is delegated to epgView.moveRight.
            return binding.epgView.moveRight();
        } else if (focusArea == FOCUS_AREA_PRESENTERS && binding.rewindButton.getVisibility() == View.VISIBLE) {
            binding.rewindButton.setSelected(true);
            binding.presentersButton.setSelected(false);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_REWIND;
            return true;
        } else if (focusArea == FOCUS_AREA_PRESENTERS && binding.primeTimeButton.getVisibility() == View.VISIBLE) {
            binding.primeTimeButton.setSelected(true);
            binding.presentersButton.setSelected(false);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_PRIME_TIME;
            return true;
        } else if (focusArea == FOCUS_AREA_PRIME_TIME && binding.rewindButton.getVisibility() == View.VISIBLE) {
            binding.primeTimeButton.setSelected(false);
            binding.rewindButton.setSelected(true);
            binding.dateButton.setSelected(false);
            focusArea = FOCUS_AREA_REWIND;
            return true;
        } else if (focusArea == FOCUS_AREA_PRIME_TIME && binding.rewindButton.getVisibility() == View.GONE && viewModel.refreshTrigger.get()) {
            binding.primeTimeButton.setSelected(false);
            binding.rewindButton.setSelected(false);
            binding.dateButton.setSelected(true);
            focusArea = FOCUS_AREA_DATE;
            return true;
        } else if (focusArea == FOCUS_AREA_REWIND && viewModel.refreshTrigger.get()) {
            binding.primeTimeButton.setSelected(false);
            binding.rewindButton.setSelected(false);
            binding.dateButton.setSelected(true);
            focusArea = FOCUS_AREA_DATE;
            return true;
        }
        return false;
    }

    @Override
    public boolean canMoveUp() {
        // Up in the grid is always handled. A row move may also pass focused-1 to epgView.scrollToChannel when
        // focus reaches the first visible row; when the grid cannot move up, focus returns to the
        // presenters button.
        if (focusArea == 3) {
            if (binding.epgView.moveUp()) {
                if (binding.epgView.getFirstVisibleChannelIndex() >= binding.epgView.getFocussedChannelIndex()) {
                    binding.epgView.scrollToChannel(binding.epgView.getFocussedChannelIndex() - 1, true);
                }
            } else {
                focusArea = 0;
                binding.presentersButton.setSelected(true);
                binding.epgView.clearSelection();
            }
            return true;
        } else {
            binding.presentersButton.setSelected(false);
            binding.primeTimeButton.setSelected(false);
            binding.rewindButton.setSelected(false);
            binding.dateButton.setSelected(false);
            return false;
        }
    }

    /**
     * Anonymous users get canMenu's behaviour. For others, only grid focus on a programme whose
     * channel has a first station name can return true. Header areas return false here.
     */
    @Override
    public boolean canSelect() {
        if (playerController.isAnonymous()) {
            return canMenu();
        }

        Context context = getContext();
        // A null context means the fragment is detached, and that is treated as a fatal state
        // rather than ignored.
        if (context == null)
            throw new IllegalStateException("Receiving actions on detached context");

        if (focusArea == 3) {
            ProgramItem program = (ProgramItem) binding.epgView.getCurrentFocusItem();
            if (program != null) {
                Channel channel = program.getChannel();
                if (channel != null) {
                    String channelId = channel.getFirstStationName();
                    if (channelId != null) {
                        // A programme the clock reports as current opens the live player on the
                        // station. Any other programme goes through the entitlement check below.
                        boolean inProgress = clock.isWithinRange(program.start, program.end);
                        if (inProgress) {
                            startActivity(LinearPlayerActivity.Launcher.createIntent(context, channelId));
                        } else {
                            Settings channelGroup = viewModel.getChannelGroup();
                            boolean isEntitled = EntitlementChecker.isEntitledForProgram$default(EntitlementChecker.INSTANCE, program, null, playerController.getSession(), playerController.getProfile(), channelGroup, viewModel.getPrograms(), channelId, 2, null);
                            // Entitled programmes open as a listing in the VOD activity; otherwise
                            // the code falls back to canMenu, which opens the detail screen.
                            if (isEntitled)
                                startActivity(VodActivity.Companion.createListingIntent(context, program.toDetails(), false, -1L, false));
                            else
                                return canMenu();
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A header area clicks its button and plays the ripple but still returns false. Only a focused
     * grid programme with an attached context opens the detail activity and returns true.
     */
    @Override
    public boolean canMenu() {
        if (focusArea == FOCUS_AREA_PRESENTERS) {
            binding.presentersButton.callOnClick();
            ViewUtilsKt.activateRipple(binding.presentersButton);
        } else if (focusArea == FOCUS_AREA_PRIME_TIME) {
            binding.primeTimeButton.callOnClick();
            ViewUtilsKt.activateRipple(binding.primeTimeButton);
        } else if (focusArea == FOCUS_AREA_REWIND) {
            binding.rewindButton.callOnClick();
            ViewUtilsKt.activateRipple(binding.rewindButton);
        } else if (focusArea == FOCUS_AREA_DATE) {
            binding.dateButton.callOnClick();
            ViewUtilsKt.activateRipple(binding.dateButton);
        } else if (focusArea == 3) {
            ProgramItem program = (ProgramItem) binding.epgView.getCurrentFocusItem();
            if (program != null) {
                Context context = getContext();
                if (context != null) {
                    context.startActivity(DetailActivity.Companion.intentForDetailMediaGroup$default(DetailActivity.Companion, context, program.title, program.toDetails(), false, 8, null));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The view model comes from ViewModelProviders using the owner from the registry, and is then
     * handed to the registry with the saved state. It must be assigned before any later lifecycle
     * callback reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreRegistry injector = getPresenter();
        NewEpgViewModel model = ViewModelProviders.of(this, injector.getOwner()).get(NewEpgViewModel.class);
        injector.store(model, Reflection.getOrCreateKotlinClass(NewEpgViewModel.class), savedInstanceState);
        this.viewModel = model;
        // After a restore, the focus targets from the arguments are dropped, so they are applied
        // only on a fresh creation.
        if (savedInstanceState != null) {
            model.onRestoreState(savedInstanceState);
            this.focusChannel = null;
            this.focusStationId = null;
        } else {
            Bundle args = getArguments();
            if (args != null) {
                this.focusChannel = args.getString(ARG_FOCUS_CHANNEL);
                this.focusStationId = args.getString(ARG_FOCUS_STATION_SVC_ID);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // This state is read back by onRestoreState in onCreate().
        viewModel.saveState(bundle);
    }

    /**
     * Builds the renderers and attaches them, the tracker as data provider, and this fragment as
     * focus listener, all before the first time range is set. The listeners created here get this
     * fragment plus the inflater and container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epg_new, container, false);
        // A null binding or context is turned into an immediate NullPointerException, not a later
        // failure.
        if (binding == null)
            throw new NullPointerException();

        Context context = getContext();
        if (context == null)
            throw new NullPointerException();

        DefaultEpgChannelRenderer timeRenderer = new DefaultEpgChannelRenderer(context, null, R.attr.epgTimeStyle, clock, binding.epgView);

        channelAdapter = new EpgChannelView(context, null, R.attr.epgChannelStyle);

        FocusLineView eventRenderer = new FocusLineView(context, null, R.attr.epgEventStyle);
        // The view model's status monitor supplies channel logos and, through the callback set
        // next, reports when a drawable is ready.
        channelAdapter.setLogoProvider(viewModel.getStatusMonitor());
        viewModel.getStatusMonitor().setOnDrawableReady(new EpgInvalidateAction(context, this, inflater, container));
        viewModel.getTracker().setRefreshCallback(new EpgRefreshAction(context, this, inflater, container));
        ProgramGridData gridController = binding.epgView.getChannelContainer();
        CurrentTimeProvider timeProvider = new CurrentTimeProvider(context, this, inflater, container);
        this.focusHelper = new ProgramItemPresenter(gridController, timeProvider);
        EPGView epgView = binding.epgView;
        epgView.setChannelRenderer(channelAdapter, 0);
        binding.epgView.setTimeRenderer(timeRenderer);
        binding.epgView.setEPGDataProvider(viewModel.getTracker());
        binding.epgView.setEPGEventRenderer(eventRenderer);
        binding.epgView.setFocusListener(this);
        binding.epgView.setFocusHelper(this.focusHelper);

        PrimeTimeProvider primeTimeProvider = new PrimeTimeProvider(context, this, inflater, container);
        binding.epgView.setTimeProvider(primeTimeProvider);
        epgView = binding.epgView;
        // The first window covers the last 25 minutes up to now: at 10:00 it spans 09:35–10:00.
        // clock.nowMillis() is read twice, so the span can differ by a few milliseconds.
        epgView.setTimeRange(clock.nowMillis() - TimeUnit.MINUTES.toMillis(25), clock.nowMillis());

        // The label is built from the window epgView reports back, not from the values just passed
        // in.
        viewModel.updateTimeLabel(context, binding.epgView.getWindowStartTime(), binding.epgView.getWindowEndTime());
        // The field is set only here, after wiring, so code that reads timeRenderer depends on
        // onCreateView having run.
        this.timeRenderer = timeRenderer;
        binding.setViewModel(this.viewModel);
        // Each header button gets its own click listener bound to this fragment; canMenu triggers
        // these with callOnClick.
        binding.presentersButton.setOnClickListener(new PresenterClickListener(this, inflater, container));
        binding.primeTimeButton.setOnClickListener(new RewindClickListener(this, inflater, container));
        binding.rewindButton.setOnClickListener(new PrimeTimeClickListener(this, inflater, container));
        binding.dateButton.setOnClickListener(new ChannelFilterClickListener(this, inflater, container));

        // Callbacks the view model invokes for out-of-range and live-state changes.
        viewModel.setOutOfRangeListener(new ProgressVisibilityFunction(this, inflater, container));
        viewModel.setLiveStateListener(new HeaderVisibilityFunction(this, inflater, container));

        binding.epgView.addOnLayoutChangeListener(new ChannelLayoutListener(context, this, inflater, container));
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The channel-number entry starts hidden each time the fragment starts, and typed numbers
        // are passed on through ZapReference.
        binding.channelInput.setVisibility(View.GONE);
        binding.channelInput.setValueListener(new ZapReference(this));
        LiveDataObserveKt.observe(viewModel.channelsLiveData, getLifecycleOwner(), new ChannelsListFunction(this));
        Context context = requireContext();
        // Starts loading with the reference that updates channelAdapter, after channel list
        // observation is in place.
        viewModel.load(context, getLifecycleOwner(), new StartFavoriteChannelsReference(channelAdapter));
        // Applies the time bounds at once when the channel group is cached, otherwise after
        // loadChannelGroup delivers it to ContentLoadedHandler.
        loadStationsAndSetup();
        refocusIfNeeded();

        // The same key and value are passed to cancel in onStop, so both places must change together.
        scheduler.schedule("epg_now_line", 3000, new InvalidateReference(binding.epgView));

        // The replay refresh is scheduled only for non-subscribed view models; onStop cancels it
        // unconditionally.
        if (!viewModel.isSubscribed()) {
            scheduler.schedule("epg_replay", 10000, new EpgRefreshFunction(this));
        }

        // Refreshes the time label again, because the setup steps above may have moved the window.
        viewModel.updateTimeLabel(context, binding.epgView.getWindowStartTime(), binding.epgView.getWindowEndTime());
    }

    @Override
    public void onStop() {
        // Cancels both keyed tasks before super.onStop, using the same keys and intervals used to
        // schedule them.
        scheduler.cancel("epg_now_line", 3000);
        scheduler.cancel("epg_replay", 10000);
        binding.channelInput.fadeOut();
        super.onStop();
    }

    @Override
    public void showMyChannels() {
        // Reloads with the favourites code, then closes the channel filter fragment if it is open.
        viewModel.loadWithFilter(CHANNEL_FILTER_FAVOURITES, requireContext(), getLifecycleOwner(), new MyChannelsFavoriteChannelsReference(channelAdapter));
        dismissChannelFilter();
    }

    @Override
    public void showAllChannels() {
        // Reloads with the all-channels code, then closes the channel filter fragment.
        viewModel.loadWithFilter(CHANNEL_FILTER_ALL, requireContext(), getLifecycleOwner(), new FavoriteChannelsReference(channelAdapter));
        dismissChannelFilter();
    }

    /**
     * Moves the window while keeping its duration, clamped to the channel group's EPG hours.
     * Example: backward 2 h, forward 6 h, now 12:00, duration 2 h gives min 10:00 and max start
     * 16:00. A request at 09:00 becomes 10:00–12:00, and one at 17:00 becomes 16:00–18:00.
     * adjustWidth only clears the grid selection first.
     */
    public final void updateWindow(long windowStartTime, long windowEndTime, boolean adjustWidth) {
        long duration = windowEndTime - windowStartTime;
        long startTime = windowStartTime;
        if (adjustWidth) {
            binding.epgView.clearSelection();
        }

        Settings channelGroup = viewModel.getChannelGroup();
        // With no channel group or a non-positive duration, the window is set exactly as asked and
        // the tracker bounds are left alone.
        if (duration > 0 && channelGroup != null) {
            long epgPast = TimeUnit.HOURS.toMillis(channelGroup.getEpgHoursBackward());
            long minTime = clock.nowMillis() - epgPast;
            long epgFuture = TimeUnit.HOURS.toMillis(channelGroup.getEpgHoursForward());
            long maxTime = clock.nowMillis() + epgFuture - duration;

            // Tracker bounds are reset from the current time on every call, matching
            // applyTimeConfig.
            viewModel.getTracker().setLoadedFrom(minTime);
            viewModel.getTracker().setUpperBound(clock.nowMillis() + TimeUnit.HOURS.toMillis(channelGroup.getEpgHoursForward()));

            if (windowStartTime < minTime) {
                startTime = minTime;
            } else if (windowStartTime > maxTime) {
                startTime = maxTime;
            }
        }


        long endTime = startTime + duration;

        binding.epgView.setTimeRange(startTime, endTime);

        // The context check comes after the new range is applied, so a detached fragment still
        // gets the range before the exception.
        Context context = getContext();
        if (context == null)
            throw new NullPointerException();
        viewModel.updateTimeLabel(context, binding.epgView.getWindowStartTime(), binding.epgView.getWindowEndTime());
    }

    /**
     * The detail pane updates for every event, a null programme included. A non-null programme
     * moves focus to the grid. Only the two outside-bounds motions shift the window.
     */
    @Override
    public void onFocusChanged(ProgramItem program, int motionEvent) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        viewModel.updateDetail(context, getLifecycleOwner(), program);

        if (program == null) {
            return;
        }

        long width = timeRenderer.getEndTime() - timeRenderer.getStartTime();

        focusArea = FOCUS_AREA_GRID;

        binding.primeTimeButton.setSelected(false);
        binding.rewindButton.setSelected(false);
        binding.presentersButton.setSelected(false);
        binding.dateButton.setSelected(false);

        switch (motionEvent) {
            // Example: window 14:00–16:00 and a programme 13:30–14:30 gives a new window
            // 13:20–15:20, ten minutes of lead before the programme.
            case FOCUS_LEFT_OUTSIDE_BOUNDS:
                if (program.start < timeRenderer.getStartTime() || program.end < timeRenderer.getStartTime()) {
                    long startTime = program.start - TimeUnit.MINUTES.toMillis(10);
                    long endTime = startTime + width;
                    updateWindow(startTime, endTime, false);
                }
                break;
            // Example: window 14:00–16:00 and a programme 15:30–17:00 gives a window 15:10–17:10,
            // ending ten minutes after the programme. updateWindow may still clamp it.
            case FOCUS_RIGHT_OUTSIDE_BOUNDS:
                if (program.start >= timeRenderer.getEndTime() || program.end > timeRenderer.getEndTime()) {
                    long endTime = program.end + TimeUnit.MINUTES.toMillis(10);
                    long startTime = endTime - width;
                    updateWindow(startTime, endTime, false);
                }
                break;
        }
    }

    public final TimeProvider getClock() {
        return this.clock;
    }

    /**
     * Removes the picker even if state is already saved, then opens the chosen day at 06:00:00.000
     * in the clock's calendar with the current width. Example: a pick at 21:40 with a 3 h width
     * gives 06:00–09:00 that day, then clamped by updateWindow.
     */
    @Override
    public void onDateSelected(DateSelectorFragment fragment, long timestamp) {
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        tx.remove(fragment);
        tx.commitNowAllowingStateLoss();

        Calendar calendar = clock.calendarAt(timestamp);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long width = timeRenderer.getEndTime() - timeRenderer.getStartTime();
        updateWindow(calendar.getTimeInMillis(), calendar.getTimeInMillis() + width, true);
    }

    /**
     * Waits for the channel group before applying time bounds, loading it when the view model has
     * none yet.
     */
    public final void loadStationsAndSetup() {
        Settings channelGroup = viewModel.getChannelGroup();
        if (channelGroup != null) {
            applyTimeConfig(channelGroup);
        } else {
            viewModel.loadChannelGroup(getLifecycleOwner(), new ContentLoadedHandler(this));
        }
    }

    /**
     * Sets the tracker's loaded-from and upper bound from now, then schedules with forward hours
     * capped at 96 and backward hours at 24. Forward comes first: 168 forward and 12 backward give
     * scheduleRange(96, 12).
     */
    public final void applyTimeConfig(Settings channelGroup) {
        long tsNow = clock.nowMillis();
        long epgBackward = TimeUnit.HOURS.toMillis(channelGroup.getEpgHoursBackward());
        viewModel.getTracker().setLoadedFrom(tsNow - epgBackward);
        long epgForward = TimeUnit.HOURS.toMillis(channelGroup.getEpgHoursForward());
        viewModel.getTracker().setUpperBound(tsNow + epgForward);

        timeWindowConfig.scheduleRange(Math.min(96, channelGroup.getEpgHoursForward()), Math.min(24, channelGroup.getEpgHoursBackward()));
    }

    /**
     * Appends the digit to the channel-number entry and restarts its auto-hide only when the digit
     * was accepted; the result tells isRepeatableKey whether the key was used.
     */
    public final boolean scrollPageBy(int offset) {
        if (binding.channelInput.appendDigit(offset)) {
            binding.channelInput.scheduleHide();
            return true;
        }
        return false;
    }

    /**
     * Clears the entry, then selects the first channel whose number matches. Without a match it
     * takes the first channel with a higher number. Example: numbers [1, 2, 5, 7] and input 4 give
     * index 2 (channel 5); input 9 gives no index, so nothing moves.
     */
    public final void scrollToStation(int stationNumber) {
        binding.channelInput.reset();
        binding.channelInput.fadeOut();

        List<Channel> channels = (List<Channel>) viewModel.channelsLiveData.get();
        // With no channel list yet, the entry is still cleared but nothing is selected.
        if (channels == null) {
            return;
        }

        int index = -1;
        int i = 0;
        final Iterator<Channel> it = channels.iterator();
        while (it.hasNext()) {
            final int number = it.next().getChannelNumber();
            final boolean match = number == stationNumber;
            if (match) {
                index = i;
                break;
            }
            i++;
        }

        if (index < 0) {
            int j = 0;
            final Iterator<Channel> it2 = channels.iterator();
            while (it2.hasNext()) {
                final int number = it2.next().getChannelNumber();
                final boolean match = number > stationNumber;
                if (match) {
                    index = j;
                    break;
                }
                j++;
            }
        }
        if (index >= 0) {
            // Selects by channel id with no programme, then jumps without animation to that row.
            binding.epgView.setSelection(null, channels.get(index).getId());
            binding.epgView.scrollToChannel(index, false);
        }
    }

    /**
     * Opens the date selector at the grid's current start day, tagged "option_selector";
     * onDateSelected removes it. commit is asynchronous, so the fragment is not attached when this
     * returns.
     */
    public final void showOptionSelector() {
        final Settings channelGroup = viewModel.getChannelGroup();
        if (channelGroup != null) {
            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            tx.add(DateSelectorFragment.Companion.newInstance(channelGroup, clock.calendarAt(binding.epgView.getWindowStartTime())), "option_selector");
            tx.commit();
        } else {
            // Without a channel group the selector cannot be built, so the group is loaded and
            // ContentErrorHandler receives the result.
            viewModel.loadChannelGroup(getLifecycleOwner(), new ContentErrorHandler(this));
        }
    }

    // Accessors for the listeners and function objects of this package.
    public static final EpgBinding getBinding(EpgFragment fragment) {
        return fragment.binding;
    }

    public static final NewEpgViewModel getViewModel(EpgFragment fragment) {
        return fragment.viewModel;
    }

    public static final DefaultEpgChannelRenderer getTimeRenderer(EpgFragment fragment) {
        return fragment.timeRenderer;
    }

    public static final String getFocusChannel(EpgFragment fragment) {
        return fragment.focusChannel;
    }

    public static final void setFocusChannel(EpgFragment fragment, String channelId) {
        fragment.focusChannel = channelId;
    }

    public static final String getFocusStationId(EpgFragment fragment) {
        return fragment.focusStationId;
    }

    public static final void setFocusStationId(EpgFragment fragment, String stationId) {
        fragment.focusStationId = stationId;
    }

    /**
     * Reports the fragment's own visibility to package helpers.
     */
    public static final boolean isEpgVisible(EpgFragment fragment) {
        return fragment.isVisible();
    }

    /**
     * These forward to the instance methods so package helpers can trigger window updates and time
     * configuration.
     */
    public static final void updateWindow(EpgFragment fragment, long windowStartTime, long windowEndTime, boolean adjustWidth) {
        fragment.updateWindow(windowStartTime, windowEndTime, adjustWidth);
    }

    public static final void applyTimeConfig(EpgFragment fragment, Settings channelGroup) {
        fragment.applyTimeConfig(channelGroup);
    }

    /**
     * Opens the date selector through showOptionSelector.
     */
    public static final void showEpg(EpgFragment fragment) {
        fragment.showOptionSelector();
    }

    /**
     * Jumps to a typed channel number through scrollToStation, which also clears and hides the
     * entry.
     */
    public static final void zapToChannelNumber(EpgFragment fragment, int channelNumber) {
        fragment.scrollToStation(channelNumber);
    }
}
