/*
 * Failure handler for an OptInToggleFragment request. It logs the throwable through LogFacade,
 * looks for the nearest OptInCallback and calls its onCancel, then passes false to
 * OptInToggleFragment.setRequesting for the fragment. Candidates are tried in order: the fragment,
 * its activity, its parent fragments, the activity's top-level fragments and one level below them,
 * and last the fragment's own children. When none qualifies it throws a NullPointerException,
 * after the error has been logged.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handle failure.
 *
 *     Logs the error, then looks for the nearest OptInCallback:
 *     the fragment itself, its activity, then up the UI hierarchy.
 */
public final class ThrowableRetryHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final void onFailure(Throwable throwable) {
        // Logged before the lookup, so the record survives a lookup that throws.
        LogFacade.error(throwable);

        OptInCallback callback = null;

        Object presenterView = presenter;
        // A null activity fails instanceof too, so a detached fragment moves on to its parents.
        if (presenterView instanceof OptInCallback) {
            callback = (OptInCallback) presenterView;
        } else {
            FragmentActivity holder = presenter.getActivity();
            if (holder instanceof OptInCallback) {
                callback = (OptInCallback) holder;
            } else {
                Fragment node = presenter.getParentFragment();
                // Climbs parents until one is an OptInCallback or the chain ends in null.
                while (node != null) {
                    if (node instanceof OptInCallback) {
                        break;
                    }
                    node = node.getParentFragment();
                }
                if (node != null) {
                    callback = (OptInCallback) node;
                } else {
                    FragmentActivity oneHeight = presenter.getActivity();
                    // Only an AppCompatActivity exposes the support fragment manager scanned here.
                    // Other cases fall to the presenter's own children.
                    if (oneHeight instanceof AppCompatActivity) {
                        Iterable<Fragment> children = ((AppCompatActivity) oneHeight).getSupportFragmentManager().getFragments();
                        Fragment nodeOfInterest = null;
                        for (Fragment child : children) {
                            if (child instanceof OptInCallback) {
                                nodeOfInterest = child;
                                break;
                            }
                        }
                        if (nodeOfInterest != null) {
                            callback = (OptInCallback) nodeOfInterest;
                        } else {
                            // Look one level down in every added top-level fragment
                            for (Fragment child : children) {
                                // Unattached fragments are skipped because getChildFragmentManager
                                // throws IllegalStateException for them.
                                if (child.isAdded()) {
                                    for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                        if (grandChild instanceof OptInCallback) {
                                            callback = (OptInCallback) grandChild;
                                            break;
                                        }
                                    }
                                }
                                // Needed because the break above exits only the grandchild loop.
                                if (callback != null) {
                                    break;
                                }
                            }
                        }
                    }
                    // Last resort: the presenter's own child fragments
                    if (callback == null && presenter.isAdded()) {
                        // Runs whenever every earlier step failed, including after the activity
                        // scans.
                        for (Fragment child : presenter.getChildFragmentManager().getFragments()) {
                            if (child instanceof OptInCallback) {
                                callback = (OptInCallback) child;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (callback == null) {
            // No callback found: a NullPointerException is thrown and the requesting reset below
            // never runs.
            Intrinsics.throwNpe();
        }
        callback.onCancel();

        OptInToggleFragment.setRequesting(presenter, false);
    }

    @Override
    public Unit invoke(Throwable p1) {
        // Adapts the call to Function1 by returning Unit.INSTANCE.
        onFailure(p1);
        return Unit.INSTANCE;
    }

    public ThrowableRetryHandler(OptInToggleFragment presenter) {
        // Arity 1 for Function1.
        super(1);
        this.presenter = presenter;
    }

    public final OptInToggleFragment presenter;
}
