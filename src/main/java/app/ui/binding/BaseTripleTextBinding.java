/*
 * Abstract data binding base that keeps three non-null text views for a title, a subtitle and a
 * detail line.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTripleTextBinding extends ViewDataBinding {


    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    /**
     * The last parameter is named descriptionView but is stored in detailView, so callers pass the
     * views in title, subtitle, detail order.
     */
    public BaseTripleTextBinding(Object bindingComponent, View root, int localFieldCount, final TextView titleView,
                                 final TextView subtitleView, final TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = descriptionView;
    }
}
