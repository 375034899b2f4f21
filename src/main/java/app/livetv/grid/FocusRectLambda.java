/*
 * A two-argument callback tied to one LiveTvFragment that turns a focused item id and its
 * on-screen Rect into an action. invoke casts its arguments to String and Rect and hands them to
 * applyFocusRect. Without a session, it asks the fragment's adapter to load the listing. With a
 * session, it searches for a ScreenHost in the same order as the ChannelFilterFragment lookup, and
 * if that host has a ScreenHighlighter, it highlights the id at the rect. A failed search or a
 * null highlighter draws nothing.
 */
package app.livetv.grid;

import android.graphics.Rect;

import app.inline.player.ScreenHighlighter;
import app.inline.player.ScreenHost;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FocusRectLambda extends Lambda implements Function2 {

    /**
     * The fragment whose session, adapter and fragment tree applyFocusRect uses. It is fixed at
     * construction.
     */
    public final LiveTvFragment fragment;

    public FocusRectLambda(LiveTvFragment liveTvFragment) {
        // Arity 2 matches invoke(Object, Object), the entry point callers use.
        super(2);
        fragment = liveTvFragment;
    }

    public final void applyFocusRect(String id, Rect rect) {
        // Without a session the channel's current listing opens in detail. The rect is ignored and
        // no highlight is drawn.
        if (this.fragment.getViewModel().isAnonymous()) {
            // The id is passed on as the listing to load, and rect plays no part in this path.
            LiveTvFragment.access$getAdapter$p(this.fragment).loadListing(id);
        } else {
            // Looks for a screen host on the fragment, its activity, its parent fragments,
            // then the host activity's fragments and their children, then the fragment's children.
            LiveTvFragment fragment = this.fragment;
            // The fragment itself is the first candidate, checked before its activity.
            Object found = fragment;
            if (!(found instanceof ScreenHost)) {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                found = (ScreenHost) (!(activity instanceof ScreenHost) ? null : activity);
                if (found == null) {
                    androidx.fragment.app.Fragment parent = fragment.getParentFragment();
                    found = parent;
                    while (true) {
                        if (found == null) {
                            androidx.fragment.app.FragmentActivity currentActivity = fragment.getActivity();
                            // Only an AppCompatActivity host has its fragments searched. Otherwise
                            // the search moves on to the fragment's own children.
                            androidx.fragment.app.FragmentActivity hostActivity = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                            if (hostActivity != null) {
                                Iterable fragments = hostActivity.getSupportFragmentManager().getFragments();
                                Iterator iterator = fragments.iterator();
                                Object candidate;
                                // Leaves candidate as the first top-level host fragment that is a
                                // ScreenHost, or null.
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                } while (!((androidx.fragment.app.Fragment) candidate instanceof ScreenHost));
                                androidx.fragment.app.Fragment topLevelMatch = (androidx.fragment.app.Fragment) candidate;
                                ScreenHost match;
                                if (topLevelMatch == null) {
                                    Iterator nestedIterator = fragments.iterator();
                                    // A second pass over the same list stops at the first added
                                    // fragment that has a ScreenHost child. Fragments that are not
                                    // added set match to null, and the scan continues.
                                    do {
                                        if (!nestedIterator.hasNext()) {
                                            match = null;
                                            break;
                                        }
                                        androidx.fragment.app.Fragment hostFragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                                        if (hostFragment.isAdded()) {
                                            Iterator<androidx.fragment.app.Fragment> childIterator = hostFragment.getChildFragmentManager().getFragments().iterator();
                                            while (true) {
                                                Object child;
                                                if (childIterator.hasNext()) {
                                                    child = childIterator.next();
                                                    if (!((androidx.fragment.app.Fragment) child instanceof ScreenHost)) {
                                                        continue;
                                                    }
                                                } else {
                                                    child = null;
                                                }
                                                match = (ScreenHost) child;
                                                break;
                                            }
                                        } else {
                                            match = null;
                                        }
                                    } while (match == null);
                                } else {
                                    match = (ScreenHost) topLevelMatch;
                                }
                                // A host match becomes found and leaves the walk at once, skipping
                                // the search of the fragment's own children.
                                if (match != null) {
                                    found = match;
                                    break;
                                }
                            }
                            // The fragment's own children are the last place searched, and only
                            // while the fragment is added.
                            if (fragment.isAdded()) {
                                Iterator<androidx.fragment.app.Fragment> ownChildIterator = fragment.getChildFragmentManager().getFragments().iterator();
                                while (true) {
                                    Object child;
                                    if (ownChildIterator.hasNext()) {
                                        child = ownChildIterator.next();
                                        if (!((androidx.fragment.app.Fragment) child instanceof ScreenHost)) {
                                            continue;
                                        }
                                    } else {
                                        child = null;
                                    }
                                    found = (ScreenHost) child;
                                    break;
                                }
                            } else {
                                found = null;
                            }
                            // An own-child match ends the walk with that child. Otherwise found is
                            // set to null and the walk ends with no host.
                            if (found != null) {
                                break;
                            }
                            found = null;
                            break;
                        }
                        // An ancestor that is a ScreenHost ends the walk and becomes the host.
                        if (found instanceof ScreenHost) {
                            break;
                        }
                        // The ancestor is not a ScreenHost, so the walk steps to its getParentFragment() and
                        // checks again.
                        parent = parent.getParentFragment();
                        found = parent;
                    }
                }
            }
            // found is null or passed an instanceof ScreenHost check, so this cast cannot throw.
            ScreenHost screenHost = (ScreenHost) found;
            if (screenHost != null) {
                ScreenHighlighter highlighter = screenHost.getHighlighter();
                // A host without a highlighter returns null here, and nothing is drawn.
                if (highlighter != null) {
                    highlighter.highlight(id, rect);
                }
            }
        }
    }

    @Override
    public Object invoke(Object id, Object rect) {
        // Arguments of another type throw ClassCastException here. The return value is always
        // Unit.INSTANCE.
        applyFocusRect((String) id, (Rect) rect);
        return Unit.INSTANCE;
    }
}
