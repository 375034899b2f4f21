/*
 * Holds a title text view and a more-information view for a layout bound to a
 * ProgramSummaryBinder. The binder field is not final; it is meant to be supplied after
 * construction through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.ProgramSummaryBinder;

import com.ralrevex.horizongo.core.view.component.detail.DetailMoreInformationView;

public abstract class DetailMoreInfoBindingBase extends ViewDataBinding {

    public ProgramSummaryBinder viewModel;
    public final TextView titleView;
    public final DetailMoreInformationView moreInfoView;

    public DetailMoreInfoBindingBase(final Object component, final View view, final int i,
                                     final TextView titleView,
                                     final DetailMoreInformationView moreInfoView) {
        super(component, view, i);
        this.titleView = titleView;
        this.moreInfoView = moreInfoView;
    }

    public abstract void setViewModel(ProgramSummaryBinder viewModel);
}
