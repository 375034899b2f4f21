/*
 * Schedule made of per-channel entries plus a name, code, counts, and updated and expiry times,
 * which it passes as given to the NamedTimeSpan constructor.
 */
package app.schedule;

import app.guide.model.NamedTimeSpan;

import java.util.List;

public final class ProgramSchedule extends NamedTimeSpan {

    public final List<ChannelSchedule> entries;

    public final List<ChannelSchedule> getEntries() {
        return this.entries;
    }

    public ProgramSchedule(List<ChannelSchedule> entries, String name, String code, Long entryCount, Long totalResults, Long updated, Long expires) {
        super(name, code, entryCount, totalResults, updated, expires);
        this.entries = entries;
    }
}
