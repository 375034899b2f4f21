/*
 * Runnable that calls loadDetails on the PlaybackDataWithBundleHandler's presenter. It passes that
 * handler's emitter, playback request, asset id, asset type and extras, reading each one at the
 * moment it runs.
 */
package app.vod.player;

public final class DelayedPresenterLoad implements Runnable {
    public final PlaybackDataWithBundleHandler this$0;

    public DelayedPresenterLoad(PlaybackDataWithBundleHandler playbackDataWithBundleHandler) {
        this.this$0 = playbackDataWithBundleHandler;
    }

    @Override
    public final void run() {
        this.this$0.presenter.loadDetails(this.this$0.emitter, this.this$0.playbackRequest, this.this$0.assetId, this.this$0.assetType, this.this$0.extras);
    }
}
