/*
 * Drives a multi-step profile setup screen from a ProfileViewModel whose eleven observables
 * (checked-all state, wizard step, title, next label, back flag, loading, can-continue, name
 * error, color, description, name) are each watched under their own local field id and dirty bit.
 * Swapping the model or changing an observable sets bits in mDirtyFlags under the object's lock
 * and requests a rebind. executeBindings snapshots and clears those bits, re-reads only the
 * observables whose bits are set, derives visibilities, padding and labels, and writes only the
 * views whose masks are dirty. Several outputs combine inputs, chiefly the step and the loading
 * flag, so their masks include more than one bit.
 */
package app.ui.binding;

import app.R;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.profile.create.ProfileViewModel;
import app.profile.create.ProfileWizardStep;
import app.image2.ProfileIndicatorBinder;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.profiles.ProfileIndicatorView;

public class ProfileSettingsBinding extends ProfileEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final HorizonRelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomProgressBar progressBar;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final ProfileIndicatorView profileIndicator;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Pending-work bits, read and written only under this object's lock; the initial -1 is
     * replaced by invalidateAll before the constructor finishes. Bits above 0x1000 are set only on
     * executeBindings' local copy, never here.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated hierarchy into a 15-slot array, indices 0 to 14, which the next
     * constructor unpacks.
     */
    public ProfileSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    static {
        // There are no included layouts, so there are no child bindings to run or to check for
        // pending work.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id container_text is found by id rather than by tag and lands in slot 14,
        // which the super constructor receives as a LinearLayout.
        sViewsWithIds.put(ResourceIds.container_text, 14);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the profile variable is accepted; any other id changes nothing and returns false.
        if (BindingIds.profile == variableId) {
            setProfile(((ProfileViewModel) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n must match the n passed to updateRegistration for the same observable in
        // executeBindings, or a change would set the wrong dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectAll((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSelectionType((ObservableField<ProfileWizardStep>) object, fieldId);
            case 2 :
                return onChangeHeading((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeButtonText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeButtonEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSummary((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeColor((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public ProfileSettingsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // 11 is the count of local field ids, 0 to 10, that onFieldChange dispatches on.
        super(
                bindingComponent,
                root,
                11 ,
                (TextView) bindings[10],
                (TextView) bindings[8],
                (LinearLayout) bindings[14],
                (EditText) bindings[12],
                (ProfileIndicatorView) bindings[4],
                (RecyclerView) bindings[9],
                (FrameLayout) bindings[7],
                (TextView) bindings[5]);

        // Clears the tag that mapping used to find each view, here and for each view below.
        titleView.setTag(null);
        subtitleView.setTag(null);
        nameInput.setTag(null);
        indicator.setTag(null);

        rootLayout = (HorizonRelativeLayout) bindings[0];
        rootLayout.setTag(null);

        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);

        progressBar = (CustomProgressBar) bindings[11];
        progressBar.setTag(null);

        summaryText = (TextView) bindings[13];
        summaryText.setTag(null);

        profileIndicator = (ProfileIndicatorView) bindings[2];
        profileIndicator.setTag(null);

        nameText = (TextView) bindings[3];
        nameText.setTag(null);

        subtitleText = (TextView) bindings[6];
        subtitleText.setTag(null);

        list.setTag(null);

        container.setTag(null);

        footer.setTag(null);

        setRootTag(root);
        // Ensures the first executeBindings writes every view, including the fonts that are set
        // only on a full rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, only this object's own bits count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, the full-rebind bit; every mask that guards a view write in
            // executeBindings includes it.
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public void setProfile(ProfileViewModel profile) {
        // Bit 0x800 is in every mask that guards a view write, so a new model has all its
        // observables re-read and re-registered on the next pass. A null model drops the
        // registrations and falls back to null, false or zero values.
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Observable n of the profile owns dirty bit 1 << n; 0x800 is the profile itself, 0x1000 a full rebind.
        ProfileViewModel profile = this.profile;
        String name = null;
        ProfileWizardStep step;
        float channelsPadding;
        int isChooseGenres;
        String buttonText;
        boolean loading;
        String description;
        String heading;
        int nameInputVisibility;
        String summary;
        int containerVisibility;
        int listVisibility;
        boolean buttonEnabled;
        String selectAllLabel;
        int summaryVisibility;
        int color;
        int isChooseChannels;
        int contentVisibility;
        int indicatorVisibility;
        int progressVisibility;
        ObservableBoolean loadingObservable;
        boolean isChooseColor;
        // With none of these thirteen bits set there is nothing to read. Each value computed below
        // is applied later only under the same mask that computed it, so the zero and null
        // defaults in skipped branches never reach a view.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // The select-all label depends only on the checked-all bit 0x1 plus the profile and
            // full-rebind bits.
            long selectAllFlags = dirtyFlags & 0x1801L;
            if (selectAllFlags != 0) {
                ObservableBoolean selectAll;
                if (profile != null) {
                    selectAll = profile.getAllChannelsChecked();
                } else {
                    selectAll = null;
                }
                // Points local field 0 at the current model's observable, replacing any listener
                // on the previous one; passing null just drops it.
                updateRegistration(0, selectAll);
                boolean allSelected;
                if (selectAll != null) {
                    allSelected = selectAll.get();
                } else {
                    allSelected = false;
                }
                if (selectAllFlags != 0) {
                    // Records the branch taken in a bit above 0x1000 of the local copy. This bit
                    // and the similar high bits set below affect only this pass, since they never
                    // reach mDirtyFlags.
                    dirtyFlags |= allSelected ? 17592186044416L : 8796093022208L;
                }
                Resources resources;
                int labelId;
                // When everything is checked the label offers to deselect all, otherwise to select
                // all; it is shown on subtitleView.
                if (allSelected) {
                    resources = subtitleView.getResources();
                    labelId = R.string.create_profile_button_deselect_all_channels;
                } else {
                    resources = subtitleView.getResources();
                    labelId = R.string.create_profile_button_select_all_channels;
                }
                selectAllLabel = resources.getString(labelId);
            } else {
                selectAllLabel = null;
            }
            // Besides the step bit, the mask holds loading (0x20) and color (0x100). Title and
            // subtitle visibility depend on step plus loading, and the indicators on step plus
            // color, so the step must be current whenever either of those changes.
            if ((dirtyFlags & 0x1922L) != 0) {
                ObservableField<ProfileWizardStep> selectionType;
                if (profile != null) {
                    selectionType = profile.getStep();
                } else {
                    selectionType = null;
                }
                updateRegistration(1, selectionType);
                if (selectionType != null) {
                    step = selectionType.get();
                } else {
                    step = null;
                }
                long stepFlags = dirtyFlags & 0x1802L;
                if (stepFlags != 0) {
                    int isChooseName;
                    // The name step is the only one that shows nameInput. container is hidden on
                    // that step and shown on every other one, including a null step.
                    if (step == ProfileWizardStep.CHOOSE_NAME) {
                        isChooseName = 1;
                    } else {
                        isChooseName = 0;
                    }
                    if (stepFlags != 0) {
                        long flags;
                        long extraFlags;
                        if (isChooseName != 0) {
                            flags = dirtyFlags | 0x400000L;
                            extraFlags = 16777216L;
                        } else {
                            flags = dirtyFlags | 0x200000L;
                            extraFlags = 8388608L;
                        }
                        dirtyFlags = flags | extraFlags;
                    }
                    containerVisibility = isChooseName != 0 ? View.GONE : View.VISIBLE;
                    nameInputVisibility = isChooseName != 0 ? View.VISIBLE : View.GONE;
                } else {
                    nameInputVisibility = 0;
                    containerVisibility = 0;
                }
                // Feeds the indicator setup near the end, which runs when the step, color or
                // profile changes.
                if ((dirtyFlags & 0x1902L) != 0 && step == ProfileWizardStep.CHOOSE_COLOR) {
                    isChooseColor = true;
                } else {
                    isChooseColor = false;
                }
                long listStepFlags = dirtyFlags & 0x1822L;
                if (listStepFlags != 0) {
                    // At most one of isChooseGenres and isChooseChannels is 1, since both compare
                    // the same step against different values.
                    if (step == ProfileWizardStep.CHOOSE_GENRES) {
                        isChooseGenres = 1;
                    } else {
                        isChooseGenres = 0;
                    }
                    if (step == ProfileWizardStep.CHOOSE_CHANNELS) {
                        isChooseChannels = 1;
                    } else {
                        isChooseChannels = 0;
                    }
                    if (listStepFlags != 0) {
                        dirtyFlags |= isChooseGenres != 0 ? 65536L : 32768L;
                    }
                    if ((dirtyFlags & 0x1822L) != 0) {
                        // 262144 is 0x40000, the bit tested later before loading is read for the
                        // select-all row, so that read happens only on the channels step.
                        dirtyFlags |= isChooseChannels != 0 ? 262144L : 131072L;
                    }
                    if ((dirtyFlags & 0x1802L) != 0) {
                        dirtyFlags |= isChooseChannels != 0 ? 268435456L : 134217728L;
                    }
                    // The list's top padding is the button margin on the channels step and the
                    // vertical overscan padding otherwise.
                    if ((dirtyFlags & 0x1802L) != 0) {
                        channelsPadding = list.getResources()
                                .getDimension(isChooseChannels != 0 ? R.dimen.virtual_profile_button_margin
                                : R.dimen.overscan_padding_vertical);
                    } else {
                        channelsPadding = 0.0F;
                    }
                } else {
                    isChooseChannels = 0;
                    channelsPadding = 0.0F;
                    isChooseGenres = 0;
                }
            } else {
                step = null;
                isChooseChannels = 0;
                channelsPadding = 0.0F;
                isChooseColor = false;
                isChooseGenres = 0;
                nameInputVisibility = 0;
                containerVisibility = 0;
            }
            // The model's title text is shown on footer.
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<String> headingField;
                if (profile != null) {
                    headingField = profile.getTitle();
                } else {
                    headingField = null;
                }
                updateRegistration(2, headingField);
                if (headingField != null) {
                    heading = headingField.get();
                } else {
                    heading = null;
                }
            } else {
                heading = null;
            }
            // The next label goes to titleView, which also takes the can-continue flag as its
            // enabled state.
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> buttonTextField;
                if (profile != null) {
                    buttonTextField = profile.getNextLabel();
                } else {
                    buttonTextField = null;
                }
                updateRegistration(3, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            long expandedFlags = dirtyFlags & 0x1810L;
            if (expandedFlags != 0) {
                ObservableBoolean expandedObservable;
                if (profile != null) {
                    expandedObservable = profile.getShowBack();
                } else {
                    expandedObservable = null;
                }
                updateRegistration(4, expandedObservable);
                boolean expanded;
                if (expandedObservable != null) {
                    expanded = expandedObservable.get();
                } else {
                    expanded = false;
                }
                if (expandedFlags != 0) {
                    long flags;
                    long extraFlags;
                    if (expanded) {
                        flags = dirtyFlags | 0x4000000000L;
                        extraFlags = 4398046511104L;
                    } else {
                        flags = dirtyFlags | 0x2000000000L;
                        extraFlags = 2199023255552L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // With the back flag set, the indicator is GONE (8) and contentLayout is VISIBLE
                // (0); without it the two swap.
                if (expanded) {
                    indicatorVisibility = 8;
                } else {
                    indicatorVisibility = 0;
                }
                if (expanded) {
                    contentVisibility = 0;
                } else {
                    contentVisibility = 8;
                }
            } else {
                contentVisibility = 0;
                indicatorVisibility = 0;
            }
            long loadingFlags = dirtyFlags & 0x1820L;
            if (loadingFlags != 0) {
                if (profile != null) {
                    loadingObservable = profile.getLoading();
                } else {
                    loadingObservable = null;
                }
                updateRegistration(5, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0) {
                    if (loading) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x1000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x800000000L;
                    }
                }
                // Loading shows the progress bar and makes the list INVISIBLE (4) rather than
                // GONE, so the list keeps its space; not loading hides the bar and shows the list.
                if (loading) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
                if (loading) {
                    listVisibility = 4;
                } else {
                    listVisibility = 0;
                }
            } else {
                loadingObservable = null;
                loading = false;
                progressVisibility = 0;
                listVisibility = 0;
            }
            // The can-continue flag falls back to false when there is no model or no observable.
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableBoolean buttonEnabledObservable;
                if (profile != null) {
                    buttonEnabledObservable = profile.getCanContinue();
                } else {
                    buttonEnabledObservable = null;
                }
                updateRegistration(6, buttonEnabledObservable);
                if (buttonEnabledObservable != null) {
                    buttonEnabled = buttonEnabledObservable.get();
                } else {
                    buttonEnabled = false;
                }
            } else {
                buttonEnabled = false;
            }
            long summaryFlags = dirtyFlags & 0x1880L;
            if (summaryFlags != 0) {
                ObservableField<String> summaryField;
                if (profile != null) {
                    summaryField = profile.getNameError();
                } else {
                    summaryField = null;
                }
                updateRegistration(7, summaryField);
                if (summaryField != null) {
                    summary = summaryField.get();
                } else {
                    summary = null;
                }
                int summaryMissing;
                // A null name error hides summaryText; any non-null value shows it with that text.
                if (summary == null) {
                    summaryMissing = 1;
                } else {
                    summaryMissing = 0;
                }
                if (summaryFlags != 0) {
                    dirtyFlags |= summaryMissing != 0 ? 1099511627776L : 549755813888L;
                }
                if (summaryMissing != 0) {
                    summaryVisibility = 8;
                } else {
                    summaryVisibility = 0;
                }
            } else {
                summary = null;
                summaryVisibility = 0;
            }
            if ((dirtyFlags & 0x1902L) != 0) {
                ObservableField<Integer> colorField;
                if (profile != null) {
                    colorField = profile.getColorValue();
                } else {
                    colorField = null;
                }
                updateRegistration(8, colorField);
                // safeUnbox turns a missing field or a null value into 0.
                color = safeUnbox(colorField != null ? colorField.get() : null);
            } else {
                color = 0;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableField<String> descriptionField;
                if (profile != null) {
                    descriptionField = profile.getDescription();
                } else {
                    descriptionField = null;
                }
                updateRegistration(9, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<String> nameField;
                if (profile != null) {
                    nameField = profile.getName();
                } else {
                    nameField = null;
                }
                updateRegistration(10, nameField);
                // name keeps its initial null when the model or the field is missing.
                if (nameField != null) {
                    name = nameField.get();
                }
            }
        } else {
            selectAllLabel = null;
            step = null;
            buttonText = null;
            loadingObservable = null;
            summary = null;
            name = null;
            description = null;
            heading = null;
            buttonEnabled = false;
            nameInputVisibility = 0;
            containerVisibility = 0;
            indicatorVisibility = 0;
            contentVisibility = 0;
            channelsPadding = 0.0F;
            isChooseColor = false;
            color = 0;
            isChooseGenres = 0;
            isChooseChannels = 0;
            progressVisibility = 0;
            loading = false;
            listVisibility = 0;
            summaryVisibility = 0;
        }
        // genresOrChannels is 1 on the genres or channels step. Its flag is 0x400000000 when set
        // and 0x200000000 otherwise, and the latter is what allows the channel-order test further
        // down.
        long genresOrChannelsFlags = dirtyFlags & 0x1822L;
        int genresOrChannels;
        if (genresOrChannelsFlags != 0) {
            if (isChooseGenres != 0) {
                genresOrChannels = 1;
            } else {
                genresOrChannels = isChooseChannels;
            }
            if (genresOrChannelsFlags != 0) {
                dirtyFlags |= genresOrChannels != 0 ? 17179869184L : 8589934592L;
            }
        } else {
            genresOrChannels = 0;
        }
        int notLoading;
        // Reached only on the channels step. Loading is read again from the model and
        // re-registered so that notLoading reflects it; on other steps notLoading starts at 0.
        if ((dirtyFlags & 0x40000L) != 0) {
            loadingObservable = profile != null ? profile.getLoading() : loadingObservable;
            updateRegistration(5, loadingObservable);
            if (loadingObservable != null) {
                loading = loadingObservable.get();
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (loading) {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x1000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x800000000L;
                }
            }
            if (!loading) {
                notLoading = 1;
            } else {
                notLoading = 0;
            }
        } else {
            notLoading = 0;
        }
        // The select-all row on subtitleView is VISIBLE only on the channels step while not
        // loading. Example: channels while loading gives showSelectAll 0, so the row is GONE.
        long subtitleFlags = dirtyFlags & 0x1822L;
        int subtitleVisibility;
        if (subtitleFlags != 0) {
            int showSelectAll;
            if (isChooseChannels != 0) {
                showSelectAll = notLoading;
            } else {
                showSelectAll = 0;
            }
            if (subtitleFlags != 0) {
                dirtyFlags |= showSelectAll != 0 ? 1073741824L : 536870912L;
            }
            if (showSelectAll == 0) {
                subtitleVisibility = 8;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            subtitleVisibility = 0;
        }
        int listStep;
        // Channel order counts as a list step only when the step is neither genres nor channels,
        // the case flagged by 0x200000000.
        if ((dirtyFlags & 0x200000000L) != 0 && step == ProfileWizardStep.CHOOSE_CHANNEL_ORDER) {
            listStep = 1;
        } else {
            listStep = 0;
        }
        float listPadding;
        if ((dirtyFlags & 0x1822L) != 0) {
            // This makes listStep 1 on the genres, channels or channel-order step, and 0 on any
            // other step or a null step.
            if (genresOrChannels != 0) {
                listStep = 1;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                dirtyFlags |= listStep != 0 ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x1822L) != 0) {
                // 4294967296 is 0x100000000, which gates the loading re-read just below, so that
                // read happens only on list steps.
                dirtyFlags |= listStep != 0 ? 4294967296L : 2147483648L;
            }
            // The list's bottom padding is the button margin on list steps and the vertical
            // overscan padding otherwise.
            listPadding = (dirtyFlags & 0x1802L) != 0
                    ? list.getResources()
                    .getDimension(listStep != 0 ? R.dimen.virtual_profile_button_margin
                    : R.dimen.overscan_padding_vertical) : 0.0F;
        } else {
            listPadding = 0.0F;
            listStep = 0;
        }
        // Recomputes notLoading from the current loading value for any list step, replacing the
        // channels-only value set above.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (profile != null) {
                loadingObservable = profile.getLoading();
            }
            updateRegistration(5, loadingObservable);
            if (loadingObservable != null) {
                loading = loadingObservable.get();
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                long flags;
                long extraFlags;
                if (loading) {
                    flags = dirtyFlags | 0x4000000L;
                    extraFlags = 68719476736L;
                } else {
                    flags = dirtyFlags | 0x2000000L;
                    extraFlags = 34359738368L;
                }
                dirtyFlags = flags | extraFlags;
            }
            notLoading = !loading ? 1 : 0;
        }
        long titleFlags = dirtyFlags & 0x1822L;
        int titleVisibility;
        if (titleFlags != 0) {
            // titleView is VISIBLE only on a list step while not loading. Example: channel order
            // with loading false gives listStep 1, notLoading 1 and VISIBLE; the name step gives
            // listStep 0, so GONE.
            if (listStep == 0) {
                notLoading = 0;
            }
            if (titleFlags != 0) {
                dirtyFlags |= notLoading != 0 ? 16384L : 8192L;
            }
            if (notLoading == 0) {
                titleVisibility = 8;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        // titleView acts as the continue control, enabled from the can-continue flag and labelled
        // with the next label.
        if ((dirtyFlags & 0x1840L) != 0) {
            titleView.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(titleView, buttonText);
        }
        // Both visibilities depend on step and loading, hence the shared 0x1822 mask.
        if ((dirtyFlags & 0x1822L) != 0) {
            titleView.setVisibility(titleVisibility);
            subtitleView.setVisibility(subtitleVisibility);
        }
        // Fonts are applied only on a full rebind, never on single-field updates.
        if ((dirtyFlags & 0x1000L) != 0) {
            ViewStyler.setFont(titleView, titleView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(subtitleView, subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(summaryText, summaryText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(nameText, nameText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(subtitleText, subtitleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(footer, footer.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, selectAllLabel);
        }
        // On the name step nameInput and container switch places, and the list's top and bottom
        // padding follow the channels and list-step choices.
        if ((dirtyFlags & 0x1802L) != 0) {
            nameInput.setVisibility(nameInputVisibility);
            ViewBindingAdapter.setPaddingBottom(list, listPadding);
            ViewBindingAdapter.setPaddingTop(list, channelsPadding);
            container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            indicator.setVisibility(indicatorVisibility);
            contentLayout.setVisibility(contentVisibility);
        }
        // Both indicator views get the same transparent color, the color-step flag and the model's
        // color value.
        if ((dirtyFlags & 0x1902L) != 0) {
            ProfileIndicatorBinder.configureProfileIndicator(indicator, getColorFromResource(indicator, android.R.color.transparent), false, isChooseColor, color);
            ProfileIndicatorBinder.configureProfileIndicator(profileIndicator, getColorFromResource(profileIndicator, android.R.color.transparent), false, isChooseColor, color);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            progressBar.setVisibility(progressVisibility);
            list.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(summaryText, summary);
            summaryText.setVisibility(summaryVisibility);
        }
        // Name, description and title text go to nameText, subtitleText and footer, each under its
        // own bit plus the profile and full-rebind bits.
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(nameText, name);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, description);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(footer, heading);
        }
    }

    /**
     * Like every handler below, reacts only to a whole-object change (BindingIds.all) by setting
     * this observable's bit, 0x1 here, and returns true to report it; other field ids return
     * false.
     */
    public final boolean onChangeSelectAll(ObservableBoolean profileHSelectAll, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The step bit 0x2 appears in most masks, such as 0x1822 and 0x1902, so a step change
     * refreshes visibility, padding and both indicators.
     */
    public final boolean onChangeSelectionType(ObservableField<ProfileWizardStep> Selection, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHeading(ObservableField<String> profileHeading, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeButtonText(ObservableField<String> profileHSelectAllButtonText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExpanded(ObservableBoolean profileHIsExpanded, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The loading bit 0x20 is in 0x1820 and 0x1822, so a change refreshes the progress bar and
     * list as well as title and subtitle visibility.
     */
    public final boolean onChangeLoadingState(ObservableBoolean profileIsLoading, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeButtonEnabled(ObservableBoolean profileIsButtonEnabled, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSummary(ObservableField<String> profileSummary, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeColor(ObservableField<Integer> profileColor, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(ObservableField<String> profileDescription, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x400, the bit that gates writing nameText.
     */
    public final boolean onChangeName(ObservableField<String> profileName, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
}
