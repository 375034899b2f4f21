/*
 * Binds a BootstrapLoadingViewModel to a loading screen: the view model's background image field
 * is observed through observable slot 0, and its current ImageUrl is loaded into the image view.
 * Bit 1 marks a change inside that field, bit 2 a new view model, and bit 4 a full refresh. Any of
 * them makes executeBindings re-read the field, re-register the listener and reload the image.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image.ImageUrl;
import c.i.a.a.h.J.login.BootstrapLoadingViewModel;
import app.image2.ImageLoader;

import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public class ProgressBindingImpl extends ProgressBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The progress bar is found by id into slot 2; slots 0 and 1 are the tagged container and
        // image view.
        sViewsWithIds.put(ResourceIds.progressBar, 2);
    }

    public long dirtyFlags = -1L;

    public final FrameLayout container;
    public final ImageView imageView;

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableIds, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableIds) {
            setProgress((BootstrapLoadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the background image field; other slot
                // ids report no change.
                return onImageChanged((ObservableField<ImageUrl>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration uses in executeBindings.
        super(bindingComponent,
                root,
                1,
                (CustomProgressBar) bindings[2]
        );

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }
        BootstrapLoadingViewModel viewModel = this.progress;
        ObservableField<ImageUrl> loadingState = null;
        ImageUrl imageUrl = null;

        // Every case takes the same path because all three bits feed the image. For example, flags
        // of 2 after setProgress with a null view model leave loadingState null, so slot 0 is
        // unregistered and loadImage gets a null URL.
        if ((dirtyFlags & 0x7) != 0) {
            if (viewModel != null) {
                loadingState = viewModel.getBackgroundImage();
            }
            // Registering on each pass moves the listener from the old field to the current one,
            // so changes in a replaced view model's field stop marking this binding dirty.
            this.updateRegistration(0, loadingState);

            if (loadingState != null) {
                imageUrl = loadingState.get();
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            ImageLoader.loadImage(imageView, imageUrl, 0);
        }
    }

    @Override
    public void setProgress(BootstrapLoadingViewModel progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onImageChanged(ObservableField<ImageUrl> segment, int fieldId) {
        // Whole-field changes and changes to the image property mark the binding dirty; returning
        // true makes the binding schedule a rebind, and other property ids are ignored.
        if (fieldId == BindingIds._all || fieldId == BindingIds.image) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

}
