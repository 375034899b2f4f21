package app.recordings.ui;

import androidx.fragment.app.Fragment;

import app.overlay.BackHandlerFragment;

import java.util.Iterator;

/**
 * Finds the first BackHandlerFragment and tells it whether the adapter has a restored selection,
 * which then holds the focus. The search order
 * is the fragment, then its activity, then its ancestors nearest first, then the activity's
 * top-level fragments, then children of those with isAdded() true, and last the fragment's own
 * children. The first match wins, and if nothing matches nothing is set.
 */
public final class ScrollTargetResolver implements Runnable {
    @Override
    public final void run() {
        Fragment fragment = this.owner.fragment;
        Object target;
        search: {
            // The fragment itself
            if (fragment instanceof BackHandlerFragment) {
                target = fragment;
                break search;
            }
            // Its activity
            Object activity = fragment.getActivity();
            if (activity instanceof BackHandlerFragment) {
                target = activity;
                break search;
            }
            // Its parent fragments
            Fragment parent = fragment.getParentFragment();
            while (parent != null) {
                if (parent instanceof BackHandlerFragment) {
                    target = parent;
                    break search;
                }
                parent = parent.getParentFragment();
            }
            // The activity's fragments, then their child fragments
            Object hostActivity = fragment.getActivity();
            if (hostActivity instanceof androidx.appcompat.app.AppCompatActivity) {
                Iterable<Fragment> fragments = ((androidx.appcompat.app.AppCompatActivity) hostActivity).getSupportFragmentManager().getFragments();
                Object found = null;
                // Top-level fragments are all checked before any nested one, so a top-level match
                // always beats a child match.
                for (Fragment candidate : fragments) {
                    if (candidate instanceof BackHandlerFragment) {
                        found = candidate;
                        break;
                    }
                }
                if (found == null) {
                    Iterator<Fragment> iterator = fragments.iterator();
                    while (found == null && iterator.hasNext()) {
                        Fragment candidate = iterator.next();
                        if (candidate.isAdded()) {
                            for (Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                if (child instanceof BackHandlerFragment) {
                                    found = child;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (found != null) {
                    target = found;
                    break search;
                }
            }
            // The fragment's own child fragments
            target = null;
            if (fragment.isAdded()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof BackHandlerFragment) {
                        target = child;
                        break;
                    }
                }
            }
        }

        // target may be null here, and then no focus is set.
        BackHandlerFragment handler = (BackHandlerFragment) target;
        if (handler != null) {
            handler.setContentFocus(RecordingsFragment.getAdapter(this.owner.fragment).hasActiveSelection());
        }
    }

    public ScrollTargetResolver(RestoreStateAction owner) {
        super();
        this.owner = owner;
    }

    public final RestoreStateAction owner;
}
