/*
 * Turns the closing of the failure dialog built in SkoOptInFragment.onFailure into an onCancel
 * call on the first OptInCallback found for that fragment. onDismiss searches in a fixed order:
 * the fragment, its activity, its ancestors, the activity's top-level fragments and their
 * children, then the fragment's own children. ReplayErrorHandler and the opt-in fragments use the
 * same order. The listener holds only the fragment passed in, so each dismiss searches again
 * against the fragment's current attachment.
 */
package app.onboarding2;

import android.content.DialogInterface;

import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs however the failure dialog from SkoOptInFragment closes and turns that into onCancel on the
 * first callback found.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * The fragment whose surroundings are searched. It is read once per dismiss and never
     * reassigned after construction.
     */
    public final SkoOptInFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Same first-match order as the replay error path: the fragment, its FragmentActivity,
        // ancestors via getParentFragment(), then the activity-wide fallback.
        SkoOptInFragment fragment = this.fragment;
        // Look for an OptInCallback on the fragment, its activity, its parent fragments or the activity's fragments.
        Object listener = fragment;
        // A fragment that implements OptInCallback itself stops the search here and receives
        // onCancel directly.
        if (!(listener instanceof OptInCallback)) {
            FragmentActivity activity = fragment.getActivity();
            // The conditional cast gives null for a detached fragment or for an activity that does
            // not implement OptInCallback, and that null sends the search on to the ancestors.
            listener = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
            if (listener == null) {
                Fragment parent = fragment.getParentFragment();
                listener = parent;
                // Each pass checks one ancestor. A null listener means the chain has ended and the
                // activity-wide fallback runs, an OptInCallback ancestor ends the loop, and
                // anything else moves one level up. For example, with a plain parent P whose own
                // parent Q implements OptInCallback, the second pass stops on Q.
                while (true) {
                    // Ancestors are exhausted here. Top-level OptInCallback fragments in the
                    // AppCompatActivity list are preferred, and children are searched only under
                    // entries for which isAdded() holds, in list order.
                    if (listener == null) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        // Only an AppCompatActivity is searched through getSupportFragmentManager
                        // here, so any other host skips straight to the fragment's own children.
                        FragmentActivity appCompatActivity = (AppCompatActivity) (!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                        if (appCompatActivity != null) {
                            Iterable fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                            Iterator iterator = fragments.iterator();
                            Object candidate;
                            // Stops at the first top-level fragment that implements OptInCallback.
                            // candidate stays null when the list has none.
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                            } while (!((Fragment) candidate instanceof OptInCallback));
                            Fragment match = (Fragment) candidate;
                            OptInCallback callback;
                            if (match == null) {
                                Iterator fragmentIterator = fragments.iterator();
                                // Keeps going past fragments with no matching child and past
                                // fragments for which isAdded() is false, so it ends only on a
                                // match or when the list runs out.
                                do {
                                    if (!fragmentIterator.hasNext()) {
                                        callback = null;
                                        break;
                                    }
                                    Fragment added = (Fragment) fragmentIterator.next();
                                    if (added.isAdded()) {
                                        Iterator<Fragment> children = added.getChildFragmentManager().getFragments().iterator();
                                        // Takes the first child that implements OptInCallback, or
                                        // null when the child list holds none.
                                        while (true) {
                                            Object child;
                                            if (children.hasNext()) {
                                                child = children.next();
                                                if (!((Fragment) child instanceof OptInCallback)) {
                                                    continue;
                                                }
                                            } else {
                                                child = null;
                                            }
                                            callback = (OptInCallback) child;
                                            break;
                                        }
                                    } else {
                                        callback = null;
                                    }
                                } while (callback == null);
                            } else {
                                callback = (OptInCallback) match;
                            }
                            // A null callback here falls through to the own-children search
                            // instead of ending the loop.
                            if (callback != null) {
                                listener = callback;
                                break;
                            }
                        }
                        // Final fallback is the fragment's own children, tried only when isAdded()
                        // holds. Otherwise the search ends with no callback.
                        if (fragment.isAdded()) {
                            Iterator<Fragment> iterator = fragment.getChildFragmentManager().getFragments().iterator();
                            while (true) {
                                Object child;
                                if (iterator.hasNext()) {
                                    child = iterator.next();
                                    if (!((Fragment) child instanceof OptInCallback)) {
                                        continue;
                                    }
                                } else {
                                    child = null;
                                }
                                listener = (OptInCallback) child;
                                break;
                            }
                        } else {
                            listener = null;
                        }
                        if (listener != null) {
                            break;
                        }
                        // Reached only when nothing matched anywhere. The break then leads to the
                        // null check below.
                        listener = null;
                        break;
                    }
                    if (listener instanceof OptInCallback) {
                        break;
                    }
                    // The ancestor just checked is not an OptInCallback, so the search climbs one
                    // level. Reaching the top makes listener null on the next pass.
                    parent = parent.getParentFragment();
                    listener = parent;
                }
            }
        }
        if (listener == null) {
            // No callback was found, so the dismiss ends in a NullPointerException and onCancel
            // never runs.
            Intrinsics.throwNpe();
            throw null;
        }
        ((OptInCallback) listener).onCancel();
    }

    public DismissListener(SkoOptInFragment fragment) {
        this.fragment = fragment;
    }
}
