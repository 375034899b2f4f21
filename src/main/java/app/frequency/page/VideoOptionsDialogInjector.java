package app.frequency.page;

import app.channel.ChannelRepository;

public final class VideoOptionsDialogInjector {

    /**
     * Sets repository, which onStart and toggleFavorite call, so it must be set before either runs.
     */
    public static void injectRepository(VideoOptionsDialog fragment, ChannelRepository service) {
        fragment.repository = service;
    }

}
