/*
 * Binds a network-check screen to a NetworkSpeedTester model. Seven observables taken from the
 * model each own one bit in dirtyFlags. The model itself and a full rebind own two more bits.
 * executeBindings copies and clears the flags, reads and re-registers only the observables whose
 * bits are set, and pushes the results into the views. The current step, compared with the model's
 * final step, chooses between the progress bar, the result layout and the summary row. The
 * included header binding receives the model and is executed at the end of every pass.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.view.image2.ViewUtils;
import app.rating2.livedata.DistinctLiveData;
import app.network.failure.NetworkSpeedTester;

public class NetworkErrorBinding
    extends MetadataPanelBinding
{
    /**
     * Built in the static block; it tells mapBindings which slot of the mapped view array holds
     * the included analyzer layout's binding.
     */
    public static final ViewDataBinding.IncludedLayouts FIELD_INCLUDES;
    /**
     * Maps the retry and exit button ids to slots 15 and 16 so mapBindings can place them by id.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    // Low bits mark changed observables, 0x100 a new model and 0x200 a full rebind.
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final TextView headerText;
    public final TextView messageTitleText;
    public final TextView messageText;
    public final LinearLayout resultLayout;
    public final TextView subheaderText;
    public final ImageView retryIcon;
    public final TextView retryLabelText;
    public final TextView descriptionText;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView statusText;

    public NetworkErrorBinding(DataBindingComponent dataBindingComponent, View view) {
        // The layout has 17 view slots; they are mapped into one array and handed to the array
        // constructor below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, FIELD_INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Only the model variable belongs to this layout; returning false for any other id tells the
     * caller it was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BindingIds.model == variableId) {
            setModel((NetworkSpeedTester) value);
            return true;
        }
        return false;
    }

    /**
     * Routes a change callback by its local field id. Ids 0 to 3 and 5 to 7 match the
     * updateRegistration slots used in executeBindings. A true result marks the change as relevant
     * so a rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((DistinctLiveData) object, fieldId);
            case 1:
                return onChangeStatusText((DistinctLiveData) object, fieldId);
            case 2:
                return onChangeMessage((DistinctLiveData) object, fieldId);
            case 3:
                return onChangeBanner((androidx.databinding.ObservableField) object, fieldId);
            case 4:
                return onChangeAnalyzer((NetworkLineBinding) object, fieldId);
            case 5:
                return onChangeStep((androidx.databinding.ObservableInt) object, fieldId);
            case 6:
                return onChangeIcon((androidx.databinding.ObservableField) object, fieldId);
            case 7:
                return onChangeRetryLabel((DistinctLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (BindingIds._all) sets the status bit 2. Any other field id
     * returns false, so no rebind follows. The title, message, icon, banner and retry handlers
     * work the same way, each with its own bit.
     */
    public final boolean onChangeStatusText(DistinctLiveData<String> distinctLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRetryLabel(DistinctLiveData<String> distinctLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Work is pending if any bit of this binding is still set, or if the included header binding
     * has its own pending work. executeBindings is what drives that header, so both must be
     * checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 512 replaces any individual bits, which loses nothing because every value mask in
     * executeBindings includes 512. The header is invalidated too, so the next pass rebuilds it as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * The 8 passed up sizes the observable slots to local field ids 0 to 7. Slot 14 of the array
     * is the included analyzer binding, slots 15 and 16 are the buttons found by id, and the rest
     * are the tagged views.
     */
    public NetworkErrorBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 8,
                (TextView) objArr[16],
                (TextView) objArr[15],
                (LinearLayout) objArr[10],
                (LinearLayout) objArr[5],
                (NetworkLineBinding) objArr[14]);
        // Clears the tags the layout placed on bound views for mapBindings to find them, once each
        // view is in its field.
        actionsRow.setTag(null);
        detailsRow.setTag(null);
        rootLayout = (FrameLayout) objArr[0];
        rootLayout.setTag(null);
        headerText = (TextView) objArr[1];
        headerText.setTag(null);
        messageTitleText = (TextView) objArr[11];
        messageTitleText.setTag(null);
        messageText = (TextView) objArr[12];
        messageText.setTag(null);
        resultLayout = (LinearLayout) objArr[13];
        resultLayout.setTag(null);
        subheaderText = (TextView) objArr[2];
        subheaderText.setTag(null);
        retryIcon = (ImageView) objArr[3];
        retryIcon.setTag(null);
        retryLabelText = (TextView) objArr[4];
        retryLabelText.setTag(null);
        descriptionText = (TextView) objArr[6];
        descriptionText.setTag(null);
        titleText = (TextView) objArr[7];
        titleText.setTag(null);
        progressBar = (ProgressBar) objArr[8];
        progressBar.setTag(null);
        statusText = (TextView) objArr[9];
        statusText.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The model is stored before bit 256 is raised, so the scheduled pass reads the new instance.
     * Every value mask includes 256, so all model-derived views refresh and every observable is
     * re-registered against the new model.
     */
    @Override
    public void setModel(NetworkSpeedTester networkSpeedTester) {
        model = networkSpeedTester;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    public final boolean onChangeTitle(DistinctLiveData<String> distinctLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMessage(DistinctLiveData<String> distinctLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIcon(androidx.databinding.ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBanner(androidx.databinding.ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one instance even if setModel runs during
        // it.
        NetworkSpeedTester tester = model;
        // finalStep stays 0 unless the step, model or full-rebind bits are dirty. It is compared
        // only inside the 800 branch, so that 0 is never used.
        int finalStep = (dirty & 800) != 0 ? NetworkSpeedTester.Companion.getFinalStep() : 0;
        // 804 adds the message bit, because downloadReached, which the summary needs, is also
        // computed for message changes.
        // The download step is the one just before the final step.
        int downloadStep = (dirty & 804) != 0 ? NetworkSpeedTester.Companion.getFinalStep() - 1 : 0;
        String retryLabel = null;
        DistinctLiveData<String> messageField = null;
        String title;
        String status;
        String message;
        Drawable bannerDrawable;
        Drawable iconDrawable;
        boolean statusVisible;
        boolean messageEmpty;
        int messageVisibility;
        boolean resultVisible;
        int progressVisibility;
        boolean downloadReached;
        boolean retryVisible;
        // Mask 1007 covers every observable bit except 16, plus the model and full-rebind bits.
        // When none is set, only the header changed: the else branch leaves every value at a
        // default that nothing below applies, and the pass ends by executing the header.
        if ((dirty & 1007) != 0) {
            if ((dirty & 769) != 0) {
                androidx.databinding.ObservableField titleField;
                if (tester != null) {
                    titleField = tester.getStatusTitle();
                } else {
                    titleField = null;
                }
                // Registers the title observable under local field 0 so its changes return through
                // onChangeTitle; passing null when there is no model drops the earlier
                // registration.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirty & 770) != 0) {
                androidx.databinding.ObservableField statusField;
                if (tester != null) {
                    statusField = tester.getConnectionName();
                } else {
                    statusField = null;
                }
                updateRegistration(1, statusField);
                if (statusField != null) {
                    status = (String) statusField.get();
                } else {
                    status = null;
                }
                // A null or empty connection name hides the status view.
                statusVisible = !TextUtils.isEmpty(status);
            } else {
                status = null;
                statusVisible = false;
            }
            if ((dirty & 772) != 0) {
                if (tester != null) {
                    messageField = tester.getStatusMessage();
                } else {
                    messageField = null;
                }
                updateRegistration(2, messageField);
                if (messageField != null) {
                    message = messageField.get();
                } else {
                    message = null;
                }
                // A null or empty message gives GONE (8), and a non-empty one gives VISIBLE (0).
                // This visibility is applied to actionsRow, while the message text goes to
                // messageText.
                messageEmpty = TextUtils.isEmpty(message);
                if ((dirty & 772) != 0) {
                    if (messageEmpty) {
                        dirty |= 8192;
                    } else {
                        dirty |= 4096;
                    }
                }
                if (messageEmpty) {
                    messageVisibility = 8;
                } else {
                    messageVisibility = 0;
                }
            } else {
                // When the message bits are not dirty, messageEmpty starts false; the block after
                // this chain may still fetch the message once the download step is reached.
                messageField = null;
                message = null;
                messageVisibility = 0;
                messageEmpty = false;
            }
            if ((dirty & 776) != 0) {
                androidx.databinding.ObservableField<Drawable> bannerField;
                if (tester != null) {
                    bannerField = tester.getStatusIcon();
                } else {
                    bannerField = null;
                }
                updateRegistration(3, bannerField);
                if (bannerField != null) {
                    bannerDrawable = bannerField.get();
                } else {
                    bannerDrawable = null;
                }
            } else {
                bannerDrawable = null;
            }
            // Example with a final step of 3, so the download step is 2. Step 2 shows the progress
            // bar and hides the result. Step 3 hides the progress bar and shows the result. Both
            // steps count as downloadReached. Step 1 matches neither and leaves downloadReached
            // false.
            if ((dirty & 804) != 0) {
                androidx.databinding.ObservableInt stepField;
                if (tester != null) {
                    stepField = tester.getStateHolder();
                } else {
                    stepField = null;
                }
                updateRegistration(5, stepField);
                int step;
                if (stepField != null) {
                    step = stepField.get();
                } else {
                    step = 0;
                }
                if ((dirty & 800) != 0) {
                    resultVisible = step == finalStep;
                    boolean downloading = step == downloadStep;
                    if ((dirty & 800) != 0) {
                        if (downloading) {
                            dirty |= 2048;
                        } else {
                            dirty |= 1024;
                        }
                    }
                    if (downloading) {
                        progressVisibility = 0;
                    } else {
                        progressVisibility = 8;
                    }
                } else {
                    // When only the message bit is dirty, these defaults are never applied,
                    // because the 800 branch near the end is skipped.
                    resultVisible = false;
                    progressVisibility = 0;
                }
                downloadReached = step >= downloadStep;
                if ((dirty & 804) != 0) {
                    if (downloadReached) {
                        dirty |= 32768;
                    } else {
                        dirty |= 16384;
                    }
                }
            } else {
                downloadReached = false;
                resultVisible = false;
                progressVisibility = 0;
            }
            if ((dirty & 832) != 0) {
                androidx.databinding.ObservableField<Drawable> iconField;
                if (tester != null) {
                    iconField = tester.getSpeedIcon();
                } else {
                    iconField = null;
                }
                updateRegistration(6, iconField);
                if (iconField != null) {
                    iconDrawable = iconField.get();
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = null;
            }
            if ((dirty & 896) != 0) {
                androidx.databinding.ObservableField retryLabelField;
                if (tester != null) {
                    retryLabelField = tester.getSpeedMessage();
                } else {
                    retryLabelField = null;
                }
                updateRegistration(7, retryLabelField);
                if (retryLabelField != null) {
                    retryLabel = (String) retryLabelField.get();
                }
                // The retry icon and label share one flag: both show only for a non-empty speed
                // message, and retryLabel keeps its initial null when there is no model.
                retryVisible = !TextUtils.isEmpty(retryLabel);
            } else {
                retryVisible = false;
            }
        } else {
            retryLabel = null;
            iconDrawable = null;
            bannerDrawable = null;
            title = null;
            status = null;
            message = null;
            messageVisibility = 0;
            downloadReached = false;
            resultVisible = false;
            retryVisible = false;
            progressVisibility = 0;
            messageEmpty = false;
            statusVisible = false;
        }
        // The message is only needed for the summary once the download step has been reached.
        if ((dirty & 32768) != 0) {
            // The message is re-read here because a step-only change (bit 32) skips the 772
            // branch. That would leave message null and messageEmpty false, and the summary row
            // would then never appear.
            DistinctLiveData<String> messageObservable = tester != null ? tester.getStatusMessage() : messageField;
            updateRegistration(2, messageObservable);
            if (messageObservable != null) {
                message = messageObservable.get();
            }
            messageEmpty = TextUtils.isEmpty(message);
            if ((dirty & 772) != 0) {
                if (messageEmpty) {
                    dirty |= 8192;
                } else {
                    dirty |= 4096;
                }
            }
        }
        long stepDirty = dirty & 804;
        // The summary row shows only when the step is at or past the download step and the message
        // is empty. A non-empty message or an earlier step hides it. Its visibility is touched
        // only when the step, message, model or full-rebind bits are dirty.
        boolean summaryVisible = stepDirty != 0 && downloadReached && messageEmpty;
        if ((dirty & 772) != 0) {
            // actionsRow follows the emptiness of the message rather than the step, so it is gone
            // whenever there is no message.
            this.actionsRow.setVisibility(messageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
        if (stepDirty != 0) {
            ViewUtils.animateVisibility(this.detailsRow, summaryVisible, false);
        }
        // The light font does not depend on the model, so only a full rebind applies it to the
        // eight text views.
        if ((dirty & 512) != 0) {
            ViewStyler.setFont(this.headerText, this.headerText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.messageTitleText, this.messageTitleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.messageText, this.messageText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.subheaderText, this.subheaderText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.retryLabelText, this.retryLabelText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.descriptionText, this.descriptionText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.titleText, this.titleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.statusText, this.statusText.getResources().getString(R.string.font_light));
        }
        if ((dirty & 800) != 0) {
            // resultLayout goes through ViewUtils.animateVisibility with a boolean, while
            // progressBar takes the View visibility constant directly.
            ViewUtils.animateVisibility(this.resultLayout, resultVisible, false);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirty & 896) != 0) {
            ViewUtils.animateVisibility(this.retryIcon, retryVisible, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryLabelText, retryLabel);
            ViewUtils.animateVisibility(this.retryLabelText, retryVisible, false);
        }
        if ((dirty & 832) != 0) {
            // The speed icon is drawn at the start of the retry label.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.retryLabelText, iconDrawable);
        }
        if ((dirty & 776) != 0) {
            // The status icon is drawn at the start of the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleText, bannerDrawable);
        }
        if ((dirty & 769) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirty & 770) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
            ViewUtils.animateVisibility(this.statusText, statusVisible, false);
        }
        if ((dirty & 768) != 0) {
            // The header gets the model only when the model changes or on a full rebind.
            header.setItem(tester);
        }
        // Runs on every pass so the header flushes its own pending changes, including any change
        // reported through bit 16.
        ViewDataBinding.executeBindingsOn(header);
    }

    /**
     * Bit 16 lies outside every value mask. A change here only schedules a pass whose sole effect
     * is executing the header binding at the end of executeBindings.
     */
    public final boolean onChangeAnalyzer(NetworkLineBinding networkLineBinding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 feeds masks 800 and 804. A step change updates the progress bar, the result layout
     * and the summary row, but not messageText or actionsRow.
     */
    public final boolean onChangeStep(androidx.databinding.ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    static {
        // Sized for the 17 view slots. Index 0, the root, holds the include whose binding fills
        // slot 14 of the mapped array.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
        FIELD_INCLUDES = includes;
        includes.setIncludes(0, new String[]{"layout_network_analyzer"}, new int[]{14}, new int[]{R.layout.layout_network_analyzer});
        VIEW_ID_MAP = new SparseIntArray();
        // These two buttons are located by view id rather than by binding tag.
        VIEW_ID_MAP.put(ResourceIds.button_retry, 15);
        VIEW_ID_MAP.put(ResourceIds.button_exit, 16);
    }
}
