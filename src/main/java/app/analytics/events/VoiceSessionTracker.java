/*
 * Tracks a voice session opened by startSession and reports the action taken as a "vbs.action"
 * event. An event goes out only while the session flag is set and the user session has a device
 * id. It carries the subscriber id, the service language, the session timing values, the action,
 * the shared tracking parameters, and for "navigate" the target section path. Sending clears the
 * flag, so each started session reports at most once.
 */
package app.analytics.events;

import app.R;
import android.content.Context;

import app.analytics.PlaybackEvent;
import app.analytics.SectionTracker;
import app.callback.dispatch.CallbackDispatcher;
import service.api.UserSession;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class VoiceSessionTracker implements SpeechActionEvents {

    /**
     * Wall-clock milliseconds recorded by endSession.
     */
    public long sessionEndTime;

    /**
     * Wall-clock milliseconds recorded by startSession.
     */
    public long sessionStartTime;

    public boolean sessionActive;

    public final Context context;

    public final CallbackDispatcher sink;

    public final SectionTracker commonProperties;

    public final UserSession userSession;

    public VoiceSessionTracker(Context context, CallbackDispatcher dispatcher, SectionTracker commonProperties, UserSession userSession) {
        this.context = context;
        this.sink = dispatcher;
        this.commonProperties = commonProperties;
        this.userSession = userSession;
    }

    @Override
    public void startSession() {
        this.sessionStartTime = System.currentTimeMillis();
        this.sessionActive = true;
    }

    @Override
    public void endSession() {
        this.sessionEndTime = System.currentTimeMillis();
        this.sessionActive = false;
    }

    @Override
    public void sendSpeechActionEvent(String action, String pageName) {
        if (this.sessionActive) {
            String subscriberId = this.userSession.getDeviceId();
            // Without a device id, nothing is sent and the session stays active, so a later call
            // can still report.
            if (subscriberId != null) {
                HashMap params = MapsKt.hashMapOf(TuplesKt.to("vbs.subscriberid", subscriberId), TuplesKt.to("page.language", this.context.getString(R.string.service_language)), TuplesKt.to("vbs.starttime", Long.valueOf(this.sessionEndTime)), TuplesKt.to("vbs.duration", Long.valueOf(this.sessionStartTime - this.sessionEndTime)), TuplesKt.to("search.afteraction", action));
                if (Intrinsics.areEqual(action, "navigate")) {
                    // The target is the current section path, then "/", then the page name; a null
                    // page name appears as the text null.
                    params.put("search.aftersection", this.commonProperties.getSectionPath() + '/' + pageName);
                }
                params.putAll(this.commonProperties.getTrackingParams());
                this.sink.dispatch(new PlaybackEvent("vbs.action", params));
                this.sessionActive = false;
            }
        }
    }
}
