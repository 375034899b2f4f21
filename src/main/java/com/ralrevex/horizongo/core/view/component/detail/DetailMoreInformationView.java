/*
 * Shows a program summary through data binding and takes key focus only when its title does not
 * fit. setViewModel creates the binding on its first call and must come before allowsSeek or
 * allowsCasting, which both read it. allowsSeek selects the title and claims focus when the last
 * title line is ellipsized, otherwise returning the FeatureToggles default; allowsCasting clears
 * the selection and focus.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DetailMoreInfoBindingBase;
import app.state2.FeatureToggles;
import app.detail.ProgramSummaryBinder;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DetailMoreInformationView extends HorizonLinearLayout implements FeatureToggles {
    public ProgramSummaryBinder viewModel;
    public DetailMoreInfoBindingBase binding;

    @Override
    public boolean allowsSeek() {
        // The title's Layout is null until it has been laid out, and focus is then refused.
        Layout layout = this.binding.titleView.getLayout();
        if (layout != null) {
            // Only takes focus when the title is ellipsized, so that it can scroll
            if (layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                this.binding.titleView.setSelected(true);
                this.setHasFocus(true);
                return true;
            } else {
                return FeatureToggles.FeatureTogglesDefaults.allowsSeekDefault(this);
            }
        } else {
            return false;
        }
    }

    public final void setViewModel(ProgramSummaryBinder viewModel) {
        // The binding is created only on the first call; later calls just swap the model it shows.
        if (this.viewModel == null) {
            ViewDataBinding found = DataBindingUtil.bind(this);
            this.binding = (DetailMoreInfoBindingBase) found;
        }

        this.viewModel = viewModel;
        this.binding.setViewModel(viewModel);
    }

    @Override
    public boolean allowsCasting() {
        this.binding.titleView.setSelected(false);
        this.setHasFocus(false);
        return FeatureToggles.FeatureTogglesDefaults.allowsAllDefault(this);
    }

    public DetailMoreInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailMoreInformationView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DetailMoreInformationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DetailMoreInformationView(Context context) {
        this(context, null, 0, 6, null);
    }
}
