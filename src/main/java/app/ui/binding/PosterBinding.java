/*
 * Binds a poster tile from five variables: title, image, view model, image list and subtitle. They
 * are stored in inherited fields. Each setter raises its own bit in dirtyFlags and requests a
 * rebind. executeBindings pushes only the dirtied values into the poster view, the image
 * collection and the two text views. A full rebind refreshes everything and also applies the light
 * font.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.channels.list.PosterViewModel;
import app.image.ImageUrl;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;
import com.ralrevex.horizongo.core.view.image.ImageCollectionView;

import java.util.List;

public class PosterBinding
    extends ImageTileBinding
{
    /**
     * Both are null because the layout has no includes and no views that mapBindings must locate
     * by id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_BY_ID = null;
    /**
     * Bits 1, 2, 4, 8 and 16 mark title, image, view model, images and subtitle; bit 32 is the
     * full rebind set by invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final TextView badgeText;

    /**
     * Slot 0 is the root, and slots 1 to 3 go to the parent's label, poster and image collection.
     * Slot 4 is the badge. The 0 passed up means no observable slots, matching onFieldChange,
     * which always returns false.
     */
    public PosterBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0,
                (PosterView) objArr[2],
                (ImageCollectionView) objArr[3],
                (TextView) objArr[1]);
        this.poster.setTag((Object) null);
        this.imageCollection.setTag((Object) null);
        this.label.setTag((Object) null);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        this.badgeText = (TextView) objArr[4];
        this.badgeText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public PosterBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, INCLUDES, VIEWS_BY_ID));
    }

    /**
     * Dispatches by variable id and returns false for an unknown id. The casts make a value of the
     * wrong type fail with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BindingIds.title == variableId) {
            setTitle((String) value);
        } else if (BindingIds.image == variableId) {
            setImage((Drawable) value);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((PosterViewModel) value);
        } else if (BindingIds.images == variableId) {
            setImages((List<ImageUrl>) value);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) value);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 32 discards the individual bits, which loses nothing because every mask in
     * executeBindings includes 32.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All five values are read once into locals, so each view gets the value as it stood when
        // this pass began.
        String title = this.title;
        Drawable drawable = this.placeholder;
        PosterViewModel posterViewModel = this.imageModel;
        List<ImageUrl> list = this.images;
        String subtitle = this.subtitle;
        // Mask 36 is the view-model bit plus full rebind; the following masks pair 32 with images
        // (40), title (33), image (34) and subtitle (48) the same way.
        if ((dirty & 36) != 0) {
            this.poster.setViewModel(posterViewModel);
        }
        if ((dirty & 40) != 0) {
            this.imageCollection.setImages(list);
        }
        if ((dirty & 33) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
        }
        // The fonts depend on no variable, so only a full rebind applies them.
        if ((dirty & 32) != 0) {
            ViewStyler.setFont(this.label, this.label.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.badgeText, this.badgeText.getResources().getString(R.string.font_light));
        }
        if ((dirty & 34) != 0) {
            // The drawable from setImage ends up above the badge text, not in the poster view.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.badgeText, drawable);
        }
        if ((dirty & 48) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, subtitle);
        }
    }

    public void setImage(Drawable drawable) {
        // Stores into placeholder, the field executeBindings reads for the badge's top drawable.
        this.placeholder = drawable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.image);
        super.requestRebind();
    }

    public void setViewModel(PosterViewModel posterViewModel) {
        this.imageModel = posterViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public void setImages(List<ImageUrl> list) {
        this.images = list;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.images);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
