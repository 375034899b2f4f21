/*
 * Manages the single player fragment in the host's player container and relays menu events to it.
 * showPlayer picks the player kind from the first layout the permissions allow and installs it,
 * while hidePlayer and restoreFragment drop or re-adopt it. The other methods forward back, focus,
 * mute, channel and station calls, most of them only to a linear player. The isActive flag gates
 * the playback calls, and the tracker receives a "liveTile" extra of "True" or "False".
 */
package app.home.menu;

import app.base2.ResourceIds;
import app.account.model.SessionPermissions;
import app.home.live.AbstractPlayerFragment;
import app.home.live.AnonymousPlayerFragment;
import app.listing.manager.ListingCallback;
import app.overlay.BackHandler;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.state2.MuteListener;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LivePlayerController implements BackHandler {
    /**
     * Null while no player is installed. Methods that forward to the player then skip the call,
     * though setTileEnabled and updateChannel still report to the tracker.
     */
    public AbstractPlayerFragment currentFragment;
    public final FragmentActivity fragmentManager;
    public final ListingCallback tracker;
    /**
     * Starts true. showPlayer resets it to true, and to false for an anonymous player; sendEvent,
     * updateChannel and pauseFragment reach the player only while it is true.
     */
    public boolean isActive;

    public LivePlayerController(FragmentActivity fragmentManager, ListingCallback tracker) {
        this.fragmentManager = fragmentManager;
        this.tracker = tracker;
        this.isActive = true;
    }

    public final void showPlayer(MenuEntry entry, SessionPermissions permissions) {
        // The flag is reset before the early return, so calling showPlayer while a player exists
        // re-activates it without any onPlayerShown callback.
        this.isActive = true;
        if (this.currentFragment != null) {
            return;
        }
        // If layouts is null or none of them matches the permissions, no player is installed and
        // currentFragment stays null.
        Iterable layouts = entry.getLayouts();
        if (layouts != null) {
            ListingConfig listingConfig = null;
            for (Object layout : layouts) {
                if (((ListingConfig) layout).matches(permissions)) {
                    listingConfig = (ListingConfig) layout;
                    break;
                }
            }
            if (listingConfig != null) {
                AbstractPlayerFragment player;
                // The linear player is the default. hasPlayer null or TRUE gives linear, and FALSE
                // with no alternative URI also gives linear. Only FALSE together with a URI gives
                // the anonymous player, which also turns isActive off.
                if (!Intrinsics.areEqual(listingConfig.getStyle().getHasPlayer(), Boolean.FALSE) || listingConfig.getStyle().getAlternativeJalretoUri() == null) {
                    this.tracker.onExtras(MapsKt.mapOf(TuplesKt.to("liveTile", "True")));
                    player = LinearPlayerFragment.Companion.newInstance(0);
                } else {
                    this.isActive = false;
                    player = AnonymousPlayerFragment.companion.newInstance(listingConfig.getStyle().getAlternativeJalretoUri());
                }
                this.currentFragment = player;
                FragmentTransaction transaction = this.fragmentManager.getSupportFragmentManager().beginTransaction();
                // replace swaps out whatever occupies the container, and the immediate commit
                // makes the new player live before showPlayer returns.
                transaction.replace(ResourceIds.fragment_player, player);
                transaction.commitNowAllowingStateLoss();
            }
        }
    }

    public final void hidePlayer() {
        AbstractPlayerFragment fragment = this.currentFragment;
        if (fragment != null) {
            FragmentTransaction transaction = this.fragmentManager.getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
            // Cleared after removal so that a later showPlayer installs a fresh player instead of
            // returning early.
            this.currentFragment = null;
        }
    }

    public final boolean isInFullscreen() {
        AbstractPlayerFragment player = this.currentFragment;
        boolean fullscreen = true;
        LinearPlayerFragment linearPlayerFragment = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player);
        // Only a linear player reporting isPinUnlocked yields true; no player, or a non-linear
        // one, yields false.
        if (linearPlayerFragment == null || !linearPlayerFragment.isPinUnlocked()) {
            fullscreen = false;
        }
        return fullscreen;
    }

    public final void restoreFragment() {
        // Fills only an empty field, adopting whatever fragment sits in the player container; a
        // reference already held is never replaced.
        if (this.currentFragment == null) {
            this.currentFragment = (AbstractPlayerFragment) this.fragmentManager.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_player);
        }
    }

    public final void pauseFragment() {
        // Only a linear player in the active state gets onSessionExpired; an inactive or anonymous
        // player is left alone.
        if (this.isActive) {
            AbstractPlayerFragment player = this.currentFragment;
            LinearPlayerFragment linearPlayerFragment = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player);
            if (linearPlayerFragment != null) {
                linearPlayerFragment.onSessionExpired();
            }
        }
    }

    @Override
    public boolean offerBack() {
        // Back is consumed only when a player exists and handles back itself. With no player the
        // result is false, leaving back to the caller.
        BackHandler backHandler = this.currentFragment;
        return backHandler != null && backHandler.offerBack();
    }

    public final void setActive(boolean active) {
        // Repeating the current value does nothing. onPlayerShown and onPlayerHidden therefore
        // fire only on a real change, and only when a player exists.
        if (this.isActive != active) {
            this.isActive = active;
            if (active) {
                AbstractPlayerFragment player = this.currentFragment;
                if (player != null) {
                    player.onPlayerShown();
                    return;
                }
                return;
            }
            AbstractPlayerFragment player = this.currentFragment;
            if (player != null) {
                player.onPlayerHidden();
            }
        }
    }

    /**
     * Skipped when isHidden() is true, when inactive, or when the player is not linear.
     */
    public final void sendEvent(String stationId) {
        LinearPlayerFragment linearPlayerFragment;
        AbstractPlayerFragment player = this.currentFragment;
        // hidden stays true only for a linear player whose isHidden() is true. A missing or
        // non-linear player counts as not hidden, and the second cast below then filters it out.
        boolean hidden = true;
        LinearPlayerFragment linearPlayer = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player);
        if (linearPlayer == null || !linearPlayer.isHidden()) {
            hidden = false;
        }
        if (!hidden && this.isActive && (linearPlayerFragment = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player)) != null) {
            linearPlayerFragment.playStationIfAllowed(stationId);
        }
    }

    public final void setTileEnabled(boolean muted) {
        // muted true reports "False" and false reports "True". The tracker is told even when no
        // player exists, before the mute state is forwarded.
        this.tracker.onExtras(MapsKt.mapOf(TuplesKt.to("liveTile", muted ? "False" : "True")));
        MuteListener muteListener = this.currentFragment;
        if (muteListener != null) {
            muteListener.onMutedChanged(muted);
        }
    }

    public final String getTitle() {
        String stationId;
        AbstractPlayerFragment player = this.currentFragment;
        LinearPlayerFragment linearPlayerFragment = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player);
        // Only a linear player has a station id to return; otherwise, or when that id is null, the
        // result is null.
        return (linearPlayerFragment == null || (stationId = linearPlayerFragment.getStationId()) == null) ? null : stationId;
    }

    public final void updateChannel(String channelId) {
        LinearPlayerFragment linearPlayerFragment;
        AbstractPlayerFragment player = this.currentFragment;
        boolean hidden = true;
        LinearPlayerFragment linearPlayer = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player);
        if (linearPlayer == null || !linearPlayer.isHidden()) {
            hidden = false;
        }
        // Tracking happens whenever isHidden() is false. The channel (a channel id, as loadStation
        // takes it) is tuned only while active.
        if (!hidden) {
            // The tile value follows isInFullscreen: a linear player reporting isPinUnlocked gives
            // "False", and anything else gives "True".
            this.tracker.onExtras(MapsKt.mapOf(TuplesKt.to("liveTile", isInFullscreen() ? "False" : "True")));
            if (this.isActive && (linearPlayerFragment = (LinearPlayerFragment) (!(player instanceof LinearPlayerFragment) ? null : player)) != null) {
                linearPlayerFragment.loadStation(channelId);
            }
        }
    }
}
