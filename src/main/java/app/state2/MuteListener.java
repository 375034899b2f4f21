/*
 * Callback that receives the new mute state each time it changes.
 */
package app.state2;

public interface MuteListener {
    void onMutedChanged(boolean muted);
}
