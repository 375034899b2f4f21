/*
 * Identity Function1 over a channel list, kept as one shared INSTANCE since it has no fields.
 */
package app.channels.loader;

import java.util.List;

import app.frequency.model.FrequencyChannel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelListIdentityS extends Lambda implements Function1 {
    public static final ChannelListIdentityS INSTANCE = new ChannelListIdentityS();

    @Override
    public Object invoke(Object obj) {
        // Null passes straight through; a non-list argument throws ClassCastException at the cast.
        return identity((List<FrequencyChannel>) obj);
    }

    public ChannelListIdentityS() {
        super(1);
    }

    public final List<FrequencyChannel> identity(List<FrequencyChannel> list) {
        return list;
    }
}
