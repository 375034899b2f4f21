/*
 * Abstract data-binding base that holds a header container and a selective-clipping list view,
 * both set once in the constructor, for a concrete binding to fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView;

public abstract class ClippingListBinding extends ViewDataBinding {

    public final HorizonFrameLayout headerContainer;
    public final SelectiveClippingRecyclerView clippingList;

    public ClippingListBinding(Object bindingComponent, View root, int localFieldCount, HorizonFrameLayout headerContainer,
                               SelectiveClippingRecyclerView clippingList) {
        // localFieldCount passes straight to ViewDataBinding as the number of observable slots.
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.clippingList = clippingList;
    }

}
