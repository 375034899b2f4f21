/*
 * Two-argument Kotlin callback that asks a ProviderDetailActivity to refresh its details depending
 * on a boolean flag, returning Unit to the caller.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProviderDetailResultHandler extends Lambda implements Function2 {
    public final ProviderDetailActivity activity;

    public final void onResult(boolean skipResult, androidx.databinding.Observable.OnPropertyChangedCallback result) {
        // A true flag means skip; only false leads to refreshDetails.
        if (!skipResult) {
            ProviderDetailActivity.refreshDetails(activity);
        }
    }

    public ProviderDetailResultHandler(ProviderDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object toggled, Object result) {
        // Casting to Boolean and unboxing for the boolean parameter means a null first argument
        // throws NullPointerException.
        onResult((Boolean) toggled, (androidx.databinding.Observable.OnPropertyChangedCallback) result);
        return Unit.INSTANCE;
    }
}
