/*
 * Zero-argument function that finds a HomeComponent reachable from a page fragment and asks that
 * component's playback navigator to reload the home entries. When no component or no navigator is
 * found it does nothing, so it never throws for a missing component. The search order is a chain
 * of fallbacks, and each step runs only when the earlier steps found nothing.
 */
package app.home.live;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.home.HomeComponent;
import app.home.menu.MenuNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StopPlayerAction extends Lambda implements Function0 {
    public final PageFragment fragment;

    @Override
    public Object invoke() {
        this.stopPlayer();
        return Unit.INSTANCE;
    }

    public final void stopPlayer() {
        PageFragment owner = this.fragment;

        // Looks for the home component on the fragment, its activity, its parent fragments,
        // the activity's fragments and their children, and finally the fragment's children
        Object component = owner;
        // The fragment itself is checked first, and then its activity.
        if (!(component instanceof HomeComponent)) {
            FragmentActivity activity = owner.getActivity();
            component = activity instanceof HomeComponent ? activity : null;
            if (component == null) {
                Fragment parent = owner.getParentFragment();
                // Walks up the parent chain until an implementer or the top is reached.
                while (parent != null && !(parent instanceof HomeComponent)) {
                    parent = parent.getParentFragment();
                }
                component = parent;

                if (component == null) {
                    FragmentActivity host = owner.getActivity();
                    AppCompatActivity appCompatActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
                    HomeComponent found = null;
                    if (appCompatActivity != null) {
                        // Every top-level fragment is checked before any child, so a top-level
                        // match wins over a child of an earlier fragment.
                        List<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                        for (Fragment candidate : fragments) {
                            if (candidate instanceof HomeComponent) {
                                found = (HomeComponent) candidate;
                                break;
                            }
                        }

                        if (found == null) {
                            for (Fragment candidate : fragments) {
                                // Only added fragments have their child managers searched, and the
                                // outer loop ends at the first child match.
                                if (candidate.isAdded()) {
                                    for (Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                        if (child instanceof HomeComponent) {
                                            found = (HomeComponent) child;
                                            break;
                                        }
                                    }
                                }
                                if (found != null) {
                                    break;
                                }
                            }
                        }
                    }

                    // The fragment's own children are searched last, and only while it is added.
                    if (found == null && owner.isAdded()) {
                        for (Fragment child : owner.getChildFragmentManager().getFragments()) {
                            if (child instanceof HomeComponent) {
                                found = (HomeComponent) child;
                                break;
                            }
                        }
                    }

                    component = found;
                }
            }
        }

        HomeComponent homeComponent = (HomeComponent) component;
        // A null component or a null playback navigator ends the action quietly.
        if (homeComponent != null) {
            MenuNavigator menuNavigator = homeComponent.getPlayback();
            if (menuNavigator != null) {
                menuNavigator.reloadHomeEntries();
            }
        }
    }

    public StopPlayerAction(PageFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
