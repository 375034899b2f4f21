package app.jalreto;

import app.settings.model.StationExclusion;
import app.settings.model.StationExclusions;

import i.f.a.b_2;
import i.f.b.l_2;

import java.util.List;

public final class ExclusionsExtractor extends l_2<List<? extends StationExclusion>>
        implements b_2<StationExclusions, List<? extends StationExclusion>> {
    public static final ExclusionsExtractor INSTANCE = new ExclusionsExtractor();

    public ExclusionsExtractor() {
        super(1);
    }

    /**
     * Passed to createRequest so callers get the bare exclusion list instead of the
     * StationExclusions wrapper.
     */
    @Override
    public final List<StationExclusion> invoke(StationExclusions p1) {
        return p1.getExclusions();
    }
}
