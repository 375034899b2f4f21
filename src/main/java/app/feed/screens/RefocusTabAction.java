/*
 * Finds the nearest HomeComponent around a feed layout fragment and asks its MenuNavigator to
 * reload the home entries. The search checks the fragment itself, then its activity and its parent
 * chain. After that come the activity's top-level fragments, their children one level down, and
 * finally the fragment's own children; the first match wins. If no component is found, or the
 * component has no navigator, nothing happens.
 */
package app.feed.screens;

import app.home.HomeComponent;
import app.home.menu.MenuNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument Kotlin lambda whose result is Unit.
 */
public final class RefocusTabAction extends Lambda<Unit> implements Function0<Unit> {
    public final FeedLayoutFragment fragment;

    @Override
    public Unit invoke() {
        refocusTab();
        return Unit.INSTANCE;
    }

    public final void refocusTab() {
        // Nearest HomeComponent: the fragment itself, its activity, its parents,
        // then the activity's fragments and their children, then its own children.
        FeedLayoutFragment fragment = this.fragment;
        Object found = fragment;
        if (!(found instanceof HomeComponent)) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // The activity is checked before any parent fragment, so an activity implementing
            // HomeComponent wins over a nearer parent.
            found = activity instanceof HomeComponent ? (HomeComponent) activity : null;
            if (found == null) {
                androidx.fragment.app.Fragment parent = fragment.getParentFragment();
                // Climbs until a parent implements HomeComponent or the chain ends with null.
                while (parent != null && !(parent instanceof HomeComponent)) {
                    parent = parent.getParentFragment();
                }
                found = parent;
                if (found == null) {
                    androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                    // The activity-wide search needs the support fragment manager, so it runs only
                    // for an AppCompatActivity.
                    androidx.appcompat.app.AppCompatActivity compatActivity = hostActivity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) hostActivity : null;
                    if (compatActivity != null) {
                        Iterable<androidx.fragment.app.Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                        HomeComponent match = null;
                        // Top-level fragments are scanned fully before any child, so a top-level
                        // match beats a child of an earlier fragment.
                        for (androidx.fragment.app.Fragment candidate : fragments) {
                            if (candidate instanceof HomeComponent) {
                                match = (HomeComponent) candidate;
                                break;
                            }
                        }
                        if (match == null) {
                            for (androidx.fragment.app.Fragment candidate : fragments) {
                                // Children are searched only for candidates passing isAdded(), and only
                                // one level deep.
                                if (candidate.isAdded()) {
                                    for (androidx.fragment.app.Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                        if (child instanceof HomeComponent) {
                                            match = (HomeComponent) child;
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
                    // The fragment's own children are checked only when nothing else matched and
                    // the fragment is added.
                    if (found == null && fragment.isAdded()) {
                        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                            if (child instanceof HomeComponent) {
                                found = child;
                                break;
                            }
                        }
                    }
                }
            }
        }
        HomeComponent homeComponent = (HomeComponent) found;
        if (homeComponent != null) {
            // getPlayback may return null, in which case no reload happens.
            MenuNavigator playback = homeComponent.getPlayback();
            if (playback != null) {
                playback.reloadHomeEntries();
            }
        }
    }

    /**
     * Keeps the fragment; its hierarchy is searched only when the action is invoked, so the result
     * reflects the hierarchy at that moment.
     */
    public RefocusTabAction(FeedLayoutFragment feedLayoutFragment) {
        super(0);
        fragment = feedLayoutFragment;
    }
}
