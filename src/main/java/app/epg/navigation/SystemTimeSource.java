/*
 * A Timed source whose timestamp is the current wall-clock time in milliseconds from
 * System.currentTimeMillis.
 */
package app.epg.navigation;

import app.epg.model.Timed;

import com.elrodor.tvepg.view.EPGView;

public class SystemTimeSource implements Timed {

    public SystemTimeSource(EPGView view) {
    }

    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
