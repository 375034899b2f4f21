/*
 * A switch-based onboarding step that, when finished, notifies the nearest OptInCallback and then
 * stores the switch value as an opt-in setting. onDone guards against repeat calls with
 * requesting, finds the callback, calls onProceed, cancels any earlier pending submit, then asks
 * the ChannelRepository for an access token. On token success, OptInResultHandler calls saveOptIn.
 * That builds FrequencyOptInSettings and sends it through setOptInSettings, keeping the resulting
 * observation in pendingRequest so a later onDone can cancel it. viewModel must be assigned before
 * onDone or submitOptIn runs, because a null repository throws NullPointerException.
 */
package app.onboarding2;

import app.channel.ChannelRepository;
import app.prefs2.PrefsReader;
import service.api.UserSession;
import app.frequency.model.FrequencyOptInSettings;
import app.observable.ObservableFuture;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class OptInToggleFragment extends ToggleFragment {
    /**
     * Shared factory instance behind newInstance. The constructor taking a marker simply delegates
     * to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    public UserSession analytics;
    /**
     * The last setOptInSettings observation started by submitOptIn. onDone cancels it before
     * starting a new token request, so an older submit stops being observed.
     */
    public ObservableFuture<?> pendingRequest;
    public PrefsReader settings;
    /**
     * Reentrancy guard for onDone. It is set true on the first call and left true within this
     * file, so later onDone calls do nothing until something clears it through setRequesting.
     */
    public boolean requesting;
    /**
     * Repository used for both the access-token request and the opt-in submit. A null value makes
     * either path throw NullPointerException.
     */
    public ChannelRepository viewModel;

    /**
     * For Kotlin callers: the nested class named Companion hides the field of that name from them.
     */
    public static OptInToggleFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        public Companion() {
        }

        public final OptInToggleFragment newInstance() {
            return new OptInToggleFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static setter for the guard, so code holding only the fragment reference can set or clear
     * it.
     */
    public static final void setRequesting(OptInToggleFragment fragment, boolean requesting) {
        fragment.requesting = requesting;
    }

    /**
     * Static entry used by OptInResultHandler to start the submit with the captured switch value.
     */
    public static final void saveOptIn(OptInToggleFragment fragment, boolean enabled) {
        fragment.submitOptIn(enabled);
    }

    public final UserSession getAnalytics() {
        UserSession userSession = this.analytics;
        // throw null raises NullPointerException, so this getter fails instead of returning an
        // unset session.
        if (userSession == null) {
            throw null;
        }
        return userSession;
    }

    public final PrefsReader getSettings() {
        PrefsReader prefsReader = this.settings;
        if (prefsReader == null) {
            throw null;
        }
        return prefsReader;
    }

    public final void submitOptIn(boolean enabled) {
        // The second constructor argument is always true here. Only the first follows the caller's
        // flag.
        FrequencyOptInSettings optInSettings = new FrequencyOptInSettings(enabled, Boolean.valueOf(true));
        ChannelRepository channelRepository = this.viewModel;
        if (channelRepository == null) {
            throw null;
        }
        // The chain registers success and failure handlers bound to this fragment and ties
        // delivery to getLifecycleOwner(). It stores the returned handle so onDone can cancel it.
        pendingRequest = channelRepository.setOptInSettings(optInSettings).onSuccess(new BowOnboardingCompleteHandler(this)).onError(new ThrowableRetryHandler(this)).observe(getLifecycleOwner());
    }

    @Override
    public void onDone() {
        if (!this.requesting) {
            // The guard is set before the search, so even an exception during the lookup leaves it
            // set.
            this.requesting = true;
            // Look for an OptInCallback on the fragment, its activity, its parent fragments or the activity's fragments.
            Object listener;
            // First match wins: this fragment, its FragmentActivity, ancestors from
            // getParentFragment(), then the activity-wide fallback.
            if ((Object) this instanceof OptInCallback) {
                listener = this;
            } else {
                FragmentActivity activity = getActivity();
                listener = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
                if (listener == null) {
                    Fragment parent = getParentFragment();
                    listener = parent;
                    // Each pass tests one ancestor. A null listener starts the activity-wide
                    // fallback, an OptInCallback ancestor ends the search, and otherwise the next
                    // getParentFragment() is checked.
                    while (true) {
                        if (listener == null) {
                            FragmentActivity hostActivity = getActivity();
                            FragmentActivity appCompatActivity = (AppCompatActivity) (!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                            OptInCallback callback;
                            // The labeled block lets a match among the activity's fragments skip
                            // the own-children fallback and go straight to assigning listener.
                            lookup: {
                                if (appCompatActivity != null) {
                                    Iterable fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                    Iterator iterator = fragments.iterator();
                                    Object candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                    } while (!((Fragment) candidate instanceof OptInCallback));
                                    Fragment match = (Fragment) candidate;
                                    // Only when no top-level fragment matches are the children of
                                    // each added top-level fragment scanned. The scan goes in list
                                    // order and stops at the first OptInCallback child.
                                    if (match == null) {
                                        Iterator fragmentIterator = fragments.iterator();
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
                                    if (callback != null) {
                                        break lookup;
                                    }
                                }
                                // The own-children fallback is tried only when isAdded() holds. A
                                // miss ends the search with no callback.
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
                            listener = callback;
                            break;
                        }
                        if (listener instanceof OptInCallback) {
                            break;
                        }
                        // Example: if parent A is not a callback and its parent is null, the next
                        // pass enters the fallback with listener null.
                        parent = parent.getParentFragment();
                        listener = parent;
                    }
                }
            }
            // The callback hears onProceed before the pending submit is cancelled and before the
            // token request starts.
            if (listener != null) {
                ((OptInCallback) listener).onProceed();
                ObservableFuture<?> observableFuture = this.pendingRequest;
                if (observableFuture != null) {
                    observableFuture.cancel();
                }
                // The switch value is read now and captured in OptInResultHandler, so toggling
                // later does not change what gets saved.
                boolean isChecked = getBinding().toggle.isChecked();
                ChannelRepository channelRepository = this.viewModel;
                if (channelRepository != null) {
                    // Errors from the token request go to ThrowableHandler, and delivery follows
                    // getLifecycleOwner().
                    channelRepository.getAccessToken().onSuccess(new OptInResultHandler(this, isChecked)).onError(new ThrowableHandler(this)).observe(getLifecycleOwner());
                    return;
                } else {
                    throw null;
                }
            } else {
                // If no callback is found anywhere, onDone ends with NullPointerException after
                // requesting was already set true.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
