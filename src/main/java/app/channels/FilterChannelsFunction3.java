/*
 * Function-reference object bound to a ChannelRepository, used by requestChannelFeed. invoke sends
 * a ChannelGuide through filterChannels and so applyChannelFilter, and the remaining overrides
 * give its reflective name, owner and signature.
 */
package app.channels;

import app.guide.model.ChannelGuide;

public final class FilterChannelsFunction3 extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public FilterChannelsFunction3(ChannelRepository channelRepository) {
        super(1, channelRepository);
    }

    @Override
    public final String getName() {
        return "filterChannels";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class);
    }

    @Override
    public final String getSignature() {
        return "filterChannels(Lcom/ralrevex/horizongo/core/model/channel/ChannelFeed;)Lcom/ralrevex/horizongo/core/model/channel/ChannelFeed;";
    }

    @Override
    public final Object invoke(Object channelGuide) {
        // The receiver is the repository given to the constructor, and the argument must be a
        // ChannelGuide or the cast throws.
        return ChannelRepository.filterChannels((ChannelRepository) this.receiver, (ChannelGuide) channelGuide);
    }
}
