/*
 * Declares an abstract detail-screen binding that keeps its views as public fields. It also keeps
 * four included child bindings: clock, more info, quick look and title. A DetailHeaderViewModel
 * variable is held here, and a generated subclass implements its setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailHeaderViewModel;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;
import com.ralrevex.horizongo.core.view.component.detail.DetailHeaderView;

public abstract class DetailBinding
    extends ViewDataBinding
{
    public final DetailActionButtonView actionButtonView;
    public DetailHeaderViewModel detailModel;
    public final TextView descriptionText;
    public final DetailHeaderView headerView;
    public final DetailMoreInfoBindingBase moreInfoBinding;
    public final TextView subtitleText;
    public final DetailQuickLookBinding quickLookBinding;
    public final LayoutDetailTitleBinding titleBinding;
    public final SimpleClockBinding clockBinding;

    /**
     * Each included binding is passed to setContainedBinding right after it is assigned, which
     * ties it to this binding as its container. The plain views need no such call: the action
     * button, the two text views and the header view.
     */
    public DetailBinding(Object obj, View view, int i, SimpleClockBinding simpleClockBinding, DetailActionButtonView detailActionButtonView, TextView textView, DetailMoreInfoBindingBase detailMoreInfoBindingBase, DetailQuickLookBinding detailQuickLookBinding, LayoutDetailTitleBinding titleBinding, TextView textView2, DetailHeaderView detailHeaderView) {
        super(obj, view, i);
        this.clockBinding = simpleClockBinding;
        setContainedBinding(this.clockBinding);
        this.actionButtonView = detailActionButtonView;
        this.descriptionText = textView;
        this.moreInfoBinding = detailMoreInfoBindingBase;
        setContainedBinding(this.moreInfoBinding);
        this.quickLookBinding = detailQuickLookBinding;
        setContainedBinding(this.quickLookBinding);
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
        this.subtitleText = textView2;
        this.headerView = detailHeaderView;
    }

    public abstract void setDetailModel(DetailHeaderViewModel detailModel);
}
