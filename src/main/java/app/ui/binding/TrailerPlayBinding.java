/*
 * Data binding that loads a trailer preview image from a DetailsViewModel. setTrailer stores the
 * model and sets bit 0x2; executeBindings then fetches the model's ObservableField of ImageUrl,
 * subscribes to it in slot 0 and passes its current value to ImageLoader. Later changes to that
 * field come back through onTrailerChanged, which sets bit 0x1 so the image is reloaded on the
 * next rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.detail.TrailerView;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.detail.DetailsViewModel;
import app.image.ImageUrl;
import app.image2.ImageLoader;

public class TrailerPlayBinding extends AbstractTrailerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the play icon is found by id, in slot 2; slot 0 is the TrailerView and slot 1 the
        // preview image.
        sViewsWithIds.put(ResourceIds.trailer_play, 2);
    }
    /**
     * Dirty bits: 0x1 observed image field changed, 0x2 trailer replaced, 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public TrailerPlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TrailerPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TrailerView) bindings[0]
            , (ImageView) bindings[2]
            );
        this.image.setTag(null);
        this.trailerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            if (BindingIds.trailer == variableId) {
                setTrailer((DetailsViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrailer(DetailsViewModel Trailer) {
        this.trailer = Trailer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.trailer);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTrailerChanged((ObservableField<ImageUrl>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change id; returning true makes the base class schedule a
     * rebind.
     */
    public final boolean onTrailerChanged(ObservableField<ImageUrl> Trailer, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailsViewModel Trailer = trailer;
        ImageUrl DetailsState = null;

        if ((dirtyFlags & 0x7L) != 0) {

                ObservableField<ImageUrl> DetailsState1 = null;
                if (Trailer != null) {
                    // read Trailer.detailsState
                    DetailsState1 = Trailer.getDetailsState();
                }
                // Registration runs on every rebind so a new trailer moves the listener to its own
                // field; with a null trailer or field the slot is left unsubscribed.
                updateRegistration(0, DetailsState1);


                // The value is read after registering, so a change arriving afterwards still
                // triggers another rebind.
                if (DetailsState1 != null) {
                    // read Trailer.detailsState.get()
                    DetailsState = DetailsState1.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing trailer or field passes a null ImageUrl to the loader.
            ImageLoader.loadImage(this.image, DetailsState, 0);
        }
    }
}
