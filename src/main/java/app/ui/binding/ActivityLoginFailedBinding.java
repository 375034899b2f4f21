/*
 * Binds a login-failure layout (a frame, a logo image and four text views) to a title string and a
 * BootstrapLoginViewModel. Setters and observable-field callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose masks they hit. Bits 1, 2 and 4 mark the view model's background image, title and
 * message holders, 8 the title variable, 16 the view model and 32 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.image.ImageUrl;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import c.i.a.a.h.J.login.BootstrapLoginViewModel;

public class ActivityLoginFailedBinding extends TextBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_BY_ID = null;
    public final FrameLayout mboundView0;
    public final ImageView logoView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-refresh bit 32 before any binding pass.
     */
    public long mDirtyFlags = -1;

    public ActivityLoginFailedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_BY_ID));
    }

    public ActivityLoginFailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes three as the count of observable slots, matching cases 0 to 2 of onFieldChange,
        // and hands the text views in slots 5, 4, 3 and 2 to the base class in that order.
        super(bindingComponent, root, 3, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        logoView = (ImageView) bindings[1];
        logoView.setTag(null);
        tertiaryText.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigns rather than ORs, so pending partial bits are folded into a full refresh
            // whose masks cover every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((BootstrapLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 background image,
        // 1 title, 2 message.
        switch (localFieldId) {
            case 0:
                return onChangeImage((ObservableField<ImageUrl>) object, fieldId);
            case 1:
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDetail((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeImage(ObservableField<ImageUrl> image, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabel(ObservableField<String> label, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDetail(ObservableField<String> detail, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final String title = this.title;
        final BootstrapLoginViewModel bootstrapLoading = viewModel;
        ImageUrl image = null;
        String label = null;
        String detail = null;
        // 55 is 32, 16, 4, 2 and 1: a holder is re-read only on a full refresh, a new view model
        // or its own change, and the title bit 8 alone skips this block.
        if ((dirtyFlags & 55L) != 0) {
            if ((dirtyFlags & 49L) != 0) {
                final ObservableField<ImageUrl> imageHolder = bootstrapLoading != null ? bootstrapLoading.getBackgroundImage() : null;
                // Registering moves the listener from any previous holder to the current one, and
                // a null holder drops it, so an old view model's fields stop triggering rebinds.
                updateRegistration(0, imageHolder);

                if (imageHolder != null) {
                    image = imageHolder.get();
                }
            }

            if ((dirtyFlags & 50L) != 0) {

                final ObservableField<String> labelHolder = bootstrapLoading != null ? bootstrapLoading.getTitle() : null;
                updateRegistration(1, labelHolder);

                if (labelHolder != null) {
                    // The view model's getTitle value goes into detail and is written to
                    // footerText below; for example a title change sets bit 2, matches mask 50 and
                    // refreshes footerText only.
                    detail = labelHolder.get();
                }
            }

            if ((dirtyFlags & 52L) != 0) {

                final ObservableField<String> detailHolder = bootstrapLoading != null ? bootstrapLoading.getMessage() : null;
                updateRegistration(2, detailHolder);

                if (detailHolder != null) {
                    // The message value goes into label, later written to tertiaryText under mask
                    // 52.
                    label = detailHolder.get();
                }

            }
        }

        if ((dirtyFlags & 32L) != 0) {
            // Applied only on a full refresh, so the three views get the font_light resource
            // string once rather than on every change.
            ViewStyler.setText(primaryText, primaryText.getResources().getString(R.string.font_light));
            ViewStyler.setText(tertiaryText, tertiaryText.getResources().getString(R.string.font_light));
            ViewStyler.setText(footerText, footerText.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 40L) != 0) {
            // Mask 40 is bit 8 plus the full-refresh bit, so secondaryText follows the title
            // variable, not the view model.
            TextViewBindingAdapter.setText(secondaryText, title);
        }
        if ((dirtyFlags & 49L) != 0) {
            // With no view model or an empty holder, image stays null and is still passed to the
            // loader.
            ImageLoader.loadImage(logoView, image, 0);
        }
        if ((dirtyFlags & 52L) != 0) {
            TextViewBindingAdapter.setText(tertiaryText, label);
        }
        if ((dirtyFlags & 50L) != 0) {
            TextViewBindingAdapter.setText(footerText, detail);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BootstrapLoginViewModel viewModel) {
        // Bit 16 makes the next pass re-read and re-register all three holders from the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
