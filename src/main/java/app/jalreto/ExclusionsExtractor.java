/*
 * Unwraps the exclusion list from a StationExclusions response. getChannelExclusions uses the
 * shared INSTANCE as its mapping step.
 */
package app.jalreto;

import app.settings.model.StationExclusion;
import app.settings.model.StationExclusions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ExclusionsExtractor extends Lambda<List<? extends StationExclusion>>
        implements Function1<StationExclusions, List<? extends StationExclusion>> {
    public static final ExclusionsExtractor INSTANCE = new ExclusionsExtractor();

    public ExclusionsExtractor() {
        super(1);
    }

    @Override
    public final List<StationExclusion> invoke(StationExclusions p1) {
        // Returns the wrapped list as is, with no copying or filtering.
        return p1.getExclusions();
    }
}
