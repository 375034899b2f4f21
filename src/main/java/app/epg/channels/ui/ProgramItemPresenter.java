/*
 * Binds the generic ProgramNavigator to ProgramItem, passing the grid data and clock through
 * unchanged.
 */
package app.epg.channels.ui;

import app.epg.model.Timed;
import app.epg.navigation.ProgramGridData;
import app.epg.navigation.ProgramNavigator;

public final class ProgramItemPresenter
        extends ProgramNavigator<ProgramItem> {


    public ProgramItemPresenter(ProgramGridData grid, Timed clock) {
        super(grid, clock);


    }

}
