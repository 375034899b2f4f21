/*
 * Abstract base for the fragment container binding; it takes four frame layouts but stores only
 * the fourth, fragmentOver1, as rootLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    
    public final HorizonFrameLayout rootLayout;

    public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HorizonFrameLayout fragmentOver
        , HorizonFrameLayout fragmentPlayer
        , HorizonFrameLayout fragmentMenu
        , HorizonFrameLayout fragmentOver1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = fragmentOver1;
    }
}
