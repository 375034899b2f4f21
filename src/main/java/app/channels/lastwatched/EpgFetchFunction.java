package app.channels.lastwatched;

import com.ralrevex.horizongo.core.model.epg.EPGData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.Calendar;

/**
 * Function reference to getOrFetchEpg on the presenter passed to the constructor as receiver, with
 * arity 1.
 */
public final class EpgFetchFunction extends FunctionReference implements Function1<Calendar, EPGData> {
    @Override
    public final EPGData invoke(Calendar p1) {
        return ChannelGuidePresenterImpl.getOrFetchEpg((ChannelGuidePresenterImpl) this.receiver, p1);
    }

    public EpgFetchFunction(ChannelGuidePresenterImpl channelGuidePresenterImpl) {
        super(1, channelGuidePresenterImpl);
    }

    @Override
    public final String getName() {
        // Name, owner and signature describe the target for Kotlin reflection. They must change
        // together with getOrFetchEpg's declaration.
        return "getOrFetchEpg";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelGuidePresenterImpl.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one Calendar argument, returning EPGData.
        return "getOrFetchEpg(Ljava/util/Calendar;)Lcom/ralrevex/horizongo/core/model/epg/EPGData;";
    }
}
