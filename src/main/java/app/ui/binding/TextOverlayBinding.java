/*
 * Applies the light font to nine text views of an info overlay and binds nothing else. There are
 * no variables or observables, so the only flag is bit 1, which invalidateAll sets.
 * executeBindings styles every text view when that bit is present. Six of the text views come from
 * the parent binding, and three are declared here.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class TextOverlayBinding
    extends InfoPanelBinding
{
    /**
     * mapBindings gets no includes and no id map for this layout's ten slots.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_BY_ID = null;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;
    public final HorizonRelativeLayout rootLayout;
    public final TextView badgeText;
    public final TextView bannerText;
    public final TextView captionText;

    public TextOverlayBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, INCLUDES, VIEWS_BY_ID));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    /**
     * No observables are registered here, so no field change needs handling.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
     * Bit 1 is the only flag this binding uses; hasPendingBindings reports it until the next
     * executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public TextOverlayBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 1, 2, 3, 5, 7 and 9 go to the parent's six text views. Slots 0, 4, 6 and 8 are the
        // root and the three views declared here.
        super(dataBindingComponent, view, 0, (TextView) objArr[9], (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[5], (TextView) objArr[7], (TextView) objArr[3]);

        // Tags are cleared on every bound view once mapping is done, the parent's views included.
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.genreText.setTag((Object) null);
        this.rootLayout = (HorizonRelativeLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        this.captionText = (TextView) objArr[4];
        this.captionText.setTag((Object) null);
        this.bannerText = (TextView) objArr[6];
        this.bannerText.setTag((Object) null);
        this.badgeText = (TextView) objArr[8];
        this.badgeText.setTag((Object) null);
        this.castText.setTag((Object) null);
        this.yearText.setTag((Object) null);
        this.ratingText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This branch runs only after invalidateAll, at construction or on a later invalidation.
        // Each font name is resolved from the styled view's own Resources.
        if ((dirty & 1) != 0) {
            ViewStyler.setFont(this.titleText, this.titleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.genreText, this.genreText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.captionText, this.captionText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.bannerText, this.bannerText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.badgeText, this.badgeText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.castText, this.castText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.yearText, this.yearText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.ratingText, this.ratingText.getResources().getString(R.string.font_light));
        }
    }
}
