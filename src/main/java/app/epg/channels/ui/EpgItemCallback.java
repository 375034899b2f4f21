/*
 * Receives Settings, stores them as the model's channel group, then forwards the same object to
 * the wrapped callback. Because of this order, the callback always runs after the model has been
 * updated.
 */
package app.epg.channels.ui;

import app.settings.model.Settings;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class EpgItemCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final NewEpgViewModel model;

    public EpgItemCallback(NewEpgViewModel newEpgViewModel, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.model = newEpgViewModel;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        dispatchItem((Settings) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void dispatchItem(Settings settings2) {
        this.model.setChannelGroup(settings2);
        this.callback.invoke(settings2);
    }
}
