package app.detail;

import app.media.detail.DetailMedia;

public final class MediaGroupHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner $resultLiveData;
    public final DetailActivityPresenter receiver;

    /**
     * Media without a subtitle is shown directly through resetWithMedia; only media with a
     * subtitle goes on to loadMediaDetail.
     */
    public final void onMediaLoaded(DetailMedia detailMedia) {
        if (detailMedia.getSubtitle() == null) {
            DetailActivityPresenter.resetWithMedia(this.receiver, this.$resultLiveData, detailMedia);
        } else {
            DetailActivityPresenter.loadMediaDetail(this.receiver, this.$resultLiveData, detailMedia);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onMediaLoaded((DetailMedia) obj);
        return kotlin.Unit.INSTANCE;
    }

    public MediaGroupHandler(DetailActivityPresenter detailPresenter2, androidx.lifecycle.LifecycleOwner resultLiveData) {
        super(1);
        this.receiver = detailPresenter2;
        this.$resultLiveData = resultLiveData;
    }
}
