/*
 * Binds a NetworkSpeedTester item to three NetworkLineView rows, two connection icons and four
 * text views. Each of the item's twelve observables is registered under its own local field id,
 * and a change sets that id's bit in mDirtyFlags; setItem and invalidateAll set 0x1000 and 0x2000.
 * executeBindings takes and clears the bits, re-reads each observable whose own bit or either
 * shared bit is set, and updates only the view fed by that read, so one observable changing
 * touches one view property.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.network.failure.NetworkSpeedTester;
import app.rating2.livedata.DistinctLiveData;
import app.image2.ViewStyler;
import app.view.image2.ViewUtils;

import com.ralrevex.horizongo.core.view.component.network.NetworkLineView;

public class NetworkDeviceBinding extends NetworkLineBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Neither included layouts nor an id map are used; all ten views come from the slot
        // mapping done by mapBindings.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    /**
     * Bits 0x1 to 0x800 are observables 0 to 11, 0x1000 means item replaced and 0x2000 full
     * invalidation. It starts at -1 until the constructor's invalidateAll assigns 0x2000.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout rootLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView deviceLabel;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView timeText;

    public NetworkDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root layout at 0, the three lines at 1 to 3, and the icons and texts at 4
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    public NetworkDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 12 gives observer ids 0 to 11, one for each observable registered in
        // executeBindings; Java requires this super call before this class's own fields are
        // assigned.
        super(bindingComponent, root, 12, (NetworkLineView) bindings[1], (NetworkLineView) bindings[2]
                , (NetworkLineView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIcon = (ImageView) bindings[4];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[5];
        this.secondIcon.setTag(null);
        this.deviceLabel = (TextView) bindings[6];
        this.deviceLabel.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.detailText = (TextView) bindings[8];
        this.detailText.setTag(null);
        this.timeText = (TextView) bindings[9];
        this.timeText.setTag(null);
        // The three lines are held by the base class, but their tags are cleared here like those
        // of the other views.
        this.firstLine.setTag(null);
        this.secondLine.setTag(null);
        this.thirdLine.setTag(null);
        setRootTag(root);
        // First full bind: with no item every flag reads false, deviceLabel still gets the
        // formatted label with a null name, and the fonts are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2000 is enough because it is part of every mask executeBindings
                // tests, so dropping other pending bits loses nothing.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count; it holds no included binding to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout variable id is BindingIds.model, even though it is stored as item. Any other id
        // returns false.
        if (BindingIds.model == variableId) {
            // The cast throws ClassCastException if the value is not a NetworkSpeedTester.
            setItem((NetworkSpeedTester) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(NetworkSpeedTester item) {
        this.item = item;
        synchronized(this) {
            // 0x1000 is in each observable's mask (0x3000 plus its bit), so a new item re-reads
            // and re-registers all twelve observables, but the fonts, which need 0x2000, are not
            // reapplied.
            mDirtyFlags |= 0x1000L;
        }
        // Uses BindingIds.model, the same id setVariable accepts.
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings, e.g. 8 is deviceName and 11
        // is downloadRunning.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDownloadSuccess((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemPingInProgress((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemWifiConnected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemPingSuccess((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemNetworkCheckDone((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemNetworkCheckRunning((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemPingRunning((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeItemGatewayReachable((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeItemDeviceName((DistinctLiveData<String>) object, fieldId);
            case 9 :
                return onChangeItemDownloadInProgress((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeItemEthernetConnected((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeItemDownloadRunning((ObservableBoolean) object, fieldId);
            // Ids outside 0 to 11 are never registered by this class and are ignored.
            default :
                return false;
        }
    }
    /**
     * Each handler below sets bit 1 << localFieldId, e.g. field 3 gives 0x8 and field 11 gives
     * 0x800. Only a whole-object change (BindingIds._all) counts. Other field ids return false.
     */
    public final boolean onChangeItemDownloadSuccess(ObservableBoolean itemDownloadSuccess, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemPingInProgress(ObservableBoolean itemPingInProgress, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemWifiConnected(ObservableBoolean itemWifiConnected, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemPingSuccess(ObservableBoolean itemPingSuccess, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemNetworkCheckDone(ObservableBoolean itemNetworkCheckDone, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemNetworkCheckRunning(ObservableBoolean itemNetworkCheckRunning, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemPingRunning(ObservableBoolean itemPingRunning, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemGatewayReachable(ObservableBoolean itemGatewayReachable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemDeviceName(DistinctLiveData<String> itemDeviceName, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemDownloadInProgress(ObservableBoolean itemDownloadInProgress, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemEthernetConnected(ObservableBoolean itemEthernetConnected, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemDownloadRunning(ObservableBoolean itemDownloadRunning, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change raised while views update sets fresh bits
        // for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item leaves every read at false and the name at null, and each updateRegistration
        // below then receives null and drops its listener.
        NetworkSpeedTester item = this.item;
        boolean itemDownloadSuccessRead = false;
        // Each view update below uses exactly the mask of the read that feeds it, so a default
        // here is never pushed to a view unless its read block also ran.
        boolean itemPingInProgressRead = false;
        boolean itemWifiConnectedRead = false;
        boolean itemPingSuccessRead = false;
        boolean itemNetworkCheckDoneRead = false;
        boolean itemNetworkCheckRunningRead = false;
        boolean itemPingRunningRead = false;
        boolean itemGatewayReachableRead = false;
        String itemDeviceNameLabel = null;
        boolean itemDownloadInProgressRead = false;
        boolean itemEthernetConnectedRead = false;
        boolean itemDownloadRunningRead = false;

        // 0x3fff covers all fourteen bits, so this outer test skips the reads only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each block tests 0x3000 plus its own bit: the item was replaced, everything was
            // invalidated, or that observable changed.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableBoolean itemDownloadSuccess = null;
                if (item != null) {
                    // read item.downloadSuccess
                    itemDownloadSuccess = item.getDownloadSuccess();
                }
                // Registering again on each pass keeps the listener on the observable the current
                // item returns; a new item's observable replaces the old one under id 0.
                updateRegistration(0, itemDownloadSuccess);
                if (itemDownloadSuccess != null) {
                    // read item.downloadSuccess.get()
                    itemDownloadSuccessRead = itemDownloadSuccess.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableBoolean itemPingInProgress = null;
                if (item != null) {
                    // read item.pingInProgress
                    itemPingInProgress = item.getPingInProgress();
                }
                updateRegistration(1, itemPingInProgress);
                if (itemPingInProgress != null) {
                    // read item.pingInProgress.get()
                    itemPingInProgressRead = itemPingInProgress.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableBoolean itemWifiConnected = null;
                if (item != null) {
                    // read item.wifiConnected
                    itemWifiConnected = item.getWifiConnected();
                }
                updateRegistration(2, itemWifiConnected);
                if (itemWifiConnected != null) {
                    // read item.wifiConnected.get()
                    itemWifiConnectedRead = itemWifiConnected.get();
                }
            }
            // Example: only pingSuccess fired, so dirtyFlags is 0x8; of all the blocks only this
            // one passes, and later only secondLine.setSuccess runs.
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableBoolean itemPingSuccess = null;
                if (item != null) {
                    // read item.pingSuccess
                    itemPingSuccess = item.getPingSuccess();
                }
                updateRegistration(3, itemPingSuccess);
                if (itemPingSuccess != null) {
                    // read item.pingSuccess.get()
                    itemPingSuccessRead = itemPingSuccess.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableBoolean itemNetworkCheckDone = null;
                if (item != null) {
                    // read item.networkCheckDone
                    itemNetworkCheckDone = item.getNetworkCheckDone();
                }
                updateRegistration(4, itemNetworkCheckDone);
                if (itemNetworkCheckDone != null) {
                    // read item.networkCheckDone.get()
                    itemNetworkCheckDoneRead = itemNetworkCheckDone.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean itemNetworkCheckRunning = null;
                if (item != null) {
                    // read item.networkCheckRunning
                    itemNetworkCheckRunning = item.getNetworkCheckRunning();
                }
                updateRegistration(5, itemNetworkCheckRunning);
                if (itemNetworkCheckRunning != null) {
                    // read item.networkCheckRunning.get()
                    itemNetworkCheckRunningRead = itemNetworkCheckRunning.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableBoolean itemPingRunning = null;
                if (item != null) {
                    // read item.pingRunning
                    itemPingRunning = item.getPingRunning();
                }
                updateRegistration(6, itemPingRunning);
                if (itemPingRunning != null) {
                    // read item.pingRunning.get()
                    itemPingRunningRead = itemPingRunning.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean itemGatewayReachable = null;
                if (item != null) {
                    // read item.gatewayReachable
                    itemGatewayReachable = item.getGatewayReachable();
                }
                updateRegistration(7, itemGatewayReachable);
                if (itemGatewayReachable != null) {
                    // read item.gatewayReachable.get()
                    itemGatewayReachableRead = itemGatewayReachable.get();
                }
            }
            // deviceName is the one observable holding text rather than a boolean; its value is
            // formatted before being set.
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<String> itemDeviceName = null;
                if (item != null) {
                    // read item.deviceName
                    itemDeviceName = item.getDeviceName();
                }
                updateRegistration(8, itemDeviceName);
                String itemDeviceNameRead = itemDeviceName != null ? itemDeviceName.get() : null;
                // The name is substituted into the network_label_device string; when item or
                // deviceName is null, null is passed as the argument and the label is still set.
                itemDeviceNameLabel = this.deviceLabel.getResources().getString(R.string.network_label_device, itemDeviceNameRead);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableBoolean itemDownloadInProgress = null;
                if (item != null) {
                    // read item.downloadInProgress
                    itemDownloadInProgress = item.getDownloadInProgress();
                }
                updateRegistration(9, itemDownloadInProgress);
                if (itemDownloadInProgress != null) {
                    // read item.downloadInProgress.get()
                    itemDownloadInProgressRead = itemDownloadInProgress.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableBoolean itemEthernetConnected = null;
                if (item != null) {
                    // read item.ethernetConnected
                    itemEthernetConnected = item.getEthernetConnected();
                }
                updateRegistration(10, itemEthernetConnected);
                if (itemEthernetConnected != null) {
                    // read item.ethernetConnected.get()
                    itemEthernetConnectedRead = itemEthernetConnected.get();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableBoolean itemDownloadRunning = null;
                if (item != null) {
                    // read item.downloadRunning
                    itemDownloadRunning = item.getDownloadRunning();
                }
                updateRegistration(11, itemDownloadRunning);
                if (itemDownloadRunning != null) {
                    // read item.downloadRunning.get()
                    itemDownloadRunningRead = itemDownloadRunning.get();
                }
            }
        }

        // wifiConnected drives firstIcon and ethernetConnected drives secondIcon through
        // ViewUtils.animateVisibility.
        if ((dirtyFlags & 0x3004L) != 0) {
            ViewUtils.animateVisibility(this.firstIcon, itemWifiConnectedRead, false);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            ViewUtils.animateVisibility(this.secondIcon, itemEthernetConnectedRead, false);
        }
        // deviceLabel text is set only when deviceName, the item or everything is dirty; its font
        // is applied separately below.
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.deviceLabel, itemDeviceNameLabel);
        }
        // Fonts are applied only on full invalidation; statusText, detailText and timeText get
        // nothing else from this binding.
        if ((dirtyFlags & 0x2000L) != 0) {
            ViewStyler.setText(this.deviceLabel, this.deviceLabel.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.statusText, this.statusText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.detailText, this.detailText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.timeText, this.timeText.getResources().getString(R.string.font_light));
        }
        // firstLine shows networkCheckDone as active, networkCheckRunning as in progress and
        // gatewayReachable as success.
        if ((dirtyFlags & 0x3010L) != 0) {
            this.firstLine.setActive(itemNetworkCheckDoneRead);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.firstLine.setInProgress(itemNetworkCheckRunningRead);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.firstLine.setSuccess(itemGatewayReachableRead);
        }
        // secondLine takes pingRunning, pingInProgress and pingSuccess for the same three states.
        if ((dirtyFlags & 0x3040L) != 0) {
            this.secondLine.setActive(itemPingRunningRead);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.secondLine.setInProgress(itemPingInProgressRead);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.secondLine.setSuccess(itemPingSuccessRead);
        }
        // thirdLine takes downloadRunning, downloadInProgress and downloadSuccess; each setter
        // runs only when its own observable or a shared bit is dirty.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.thirdLine.setActive(itemDownloadRunningRead);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.thirdLine.setInProgress(itemDownloadInProgressRead);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.thirdLine.setSuccess(itemDownloadSuccessRead);
        }
    }
}
