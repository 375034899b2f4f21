package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailQuickLookViewModel;

import com.ralrevex.horizongo.core.view.component.detail.DetailQuickLookInfoView;

/**
 * Base for a DetailQuickLookInfoView bound to a DetailQuickLookViewModel. getInfo returns the last value
 * stored in mInfo, which is null by default.
 */
public abstract class DetailQuickLookBinding extends ViewDataBinding {
    public final DetailQuickLookInfoView quickLookInfo;
    public DetailQuickLookViewModel mInfo;

    public DetailQuickLookBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DetailQuickLookInfoView quickLookInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickLookInfo = quickLookInfo;
    }

    public abstract void setInfo(DetailQuickLookViewModel info);

    public DetailQuickLookViewModel getInfo() {
        return mInfo;
    }
}
