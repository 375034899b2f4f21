/*
 * Abstract base holding only the PosterViewModel field, which LogoOrTitleBinding writes in setItem
 * and reads when it binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.channels.list.PosterViewModel;

public abstract class LogoOrTitleBindingBase extends ViewDataBinding {

    public PosterViewModel item;

    public LogoOrTitleBindingBase(final Object component, final View view, final int count) {
        super(component, view, count);
    }
}
