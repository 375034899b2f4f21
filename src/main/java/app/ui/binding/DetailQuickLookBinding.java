package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailViewModel3;

import com.ralrevex.horizongo.core.view.component.detail.DetailQuickLookInfoView;

/**
 * Base for a DetailQuickLookInfoView bound to a DetailViewModel3. getInfo returns the last value
 * stored in mInfo, which is null by default.
 */
public abstract class DetailQuickLookBinding extends ViewDataBinding {
    public final DetailQuickLookInfoView quickLookInfo;
    public DetailViewModel3 mInfo;

    public DetailQuickLookBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DetailQuickLookInfoView quickLookInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickLookInfo = quickLookInfo;
    }

    public abstract void setInfo(DetailViewModel3 info);

    public DetailViewModel3 getInfo() {
        return mInfo;
    }
}
