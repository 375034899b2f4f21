/*
 * Abstract base that holds the views of a numeric lock layout plus a BaseLockViewModel variable.
 * The views are a numeric keyboard, the root layout, a LinearLayout named digitsContainer and
 * eight TextViews named first through eighth. A subclass passes every view through the constructor
 * and implements setViewModel. localFieldCount goes to ViewDataBinding to size its observable
 * slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parental.lock.BaseLockViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.keyboard.NumericKeyboardView;

public abstract class NumericKeyboardBinding extends ViewDataBinding {
    // views
    public final NumericKeyboardView keyboard;
    public final HorizonRelativeLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final LinearLayout digitsContainer;
    // variables
    public BaseLockViewModel viewModel;

    /**
     * Views are stored in parameter order after localFieldCount. Every view field is final, so the
     * views stay fixed for the life of the binding.
     */
    public NumericKeyboardBinding(Object bindingComponent, View root, int localFieldCount,
                                     NumericKeyboardView keyboard, HorizonRelativeLayout rootLayout, TextView firstText, TextView secondText,
                                     TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
                                     TextView eighthText, LinearLayout digitsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.keyboard = keyboard;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.digitsContainer = digitsContainer;
    }

    public abstract void setViewModel(BaseLockViewModel viewModel);
}
