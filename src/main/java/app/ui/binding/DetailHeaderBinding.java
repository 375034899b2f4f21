/*
 * Binds a DetailHeaderViewModel to the detail header layout and its four included layouts. It
 * turns the model's observables into view visibility, subtitle text and a hero image. Setters,
 * observable callbacks and invalidateAll change mDirtyFlags under the instance lock and request a
 * rebind. executeBindings then snapshots and clears those bits, recomputes only the values whose
 * inputs are dirty, writes them to the views, and then runs the included bindings. Observables
 * read from the model are registered with updateRegistration inside executeBindings, so their
 * changes are tracked only after a bind that follows setDetailModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.detail.DetailHeaderViewModel;
import app.image.ImageUrl;
import app.image2.ImageLoader;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;
import com.ralrevex.horizongo.core.view.component.detail.DetailHeaderView;

public class DetailHeaderBinding extends DetailBinding {

    /**
     * Tells mapBindings which layouts are included at which positions, so it can fill their slots
     * in the bindings array with binding objects.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps plain view ids to slots in the bindings array; here the action buttons view lands in
     * slot 11.
     */
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView image;

    @NonNull
    public final HorizonLinearLayout quickLook;

    @NonNull
    public final RelativeLayout moreInformationContainer;

    @NonNull
    public final TextView subtitle;
    /**
     * Bits 0x1 to 0x200 mark the ten observed fields by local field id (bit = 1 << id), 0x400 the
     * model variable and 0x800 a full invalidate. executeBindings sets higher bits only in its
     * local copy, as branch markers.
     */
    public long mDirtyFlags = -1L;

    static {
        // Sized 12 to match the bindings array. Slot 0, the root, includes the breadcrumb bar into
        // slot 7. Slot 2, the quick look container, includes the title, quick look and more
        // information layouts into slots 8 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_breadcrumb_bar"}, new int[]{7}, new int[]{R.layout.layout_breadcrumb_bar});
        sIncludes.setIncludes(2,
                new String[]{"layout_detail_title", "layout_detail_quick_look", "layout_detail_more_information"},
                new int[]{8, 9, 10},
                new int[]{R.layout.layout_detail_title, R.layout.layout_detail_quick_look, R.layout.layout_detail_more_information});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_header_action_buttons, 11);
    }

    public DetailHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 12-slot array of views and included
        // bindings, which the other constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public DetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observed local fields, ids 0 to 9, matching the cases in
        // onFieldChange. The casts hand the included bindings and views to the superclass fields
        // by slot.
        super(bindingComponent, root, 10
                , (SimpleClockBinding) bindings[7]
                , (DetailActionButtonView) bindings[11]
                , (TextView) bindings[3]
                , (DetailMoreInfoBindingBase) bindings[10]
                , (DetailQuickLookBinding) bindings[9]
                , (LayoutDetailTitleBinding) bindings[8]
                , (TextView) bindings[5]
                , (DetailHeaderView) bindings[0]
        );
        // Clears the binding tags that mapBindings used to locate each view.
        this.descriptionText.setTag(null);
        this.subtitleText.setTag(null);
        this.headerView.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.quickLook = (HorizonLinearLayout) bindings[2];
        this.quickLook.setTag(null);
        this.moreInformationContainer = (RelativeLayout) bindings[4];
        this.moreInformationContainer.setTag(null);
        this.subtitle = (TextView) bindings[6];
        this.subtitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDetailModel(@Nullable DetailHeaderViewModel Model) {
        // Bit 0x400 is in every model-derived mask, so a new model recomputes every model value.
        // With null, every observable reads as absent, which gives false flags, GONE or INVISIBLE
        // views and a null image.
        this.detailModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or any of the four included bindings still has unapplied changes;
        // the own flags are checked first, under the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.clockBinding.hasPendingBindings()) {
            return true;
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.quickLookBinding.hasPendingBindings()) {
            return true;
        }
        if (this.moreInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x800 is in every mask that executeBindings tests
            // directly, so this bit alone forces a full recompute, including the font setup that
            // only 0x800 triggers. The included bindings are invalidated too, so their own views
            // are rebound as well.
            mDirtyFlags = 0x800L;
        }
        this.clockBinding.invalidateAll();
        this.titleBinding.invalidateAll();
        this.quickLookBinding.invalidateAll();
        this.moreInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object Variable) {
        // Returns false for any id other than model, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setDetailModel((DetailHeaderViewModel) Variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id, which is the slot passed to updateRegistration. Each
        // handler sets the bit 1 << id and returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeTitleData((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBreadcrumb((SimpleClockBinding) object, fieldId);
            case 2:
                return onChangeDetailData((ObservableField<ImageUrl>) object, fieldId);
            case 3:
                return onChangeFlag((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeQuickLook((DetailQuickLookBinding) object, fieldId);
            case 6:
                return onChangeTitle((LayoutDetailTitleBinding) object, fieldId);
            case 7:
                return onChangeVisibilityFlag((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangeMoreInformation((DetailMoreInfoBindingBase) object, fieldId);
            case 9:
                return onChangeActionData((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * As in every onChange handler here, only a BindingIds.all notification marks the field dirty;
     * any other field id returns false and triggers no rebind.
     */
    public final boolean onChangeBreadcrumb(SimpleClockBinding Breadcrumb, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleData(ObservableBoolean TitleData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is in 0xe84 and 0xc84, but the hero URL itself is read again only when missing art
     * is true.
     */
    public final boolean onChangeDetailData(ObservableField<ImageUrl> detailData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag(ObservableField<Boolean> flag, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is in both 0xe00 and 0xe84, so it updates both the quick look visibility and the
     * image visibility.
     */
    public final boolean onChangeActionData(ObservableBoolean ActionData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(LayoutDetailTitleBinding Title, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 feeds the missing-art masks 0xe84 and 0xc84, so this change reruns the hero read,
     * the image visibility and the image load.
     */
    public final boolean onChangeVisibilityFlag(ObservableField<Boolean> visibilityFlag, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMoreInformation(DetailMoreInfoBindingBase MoreInformation, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuickLook(DetailQuickLookBinding QuickLook, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A change that arrives while the views are
        // being set then adds fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DetailHeaderViewModel DetailModel = this.detailModel;
        ObservableField<ImageUrl> detailDataGet = null;
        boolean isLoginRequired = false;
        int detailDataVisibility = 0;
        ObservableBoolean titleDataGet = null;
        boolean isGetPackage = false;
        int titleDataVisibility = 0;
        ObservableField<Boolean> flagGet = null;
        int FlagVisibility = 0;
        String subtitleGet = null;
        ObservableField<String> subtitleGet1 = null;
        ObservableField<Boolean> missingArtUserHasPackageGet1 = null;
        boolean missingArtUserHasPackage = false;
        int padding = 0;
        ObservableBoolean packageSelectionDetailPrimaryFlagGet = null;
        boolean packageSelectionDetailPrimaryFlagGet1 = false;
        ImageUrl detailDataGet1 = null;
        boolean hasHeroImage = false;
        int quickLookVisibility = 0;

        // 0xe9d is the union of the masks tested inside: model 0x400, full invalidate 0x800 and
        // the fields 0x1, 0x4, 0x8, 0x10, 0x80 and 0x200.
        if ((dirtyFlags & 0xe9dL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                if (DetailModel != null) {
                    titleDataGet = DetailModel.isLoading();
                }
                // Registers slot 0 on the loading observable of whatever model is current, so a
                // later change reaches onChangeTitleData as bit 0x1.
                updateRegistration(0, titleDataGet);
                if (titleDataGet != null) {
                    isGetPackage = titleDataGet.get();
                }
                // Bits from 0x1000 upward exist only in this local copy and record which side a
                // condition took. The missing-art bits 0x8000 and 0x200000 and the hero bit 0x2000
                // gate later blocks; the others are not read again in this method.
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (isGetPackage) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Example: isLoading true makes moreInformationContainer VISIBLE; false, or a null
                // observable, makes it GONE.
                titleDataVisibility = isGetPackage ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00L) != 0) {
                if (DetailModel != null) {
                    // getLoginRequired returns a plain value, not an observable, so it is
                    // recomputed only when the model is set or everything is invalidated.
                    isLoginRequired = DetailModel.getLoginRequired();
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (isLoginRequired) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                detailDataVisibility = isLoginRequired ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (DetailModel != null) {
                    flagGet = DetailModel.getPurchaseVisibleLive();
                }
                updateRegistration(3, flagGet);
                // safeUnbox turns a null observable or a null Boolean into false, so the subtitle
                // view defaults to GONE.
                boolean flag = ViewDataBinding.safeUnbox(flagGet != null ? flagGet.get() : null);
                if ((dirtyFlags & 0xc08L) != 0) {
                    dirtyFlags |= flag ? 0x20000L : 0x10000L;
                }
                FlagVisibility = flag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (DetailModel != null) {
                    subtitleGet1 = DetailModel.getLabelLive();
                }
                // Slot 4 tracks the label; a null observable leaves the subtitle text null.
                updateRegistration(4, subtitleGet1);
                if (subtitleGet1 != null) {
                    subtitleGet = subtitleGet1.get();
                }
            }
            if ((dirtyFlags & 0xe84L) != 0) {
                if (DetailModel != null) {
                    // Missing art drives three outputs: whether the hero URL is read, which URL is
                    // loaded, and, together with the hero and the primary flag, the image
                    // visibility.
                    missingArtUserHasPackageGet1 = DetailModel.getMissingArtLive();
                }
                updateRegistration(7, missingArtUserHasPackageGet1);
                missingArtUserHasPackage = ViewDataBinding.safeUnbox(missingArtUserHasPackageGet1 != null ? missingArtUserHasPackageGet1.get() : null);
                // 0xc84 leaves out the primary-flag bit 0x200 because the loaded URL does not
                // depend on that flag, while the visibility mask 0xe84 does.
                if ((dirtyFlags & 0xc84L) != 0) {
                    if (missingArtUserHasPackage) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xe84L) != 0) {
                    if (missingArtUserHasPackage) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (DetailModel != null) {
                    packageSelectionDetailPrimaryFlagGet = DetailModel.getPrimaryFlag();
                }
                updateRegistration(9, packageSelectionDetailPrimaryFlagGet);
                if (packageSelectionDetailPrimaryFlagGet != null) {
                    packageSelectionDetailPrimaryFlagGet1 = packageSelectionDetailPrimaryFlagGet.get();
                }
                if ((dirtyFlags & 0xe00L) != 0) {
                    if (packageSelectionDetailPrimaryFlagGet1) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Uses INVISIBLE rather than GONE, so the quick look area keeps its space in the
                // layout when the flag is false.
                quickLookVisibility = packageSelectionDetailPrimaryFlagGet1 ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Runs only when missing art was found true above (0x8000 or 0x200000); otherwise the hero
        // URL is neither read nor registered in slot 2.
        if ((dirtyFlags & 0x208000L) != 0) {
            if (DetailModel != null) {
                detailDataGet = DetailModel.getHeroLive();
            }

            updateRegistration(2, detailDataGet);
            if (detailDataGet != null) {
                detailDataGet1 = detailDataGet.get();
            }

            // hasHeroImage becomes true only when missing art is true and the hero URL is
            // non-null.
            if ((dirtyFlags & 0x200000L) != 0 && detailDataGet1 != null) {
                hasHeroImage = true;
            }
        }
        // Example: missing art false gives null, so loadImage receives null. Missing art true with
        // hero URL u loads u, whether or not the image ends up visible.
        ImageUrl heroImage = (dirtyFlags & 0xc84L) != 0 && missingArtUserHasPackage ? detailDataGet1 : null;
        if ((dirtyFlags & 0xe84L) != 0) {
            if (!missingArtUserHasPackage) {
                hasHeroImage = false;
            }

            if ((dirtyFlags & 0xe84L) != 0) {
                if (hasHeroImage) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            // No image input changed, so the visibility block below is skipped and this value goes
            // unused.
            hasHeroImage = false;
        }
        // Re-reads the primary flag when a hero image exists, because the 0xe00 block above did
        // not run if only the hero or missing-art bit is dirty. Example: only 0x4 is dirty,
        // missing art is true, the URL is set and the flag is true; this read is what makes the
        // image VISIBLE.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (DetailModel != null) {
                packageSelectionDetailPrimaryFlagGet = DetailModel.getPrimaryFlag();
            }
            updateRegistration(9, packageSelectionDetailPrimaryFlagGet);
            if (packageSelectionDetailPrimaryFlagGet != null) {
                packageSelectionDetailPrimaryFlagGet1 = packageSelectionDetailPrimaryFlagGet.get();
            }

            if ((dirtyFlags & 0xe00L) != 0) {
                dirtyFlags |= packageSelectionDetailPrimaryFlagGet1 ? 0x8000000L : 0x4000000L;
            }
        }

        // The image shows only with missing art, a hero image and the primary flag all set.
        if ((dirtyFlags & 0xe84L) != 0) {
            if (!hasHeroImage) {
                packageSelectionDetailPrimaryFlagGet1 = false;
            }
            if ((dirtyFlags & 0xe84L) != 0) {
                dirtyFlags |= packageSelectionDetailPrimaryFlagGet1 ? 0x80000L : 0x40000L;
            }

            // padding holds the image visibility; INVISIBLE rather than GONE keeps the image's
            // space when any condition fails.
            padding = packageSelectionDetailPrimaryFlagGet1 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.descriptionText.setVisibility(detailDataVisibility);
            // The header view receives the model itself only on a new model or a full invalidate;
            // changes to the model's observables do not re-send it.
            this.headerView.setViewModel(DetailModel);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Styling depends only on a resource string, so it is applied once per full invalidate
            // (0x800) and skipped on every other pass.
            ViewStyler.setText(this.descriptionText, this.descriptionText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.subtitleText, this.subtitleText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.subtitle, this.subtitle.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleGet);
        }
        if ((dirtyFlags & 0xe84L) != 0) {
            this.image.setVisibility(padding);
        }
        if ((dirtyFlags & 0xc84L) != 0) {

            // Runs on model, invalidate, hero or missing-art changes, and passes a null heroImage
            // through as is.
            ImageLoader.loadImage(this.image, heroImage, 0);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Gated by 0xe00 only, so a hero or missing-art change leaves the quick look
            // visibility alone.
            this.quickLook.setVisibility(quickLookVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.moreInformationContainer.setVisibility(titleDataVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.subtitle.setVisibility(FlagVisibility);
        }

        // The included bindings run after this binding's own views, and each applies only its own
        // pending changes; invalidateAll marks them all dirty first.
        ViewDataBinding.executeBindingsOn(this.clockBinding);
        ViewDataBinding.executeBindingsOn(this.titleBinding);
        ViewDataBinding.executeBindingsOn(this.quickLookBinding);
        ViewDataBinding.executeBindingsOn(this.moreInfoBinding);
    }
}
