/*
 * Abstract data binding base that keeps a DetailTitleView and a DetailPresenter, leaving
 * subclasses to store the presenter through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailPresenter;

import com.ralrevex.horizongo.core.view.component.detail.DetailTitleView;

public abstract class LayoutDetailTitleBinding extends ViewDataBinding {
    public final DetailTitleView titleView;
    public DetailPresenter viewModel;

    /**
     * The int is passed on to ViewDataBinding as its count of locally observed fields.
     */
    public LayoutDetailTitleBinding(Object obj, View view, int i, DetailTitleView detailTitleView) {
        super(obj, view, i);
        this.titleView = detailTitleView;
    }

    public abstract void setViewModel(DetailPresenter viewModel);
}
