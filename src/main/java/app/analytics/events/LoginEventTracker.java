/*
 * Reports login, logout and system logout as analytics events, each carrying a
 * "visitor.loginstatus" value. Both logout kinds share the "logout" event name and differ only in
 * that status value.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.callback.dispatch.CallbackDispatcher;

import dagger.Lazy;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class LoginEventTracker implements LoginEvents {

    /**
     * Dagger's Lazy defers creating the dispatcher until the first send, not construction.
     */
    public final Lazy<CallbackDispatcher> sink;

    public LoginEventTracker(Lazy<CallbackDispatcher> lazySink) {
        this.sink = lazySink;
    }

    @Override
    public void sendLogin() {
        HashMap<String, String> c = MapsKt.hashMapOf(TuplesKt.to("visitor.loginstatus", "Logged In"));

        this.sink.get().dispatch(new PlaybackEvent("login", c));
    }

    @Override
    public void sendLogout() {
        HashMap<String, String> c = MapsKt.hashMapOf(TuplesKt.to("visitor.loginstatus", "Logged Out"));

        this.sink.get().dispatch(new PlaybackEvent("logout", c));
    }

    @Override
    public void sendSystemLogout() {
        HashMap<String, String> c = MapsKt.hashMapOf(TuplesKt.to("visitor.loginstatus", "System Logout"));

        this.sink.get().dispatch(new PlaybackEvent("logout", c));
    }
}
