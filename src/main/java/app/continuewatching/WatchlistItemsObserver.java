/*
 * Reacts to each watchlist item list it is subscribed to in WatchlistFragment.onStart by switching
 * edit on the nearest BackHandlerFragment. An empty list while the fragment is in selection mode
 * disables edit; a non-empty list after allowsSeek left selection for lack of items
 * (exitedSelection set, selectionMode clear) enables it and clears that flag. Both branches find
 * the handler with the same search and read the fragment's flags through its static accessors.
 */
package app.continuewatching;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.channels.list.ChannelStreamItem;
import app.overlay.BackHandlerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class WatchlistItemsObserver
        extends Lambda
        implements Function1 {

    /**
     * A null list counts as non-empty, so it can only reach the second branch.
     */
    public final void onItemsChanged(List<? extends ChannelStreamItem> items) {
        boolean empty = (items != null && items.isEmpty());
        // Runs on every empty emission during selection mode, not only the first.
        if (empty && WatchlistFragment.getSelectionMode(fragment)) {
            // Nearest BackHandlerFragment: the fragment itself, its parents,
            // the activity's fragments and their children, then its own children.
            Fragment target = fragment;
            search:
            {
                // A fragment that is itself a BackHandlerFragment is used directly and the search
                // is skipped.
                if (!(target instanceof BackHandlerFragment)) {
                    // An activity that is a BackHandlerFragment is taken before any parent
                    // fragment.
                    FragmentActivity activity = target.getActivity();
                    Fragment candidate = (BackHandlerFragment) (Object)
                            (!((Object) activity instanceof BackHandlerFragment) ? null : activity);
                    if (candidate == null) {
                        // Walks up parent fragments; the first BackHandlerFragment ancestor breaks
                        // the loop and becomes the target at the end of the block.
                        candidate = target.getParentFragment();
                        while (true) {
                            if (candidate == null) {
                                // With no such ancestor, the host's support fragment manager is
                                // searched only when the host is an AppCompatActivity; any other
                                // host skips straight to the fragment's own children.
                                FragmentActivity host = target.getActivity();
                                FragmentActivity compatHost = (AppCompatActivity)
                                        (!(host instanceof AppCompatActivity) ? null : host);
                                if (compatHost != null) {
                                    List<Fragment> fragments = compatHost.getSupportFragmentManager().getFragments();
                                    Fragment topLevel = null;
                                    // A top-level BackHandlerFragment is preferred over any child
                                    // found below.
                                    for (Fragment topFragment : fragments) {
                                        if (topFragment instanceof BackHandlerFragment) {
                                            topLevel = topFragment;
                                            break;
                                        }
                                    }
                                    Fragment found;
                                    if (topLevel == null) {
                                        found = null;
                                        for (Fragment topFragment : fragments) {
                                            // Reset for each top-level fragment, so found only
                                            // holds a match from the fragment just scanned; the
                                            // first top-level fragment in list order with a
                                            // matching child wins.
                                            found = null;
                                            // isAdded guards getChildFragmentManager, which throws
                                            // for a fragment not attached to a host.
                                            if (topFragment.isAdded()) {
                                                for (Fragment child : topFragment.getChildFragmentManager().getFragments()) {
                                                    if (child instanceof BackHandlerFragment) {
                                                        found = child;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                    } else {
                                        found = topLevel;
                                    }
                                    if (found != null) {
                                        target = found;
                                        break search;
                                    }
                                }
                                // Last resort: the fragment's own children; if none matches,
                                // target becomes null.
                                Fragment ownChild = null;
                                if (target.isAdded()) {
                                    for (Fragment child : target.getChildFragmentManager().getFragments()) {
                                        if (child instanceof BackHandlerFragment) {
                                            ownChild = child;
                                            break;
                                        }
                                    }
                                }
                                target = ownChild;
                                break search;
                            }
                            if (candidate instanceof BackHandlerFragment) {
                                break;
                            }
                            candidate = candidate.getParentFragment();
                        }
                    }
                    target = candidate;
                }
            }

            // A null target means no BackHandlerFragment was found and edit is left unchanged.
            BackHandlerFragment handler = (BackHandlerFragment) target;
            if (handler != null) {
                handler.setEditEnabled(false);
            }
        } else if (WatchlistFragment.getExitedSelection(fragment)
                   && !empty && !WatchlistFragment.getSelectionMode(fragment)) {
            // Re-enables edit when items are back after allowsSeek left selection for lack of
            // items; the search below repeats the one above step for step.
            Fragment target = fragment;
            search:
            {
                if (!(target instanceof BackHandlerFragment)) {
                    FragmentActivity activity = target.getActivity();
                    Fragment candidate = (BackHandlerFragment) (Object)
                            (!((Object) activity instanceof BackHandlerFragment) ? null : activity);
                    if (candidate == null) {
                        candidate = target.getParentFragment();
                        while (true) {
                            if (candidate == null) {
                                FragmentActivity host = target.getActivity();
                                FragmentActivity compatHost = (AppCompatActivity)
                                        (!(host instanceof AppCompatActivity) ? null : host);
                                // As above, only an AppCompatActivity host has its support
                                // fragments searched.
                                if (compatHost != null) {
                                    List<Fragment> fragments = compatHost.getSupportFragmentManager().getFragments();
                                    Fragment topLevel = null;
                                    for (Fragment topFragment : fragments) {
                                        if (topFragment instanceof BackHandlerFragment) {
                                            topLevel = topFragment;
                                            break;
                                        }
                                    }
                                    Fragment found;
                                    if (topLevel == null) {
                                        found = null;
                                        for (Fragment topFragment : fragments) {
                                            // Reset per top-level fragment, so a match is kept
                                            // only from the one just scanned.
                                            found = null;
                                            if (topFragment.isAdded()) {
                                                for (Fragment child : topFragment.getChildFragmentManager().getFragments()) {
                                                    if (child instanceof BackHandlerFragment) {
                                                        found = child;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                    } else {
                                        found = topLevel;
                                    }
                                    if (found != null) {
                                        target = found;
                                        break search;
                                    }
                                }
                                Fragment ownChild = null;
                                // Guards getChildFragmentManager against an unattached fragment.
                                if (target.isAdded()) {
                                    for (Fragment child : target.getChildFragmentManager().getFragments()) {
                                        if (child instanceof BackHandlerFragment) {
                                            ownChild = child;
                                            break;
                                        }
                                    }
                                }
                                target = ownChild;
                                break search;
                            }
                            if (candidate instanceof BackHandlerFragment) {
                                break;
                            }
                            candidate = candidate.getParentFragment();
                        }
                    }
                    target = candidate;
                }
            }

            // No handler found leaves edit disabled, but exitedSelection is still cleared below.
            BackHandlerFragment handler = (BackHandlerFragment) target;
            if (handler != null) {
                handler.setEditEnabled(true);
            }

            // Cleared so edit is re-enabled once per exit, until allowsSeek sets the flag again.
            WatchlistFragment.setExitedSelection(fragment, false);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // The unchecked cast accepts any List; a non-List argument throws ClassCastException here.
        onItemsChanged((List<? extends ChannelStreamItem>) p1);
        return Unit.INSTANCE;
    }

    /**
     * Holds the fragment whose flags and hierarchy each call inspects; created in
     * WatchlistFragment.onStart.
     */
    public WatchlistItemsObserver(WatchlistFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final WatchlistFragment fragment;
}
