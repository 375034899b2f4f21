package app.channels.lastwatched;

import app.epg.cache.EntryIndex;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.Calendar;

/**
 * Function reference to getOrFetchEpg on the presenter passed to the constructor as receiver, with
 * arity 1.
 */
public final class EpgFetchFunction extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return ChannelGuidePresenter.access$loadEpgFor((ChannelGuidePresenter) this.receiver, (Calendar) p1);
    }

    public EpgFetchFunction(ChannelGuidePresenter channelGuidePresenterImpl) {
        super(1, channelGuidePresenterImpl);
    }

    @Override
    public final String getName() {
        // Name, owner and signature describe the target for Kotlin reflection. They must change
        // together with loadEpgFor's declaration.
        return "loadEpgFor";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelGuidePresenter.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one Calendar argument, returning EntryIndex.
        return "loadEpgFor(Ljava/util/Calendar;)Lapp/epg/cache/EntryIndex;";
    }
}
