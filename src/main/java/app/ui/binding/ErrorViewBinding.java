/*
 * Binds four plain values (meta, focused, subtitle and title) into the six text views of its base.
 * Each setter stores its value and ORs one bit: 0x1 meta, 0x2 focused, 0x4 subtitle, 0x8 title;
 * 0x10 marks a full refresh. executeBindings takes and clears the mask, derives visibility and
 * fallback text only for the set bits, then writes them. None of the values is observable, so
 * changes arrive only through the setters or setVariable.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class ErrorViewBinding extends BaseDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    public long dirtyFlags = -1;

    public final HorizonRelativeLayout container;
    public ErrorViewBinding(DataBindingComponent bindingComponent, View root) {
        // All seven views are found through their layout tags, since viewIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.meta == variableId) {
            setMeta((java.lang.String) variable);
        } else if (BindingIds.focused == variableId) {
            // The Boolean is unboxed into the setter's boolean parameter, so a null value throws
            // NullPointerException.
            setFocused((java.lang.Boolean) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 falls inside the masks 0x11, 0x12, 0x14 and 0x18, so a full refresh
            // recomputes every visibility and text besides applying the fonts.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public ErrorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives zero observed fields and the six text views; the container at index 0
        // is kept in this class.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Each view's layout tag, used by mapBindings to find it, is cleared before the root is
        // tagged with this binding.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.metaView.setTag(null);
        this.actionView.setTag(null);
        this.badgeView.setTag(null);
        this.extraView.setTag(null);
        this.container = (HorizonRelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock lets a setter that runs during this pass
        // leave its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String metaVal = this.metaText;
        boolean focusedVal = this.focused;
        java.lang.String subtitleVal = this.subtitleText;
        java.lang.String titleVal = this.titleText;
        java.lang.CharSequence extraViewTextSubtitleValSubtitleImplGetResourcesGetStringStringIdsGeneralErrorNullSubtitleVal = null;
        boolean subtitleImplNull = false;
        int metaViewVISIBLEFocusedVISIBLEGONE2 = 0;
        int titleViewVISIBLEFocusedVISIBLEGONE = 0;
        boolean titleValNull = false;
        java.lang.String titleImplTitleStringTitleImplGetResourcesGetStringStringIdsGeneralLabelPleaseTryAgainNullImpl2 = null;

        // Focus swaps two groups: when focused, subtitleView and metaView are shown and titleView
        // is hidden; when unfocused, the reverse. Example: setFocused(true) alone gives mask 0x2,
        // and 0x2 & 0x12 is nonzero, so titleView becomes GONE and the other two VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (focusedVal) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            metaViewVISIBLEFocusedVISIBLEGONE2 = focusedVal ? android.view.View.VISIBLE : android.view.View.GONE;
            titleViewVISIBLEFocusedVISIBLEGONE = focusedVal ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x14L) != 0) {


            subtitleImplNull = (subtitleVal)==(null);

            if ((dirtyFlags & 0x14L) != 0) {
                if (subtitleImplNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {


            titleValNull = (titleVal)==(null);
            if ((dirtyFlags & 0x18L) != 0) {
                if (titleValNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


        }
        // A null subtitle makes extraView show the general_error resource string; a non-null
        // subtitle is shown as given.
        if ((dirtyFlags & 0x14L) != 0) {

            if (subtitleImplNull) {
                extraViewTextSubtitleValSubtitleImplGetResourcesGetStringStringIdsGeneralErrorNullSubtitleVal

                        = this.extraView.getResources().getString(R.string.general_error);
            } else {
                extraViewTextSubtitleValSubtitleImplGetResourcesGetStringStringIdsGeneralErrorNullSubtitleVal

                        = subtitleVal;
            }
        }
        // Likewise, a null title makes actionView show general_label_please_try_again, and any
        // other title is shown itself.
        if ((dirtyFlags & 0x18L) != 0) {

            if (titleValNull) {
                titleImplTitleStringTitleImplGetResourcesGetStringStringIdsGeneralLabelPleaseTryAgainNullImpl2

                        = this.actionView.getResources().getString(R.string.general_label_please_try_again);
            } else {
                titleImplTitleStringTitleImplGetResourcesGetStringStringIdsGeneralLabelPleaseTryAgainNullImpl2

                        = titleVal;
            }
        }
        // The subtitle and meta views share one visibility value, computed once from focused.
        if ((dirtyFlags & 0x12L) != 0) {

            this.titleView.setVisibility(titleViewVISIBLEFocusedVISIBLEGONE);
            this.subtitleView.setVisibility(metaViewVISIBLEFocusedVISIBLEGONE2);
            this.metaView.setVisibility(metaViewVISIBLEFocusedVISIBLEGONE2);
        }
        // Fonts are set only on a full refresh, after construction or invalidateAll; badgeView is
        // not restyled here.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewStyler.setFont(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.metaView, this.metaView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.actionView, this.actionView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.extraView, this.extraView.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.actionView, titleImplTitleStringTitleImplGetResourcesGetStringStringIdsGeneralLabelPleaseTryAgainNullImpl2);
        }
        // 0x11 is a meta change or a refresh; the meta text goes to badgeView unchanged, null
        // included.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.badgeView, metaVal);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.extraView, extraViewTextSubtitleValSubtitleImplGetResourcesGetStringStringIdsGeneralErrorNullSubtitleVal);
        }
    }

    /**
     * Bit 0x4 alone is enough: both 0x14 tests recompute the fallback and write extraView.
     */
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitleText = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }
    /**
     * Bit 0x8 leads to the 0x18 blocks, which pick the title or its fallback and write only
     * actionView.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.titleText = Title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }
    /**
     * Bit 0x2 leads only to the 0x12 blocks, so a focus change touches visibility and no text.
     */
    @Override
    public void setFocused(boolean Focused) {
        this.focused = Focused;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.focused);
        super.requestRebind();
    }
    @Override
    public void setMeta(java.lang.String Meta) {
        this.metaText = Meta;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.meta);
        super.requestRebind();
    }
}
