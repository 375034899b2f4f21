/*
 * Shows a blurred image inside a frame, choosing between two observable images on an
 * ItemDetailsViewModel. It uses the secondary image when set, otherwise the primary image flagged
 * as missing art. setViewModel and the field callbacks set dirty bits and request a rebind.
 * executeBindings reads the secondary field on any change, reads the primary field only when the
 * secondary is null, sets visibility on view-model changes and hands the choice to
 * ExtremeBlurredImageView.applyImage.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.base2.BindingIds;
import app.detail.viewmodel.ItemDetailsViewModel;
import app.image.ImageUrl;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;

public class BlurredImageBindingImpl extends BlurredImageBinding {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    /**
     * Bits used: 0x1 for the primary field, 0x2 for the secondary field, 0x4 for the view model
     * and 0x8 for a full invalidate. Bits 16 to 128 are set only inside executeBindings to record
     * branch choices.
     */
    public long dirtyFlags = -1L;

    public BlurredImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Uses two slots: the root frame in slot 0 and the blurred image in slot 1, with no
        // included layouts and no views found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    public BlurredImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local observable ids are reserved, matching the two fields registered in
        // executeBindings.
        super(bindingComponent, view, 2,
                (ExtremeBlurredImageView) bindings[1],
                (HorizonFrameLayout) bindings[0]);
        this.blurredImage.setTag(null);
        this.frame.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies in both masks 15 and 12, so the next pass sets both the visibility and
            // the image.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ItemDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ItemDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 also lies in masks 15 and 12, because both the image choice and the
            // visibility depend on the model.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                // Ids 0 and 1 match the updateRegistration calls for the primary and secondary
                // fields.
                return onChangePrimaryImage((ObservableField<ImageUrl>) object, fieldId);
            case 1:
                return onChangeSecondaryImage((ObservableField<ImageUrl>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangePrimaryImage(
            ObservableField<ImageUrl> MutableLiveData, int fieldId) {
        // Only whole-field changes count. Bit 1 reruns the image choice.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondaryImage(
            ObservableField<ImageUrl> MutableLiveData, int fieldId) {
        // Bit 2 likewise reruns the image choice, which re-reads the secondary field first.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so changes that arrive during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemDetailsViewModel viewModel = this.mViewModel;
        ObservableField<ImageUrl> mDetailBlurAtomStringLiveData = null;
        ImageUrl atom = null;
        boolean missingArt = false;
        int ticks = 0;
        ImageUrl primaryItem = null;


        if ((dirtyFlags & 15L) != 0) {

            if (viewModel != null) {
                mDetailBlurAtomStringLiveData = viewModel.getSecondaryImageLiveData();
            }
            // A null field unregisters id 1, so a missing model stops secondary-image
            // notifications.
            this.updateRegistration(1, mDetailBlurAtomStringLiveData);

            if (mDetailBlurAtomStringLiveData != null) {
                atom = mDetailBlurAtomStringLiveData.get();
            }

            missingArt = atom == null;

            if ((dirtyFlags & 15L) != 0) {
                if (missingArt) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            if ((dirtyFlags & 12L) != 0) {
                // The image is hidden while there is no view model
                boolean noViewModel = viewModel == null;

                if ((dirtyFlags & 12L) != 0) {
                    if (noViewModel) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                // For example, setViewModel(null) gives GONE, while any model gives VISIBLE, even
                // one with no images.
                ticks = noViewModel ? View.GONE : View.VISIBLE;
            }
        }

        // Bit 128 means the secondary image is null. Only then is the primary field fetched and
        // registered under id 0.
        if ((dirtyFlags & 128L) != 0) {
            if (viewModel != null) {
                mDetailBlurAtomStringLiveData = viewModel.getPrimaryImageLiveData();
            }
            this.updateRegistration(0, mDetailBlurAtomStringLiveData);

            if (mDetailBlurAtomStringLiveData != null) {
                primaryItem = mDetailBlurAtomStringLiveData.get();
            }
        }

        if ((dirtyFlags & 15L) != 0) {
            // The secondary image wins whenever it is set
            if (!missingArt) {
                primaryItem = atom;
            }
        }

        if ((dirtyFlags & 12L) != 0) {
            this.blurredImage.setVisibility(ticks);
        }
        if ((dirtyFlags & 15L) != 0) {
            // With secondary null and primary P, this gives applyImage(P, true). With secondary S,
            // it gives applyImage(S, false) without reading the primary. With no model, both
            // values are null, giving applyImage(null, true).
            ExtremeBlurredImageView.applyImage(blurredImage, primaryItem, missingArt);
        }
    }
}
