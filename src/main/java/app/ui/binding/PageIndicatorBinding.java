/*
 * Drives a circle page indicator and its label from a ChannelCarousel. The number of circles
 * follows the size of the carousel's item list, the selected circle follows its pager
 * ObservableInt, and the items-available ObservableBoolean shows or hides both views.
 * setPageIndicator and the two observable callbacks set dirty bits and request a rebind.
 * executeBindings re-registers the observables of the current carousel and updates only the
 * properties whose bits are set. The root layout and view animator are captured but not updated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image.ImageUrl;
import app.carousel.ChannelCarousel;

import com.ralrevex.horizongo.core.view.component.CirclePageIndicator;

import java.util.List;

public class PageIndicatorBinding extends AbstractPageIndicatorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    static {
        // The view animator has an id, not a binding tag, and fills slot 3. The label (slot 1) and
        // indicator (slot 2) are found by tag, which is why their tags are cleared.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.view_animator, 3);
    }
    public PageIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public PageIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: id 0 is the items-available boolean and id 1 is the pager
        // integer, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2
            , (CirclePageIndicator) bindings[2]
            , (ViewAnimator) bindings[3]
            , (TextView) bindings[1]
            );
        this.indicator.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit meanings: 0x1 means the available flag changed, 0x2 the pager changed, 0x4 the
            // carousel was replaced and 0x8 a full rebind. Bit 0x8 lies in every mask tested
            // later, so all three view properties get rewritten.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataState((ObservableBoolean) variable, variableId);
            case 1 :
                return onChangeCountState((ObservableInt) variable, variableId);
        }
        return false;
    }
    public final boolean onChangeDataState(ObservableBoolean DataState, int DataStateId) {
        // Only a whole-object notification (BindingIds._all, which set calls on an observable
        // send) marks bit 0x1; other ids return false and leave the flags alone.
        if (DataStateId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCountState(ObservableInt CountState, int CountStateId) {
        if (CountStateId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setPageIndicator((ChannelCarousel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageIndicator(@Nullable ChannelCarousel PageIndicator) {
        this.pageIndicatorItem = PageIndicator;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelCarousel PageIndicatorItem = this.pageIndicatorItem;
        int selectedCircleIndex = 0;
        ObservableInt pageIndicatorItemPager = null;
        List<ImageUrl> listImageUrl = null;
        int rootVisibility = 0;
        int listImageUrlSize = 0;
        ObservableBoolean DataState = null;
        boolean dataStateDataState = false;
        boolean listImageUrlNull = false;
        int circleCount = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // Each mask groups the sources a result depends on. 0xc covers the circle count
            // (carousel or full), 0xd covers visibility (available flag, carousel or full) and 0xe
            // covers the selected index (pager, carousel or full).
            if ((dirtyFlags & 0xcL) != 0) {
                if (PageIndicatorItem != null) {
                    listImageUrl = PageIndicatorItem.getItems();
                }
                listImageUrlNull = (listImageUrl) == (null);
                if ((dirtyFlags & 0xcL) != 0) {
                    if(listImageUrlNull) {
                        // Bits from 0x10 up are set only on the local copy, to record which branch
                        // was taken; 0x10 later allows reading the list size.
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (PageIndicatorItem != null) {
                    DataState = PageIndicatorItem.getItemsAvailable();
                }
                // Registering under id 0 moves observation to the current carousel's flag, or
                // drops it when that flag is null, so later changes to it reach onChangeDataState.
                updateRegistration(0, DataState);
                if (DataState != null) {
                    dataStateDataState = DataState.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(dataStateDataState) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // A missing carousel or flag leaves the value false, so the indicator and label
                // become GONE.
                rootVisibility = ((dataStateDataState) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (PageIndicatorItem != null) {
                    pageIndicatorItemPager = PageIndicatorItem.getPager();
                }
                updateRegistration(1, pageIndicatorItemPager);
                // A missing pager selects index 0.
                selectedCircleIndex = ViewDataBinding.safeUnbox(Integer.valueOf(pageIndicatorItemPager != null ? pageIndicatorItemPager.get() : 0));
            }
        }
        if ((dirtyFlags & 0x10L) != 0 && listImageUrl != null) {
            listImageUrlSize = listImageUrl.size();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: a carousel with 5 image URLs and a pager value of 2 gives 5 circles with
            // the third one (index 2) selected. A null list gives 0 circles.
            circleCount = ((listImageUrlNull) ? (0) : (listImageUrlSize));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.indicator.setVisibility(rootVisibility);
            this.label.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.indicator.setCircleCount(circleCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.indicator.setSelectedCircleIndex(selectedCircleIndex);
        }
    }
}
