/*
 * Shared stateless Function1 that returns its list of FrequencyVideo unchanged.
 */
package app.channels.loader;

import java.util.List;

import app.frequency.model.FrequencyVideo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderListIdentity extends Lambda implements Function1 {
    public static final HeaderListIdentity INSTANCE = new HeaderListIdentity();

    @Override
    public Object invoke(Object obj) {
        // Unchecked cast: null comes back as null, and a non-list throws ClassCastException.
        return identity((List<FrequencyVideo>) obj);
    }

    public HeaderListIdentity() {
        super(1);
    }

    public final List<FrequencyVideo> identity(List<FrequencyVideo> list) {
        return list;
    }
}
