/*
 * Handles errors from the replay opt-in step. Given a Throwable, it finds the nearest
 * OptInCallback for a ReplayOnboardingFragment and hands it the error. It then reports the error
 * to the fragment's analytics tracker under the label "Replay opt in" and clears the fragment's
 * replay-in-progress flag. invoke adapts the Kotlin Function1 call to handleError by casting the
 * argument to Throwable and returning Unit. The search order matches DismissListener and the
 * opt-in fragments.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class ReplayErrorHandler extends Lambda implements Function1 {
    /**
     * The fragment whose surroundings are searched and whose tracker and replay flag are updated
     * after each error.
     */
    public final ReplayOnboardingFragment fragment;

    /**
     * Search order: the fragment itself, then its FragmentActivity, then each ancestor reached by
     * repeated getParentFragment(), and only after the ancestors run out, the activity-wide
     * fallback.
     */
    public final void handleError(Throwable error) {
        ReplayOnboardingFragment fragment = this.fragment;
        // Look for an OptInCallback on the fragment, its activity, its parent fragments or the activity's fragments.
        Object listener = fragment;
        // A fragment that itself implements OptInCallback receives the error directly.
        if (!(listener instanceof OptInCallback)) {
            FragmentActivity activity = fragment.getActivity();
            // The conditional cast turns a missing or non-callback activity into null, which
            // starts the ancestor walk.
            listener = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
            if (listener == null) {
                Fragment parent = fragment.getParentFragment();
                listener = parent;
                while (true) {
                    // Reached once the ancestor chain ends in null. A top-level OptInCallback in
                    // the AppCompatActivity's list beats any nested one, and children are searched
                    // only under entries for which isAdded() holds, in list order.
                    if (listener == null) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        FragmentActivity appCompatActivity = (AppCompatActivity) (!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                        // Without an AppCompatActivity host, the top-level scan is skipped and
                        // only the fragment's own children remain.
                        if (appCompatActivity != null) {
                            Iterable fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                            Iterator iterator = fragments.iterator();
                            Object candidate;
                            // Stops on the first top-level fragment that implements OptInCallback.
                            // Elements that are not callbacks are passed over.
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
                                // Runs only when no top-level fragment matched. The children of
                                // each added top-level fragment are scanned in order until one
                                // implements OptInCallback.
                                do {
                                    if (!fragmentIterator.hasNext()) {
                                        callback = null;
                                        break;
                                    }
                                    Fragment added = (Fragment) fragmentIterator.next();
                                    if (added.isAdded()) {
                                        Iterator<Fragment> children = added.getChildFragmentManager().getFragments().iterator();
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
                                        // A fragment for which isAdded() is false contributes
                                        // nothing, and the scan moves on to the next one.
                                        callback = null;
                                    }
                                } while (callback == null);
                            } else {
                                callback = (OptInCallback) match;
                            }
                            // A hit among the activity's fragments ends the loop before the
                            // own-children fallback is tried.
                            if (callback != null) {
                                listener = callback;
                                break;
                            }
                        }
                        // Last resort is the fragment's own children, and only when isAdded() holds
                        // for it. Otherwise there is no callback.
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
                        listener = null;
                        break;
                    }
                    if (listener instanceof OptInCallback) {
                        break;
                    }
                    // Climbs one level. A null parent makes the next pass run the fallback search.
                    parent = parent.getParentFragment();
                    listener = parent;
                }
            }
        }
        // If nothing is found, NullPointerException is thrown here, before the analytics report
        // and before the replay flag is cleared.
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ((OptInCallback) listener).onError(error);
        // The callback is told first, then the error is reported, then the flag is reset. If an
        // earlier step throws, the later steps do not run.
        this.fragment.getAnalyticsTracker().sendError("Replay opt in", error);
        ReplayOnboardingFragment.setReplayInProgress(this.fragment, false);
    }

    @Override
    public Object invoke(Object error) {
        // The cast assumes the observable delivers a Throwable. Any other argument throws
        // ClassCastException.
        handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    public ReplayErrorHandler(ReplayOnboardingFragment fragment) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.fragment = fragment;
    }
}
