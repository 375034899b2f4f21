/*
 * Shows a two-choice enable/disable screen for an opt-in setting and submits the user's choice.
 * newInstance stores a FrequencyOptInSettings in the arguments, and onCreate reads it back into
 * optStatus. buildItems creates option 0 and option 1, whose labels and checked states follow
 * getActivityOptIn. onItemSelected writes the choice into optStatus and calls loadStatus, which
 * sends it through setOptInSettings. isLoading blocks further selections until that request
 * finishes. On success the returned settings replace optStatus and the nearest ResultCallback
 * found is notified; on error the generic error activity opens.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base2.BaseApplication;
import app.settings.ResultCallback;
import app.ui.options.StatefulOption;
import app.channel.ChannelRepository;
import app.frequency.model.FrequencyOptInSettings;
import app.ui.options2.SingleChoiceOptionFragment;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Opt-in fragment for recommendations
 */
public final class RecommendationsOptFragment extends SingleChoiceOptionFragment<StatefulOption> {

    /**
     * A shared instance that holds the newInstance factory.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The latest submit request, cancelled before a new one starts.
     */
    @Nullable
    public app.observable.ObservableFuture<?> pendingRequest;
    /**
     * Set to true by loadStatus and back to false on success or error. While it is true,
     * onItemSelected ignores selections.
     */
    public boolean isLoading;
    @NonNull
    public FrequencyOptInSettings optStatus;
    /**
     * Stays false unless assigned elsewhere, and is reported as-is by isMultiSelect.
     */
    public boolean multiSelect;
    /**
     * Used in loadStatus with no null check.
     */
    @Inject
    public ChannelRepository recommendationsUseCase;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args == null) {
            // Arguments are required, so the fragment must be built through newInstance or given
            // an equivalent bundle.
            throw new IllegalStateException("No arguments passed to Fragment");
        }

        // The key must match the one written in newInstance. A missing value throws a
        // NullPointerException.
        Parcelable status = args.getParcelable("web_recommendations_opt_status");
        if (status == null) {
            Intrinsics.throwNpe();
        }
        optStatus = (FrequencyOptInSettings) status;
    }

    @Override
    public List<StatefulOption> buildItems() {
        int enableTextId;
        int disableTextId;
        final boolean isEnabled = optStatus.getActivityOptIn();
        String enableString;
        String disableString;

        //Default value, will be recalculated if necessary
        enableTextId = R.string.settings_label_enable;
        disableTextId = R.string.settings_label_disabled;
        // When the setting is on, the labels are "enabled" and "disable"; when it is off, they are
        // "enable" and "disabled". The current state therefore reads as a status and the other
        // choice as an action.
        if (isEnabled) {
            enableTextId = R.string.settings_label_enabled;
            disableTextId = R.string.settings_label_disable;
        }
        enableString = requireContext().getString(enableTextId);
        disableString = requireContext().getString(disableTextId);

        // Id 0 is the enable choice and id 1 the disable choice. onItemSelected depends on these
        // ids.
        StatefulOption enabled = new StatefulOption(0, enableString, null, 4, null);
        enabled.getState().set(isEnabled);
        StatefulOption disabled = new StatefulOption(1, disableString, null, 4, null);
        disabled.getState().set(!isEnabled);

        final List<StatefulOption> result = CollectionsKt.listOf(enabled, disabled);
        // Preselects whichever option matches the current state.
        setSelectedItem(isEnabled ? enabled : disabled);

        return result;
    }

    /**
     * Submit the selected opt-in status for recommendations
     */
    public final void loadStatus() {
        // Set before the request starts, so a second tap arriving during the call is dropped.
        isLoading = true;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Sends optStatus after onItemSelected has already changed it.
        pendingRequest = recommendationsUseCase.setOptInSettings(optStatus)
                .onSuccess((status) -> {
                    isLoading = false;
                    // The settings returned by the request replace the local copy.
                    optStatus = status;

                    // Look for the nearest result callback: this fragment, its activity, its parents,
                    // the fragments of the activity (and their children) and finally this fragment's children
                    Object callback = this;
                    if (!(callback instanceof ResultCallback)) {
                        FragmentActivity activity = getActivity();
                        callback = activity instanceof ResultCallback ? activity : null;
                        if (callback == null) {
                            Fragment parent = getParentFragment();
                            callback = parent;
                            // Walks up the chain of parent fragments, checking each one. The loop
                            // only exits when a ResultCallback is found or the chain ends.
                            while (true) {
                                if (callback == null) {
                                    FragmentActivity hostActivity = getActivity();
                                    // The activity's fragment manager is searched only when the
                                    // host is an AppCompatActivity.
                                    FragmentActivity compatActivity = hostActivity instanceof AppCompatActivity ? hostActivity : null;
                                    if (compatActivity != null) {
                                        List<Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                                        Fragment direct = null;
                                        // The first top-level fragment that is a ResultCallback
                                        // wins. Only when none is found are the children of added
                                        // top-level fragments searched, one level deep.
                                        for (Fragment fragment : fragments) {
                                            if (fragment instanceof ResultCallback) {
                                                direct = fragment;
                                                break;
                                            }
                                        }

                                        ResultCallback found = null;
                                        if (direct == null) {
                                            for (Fragment fragment : fragments) {
                                                if (fragment.isAdded()) {
                                                    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                                        if (child instanceof ResultCallback) {
                                                            found = (ResultCallback) child;
                                                            break;
                                                        }
                                                    }
                                                    if (found != null) {
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            found = (ResultCallback) direct;
                                        }

                                        if (found != null) {
                                            callback = found;
                                            break;
                                        }
                                    }

                                    // Reached when the activity search found nothing. Falls back
                                    // to this fragment's own children, and only while it is added;
                                    // otherwise the callback stays null.
                                    callback = null;
                                    if (isAdded()) {
                                        for (Fragment child : getChildFragmentManager().getFragments()) {
                                            if (child instanceof ResultCallback) {
                                                callback = child;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }

                                if (callback instanceof ResultCallback) {
                                    break;
                                }

                                // Moves one level up the chain of parent fragments.
                                parent = parent.getParentFragment();
                                callback = parent;
                            }
                        }
                    }

                    ResultCallback resultCallback = (ResultCallback) callback;
                    // When no callback is found anywhere, nothing is notified.
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                    }

                    return Unit.INSTANCE;
                }).onError((error) -> {
                    // Cleared on error too, so the user can choose again. optStatus keeps the
                    // value written in onItemSelected.
                    isLoading = false;
                    app.log.LogFacade.error(error);
                    Context context = getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }
                    Context intentContext = getContext();
                    if (intentContext == null) {
                        Intrinsics.throwNpe();
                    }
                    BaseApplication.Companion.startActivityInContext(context, GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, intentContext, null, null, error, 6, null));
                    return Unit.INSTANCE;
                }).observe(getLifecycleOwner());
    }

    @Override
    public void onItemSelected(@Nullable final StatefulOption option) {
        // A null option, or any selection while a request is running, is ignored.
        if (option == null || isLoading) {
            return;
        }

        // Id 0 turns the opt-in on, and any other id turns it off.
        optStatus.setActivityOptIn(option.getId() == 0);
        loadStatus();
    }

    @Override
    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Companion
     */
    public static final class Companion {
        public Companion() {
            // Deliberately left empty
        }

        /**
         * Create a new instance
         *
         * @param optStatus Opt-in status
         * @return Created instance
         */
        @NotNull
        public RecommendationsOptFragment newInstance(@NotNull final FrequencyOptInSettings optStatus) {
            RecommendationsOptFragment result = new RecommendationsOptFragment();
            Bundle args = new Bundle();
            // Written under the same key that onCreate reads back.
            args.putParcelable("web_recommendations_opt_status", optStatus);
            result.setArguments(args);

            return result;
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
