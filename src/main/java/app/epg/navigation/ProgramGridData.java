package app.epg.navigation;

import app.epg.model.Keyed;

import java.util.List;

/**
 * Provides the channels and the index of the first visible row
 */
public interface ProgramGridData {
    /**
     * The index of the topmost row, derived from the vertical scroll position.
     */
    int getFirstRow();

    List<Keyed> getChannels();
}
