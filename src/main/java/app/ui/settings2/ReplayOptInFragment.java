/*
 * Offers a dialog to turn on replay or cancel. Picking the activate option (id 0) calls
 * activateReplay and shows loading. On success the session is cleared and fetched again, and once
 * that fetch succeeds the nearest ReplayListener gets onSuccess. If either request fails, loading
 * is turned off and the error is logged; a failed activation is also sent to analytics. Picking
 * option 1 finds the nearest ReplayListener and calls onActivate. Each request is kept in a field,
 * so starting it again cancels the one still running.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.events.ErrorEvents;
import app.ui.options.SimpleOption;
import app.ui.binding.RecyclerLayoutBinding;
import app.account.model.WebSession;
import app.profile.ProfileRepository;
import app.login.session.SessionManager;
import app.ui.options2.OptionSelectorDialog;
import app.observable.ObservableFuture;
import app.log.LogFacade;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class ReplayOptInFragment extends OptionSelectorDialog<SimpleOption> {
    /**
     * Set by ReplayOptInInjector. ReplayErrorCallback reports activation failures through it.
     */
    public ErrorEvents analytics;
    /**
     * Used by reloadLanguages to clear the session and fetch it again.
     */
    public SessionManager languageManager;
    /**
     * Pending session fetch, kept so that a new reload can cancel it; null before the first
     * reload.
     */
    public ObservableFuture<WebSession> languageCall;
    /**
     * Source of activateReplay. It must be injected before subscribeReplay runs, since it is
     * called without a null check.
     */
    public ProfileRepository replayManager;
    /**
     * Pending activation request, kept so that a new activation can cancel it; null before the
     * first one.
     */
    public ObservableFuture<Unit> replayCall;

    static {
        new Companion(null);
    }

    /**
     * These static accessors let the nested callbacks, which hold only a fragment reference, reach
     * the binding and start the reload.
     */
    public static final RecyclerLayoutBinding getSettings(ReplayOptInFragment fragment) {
        return fragment.getBinding();
    }

    public static final void reloadLanguages(ReplayOptInFragment fragment) {
        fragment.reloadLanguages();
    }

    /**
     * Cancels any earlier activation so that only one request reports back, then turns loading on.
     * It chains activateReplay to ReplayActivatedCallback on success and ReplayErrorCallback on
     * failure, bound to getLifecycleOwner(). On success, loading stays on through the follow-up
     * session reload.
     */
    public final void subscribeReplay() {
        ObservableFuture<Unit> replayCall = this.replayCall;
        if (replayCall != null) {
            replayCall.cancel();
        }
        // Loading is switched on before the request is sent, so the error callback always has
        // something to switch off.
        getBinding().setLoading(true);
        this.replayCall = this.replayManager.activateReplay().onSuccess(new ReplayActivatedCallback(this))
                .onError(new ReplayErrorCallback(this)).bindTo(getLifecycleOwner());
    }

    public final ErrorEvents getAnalytics() {
        return this.analytics;
    }

    /**
     * Second step after a successful activation. It drops any pending fetch, clears the current
     * session and fetches a new one. Success goes to LanguagesReloadedCallback and failure to
     * LanguagesErrorCallback.
     */
    public final void reloadLanguages() {
        ObservableFuture<WebSession> languageCall = this.languageCall;
        if (languageCall != null) {
            languageCall.cancel();
        }
        this.languageManager.clearSession();
        // false: a plain fetch, not a refresh of the session.
        this.languageCall = this.languageManager.fetchSession(false)
                .onSuccess(new LanguagesReloadedCallback(this)).onError(new LanguagesErrorCallback(this))
                .bindTo(getLifecycleOwner());
    }

    /**
     * Throws IllegalStateException when detached, because the labels come from string resources.
     * Activate is listed first with id 0 and cancel second with id 1.
     */
    @Override
    public List<SimpleOption> buildItems() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Create options called on detached fragment");
        }
        SimpleOption[] s = new SimpleOption[]{new SimpleOption(0,
                context.getString(R.string.activate_replay_button_title), null, 4, null), new SimpleOption(1,
                context.getString(R.string.general_cancel), null, 4, null)};
        return CollectionsKt.listOf(s);
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        // Ids come from buildItems. The switch has no default, so any other id does nothing.
        switch (option.getId()) {
            case 0:
                // Starts the activation request; the dialog is not dismissed here.
                subscribeReplay();
                return;
            case 1:
                // Look for the listener on this fragment, the activity, the parent fragments and the activity's fragments
                Object target;
                // The listener is looked up again on every selection rather than stored. The order
                // is this fragment, the activity, then each ancestor fragment going upward.
                if ((Object) this instanceof ReplayListener) {
                    target = this;
                } else {
                    FragmentActivity activity = getActivity();
                    target = activity instanceof ReplayListener ? activity : null;
                    if (target == null) {
                        Fragment parentFragment = getParentFragment();
                        target = parentFragment;
                        // Stops at the first ancestor that is a listener. When the chain ends, the
                        // search moves to the activity's fragments and the loop exits whatever the
                        // result.
                        while (true) {
                            if (target == null) {
                                FragmentActivity hostActivity = getActivity();
                                FragmentActivity appCompatActivity = hostActivity instanceof AppCompatActivity ? hostActivity : null;
                                ReplayListener found;
                                search:
                                {
                                    // Only an AppCompatActivity host exposes the support fragment
                                    // manager; with any other host the search goes straight to
                                    // this fragment's children.
                                    if (appCompatActivity != null) {
                                        Iterable<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                        Iterator<Fragment> iterator = fragments.iterator();
                                        Fragment match;
                                        // Takes the first top-level fragment of the activity that
                                        // is a ReplayListener, if there is one.
                                        do {
                                            if (!iterator.hasNext()) {
                                                match = null;
                                                break;
                                            }
                                            match = iterator.next();
                                        } while (!(match instanceof ReplayListener));
                                        // With none at the top level, the search takes the first
                                        // listener among the children of each added top-level
                                        // fragment, in list order.
                                        if (match == null) {
                                            Iterator<Fragment> fragmentIterator = fragments.iterator();
                                            do {
                                                if (!fragmentIterator.hasNext()) {
                                                    found = null;
                                                    break;
                                                }
                                                Fragment candidate = fragmentIterator.next();
                                                if (candidate.isAdded()) {
                                                    Iterator<Fragment> childIterator = candidate.getChildFragmentManager().getFragments().iterator();
                                                    Fragment child = null;
                                                    while (childIterator.hasNext()) {
                                                        Fragment next = childIterator.next();
                                                        if (next instanceof ReplayListener) {
                                                            child = next;
                                                            break;
                                                        }
                                                    }
                                                    found = (ReplayListener) child;
                                                } else {
                                                    found = null;
                                                }
                                            } while (found == null);
                                        } else {
                                            found = (ReplayListener) match;
                                        }
                                        if (found != null) {
                                            break search;
                                        }
                                    }
                                    // The last place checked is this fragment's own children, and
                                    // only while it is added. If nothing is found, target is left
                                    // null.
                                    if (isAdded()) {
                                        Iterator<Fragment> childIterator = getChildFragmentManager().getFragments().iterator();
                                        Fragment child = null;
                                        while (childIterator.hasNext()) {
                                            Fragment next = childIterator.next();
                                            if (next instanceof ReplayListener) {
                                                child = next;
                                                break;
                                            }
                                        }
                                        found = (ReplayListener) child;
                                    } else {
                                        found = null;
                                    }
                                    if (found == null) {
                                        target = null;
                                        break;
                                    }
                                }
                                target = found;
                                break;
                            }
                            if (target instanceof ReplayListener) {
                                break;
                            }
                            parentFragment = parentFragment.getParentFragment();
                            target = parentFragment;
                        }
                    }
                }
                // When no listener is found anywhere, choosing this option does nothing.
                ReplayListener replayListener = (ReplayListener) target;
                if (replayListener != null) {
                    replayListener.onActivate();
                }
                return;
        }
    }

    /**
     * Runs after activateReplay succeeds and moves straight on to the session reload, leaving
     * loading on while that runs.
     */
    public static final class ReplayActivatedCallback extends Lambda implements Function1 {
        public final ReplayOptInFragment fragment;

        public ReplayActivatedCallback(ReplayOptInFragment replayOptInFragment) {
            super(1);
            this.fragment = replayOptInFragment;
        }

        public final void invoke(Unit it) {
            ReplayOptInFragment.reloadLanguages(this.fragment);
        }

        /**
         * This is the untyped Function1 entry point that the request chain calls: it casts the
         * argument, forwards it and returns Unit.
         */
        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles a failed activation. It hides loading, logs the error and reports it to analytics
     * under the label "Replay opt in".
     */
    public static final class ReplayErrorCallback extends Lambda implements Function1 {
        public final ReplayOptInFragment fragment;

        public ReplayErrorCallback(ReplayOptInFragment replayOptInFragment) {
            super(1);
            this.fragment = replayOptInFragment;
        }

        public final void invoke(Throwable error) {
            ReplayOptInFragment.getSettings(this.fragment).setLoading(false);
            LogFacade.error(error);
            this.fragment.getAnalytics().sendError("Replay opt in", error);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs after the new session arrives and tells the nearest ReplayListener onSuccess. The
     * fragment is held in a field, so every lookup goes through owner.
     */
    public static final class LanguagesReloadedCallback extends Lambda implements Function1 {
        public final ReplayOptInFragment fragment;

        public LanguagesReloadedCallback(ReplayOptInFragment replayOptInFragment) {
            super(1);
            this.fragment = replayOptInFragment;
        }

        public final void invoke(WebSession it) {
            ReplayOptInFragment owner = this.fragment;
            // Look for the listener on the fragment, the activity, the parent fragments and the activity's fragments
            Object target = owner;
            // Uses the same search order as onItemSelected: the fragment, its activity and its
            // ancestors, then the activity's fragments and their children, then the fragment's own
            // children.
            if (!(target instanceof ReplayListener)) {
                FragmentActivity activity = owner.getActivity();
                target = activity instanceof ReplayListener ? activity : null;
                if (target == null) {
                    Fragment parentFragment = owner.getParentFragment();
                    target = parentFragment;
                    while (true) {
                        // Reached when the ancestor chain runs out; every path from here ends the
                        // loop.
                        if (target == null) {
                            FragmentActivity hostActivity = owner.getActivity();
                            FragmentActivity appCompatActivity = hostActivity instanceof AppCompatActivity ? hostActivity : null;
                            if (appCompatActivity != null) {
                                Iterable<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                Iterator<Fragment> iterator = fragments.iterator();
                                Fragment match;
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                } while (!(match instanceof ReplayListener));
                                ReplayListener found;
                                if (match == null) {
                                    Iterator<Fragment> fragmentIterator = fragments.iterator();
                                    do {
                                        if (!fragmentIterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        Fragment candidate = fragmentIterator.next();
                                        if (candidate.isAdded()) {
                                            Iterator<Fragment> childIterator = candidate.getChildFragmentManager().getFragments().iterator();
                                            Fragment child = null;
                                            while (childIterator.hasNext()) {
                                                Fragment next = childIterator.next();
                                                if (next instanceof ReplayListener) {
                                                    child = next;
                                                    break;
                                                }
                                            }
                                            found = (ReplayListener) child;
                                        } else {
                                            found = null;
                                        }
                                    } while (found == null);
                                } else {
                                    found = (ReplayListener) match;
                                }
                                // A listener found among the activity's fragments wins over the
                                // fragment's own children.
                                if (found != null) {
                                    target = found;
                                    break;
                                }
                            }
                            // Otherwise the fragment's first listener child is used. The result is
                            // null when the fragment is not added or has no such child.
                            if (owner.isAdded()) {
                                Iterator<Fragment> childIterator = owner.getChildFragmentManager().getFragments().iterator();
                                Fragment child = null;
                                while (childIterator.hasNext()) {
                                    Fragment next = childIterator.next();
                                    if (next instanceof ReplayListener) {
                                        child = next;
                                        break;
                                    }
                                }
                                target = child;
                            } else {
                                target = null;
                            }
                            break;
                        }
                        if (target instanceof ReplayListener) {
                            break;
                        }
                        parentFragment = parentFragment.getParentFragment();
                        target = parentFragment;
                    }
                }
            }
            // If no listener is found, the success is not passed on to anyone.
            ReplayListener replayListener = (ReplayListener) target;
            if (replayListener != null) {
                replayListener.onSuccess();
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((WebSession) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles a failed session fetch. It logs the error and hides loading but, unlike an
     * activation failure, sends no analytics report.
     */
    public static final class LanguagesErrorCallback extends Lambda implements Function1 {
        public final ReplayOptInFragment fragment;

        public LanguagesErrorCallback(ReplayOptInFragment replayOptInFragment) {
            super(1);
            this.fragment = replayOptInFragment;
        }

        public final void invoke(Throwable it) {
            LogFacade.error(it);
            ReplayOptInFragment.getSettings(this.fragment).setLoading(false);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * onActivate is called when option 1 is chosen. onSuccess is called after replay is turned on
     * and the session has been fetched again.
     */
    public interface ReplayListener {
        void onActivate();

        void onSuccess();
    }
}
