/*
 * Abstract data-binding base that holds a label TextView and a primary Button from its layout,
 * plus two text values that concrete subclasses store and bind through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

	@NonNull
    public final TextView labelView;

	@NonNull
	public final Button primaryButton;

    public String mPrimaryText;

    public String mSecondaryText;

    /**
     * The views arrive already resolved by the subclass; the component, root and index go straight
     * to ViewDataBinding.
     */
    public ButtonTextBinding(final Object bindingComponent, final View root, final int index, final Button primaryButton,
        final TextView labelView) {
        super(bindingComponent, root, index);
        this.primaryButton = primaryButton;
        this.labelView = labelView;
    }

    public abstract void setPrimaryText(@Nullable final String text);

    public abstract void setSecondaryText(@Nullable final String text);

}
