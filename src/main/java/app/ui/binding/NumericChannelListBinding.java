/*
 * Declares the views of a channel list screen with numeric channel entry: title and subtitle text,
 * a RecyclerView, a progress bar and a numeric input view. It also keeps the bound channel list
 * model. Concrete subclasses must implement setChannelList to accept that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.view.ChannelListViewModel;

import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public abstract class NumericChannelListBinding extends ViewDataBinding {
    /**
     * Channel list model read by subclasses; it starts null.
     */
    public ChannelListViewModel mChannelList;

    public final TextView title;
    public final RecyclerView recycler;
    public final CustomProgressBar progressBar;
    public final NumericChannelInputView numericInput;
    public final TextView subtitle;

    public NumericChannelListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout layoutRoot,
            TextView title,
            RecyclerView recycler,
            CustomProgressBar progressBar,
            NumericChannelInputView numericInput,
            TextView subtitle) {
        // The parent receives the binding component, root and observable slot count, and the five
        // views are then kept in final fields for callers.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.recycler = recycler;
        this.progressBar = progressBar;
        this.numericInput = numericInput;
        this.subtitle = subtitle;
    }

    public abstract void setChannelList(ChannelListViewModel channelList);
}
