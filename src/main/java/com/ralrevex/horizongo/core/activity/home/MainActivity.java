/*
 * Runs the home screen: it binds activity_main, adds or reuses the menu fragment, and builds a
 * MenuNavigator over a LivePlayerController, to which most events are then handed. Links arrive
 * through onCreate or onNewIntent, a stationId extra through onStart or onNewIntent, and search
 * ids through onActivityResult and then onResume. The D-pad left and right keys switch
 * navigationState between the page and the menu panel. The navigator's state, the fullscreen flag
 * and the analytics section stack are saved with the instance state and restored in onCreate.
 */
package com.ralrevex.horizongo.core.activity.home;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.databinding.ViewDataBinding;

import app.base2.Drawables;
import app.base2.ResourceIds;
import app.base.activity.BaseActivity;
import app.home.HomeComponent;
import app.home.PlayerViewProvider;
import app.analytics.SectionTracker;
import app.listing.manager.ListingStore;
import app.ui.binding.FrameLayoutBinding;
import app.ui.dialog.ConfirmDialogFragment;
import app.home.animation.HomeMenuFragment;
import app.home.live.PageFragment;
import app.inline.player.InlinePlayer;
import app.inline.player.ScreenHost;
import app.deeplink.DeeplinkItem;
import app.deeplink.DeeplinkUrls;
import app.home.menu.LivePlayerController;
import app.home.menu.MenuNavigator;
import app.home.menu.OnboardingNavigator;
import app.guide.model.Channel;
import app.keys.KeyViewHelper;
import app.keys2.SelectKeyChecker;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MainActivity extends BaseActivity implements PageFragment.PageListener, ConfirmDialogFragment.ConfirmListener, OnboardingNavigator, HomeComponent, ScreenHost {
    public static final KProperty[] properties;
    public static final Launcher launcher;
    /**
     * Section stack snapshot from SectionTracker: taken in onPause, restored in onResume, and
     * carried across recreation through the saved instance state.
     */
    public Bundle analyticsSectionStack;
    public FrameLayoutBinding binding;
    /**
     * listingStore and sectionTracker are read but never assigned in this class; onCreate needs
     * both already set and otherwise throws NullPointerException.
     */
    public ListingStore listingStore;
    public HomeMenuFragment menuFragment;
    /**
     * Only 0 and 1 are used. The left key moves 1 to 0 and opens the menu panel; the right key and
     * onClose go back to 1.
     */
    public int navigationState = 1;
    /**
     * Search results from request code 22, held until onResume hands them to the navigator and
     * clears them.
     */
    public String pendingSearchChannelId;
    public String pendingSearchStationId;
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must come from one thread;
     * getHighlighter triggers it and PlayerViewProvider is built on that first call.
     */
    public final Lazy providerDelegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new PlayerViewProvider(this));
    public MenuNavigator presenter;
    public SectionTracker sectionTracker;

    static {
        KProperty[] delegatedProperties = new KProperty[1];
        PropertyReference1Impl providerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "provider", "getProvider()Lcom/ralrevex/horizongo/core/provider/ActivityInlinePlayerProvider;");
        Reflection.property1(providerProperty);
        delegatedProperties[0] = providerProperty;
        properties = delegatedProperties;
        launcher = new Launcher(null);
    }

    /**
     * Static accessor that fails with NullPointerException if read before onCreate has bound the
     * layout.
     */
    public static final FrameLayoutBinding getBinding(MainActivity activity) {
        FrameLayoutBinding binding = activity.binding;
        if (binding == null) {
            throw null;
        }
        return binding;
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Bit 2 of the mask means the station id was left out by the caller.
        public static Intent createIntentStatic$default(Launcher launcher, Context context, String stationId, int mask, Object marker) {
            if ((mask & 2) != 0) {
                stationId = null;
            }
            return launcher.createIntent(context, stationId);
        }

        /**
         * With CLEAR_TOP and SINGLE_TOP, an instance already running is brought to the front and
         * gets the intent in onNewIntent rather than a new instance being created; a null station
         * id just leaves the extra out.
         */
        public final Intent createIntent(Context context, String stationId) {
            Intent intent = new Intent(context, MainActivity.class);
            if (stationId != null) {
                intent.putExtra("stationId", stationId);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // i stays 1 only on a fresh start with no link, and then the navigator loads the home
        // entry; restored state or a link sets it to 0 and skips that load.
        int i = 1;
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_main);
        if (contentBinding != null) {
            this.binding = (FrameLayoutBinding) contentBinding;
            setupMenuFragment();
            ListingStore listingStore = this.listingStore;
            if (listingStore != null) {
                LivePlayerController stateHolder = new LivePlayerController(this, listingStore);
                SectionTracker sectionTracker = this.sectionTracker;
                if (sectionTracker != null) {
                    this.presenter = new MenuNavigator(this, stateHolder, sectionTracker, this);
                    // After recreation the navigator restores its own state, and the link still in
                    // the intent is not acted on again.
                    if (savedInstanceState != null) {
                        i = 0;
                        MenuNavigator menuNavigator = this.presenter;
                        if (menuNavigator != null) {
                            menuNavigator.restoreState(savedInstanceState);
                        }
                        this.analyticsSectionStack = (Bundle) savedInstanceState.getParcelable("analyticsSectionStack");
                    } else {
                        // On a fresh start, a link in the intent acts on the navigator first and
                        // may then open a saved section.
                        DeeplinkItem deeplinkItem = DeeplinkUrls.INSTANCE.getDeeplinkItem(getIntent());
                        if (deeplinkItem != null) {
                            MenuNavigator navigator = this.presenter;
                            if (navigator != null) {
                                deeplinkItem.performAction(navigator);
                            }
                            openDeeplinkSection(deeplinkItem);
                            i = 0;
                        }
                    }
                    // A restored fullscreen flag is applied through setFullscreen2(false), which
                    // passes false to hideHome, enables the tile and fades out the menu.
                    if (savedInstanceState != null && savedInstanceState.getBoolean("fullscreen")) {
                        setFullscreen2(false);
                    }
                    if (i != 0) {
                        stopPlayback();
                        return;
                    }
                    return;
                }
                throw null;
            }
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * A my-videos link (section 3) opens the saved page on the tab its position names: 0 continue
     * watching, 1 the watchlist, by the layout ids the saved page's links use.
     */
    public final void openDeeplinkSection(DeeplinkItem deeplinkItem) {
        if (deeplinkItem.kind == 3 && deeplinkItem.position != null) {
            onSelected("saved", deeplinkItem.position.intValue() == 1 ? "watchlist" : "continue_watching");
        }
    }

    public final void stopPlayback() {
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            menuNavigator.loadHomeEntry();
        }
    }

    public final void setupMenuFragment() {
        // After recreation the fragment manager has already restored the menu fragment, so it is
        // reused rather than a second one being added to the same container.
        HomeMenuFragment existingFragment = (HomeMenuFragment) getSupportFragmentManager().findFragmentById(ResourceIds.fragment_menu);
        if (existingFragment != null) {
            this.menuFragment = existingFragment;
            return;
        }
        this.menuFragment = new HomeMenuFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fade-in runs as the menu is added; 0 means no exit animation.
        transaction.setCustomAnimations(R.anim.fade_in, 0);
        int fragment_menu = ResourceIds.fragment_menu;
        HomeMenuFragment homeMenuFragment = this.menuFragment;
        if (homeMenuFragment != null) {
            transaction.add(fragment_menu, homeMenuFragment);
            // Committing now attaches the fragment before onCreate goes on, and allowing state
            // loss lets the add go through even after state has been saved.
            transaction.commitNowAllowingStateLoss();
            return;
        }
        throw null;
    }

    /**
     * Returns true in either state, so a left press never reaches the default key handling; the
     * panel is shown and the navigator unmuted only on the move from 1 to 0.
     */
    public final boolean handleLeftKey() {
        if (this.navigationState == 1) {
            MenuNavigator menuNavigator = this.presenter;
            if (menuNavigator != null) {
                menuNavigator.showMenuPanel();
            }
            this.navigationState = 0;
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                menuNavigator.unmute();
            }
        }
        return true;
    }

    @Override
    public void onClose() {
        // Closing the menu sets the state back to 1 without a refresh, so the next left press
        // opens the panel again.
        this.navigationState = 1;
    }

    /**
     * Like the left key it is always consumed; the menu state is refreshed only when leaving state
     * 0.
     */
    public final boolean handleRightKey() {
        if (this.navigationState == 0) {
            this.navigationState = 1;
            MenuNavigator menuNavigator = this.presenter;
            if (menuNavigator != null) {
                menuNavigator.refreshMenuState();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SelectKeyChecker keyChecker = SelectKeyChecker.INSTANCE;
        boolean handled;
        // Only the left and right D-pad keys are intercepted; every other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            handled = handleRightKey();
        } else {
            handled = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? handleLeftKey() : super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            menuNavigator.saveState(outState);
        }
        boolean isInFullscreen;
        menuNavigator = this.presenter;
        LivePlayerController stateHolder;
        // Without a navigator or state holder the flag is saved as false, so onCreate then skips
        // re-entering fullscreen.
        if (menuNavigator == null || (stateHolder = menuNavigator.getStateHolder()) == null) {
            isInFullscreen = false;
        } else {
            isInFullscreen = stateHolder.isInFullscreen();
        }
        outState.putBoolean("fullscreen", isInFullscreen);
        // The section stack is written even when null; onCreate reads it back with getParcelable.
        outState.putParcelable("analyticsSectionStack", this.analyticsSectionStack);
    }

    @Override
    public void onBackPressed() {
        // Back falls through in order: an expanded menu is only refreshed; otherwise the
        // highlighter and then the navigator may consume it, and only when neither does is the
        // leave confirmation added.
        HomeMenuFragment homeMenuFragment = this.menuFragment;
        if (homeMenuFragment == null) {
            throw null;
        }
        MenuNavigator menuNavigator;
        if (!homeMenuFragment.isExpanded()) {
            if (getHighlighter().handleBack()) {
                return;
            }
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                if (menuNavigator.offerBack()) {
                    return;
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The dialog is tagged confirm leave; its confirm ends the activity and its cancel
            // uses the listener's default handling.
            transaction.add(ConfirmDialogFragment.Companion.newInstance(getString(R.string.general_title_confirm_leave), getString(R.string.general_button_confirm_leave), getString(R.string.general_button_cancel_leave), getString(R.string.general_description_confirm_leave), Drawables.ic_lg_icon_power, false, true), "confirm leave");
            transaction.commit();
            return;
        }
        menuNavigator = this.presenter;
        if (menuNavigator != null) {
            menuNavigator.refreshMenuState();
        }
    }

    @Override
    public void onPause() {
        SectionTracker sectionTracker = this.sectionTracker;
        if (sectionTracker == null) {
            throw null;
        }
        // Kept in a field so onResume can restore it and onSaveInstanceState can write it out.
        this.analyticsSectionStack = sectionTracker.saveState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle analyticsSectionStack = this.analyticsSectionStack;
        if (analyticsSectionStack != null) {
            SectionTracker sectionTracker = this.sectionTracker;
            if (sectionTracker != null) {
                sectionTracker.restoreState(analyticsSectionStack);
            } else {
                throw null;
            }
        }
        // The channel id is applied before the station id, each call with the other argument null;
        // both fields are then cleared so a search result is applied once.
        String channelId = this.pendingSearchChannelId;
        MenuNavigator menuNavigator;
        if (channelId != null) {
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                menuNavigator.loadPageWithTitle(channelId, null);
            }
        }
        channelId = this.pendingSearchStationId;
        if (channelId != null) {
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                menuNavigator.loadPageWithTitle(null, channelId);
            }
        }
        this.pendingSearchChannelId = null;
        this.pendingSearchStationId = null;
        // Keys reach the home layout down the focused path: shown again, the page takes the focus back.
        androidx.fragment.app.Fragment page = getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main);
        // menuFragment is read without a null check, relying on setupMenuFragment in onCreate
        // having set it.
        if (page != null && !this.menuFragment.isExpanded()) {
            KeyViewHelper.Companion.attach(page.getView());
        }
    }

    @Override
    public void onStart() {
        // Consuming removes the extra from the intent, so a station id already handled in
        // onNewIntent is not handled again here.
        String consumeStationIdExtra = consumeStationIdExtra();
        super.onStart();
        // Activated here and deactivated in onStop, so the highlighter only runs while the screen
        // is visible.
        getHighlighter().activate();
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            menuNavigator.ensureMenuFragment();
        }
        // A station id is sent to the state holder as an event, then setFullscreen2(false) is
        // applied.
        if (consumeStationIdExtra != null) {
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                LivePlayerController stateHolder = menuNavigator.getStateHolder();
                if (stateHolder != null) {
                    stateHolder.sendEvent(consumeStationIdExtra);
                }
            }
            setFullscreen2(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so consumeStationIdExtra reads this new intent and not the one that
        // first started the activity.
        setIntent(intent);
        // A link opened while the home runs comes here, not to onCreate.
        DeeplinkItem deeplinkItem = DeeplinkUrls.INSTANCE.getDeeplinkItem(intent);
        if (deeplinkItem != null) {
            if (this.presenter != null) {
                deeplinkItem.performAction(this.presenter);
            }
            openDeeplinkSection(deeplinkItem);
        }
        String consumeStationIdExtra = consumeStationIdExtra();
        if (consumeStationIdExtra != null) {
            MenuNavigator menuNavigator = this.presenter;
            if (menuNavigator != null) {
                LivePlayerController stateHolder = menuNavigator.getStateHolder();
                if (stateHolder != null) {
                    stateHolder.sendEvent(consumeStationIdExtra);
                }
            }
            setFullscreen2(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MenuNavigator menuNavigator;
        // The ids are only stored here and applied in onResume.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            String stringExtra;
            Intent resultData = data;
            if (resultData != null) {
                // A missing data intent leaves both ids null, and onResume then does nothing with
                // them.
                stringExtra = resultData.getStringExtra("search_channelId");
            } else {
                stringExtra = null;
            }
            this.pendingSearchChannelId = stringExtra;
            resultData = data;
            if (resultData != null) {
                stringExtra = resultData.getStringExtra("search_stationServiceId");
            } else {
                stringExtra = null;
            }
            this.pendingSearchStationId = stringExtra;
            return;
        }
        // For request code 26, any result other than RESULT_OK is passed to the navigator as a
        // back press.
        if (requestCode == 26 && resultCode != RESULT_OK) {
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                menuNavigator.offerBack();
            }
        }
    }

    /**
     * Returns null when the extra is absent; the extra is removed and the intent set back, so each
     * station id is handed out at most once.
     */
    public final String consumeStationIdExtra() {
        String stringExtra = getIntent().getStringExtra("stationId");
        Intent intent = getIntent();
        intent.removeExtra("stationId");
        setIntent(intent);
        return stringExtra;
    }

    @Override
    public void onStop() {
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            // Counterpart of onStart: the main fragment is reset and the highlighter deactivated
            // before super.onStop.
            menuNavigator.resetMainFragment();
        }
        getHighlighter().deactivate();
        super.onStop();
    }

    @Override
    public void onFocusChanged(boolean isFull) {
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            // The focus flag goes straight to the navigator as whether navigation is allowed.
            menuNavigator.setNavigationAllowed(isFull);
        }
    }

    @Override
    public void onSelected(String section, String collection) {
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            // Sections picked on a page and saved-page links from openDeeplinkSection both load
            // through the navigator here.
            menuNavigator.loadSection(section, collection);
        }
    }

    @Override
    public void showDetail(Channel channel) {
        MenuNavigator menuNavigator = this.presenter;
        // The channel update goes through only when a navigator exists and its home is not hidden.
        if (menuNavigator == null || !menuNavigator.getHomeHidden()) {
            menuNavigator = this.presenter;
            if (menuNavigator != null) {
                LivePlayerController stateHolder = menuNavigator.getStateHolder();
                if (stateHolder != null) {
                    stateHolder.updateChannel(channel.getId());
                }
            }
        }
    }

    /**
     * Whatever the argument, hideHome receives it, the tile is enabled and the menu view fades to
     * transparent; cancelling first stops a running menu animation from overriding the fade.
     */
    public final void setFullscreen2(boolean hasFocus) {
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            menuNavigator.hideHome(hasFocus);
        }
        menuNavigator = this.presenter;
        if (menuNavigator != null) {
            LivePlayerController stateHolder = menuNavigator.getStateHolder();
            if (stateHolder != null) {
                stateHolder.setTileEnabled(true);
            }
        }
        HomeMenuFragment homeMenuFragment = this.menuFragment;
        if (homeMenuFragment == null) {
            throw null;
        }
        View menuView = homeMenuFragment.getView();
        if (menuView != null) {
            ViewPropertyAnimator animate = menuView.animate();
            if (animate != null) {
                animate.cancel();
                animate.alpha(0.0f).start();
            }
        }
    }

    @Override
    public void pausePlayer() {
        LivePlayerController stateHolder;
        MenuNavigator menuNavigator = this.presenter;
        if (menuNavigator != null) {
            stateHolder = menuNavigator.getStateHolder();
            if (stateHolder != null) {
                // With no navigator or state holder, the pause request does nothing.
                stateHolder.pauseFragment();
            }
        }
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {
        // The current channel, if any, is shown in the detail before the tile is enabled and
        // hideHome receives isFullscreen.
        MenuNavigator menuNavigator = this.presenter;
        Channel channel = null;
        if (menuNavigator != null) {
            channel = menuNavigator.currentChannel();
        }
        if (channel != null) {
            showDetail(channel);
        }
        menuNavigator = this.presenter;
        if (menuNavigator != null) {
            LivePlayerController stateHolder = menuNavigator.getStateHolder();
            if (stateHolder != null) {
                stateHolder.setTileEnabled(true);
            }
        }
        menuNavigator = this.presenter;
        if (menuNavigator != null) {
            menuNavigator.hideHome(isFullscreen);
        }
    }

    @Override
    public MenuNavigator getPlayback() {
        // Gives other components the navigator this activity drives, which is null until onCreate
        // has built it.
        return this.presenter;
    }

    @Override
    public void onCancel() {
        ConfirmDialogFragment.ConfirmListener.DefaultImpls.onCancel(this);
    }

    @Override
    public void onConfirm(String tag) {
        // Any confirmation finishes the activity; the tag is not checked.
        finish();
    }

    @Override
    public InlinePlayer getHighlighter() {
        // The property reference at index 0 names the provider property; the value itself comes
        // from providerDelegate.
        Lazy lazy = this.providerDelegate;
        KProperty property = properties[0];
        return (InlinePlayer) lazy.getValue();
    }
}
