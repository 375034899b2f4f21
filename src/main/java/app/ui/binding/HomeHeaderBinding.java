/*
 * Binds four plain values to a header row that also holds a clock and a logo. text1 sets the first
 * text view's text and visibility, flag2 picks its left margin, flag1 turns all-caps on or off,
 * and text2 sets the second text view. Each setter raises one dirty bit and asks for a rebind.
 * executeBindings works from a copy of those bits, adding branch bits as it goes so that a later
 * step can skip work, and then writes only the views whose input changed.
 */
package app.ui.binding;

import app.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.view.image2.ViewUtils;

import com.ralrevex.horizongo.core.view.component.SimpleClockView;

public class HomeHeaderBinding extends SimpleClockBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView mboundView1;
    public final RelativeLayout mboundView0;
    public final TextView mboundView2;

    static {
        // The clock and logo have ids but no expressions. Mapping them to slots 3 and 4 lets the
        // constructor hand them to the base class.
        sViewsWithIds.put(ResourceIds.home_time, 3);
        sViewsWithIds.put(ResourceIds.home_logo, 4);
    }

    public HomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: all four inputs are plain fields, so nothing here listens for
        // changes.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[4]
            , (SimpleClockView) bindings[3]
            , (TextView) bindings[2]
            );
        // These fields point at the same views already handed to the base class, and they are what
        // executeBindings writes to.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-binding bit. It is in every mask in executeBindings, so the
                // first pass applies every input.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.text1 == variableId) {
            setText1((String) variable);
        }
        else if (BindingIds.flag2 == variableId) {
            // Casting a null value to boolean unboxes it and throws NullPointerException.
            setFlag2((boolean) variable);
        }
        else if (BindingIds.text2 == variableId) {
            setText2((String) variable);
        }
        else if (BindingIds.flag1 == variableId) {
            setFlag1((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText1(String text1) {
        this.text1 = text1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text1);
        super.requestRebind();
    }
    @Override
    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.flag2);
        super.requestRebind();
    }
    @Override
    public void setText2(String text2) {
        this.text2 = text2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text2);
        super.requestRebind();
    }
    @Override
    public void setFlag1(boolean flag1) {
        this.flag1 = flag1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.flag1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text1 = this.text1;
        boolean flag2 = this.flag2;
        String text2 = this.text2;
        float flag2MboundView1AndroidDimenOverscanPaddingHorizontalMboundView1AndroidDimenMenuSideOffset = 0.0f;
        boolean flag1 = this.flag1;
        boolean text1IsNull = false;
        int text1Visibility = 0;
        boolean textIsEmptyFlag21 = false;

        // 0x11: text1 changed, or first pass.
        if ((dirtyFlags & 0x11L) != 0) {
                    // read text1 == null
                    text1IsNull = (text1) == (null);
            if((dirtyFlags & 0x11L) != 0) {
                // Raising 0x80 only when text1 is non-null gates the isEmpty call further down, so
                // that call only ever sees a non-null string.
                if(text1IsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                if((dirtyFlags & 0x12L) != 0) {
                    if(flag2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            // getDimension returns pixels: overscan_padding_horizontal when flag2 is true,
            // menu_side_offset otherwise.
            if(flag2) {
                    flag2MboundView1AndroidDimenOverscanPaddingHorizontalMboundView1AndroidDimenMenuSideOffset = mboundView1.getResources().getDimension(R.dimen.overscan_padding_horizontal);
            }
            else {
                    flag2MboundView1AndroidDimenOverscanPaddingHorizontalMboundView1AndroidDimenMenuSideOffset = mboundView1.getResources().getDimension(R.dimen.menu_side_offset);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read TextUtils.isEmpty(text1)
                textIsEmptyFlag21 = TextUtils.isEmpty(text1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // read text1 == null ? true : TextUtils.isEmpty(text1)
                    textIsEmptyFlag21 = (text1IsNull) ? (true) : (textIsEmptyFlag21);
            if((dirtyFlags & 0x11L) != 0) {
                if(textIsEmptyFlag21) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // INVISIBLE rather than GONE, so an empty first text still keeps its space in the
            // layout.
            text1Visibility = ((textIsEmptyFlag21) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewUtils.setLeftMargin(this.mboundView1, flag2MboundView1AndroidDimenOverscanPaddingHorizontalMboundView1AndroidDimenMenuSideOffset);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text1);
            this.mboundView1.setVisibility(text1Visibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // setAllCaps needs API 14; on older builds flag1 has no effect.
                if (getBuildSdkInt() >= 14) {
                    this.mboundView1.setAllCaps(flag1);
                }
        }
        // Fonts are set only on the first pass; later setter calls leave them as they are.
        if ((dirtyFlags & 0x10L) != 0) {
                ViewStyler.setFont(this.mboundView1, mboundView1.getResources().getString(R.string.font_light));
                ViewStyler.setFont(this.mboundView2, mboundView2.getResources().getString(R.string.font_light));
        }
        // 0x14: text2 changed, or first pass. A null text2 is passed to setText as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, text2);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x10 before any
     * pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text1
        flag 1 (0x2L): flag2
        flag 2 (0x4L): text2
        flag 3 (0x8L): flag1
        flag 4 (0x10L): initial binding
        flag 5 (0x20L): text1 is not empty
        flag 6 (0x40L): text1 is null or empty
        flag 7 (0x80L): text1 != null
        flag 8 (0x100L): text1 == null
        flag 9 (0x200L): !flag2
        flag 10 (0x400L): flag2
    flag mapping end*/
}
