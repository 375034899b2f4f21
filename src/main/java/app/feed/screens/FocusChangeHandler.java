/*
 * Reacts to a focus change on the feed screen. When focus is lost, it first tells the presenter's
 * focus state which callback lost it. Then, once the feed content is ready, it finds the nearest
 * BackHandlerFragment and asks it to request tab focus. Gaining focus does nothing. The search
 * walks outward in a fixed order and stops at the first hit; if nothing is found, no focus request
 * is made.
 */
package app.feed.screens;

import app.overlay.BackHandlerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin two-argument lambda whose inputs are the Boolean focus flag and a data-binding
 * property-changed callback; arity 2 is passed to the Lambda base.
 */
public final class FocusChangeHandler extends Lambda implements Function2<Boolean, androidx.databinding.Observable.OnPropertyChangedCallback, Unit> {
    /**
     * The feed fragment whose presenter and host hierarchy are consulted; it is fixed at
     * construction.
     */
    public final FeedFragment fragment;

    public FocusChangeHandler(FeedFragment feedFragment) {
        super(2);
        this.fragment = feedFragment;
    }

    /**
     * Unboxes the flag and delegates to handleFocus; a null Boolean would throw on unboxing.
     */
    @Override
    public Unit invoke(Boolean bool, androidx.databinding.Observable.OnPropertyChangedCallback target) {
        handleFocus(bool.booleanValue(), target);
        return Unit.INSTANCE;
    }

    public final void handleFocus(boolean hasFocus, androidx.databinding.Observable.OnPropertyChangedCallback target) {
        if (!hasFocus) {
            // The loss is reported to the presenter's focus state before the readiness check, so
            // it happens even when no focus request follows.
            FeedFragment.access$getPresenter(this.fragment).getFocusState().onFocusLost(target);
            // A back handler is asked for focus only when the feed content is ready; otherwise the
            // method ends after notifying the presenter.
            if (FeedFragment.isContentReady(this.fragment)) {
                // Nearest BackHandlerFragment: the fragment itself, its activity, its parents,
                // then the activity's fragments and their children, then its own children.
                androidx.fragment.app.Fragment fragment = this.fragment;
                if (!(fragment instanceof BackHandlerFragment)) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    androidx.fragment.app.Fragment found = (Object) activity instanceof BackHandlerFragment ? (BackHandlerFragment) (Object) activity : null;
                    if (found == null) {
                        // Walks up the parent chain; the loop ends at the first
                        // BackHandlerFragment or at the root, where found is null.
                        found = fragment.getParentFragment();
                        while (found != null && !(found instanceof BackHandlerFragment)) {
                            found = found.getParentFragment();
                        }
                        if (found == null) {
                            androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                            // The activity-wide search needs an AppCompatActivity for its support
                            // fragment manager, so it is skipped for any other activity.
                            androidx.appcompat.app.AppCompatActivity compatActivity = hostActivity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) hostActivity : null;
                            if (compatActivity != null) {
                                // The same list is scanned twice: first for a direct match among
                                // top-level fragments, then among their children.
                                Iterable<androidx.fragment.app.Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                                androidx.fragment.app.Fragment match = null;
                                for (androidx.fragment.app.Fragment candidate : fragments) {
                                    if (candidate instanceof BackHandlerFragment) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match == null) {
                                    for (androidx.fragment.app.Fragment candidate : fragments) {
                                        // Children are checked only for candidates passing isAdded(),
                                        // and only one level deep.
                                        if (candidate.isAdded()) {
                                            for (androidx.fragment.app.Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                                if (child instanceof BackHandlerFragment) {
                                                    match = child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (match != null) {
                                            break;
                                        }
                                    }
                                }
                                found = match;
                            }
                            // As a last resort, the feed fragment's own children are searched, but
                            // only while the fragment is added.
                            if (found == null && fragment.isAdded()) {
                                for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                    if (child instanceof BackHandlerFragment) {
                                        found = child;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // From here, fragment holds the search result, which may be null.
                    fragment = found;
                }
                BackHandlerFragment backHandlerFragment = (BackHandlerFragment) fragment;
                // With no handler found, focus is not requested.
                if (backHandlerFragment != null) {
                    backHandlerFragment.requestTabFocus(true);
                }
            }
        }
    }
}
