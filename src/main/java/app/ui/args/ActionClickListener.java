/*
 * Handles a click by finding a StillWatchingEvents receiver related to the held VodOptionsFragment
 * and calling its onComplete. The first match in the search order wins, and later places are not
 * checked. The lookup runs afresh on every click, so a receiver added or removed after
 * construction is seen on the next click. When nothing matches, the click has no effect.
 */
package app.ui.args;

import android.view.View;

import app.breadcrumb.StillWatchingEvents;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; every lookup starts from this fragment.
     */
    public final VodOptionsFragment fragment;

    public ActionClickListener(final VodOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public final void onClick(final View v) {
        // look for a listener: the fragment, the activity, the parent fragments,
        // the activity's fragments and their children, then the fragment's children
        StillWatchingEvents listener = null;
        // Casting through Object keeps this instanceof check legal whatever the static type of
        // fragment is.
        if ((((Object) this.fragment) instanceof StillWatchingEvents)) {
            listener = (StillWatchingEvents) (Object) this.fragment;
        } else if ((this.fragment.getActivity() instanceof StillWatchingEvents)) {
            listener = (StillWatchingEvents) this.fragment.getActivity();
        } else {
            Fragment parent = this.fragment.getParentFragment();
            // Stops at the nearest getParentFragment() ancestor that implements
            // StillWatchingEvents; null means no ancestor does.
            while (parent != null && !(parent instanceof StillWatchingEvents)) {
                parent = parent.getParentFragment();
            }
            if (parent != null) {
                listener = (StillWatchingEvents) parent;
            } else {
                // getActivity() may be null once the fragment is detached; instanceof is then
                // false, so the search drops straight to the fragment's own children.
                final FragmentActivity activity = this.fragment.getActivity();
                if (activity instanceof AppCompatActivity) {
                    // The first pass checks only top-level fragments, so a top-level match beats a
                    // child of an earlier fragment even when the child comes first in order.
                    final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                    for (Fragment candidate : fragments) {
                        if (candidate instanceof StillWatchingEvents) {
                            listener = (StillWatchingEvents) candidate;
                            break;
                        }
                    }
                    if (listener == null) {
                        for (Fragment candidate : fragments) {
                            // Only candidates passing isAdded() have their
                            // getChildFragmentManager() children searched. The first child match
                            // ends both loops.
                            if (candidate.isAdded()) {
                                for (Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                    if (child instanceof StillWatchingEvents) {
                                        listener = (StillWatchingEvents) child;
                                        break;
                                    }
                                }
                                if (listener != null) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The fragment's own children are searched last, and only when isAdded() is true on
                // the fragment.
                if (listener == null && this.fragment.isAdded()) {
                    for (Fragment child : this.fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof StillWatchingEvents) {
                            listener = (StillWatchingEvents) child;
                            break;
                        }
                    }
                }
            }
        }

        // A null listener means no place in the search matched, and the click is ignored.
        if (listener != null) {
            listener.onComplete();
        }
    }

}
