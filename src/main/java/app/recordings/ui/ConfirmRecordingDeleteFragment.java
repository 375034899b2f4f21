/*
 * Shows a confirm dialog for deleting or cancelling recordings as a list of options, with its
 * texts chosen by a DeleteConfiguration. Factory.newInstance writes the configuration ordinal and
 * a deleteAll flag into the arguments. The two lazy fields read them back on first use through
 * ConfigurationLoader and DeleteAllLoader, so the arguments must be set before buildItems,
 * onViewCreated or onItemSelected run. buildItems turns the configuration into options with ids 0
 * to 2, and onViewCreated fills a header view model. onItemSelected finds a DeleteListener and
 * calls it with the deleteAll flag and the configuration.
 */
package app.recordings.ui;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.player.header.PlayerHeaderViewModel;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ConfirmRecordingDeleteFragment extends OptionSelectorDialog<SimpleOption> {

    /**
     * Holds the deleteAll argument, filled by DeleteAllLoader on the first getDeleteAll call.
     */
    public final Lazy deleteAllLazy;
    /**
     * Holds the DeleteConfiguration, resolved once by ConfigurationLoader in synchronized lazy
     * mode.
     */
    public final Lazy configurationLazy;
    /**
     * Property references for deleteAll at index 0 and configuration at index 1, in the order the
     * two getters index them.
     */
    public static final KProperty<?>[] propertyDelegates;
    public static final Factory factory;

    /**
     * Each constant keeps string ids for the title, an optional subtitle, the main button and an
     * optional second button. Its ordinal is what travels in the arguments, so reordering the
     * constants changes which configuration an existing bundle resolves to.
     */
    public enum DeleteConfiguration {
        /**
         * Mask 10 is 2 plus 8, so both the subtitle and the second button end up null.
         */
        RECORDED_SINGLES(R.string.recorded_recordings_delete_singles_title, null, R.string.recorded_recordings_delete_singles_button, null, 10, null),
        /**
         * The only constant built with the four-argument constructor and the only one with a
         * non-null cancelPlannedRes, so only it yields three options in buildItems.
         */
        RECORDED_MIXED(R.string.recorded_recordings_delete_mixed_title, Integer.valueOf(R.string.recorded_recordings_delete_mixed_subtitle), R.string.recorded_recordings_delete_mixed_button_delete, Integer.valueOf(R.string.recorded_recordings_delete_mixed_button_delete_and_cancel_planned)),
        PLANNED_SINGLES(R.string.planned_recordings_delete_singles_title, null, R.string.planned_recordings_delete_singles_button, null, 10, null),
        PLANNED_MIXED(R.string.planned_recordings_delete_mixed_title, Integer.valueOf(R.string.planned_recordings_delete_mixed_subtle), R.string.planned_recordings_delete_mixed_button_cancel_planned, null, 8, null),
        EPISODES_RECORDED(R.string.episode_recordings_delete_recorded_title, null, R.string.episode_recordings_delete_recorded_button, null, 10, null),
        EPISODES_PLANNED(R.string.episode_recordings_delete_planned_title, Integer.valueOf(R.string.episode_recordings_delete_planned_subtitle), R.string.episode_recordings_delete_planned_button, null, 8, null),
        EPISODES_MIXED(R.string.episode_recordings_delete_mixed_title, Integer.valueOf(R.string.episode_recordings_delete_mixed_subtitle), R.string.episode_recordings_delete_mixed_button, null, 8, null);
        
        /**
         * Null means buildItems adds no option with id 1.
         */
        public final Integer cancelPlannedRes;
        public final int buttonRes;
        /**
         * Null sets the header subtitle to null in onViewCreated.
         */
        public final Integer subtitleRes;
        public final int titleRes;

        DeleteConfiguration(int titleRes, Integer subtitleRes, int buttonRes, Integer cancelPlannedRes) {
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.buttonRes = buttonRes;
            this.cancelPlannedRes = cancelPlannedRes;
        }

        public final Integer getCancelPlannedRes() {
            return this.cancelPlannedRes;
        }

        public final int getButtonRes() {
            return this.buttonRes;
        }

        public final Integer getSubtitleRes() {
            return this.subtitleRes;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        // Default-arguments form: mask bit 2 drops the subtitle, bit 8 the second button.
        DeleteConfiguration(int titleRes, Integer subtitleRes, int buttonRes, Integer cancelPlannedRes, int defaultsMask, DefaultConstructorMarker marker) {
            // For example, with mask 8: 8 & 2 is 0, so subtitleRes passes through, and 8 & 8 is 8,
            // so cancelPlannedRes becomes null.
            this(titleRes, (defaultsMask & 2) != 0 ? null : subtitleRes, buttonRes, (defaultsMask & 8) != 0 ? null : cancelPlannedRes);
        }
    }

    /**
     * Builds dialog instances whose arguments carry both values the lazy getters read.
     */
    public static final class Factory {
        public final ConfirmRecordingDeleteFragment newInstance(DeleteConfiguration configuration, boolean deleteAll) {
            ConfirmRecordingDeleteFragment fragment = new ConfirmRecordingDeleteFragment();
            Bundle bundle = new Bundle();
            // The ordinal is stored, not the name, because ConfigurationLoader indexes values()
            // with it.
            bundle.putInt("selection_configuration", configuration.ordinal());
            bundle.putBoolean("deleteAll", deleteAll);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory() {
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor; the static block uses
         * it to create factory.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        // Fills propertyDelegates in the order getDeleteAll and getConfiguration index it, then
        // creates the shared factory.
        KProperty[] kPropertyArr = new KProperty[2];
        PropertyReference1Impl deleteAllProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmRecordingDeleteFragment.class), "deleteAll", "getDeleteAll()Z");
        Reflection.property1(deleteAllProperty);
        kPropertyArr[0] = deleteAllProperty;
        PropertyReference1Impl configurationProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmRecordingDeleteFragment.class), "configuration", "getConfiguration()Lcom/example/tvapp/core/fragment/recordings/ConfirmRecordingDeleteFragment$RecordingDeleteFragmentConfiguration;");
        Reflection.property1(configurationProperty);
        kPropertyArr[1] = configurationProperty;
        propertyDelegates = kPropertyArr;
        factory = new Factory(null);
    }

    /**
     * The option ids map to these callbacks: 0 to onConfirmCancel, 1 to onConfirmDelete and 2 to
     * onDismiss.
     */
    public interface DeleteListener {
        void onConfirmCancel(boolean deleteAll, DeleteConfiguration configuration);

        void onConfirmDelete(boolean deleteAll, DeleteConfiguration configuration);

        void onDismiss();
    }

    /**
     * Both lazies only capture this and read nothing yet, which is why Factory can call
     * setArguments after construction.
     */
    public ConfirmRecordingDeleteFragment() {
        this.deleteAllLazy = LazyKt.lazy(new DeleteAllLoader(this));
        this.configurationLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConfigurationLoader(this));
    }

    /**
     * The first call reads deleteAll from the arguments and caches it; with no arguments set it
     * throws NullPointerException.
     */
    public final boolean getDeleteAll() {
        Lazy lazy = this.deleteAllLazy;
        KProperty property = propertyDelegates[0];
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    @Override
    public List<SimpleOption> buildItems() {
        // The main button always comes first, with id 0.
        List<SimpleOption> items = kotlin.collections.CollectionsKt.mutableListOf(
                new SimpleOption(0, requireContext().getString(getConfiguration().getButtonRes()), null, 4, null));
        Integer cancelPlannedRes = getConfiguration().getCancelPlannedRes();
        if (cancelPlannedRes != null) {
            // Id 1 is added only when the configuration has a second button. For example,
            // RECORDED_MIXED gives ids 0, 1 and 2, while every other constant gives 0 and 2.
            items.add(new SimpleOption(1, requireContext().getString(cancelPlannedRes.intValue()), null, 4, null));
        }
        // The general cancel entry always comes last with id 2, so it routes to onDismiss.
        items.add(new SimpleOption(2, requireContext().getString(R.string.general_cancel), null, 4, null));
        return items;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();

        // Darkens the root behind the list before the header is bound.
        getBinding().getRoot().setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.darkness));
        RecyclerLayoutBinding binding = getBinding();
        // A fresh header view model for each view creation, filled from the configuration before
        // it is set on the binding.
        PlayerHeaderViewModel playerHeaderViewModel = new PlayerHeaderViewModel(context);
        playerHeaderViewModel.getTitle().set(context.getString(getConfiguration().getTitleRes()));
        androidx.databinding.ObservableField<String> subtitle = playerHeaderViewModel.getSubtitle();
        Integer subtitleRes = getConfiguration().getSubtitleRes();
        // A null subtitle resource stores null rather than a string.
        subtitle.set(subtitleRes != null ? context.getString(subtitleRes.intValue()) : null);
        binding.setViewModel(playerHeaderViewModel);
    }

    @Override 
    public void onItemSelected(SimpleOption item) {
        // Listener lookup: this fragment, the activity, the parent fragments, then the
        // activity's fragments and their children, at last this fragment's children.
        Object candidate;
        // Each step runs only if the steps before it found nothing, and the first match wins.
        if ((Object) this instanceof DeleteListener) {
            candidate = this;
        } else {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            // If the activity is not a listener, candidate stays null and the parent walk starts.
            candidate = activity instanceof DeleteListener ? activity : null;
            if (candidate == null) {
                androidx.fragment.app.Fragment parent = getParentFragment();
                candidate = parent;
                // Each pass either stops at an ancestor that is a listener or moves one level up.
                // When the chain runs out, the pass runs the fragment-manager scans and leaves the
                // loop.
                while (true) {
                    if (candidate == null) {
                        androidx.fragment.app.FragmentActivity hostActivity = getActivity();
                        // Only an AppCompatActivity host gets the activity-wide scans; any other
                        // host skips to this fragment's children.
                        androidx.appcompat.app.AppCompatActivity compatActivity = hostActivity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) hostActivity : null;
                        DeleteListener found = null;
                        if (compatActivity != null) {
                            // The same list is scanned twice: first for direct listeners, and only
                            // then for children of the fragments that pass isAdded().
                            Iterable<androidx.fragment.app.Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                            for (androidx.fragment.app.Fragment fragment : fragments) {
                                if (fragment instanceof DeleteListener) {
                                    found = (DeleteListener) fragment;
                                    break;
                                }
                            }
                            if (found == null) {
                                for (androidx.fragment.app.Fragment fragment : fragments) {
                                    // Child managers are read only for fragments that are added.
                                    if (fragment.isAdded()) {
                                        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                            if (child instanceof DeleteListener) {
                                                found = (DeleteListener) child;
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
                        // Own children are scanned only while this fragment is added.
                        if (found == null && isAdded()) {
                            for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
                                if (child instanceof DeleteListener) {
                                    found = (DeleteListener) child;
                                    break;
                                }
                            }
                        }
                        // May still be null when no listener exists anywhere.
                        candidate = found;
                        break;
                    }
                    if (candidate instanceof DeleteListener) {
                        break;
                    }
                    // parent is non-null here, because candidate equals parent and was checked
                    // against null at the top of the loop.
                    parent = parent.getParentFragment();
                    candidate = parent;
                }
            }
        }
        DeleteListener listener = (DeleteListener) candidate;
        // Without a listener the selection is dropped with no callback.
        if (listener != null) {
            int id = item.getId();
            // Ids come from buildItems; any other id does nothing.
            if (id == 0) {
                listener.onConfirmCancel(getDeleteAll(), getConfiguration());
            } else if (id == 1) {
                listener.onConfirmDelete(getDeleteAll(), getConfiguration());
            } else if (id == 2) {
                listener.onDismiss();
            }
        }
    }

    /**
     * The first call resolves the configuration from the arguments through ConfigurationLoader and
     * caches it, so later calls return the same constant.
     */
    public final DeleteConfiguration getConfiguration() {
        Lazy lazy = this.configurationLazy;
        KProperty property = propertyDelegates[1];
        return (DeleteConfiguration) lazy.getValue();
    }
}
