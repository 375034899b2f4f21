/*
 * Callback run when a Unit result arrives. It loads episodes for listingId, flips the fragment's
 * singleRecording flag and rebuilds the options, then reports the programme and the new flag to a
 * TrackChangeListener. Most of the method searches for that listener, and the first match found is
 * the one notified. If no listener turns up anywhere, the toggle and rebuild still happen, but
 * nobody is notified.
 */
package app.detail.options;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.drm.status.Listing;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackTargetHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;
    public final String listingId;
    public final Listing programme;

    public final void invoke(Unit unit) {
        // Episodes are requested before the flag is toggled, and the listener later receives the
        // toggled value.
        DetailOptionsFragment.loadEpisodesOf(this.fragment, this.listingId);
        // XOR with true inverts the flag: false becomes true and true becomes false.
        this.fragment.setSingleRecording(true ^ this.fragment.isSingleRecording());
        this.fragment.updateItems();
        DetailOptionsFragment detailOptionsFragment = this.fragment;
        // Looks for a listener: the fragment itself, its activity, its parent fragments,
        // then the activity's fragments (and their children), then this fragment's children.
        Object candidate = detailOptionsFragment;
        if (!(candidate instanceof TrackChangeListener)) {
            FragmentActivity activity = detailOptionsFragment.getActivity();
            // An activity that does not implement the listener yields null here, which moves the
            // search on to the parent fragments.
            candidate = (TrackChangeListener) (!(activity instanceof TrackChangeListener) ? null : activity);
            if (candidate == null) {
                Fragment parent = detailOptionsFragment.getParentFragment();
                // The loop walks up the ancestor chain: while candidate is non-null it is a parent
                // fragment, and a null value means the chain is exhausted.
                candidate = parent;
                while (true) {
                    // Fallback branch, reached only when no ancestor matched. Every path through
                    // it ends the loop with a listener or with null.
                    if (candidate == null) {
                        FragmentActivity currentActivity = detailOptionsFragment.getActivity();
                        // The activity's fragment lists are searched only when the activity is an
                        // AppCompatActivity; otherwise the search skips straight to this
                        // fragment's children.
                        FragmentActivity appCompatActivity = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                        if (appCompatActivity != null) {
                            // First pass: the first fragment in the support manager that
                            // implements the listener wins.
                            Iterable fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                            Iterator iterator = fragments.iterator();
                            Object next;
                            do {
                                if (!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                            } while (!((Fragment) next instanceof TrackChangeListener));
                            Fragment topLevelMatch = (Fragment) next;
                            TrackChangeListener trackChangeListener;
                            // Second pass, used only when the first pass found nothing: it goes
                            // through the same fragments again and looks among the child fragments
                            // of each added one. A fragment that is not added, or that has no
                            // matching child, leaves the result null, and the scan moves on.
                            if (topLevelMatch == null) {
                                Iterator outerIterator = fragments.iterator();
                                do {
                                    if (!outerIterator.hasNext()) {
                                        trackChangeListener = null;
                                        break;
                                    }
                                    Fragment child = (Fragment) outerIterator.next();
                                    if (child.isAdded()) {
                                        Iterator<Fragment> innerIterator = child.getChildFragmentManager().getFragments().iterator();
                                        while (true) {
                                            Object nested;
                                            if (innerIterator.hasNext()) {
                                                nested = innerIterator.next();
                                                if (!((Fragment) nested instanceof TrackChangeListener)) {
                                                    continue;
                                                }
                                            } else {
                                                nested = null;
                                            }
                                            trackChangeListener = (TrackChangeListener) nested;
                                            break;
                                        }
                                    } else {
                                        trackChangeListener = null;
                                    }
                                } while (trackChangeListener == null);
                            } else {
                                trackChangeListener = (TrackChangeListener) topLevelMatch;
                            }
                            // For example, if the activity holds fragment A, which is not a
                            // listener but is added and has a listener child C, then the first
                            // pass finds nothing, the second pass returns C, and the loop ends
                            // with C.
                            if (trackChangeListener != null) {
                                candidate = trackChangeListener;
                                break;
                            }
                        }
                        // Last resort: the first matching child of this fragment, checked only
                        // while the fragment is added.
                        if (detailOptionsFragment.isAdded()) {
                            Iterator<Fragment> childIterator = detailOptionsFragment.getChildFragmentManager().getFragments().iterator();
                            while (true) {
                                Object child;
                                if (childIterator.hasNext()) {
                                    child = childIterator.next();
                                    if (!((Fragment) child instanceof TrackChangeListener)) {
                                        continue;
                                    }
                                } else {
                                    child = null;
                                }
                                candidate = (TrackChangeListener) child;
                                break;
                            }
                        } else {
                            candidate = null;
                        }
                        if (candidate != null) {
                            break;
                        }
                        // Reached when the child search also failed, so no listener is notified.
                        candidate = null;
                        break;
                    }
                    // An ancestor that implements the listener ends the walk; otherwise the search
                    // moves one level further up.
                    if (candidate instanceof TrackChangeListener) {
                        break;
                    }
                    parent = parent.getParentFragment();
                    candidate = parent;
                }
            }
        }
        TrackChangeListener trackChangeListener3 = (TrackChangeListener) candidate;
        if (trackChangeListener3 != null) {
            // The listener receives the value after the toggle, so a flag that was false arrives
            // as true.
            trackChangeListener3.onTrackChanged(this.programme, this.fragment.isSingleRecording());
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Unit) obj);
        return Unit.INSTANCE;
    }

    public PlaybackTargetHandler(DetailOptionsFragment detailOptionsFragment, String listingId, Listing listing) {
        super(1);
        this.fragment = detailOptionsFragment;
        this.listingId = listingId;
        this.programme = listing;
    }
}
