/*
 * Holds the list state for purchased items and loads it. load asks the purchase repository for
 * purchases, gives a success to ResultMapper and a failure to ItemsErrorHandler, and ties the
 * observation to the given lifecycle owner. ResultMapper reads the context, activity tracker and
 * time provider through the static accessors here to build and date the items. Both callbacks
 * write back into items and errorState.
 */
package app.catalog.view;

import android.content.Context;

import app.channels.list.ChannelStreamItem;
import app.purchase.PurchaseRepository;
import app.timesync.TimeProvider;
import app.lifecycle2.ActivityTracker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class ListViewModel extends app.observable.StatefulViewModel {
    public final Context context;
    public final ActivityTracker activityTracker;
    /**
     * Null until the first load settles; ResultMapper then sets the mapped items, or
     * ItemsErrorHandler sets an empty list.
     */
    public final ObservableField<List<ChannelStreamItem>> items;
    public final ObservableBoolean loadingState;
    /**
     * True after a failed load, and also after a successful load that mapped to no items.
     */
    public final ObservableBoolean errorState;
    public final PurchaseRepository purchaseRepository;
    public final TimeProvider timeProvider;

    public ListViewModel(Context context, PurchaseRepository purchaseRepository, TimeProvider timeProvider, ActivityTracker activityTracker) {
        this.context = context;
        this.purchaseRepository = purchaseRepository;
        this.timeProvider = timeProvider;
        this.activityTracker = activityTracker;
        this.items = new ObservableField<>();
        this.loadingState = new ObservableBoolean();
        this.errorState = new ObservableBoolean();
    }

    public static final Context access$getContext$p(ListViewModel listViewModel) {
        return listViewModel.context;
    }

    public static final ActivityTracker access$getActivityTracker$p(ListViewModel listViewModel) {
        return listViewModel.activityTracker;
    }

    public static final TimeProvider access$getTimeProvider$p(ListViewModel listViewModel) {
        return listViewModel.timeProvider;
    }

    public final ObservableBoolean getErrorState() {
        return this.errorState;
    }

    /**
     * Each call starts a new request; no earlier request is cancelled here.
     */
    public final void load(LifecycleOwner lifecycleOwner) {
        this.purchaseRepository.loadPurchases()
                .onSuccess(new ResultMapper(this))
                .onError(new ItemsErrorHandler(this))
                .observe(lifecycleOwner);
    }


    public final ObservableBoolean getLoadingState() {
        return this.loadingState;
    }


    public final ObservableField<List<ChannelStreamItem>> getItems() {
        return this.items;
    }
}
