/*
 * Base for a generated binding over three text views: a title, a subtitle and a detail view. It
 * has one CharSequence variable, mText, which subclasses set through setText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView titleView;
    public CharSequence mText;
    
    public TitleTextBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView titleView, final TextView subtitleView, final TextView detailView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
    
    public abstract void setText(final CharSequence text);
}
