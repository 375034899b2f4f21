/*
 * Runnable that calls the presenter's load with the emitter and playback request held by the
 * PlaybackDataHandler. It reads them when it runs, not when it is created.
 */
package app.vod.player;

public final class DelayedLoadRunnable implements Runnable {
    public final PlaybackDataHandler this$0;

    public DelayedLoadRunnable(PlaybackDataHandler playbackDataHandler) {
        this.this$0 = playbackDataHandler;
    }

    @Override
    public final void run() {
        this.this$0.presenter.load(this.this$0.emitter, this.this$0.playbackRequest);
    }
}
