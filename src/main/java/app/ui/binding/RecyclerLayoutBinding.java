/*
 * Abstract binding for a layout with a list container, a recycler view, an empty-state container,
 * and a header image and title. It also carries a PlayerHeaderViewModel and a selected flag. The
 * constructor stores the views it keeps, and subclasses implement setLoading and setViewModel to
 * push state into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.player.header.PlayerHeaderViewModel;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout emptyContainer;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView headerTitle;
    public PlayerHeaderViewModel viewModel;
    public boolean selected;

    public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout errorContainer,
                                 @NonNull FrameLayout container,
                                 @NonNull RecyclerView list,
                                 @NonNull FrameLayout emptyContainer,
                                 @NonNull ImageView headerImage,
                                 @NonNull TextView headerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The FrameLayout passed as container becomes listContainer, and the RecyclerView passed
        // as list becomes recyclerView.
        this.listContainer = container;
        this.recyclerView = list;
        this.emptyContainer = emptyContainer;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setViewModel(PlayerHeaderViewModel viewModel);

}
