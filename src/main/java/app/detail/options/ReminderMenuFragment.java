/*
 * Options dialog that PageFragmentFactory creates when compareWithNow returns 1. After the shared
 * recording options it offers setting or clearing a reminder and, when the listing has replay and
 * a media group, adding to or removing from the watchlist. Reminder actions go straight through
 * the injected reminderManager. An add that returns 1 opens a ConflictDialogFragment, whose
 * confirm callback overwrites the reminder. The fromDetail argument is read lazily and hides the
 * header when true.
 */
package app.detail.options;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.drm.status.Listing;
import app.reminder.ReminderStore;
import app.ui.settings2.ConflictDialogFragment;
import app.ui.options.LoadingOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ReminderMenuFragment extends DetailOptionsFragment implements ConflictDialogFragment.ConflictListener {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Property metadata for the fromDetail delegate; isFromDetail reads it but takes its answer
     * from fromDetailLazy.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReminderMenuFragment.class), "fromDetail", "getFromDetail()Z"))};
    /**
     * The flag is computed on first read and cached, so changes to the arguments after that first
     * read are not seen.
     */
    public final Lazy fromDetailLazy = LazyKt.lazy(new FromDetailReader(this));
    /**
     * Must be injected before the options are built or selected, because those paths dereference
     * it without a null check.
     */
    public ReminderStore reminderManager;

    public static final class Factory {
        public Factory() {
        }

        /**
         * FromDetailReader reads the value stored under fromDetail back out of these arguments.
         */
        public final ReminderMenuFragment newInstance(String str, boolean fromDetail) {
            ReminderMenuFragment reminderMenuFragment = new ReminderMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("listingId", str);
            bundle.putBoolean("fromDetail", fromDetail);
            reminderMenuFragment.setArguments(bundle);
            return reminderMenuFragment;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Kotlin default-argument helper. Bit 2 of mask forces fromDetail to false, so mask 2
         * gives false whatever was passed, and mask 0 keeps the passed value.
         */
        public static ReminderMenuFragment newInstanceWithDefaults$default(Factory factory, String str, boolean fromDetail, int mask, Object obj) {
            if ((mask & 2) != 0) {
                fromDetail = false;
            }
            return factory.newInstance(str, fromDetail);
        }
    }

    public final boolean isFromDetail() {
        Lazy lazy = this.fromDetailLazy;
        KProperty property = delegatedProperties[0];
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    @Override
    public View createHeaderView(ViewGroup viewGroup) {
        // When opened from the detail screen no header view is created; otherwise the parent's
        // header is used.
        return isFromDetail() ? null : super.createHeaderView(viewGroup);
    }

    @Override
    public List<LoadingOption> getOptionItems() {
        String str;
        // Until a handler marks the state unscheduled, null is returned instead of a list;
        // LoadedStateHandler and NotFoundAwareErrorHandler are the ones that set it.
        if (!isUnscheduled()) {
            return null;
        }
        Listing listing = getListing();
        if (listing != null) {
            Context context = requireContext();
            ArrayList arrayList = new ArrayList();
            // The parent's recording options come first, ahead of the ids 1 and 2 added here.
            addRecordingOptions(arrayList, true);
            if (this.reminderManager.hasReminder(listing.getListingId())) {
                String string = context.getString(R.string.linear_button_clear_reminder);
                // Both reminder labels share id 1; onItemSelected checks hasReminder again to
                // decide what to do.
                arrayList.add(new LoadingOption(1, string, null));
            } else {
                String string2 = context.getString(R.string.linear_button_set_reminder);
                arrayList.add(new LoadingOption(1, string2, null));
            }
            // Comparing with TRUE treats a null replay flag as not available.
            boolean replayAvailable = Intrinsics.areEqual(listing.getReplayTvAvailable(), Boolean.valueOf(true));
            if (listing.getMediaGroupId() != null && replayAvailable) {
                if (isSingleRecording()) {
                    str = context.getString(R.string.linear_button_remove_from_watchlist);
                } else {
                    str = context.getString(R.string.linear_button_add_to_watchlist);
                }
                // Id 2 is added only when both a media group id and replay are present.
                arrayList.add(new LoadingOption(2, str, null));
            }
            return arrayList;
        }
        // A missing listing yields an empty list, unlike the null returned before the state is
        // unscheduled.
        return CollectionsKt.emptyList();
    }

    @Override
    public void onCancel() {
        ConflictDialogFragment.ConflictListener.ConflictListenerDefaults.onCancel(this);
    }

    @Override
    public void onConfirm() {
        Listing listing = getListing();
        if (listing != null) {
            // Called from the conflict dialog. The list is rebuilt even when the listing is null.
            this.reminderManager.overwriteReminder(listing);
        }
        updateItems();
    }

    @Override
    public void onItemSelected(LoadingOption loadingOption) {
        int id = loadingOption.getId();
        // Id 1 toggles the reminder, id 2 refreshes the watchlist state, and any other id goes to
        // the parent handler.
        if (id != 1) {
            if (id != 2) {
                super.onItemSelected(loadingOption);
                return;
            }
            // The option shows as loading while refreshRecordingStatus runs.
            loadingOption.getLoading().set(true);
            refreshRecordingStatus();
            return;
        }
        Listing listing = getListing();
        if (listing != null) {
            if (this.reminderManager.hasReminder(listing.getListingId())) {
                this.reminderManager.removeReminder(listing.getListingId());
                updateItems();
                return;
            }
            // An addReminder result of 1 opens the conflict dialog in this fragment's child
            // manager under the tag Conflict. The list is not rebuilt until onConfirm runs.
            if (this.reminderManager.addReminder(listing) == 1) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(new ConflictDialogFragment(), "Conflict");
                transaction.commit();
                return;
            }
            // Any other addReminder result rebuilds the list immediately.
            updateItems();
        }
    }
}
