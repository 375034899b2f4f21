/*
 * A consent step that shows text from a ConsentSubmitViewModel built from the version and uri
 * arguments, and on onPrepare either cancels or submits. onViewCreated reads the arguments set by
 * Companion.newInstance and creates the view model with this fragment as the last constructor
 * argument. It then registers the view model with track, binds it and starts load. onPrepare
 * branches on getAccepted(): when it holds, the nearest OptInCallback gets onCancel, and otherwise
 * the view model submits. viewModel is assigned only in onViewCreated, so calling onPrepare before
 * that throws NullPointerException.
 */
package app.onboarding2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.ScrollTextBindingBase;
import app.settings.support.ConsentSubmitViewModel;
import app.settings.support.BaseTextPresenter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class OptInVersionFragment extends OnboardingAcceptFragment implements AcceptCallback {
    /**
     * Shared factory instance used by the static newInstance wrapper.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onViewCreated and read by onPrepare. It stays null until the view exists.
     */
    public ConsentSubmitViewModel viewModel;

    @Override
    public void onPrepare() {
        // When getAccepted() holds, nothing is submitted. The found callback gets onCancel and the
        // method returns.
        if (getAccepted()) {
            // Look for an OptInCallback on the fragment, its activity, its parent fragments or the activity's fragments.
            Object listener;
            // Same first-match order as elsewhere: this fragment, its FragmentActivity, each
            // ancestor from getParentFragment(), then the activity-wide fallback.
            if ((Object) this instanceof OptInCallback) {
                listener = this;
            } else {
                // The conditional cast turns a null activity, or one that is not an OptInCallback,
                // into null and sends the search to the ancestors.
                FragmentActivity activity = getActivity();
                listener = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
                if (listener == null) {
                    Fragment parent = getParentFragment();
                    listener = parent;
                    // Each pass tests one ancestor. A null listener starts the activity-wide
                    // fallback, an OptInCallback ends the loop, and anything else climbs one level
                    // through getParentFragment().
                    while (true) {
                        if (listener == null) {
                            FragmentActivity hostActivity = getActivity();
                            // Hosts that are not an AppCompatActivity skip the activity's fragment
                            // list and go directly to the own-children check.
                            FragmentActivity appCompatActivity = (AppCompatActivity) (!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                            OptInCallback callback;
                            lookup: {
                                if (appCompatActivity != null) {
                                    Iterable fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                    Iterator iterator = fragments.iterator();
                                    Object candidate;
                                    // First pass: find the first top-level fragment in the support
                                    // manager that implements OptInCallback, or null if there is
                                    // none.
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                    } while (!((Fragment) candidate instanceof OptInCallback));
                                    Fragment match = (Fragment) candidate;
                                    if (match == null) {
                                        Iterator fragmentIterator = fragments.iterator();
                                        // Second pass, run only when there was no top-level match.
                                        // It visits each top-level fragment in order and searches
                                        // the children of added ones until a child matches or the
                                        // list ends.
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
                                                callback = null;
                                            }
                                        } while (callback == null);
                                    } else {
                                        callback = (OptInCallback) match;
                                    }
                                    // A match jumps out of the labeled block to the assignment of
                                    // listener, skipping the own-children search.
                                    if (callback != null) {
                                        break lookup;
                                    }
                                }
                                // The own-children fallback is tried only when isAdded() holds. A
                                // miss leaves listener null and exits the loop.
                                if (isAdded()) {
                                    Iterator<Fragment> iterator = getChildFragmentManager().getFragments().iterator();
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
                                        callback = (OptInCallback) child;
                                        break;
                                    }
                                } else {
                                    callback = null;
                                }
                                if (callback == null) {
                                    listener = null;
                                    break;
                                }
                            }
                            // Reached either by break lookup with a non-null callback or after the
                            // own-children search found one.
                            listener = callback;
                            break;
                        }
                        if (listener instanceof OptInCallback) {
                            break;
                        }
                        // Example: with parents A (plain) and then B (OptInCallback), the first
                        // pass climbs from A to B and the second pass breaks on B.
                        parent = parent.getParentFragment();
                        listener = parent;
                    }
                }
            }
            if (listener != null) {
                ((OptInCallback) listener).onCancel();
                return;
            } else {
                // With no callback anywhere, an accepted onPrepare ends in NullPointerException
                // instead of onCancel.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            ConsentSubmitViewModel consentSubmitViewModel = this.viewModel;
            if (consentSubmitViewModel != null) {
                // The submit is tied to getLifecycleOwner().
                consentSubmitViewModel.submit(getLifecycleOwner());
            } else {
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Preconditions are checked in order: a context, then arguments, then a version string.
        // Each missing one throws before any view model exists.
        Context it = getContext();
        if (it != null) {
            Bundle it2 = getArguments();
            if (it2 != null) {
                String version = it2.getString("argument_version");
                if (version != null) {
                    // The uri may be absent. getString then gives null, and that null is passed to
                    // the view model unchecked.
                    String uri = it2.getString("argument_uri");
                    // Passes this fragment, which implements AcceptCallback, as the last
                    // constructor argument.
                    ConsentSubmitViewModel consentSubmitViewModel = new ConsentSubmitViewModel(it, version, uri, this);
                    // Registers the view model with the base fragment before it is stored, bound
                    // and loaded.
                    track(consentSubmitViewModel);
                    this.viewModel = consentSubmitViewModel;
                    ScrollTextBindingBase binding = getBinding();
                    ConsentSubmitViewModel consentSubmitViewModel2 = this.viewModel;
                    if (consentSubmitViewModel2 != null) {
                        binding.setViewModel(consentSubmitViewModel2);
                        BaseTextPresenter consentSubmitViewModel3 = this.viewModel;
                        if (consentSubmitViewModel3 != null) {
                            consentSubmitViewModel3.load(getLifecycleOwner());
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    // A missing argument_version throws NullPointerException. The uri has no such
                    // check.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                throw new IllegalStateException("No arguments passed to Fragment");
            }
        } else {
            throw new IllegalStateException("Context not available");
        }
    }

    /**
     * For Kotlin callers: the nested class named Companion hides the field of that name from them.
     */
    public static OptInVersionFragment newInstance(String version, String uri) {
        return Companion.newInstance(version, uri);
    }

    public static final class Companion {
        public Companion() {
        }

        public final OptInVersionFragment newInstance(String version, String uri) {
            OptInVersionFragment optInVersionFragment = new OptInVersionFragment();
            // Both keys must match the ones onViewCreated reads. A null version here makes
            // onViewCreated throw later.
            Bundle bundle = new Bundle();
            bundle.putString("argument_version", version);
            bundle.putString("argument_uri", uri);
            optInVersionFragment.setArguments(bundle);
            return optInVersionFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
