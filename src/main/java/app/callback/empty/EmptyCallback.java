/*
 * AnalyticsListener that writes only each view event's name to LogFacade.info. Playback and
 * session events are accepted and dropped, so adding it to a dispatcher produces one log line per
 * view event and nothing else.
 */
package app.callback.empty;

import app.account.model.WebSession;
import app.analytics.AnalyticsListener;
import app.analytics.PlaybackEvent;
import app.analytics.ViewEvent;
import app.log.LogFacade;

// 只记录视图事件名称, 其余事件忽略的回调实现
public final class EmptyCallback implements AnalyticsListener {

    @Override
    public void track(final ViewEvent viewEvent) {
        LogFacade.info(viewEvent.getName());
    }

    @Override
    public void track(final PlaybackEvent playbackEvent) {
        // do nothing
    }

    @Override
    public void track(final WebSession webSession) {
        // do nothing
    }
}
