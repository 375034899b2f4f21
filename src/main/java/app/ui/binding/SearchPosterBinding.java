/*
 * Abstract binding base whose only view is a SearchPosterView, stored after ViewDataBinding
 * receives the binding component, root and local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.poster.SearchPosterView;

public abstract class SearchPosterBinding extends ViewDataBinding {

    public final SearchPosterView searchPoster;

    public SearchPosterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SearchPosterView searchPoster) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchPoster = searchPoster;
    }
}
