/*
 * Reports a device deregistration as a "device.deregister" event whose only parameter,
 * "device.idhash", holds the given device id.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.callback.dispatch.CallbackDispatcher;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class DeviceEventTracker implements DeviceEvents {

    public final CallbackDispatcher sink;

    public DeviceEventTracker(CallbackDispatcher sink) {
        this.sink = sink;
    }

    @Override
    public void sendDeregister(String deviceId) {
        // The id is stored as passed in; no hashing or validation happens here.
        HashMap<String, String> params = MapsKt.hashMapOf(TuplesKt.to("device.idhash", deviceId));
        sink.dispatch(new PlaybackEvent("device.deregister", params));
    }
}
