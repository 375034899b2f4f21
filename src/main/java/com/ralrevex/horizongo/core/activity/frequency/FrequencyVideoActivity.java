package com.ralrevex.horizongo.core.activity.frequency;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import app.base.activity.BaseActivity;
import app.frequency.FinishActivityRef;
import app.frequency.FrequencyVideoErrorHandler;
import app.frequency.LoadMoreLikeThisRef;
import app.frequency.LoadPageAction;
import app.frequency.PagingLoadAction;
import app.frequency.ResultHandler;
import app.frequency.SearchAction;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;
import app.frequency.page.VideoOptionsDialog;
import app.frequency.video.player.FrequencyPlayerListener;
import app.frequency.video.player.PlaybackViewModel;
import app.frequency.video.player.PlayerKeyHandler;
import app.frequency.video.player.RelatedVideosViewModel;
import app.auth.frequency.FrequencySession;
import app.channel.ChannelRepository;
import app.detail.actions.SelectionListener;
import app.detail.actions.VideoSearchViewModel;
import app.jalreto.SettingsCache;
import app.log.LogFacade;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.player.controller.PlaybackController;
import app.player.nowplaying.NowPlayingView;
import app.player.nowplaying.OverlayController;
import app.settings.model.FrequencySettings;
import app.settings.model.Settings;
import app.ui.binding.PlayerBinding;

import player.webview.PlaybackState;
import player.webview.PlayerListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Plays one web video full screen and then the related videos after it, either the videos of the
 * feed given with the intent or the ones related to the first video.
 */
public final class FrequencyVideoActivity extends BaseActivity implements SelectionListener, PlayerListener,
        VideoOptionsDialog.VideoOptionsListener {
    public static final Companion companion = new Companion();
    // Java callers reach the factories as FrequencyVideoActivity.Companion, the field shadowing the type.
    public static final Companion Companion = companion;

    public ChannelRepository channelRepository;
    public FrequencySession frequencySession;
    public SettingsCache settingsCache;

    public PlayerBinding binding;
    public PlaybackViewModel presenter;
    public RelatedVideosViewModel searchPresenter;
    public VideoSearchViewModel controller;
    public FrequencyPlayerListener playerListener;
    public PlaybackController player;
    // The overlay over the player: the controls at the bottom, the related videos at the top.
    public OverlayController overlay;
    public PlayerKeyHandler keyHandler;
    public FrequencyVideo video;
    // Whether the current video has been reported as started and as watched for 10 seconds.
    public boolean started;
    public boolean watched;

    /**
     * Static entry points so the helper objects built with this activity can call back into it.
     */
    public static final PlayerBinding getBinding(FrequencyVideoActivity activity) {
        return activity.binding;
    }

    public static final PlaybackViewModel getPresenter(FrequencyVideoActivity activity) {
        return activity.presenter;
    }

    public static final RelatedVideosViewModel getSearchPresenter(FrequencyVideoActivity activity) {
        return activity.searchPresenter;
    }

    public static final VideoSearchViewModel getController(FrequencyVideoActivity activity) {
        return activity.controller;
    }

    public static final FrequencyPlayerListener getPlayerListener(FrequencyVideoActivity activity) {
        return activity.playerListener;
    }

    public static final PlaybackController getPlayer(FrequencyVideoActivity activity) {
        return activity.player;
    }

    public static final void setVideo(FrequencyVideoActivity activity, FrequencyVideo video) {
        activity.setVideo(video);
    }

    public static final void applySettings(FrequencyVideoActivity activity, Settings settings) {
        activity.applySettings(settings);
    }

    public static final void callLoadMoreLikeThis(FrequencyVideoActivity activity) {
        activity.loadMoreLikeThis();
    }

    public static Intent createIntent(Context context, FrequencyChannel channel, String feedId, boolean launchVideos) {
        return companion.createIntent(context, channel, feedId, launchVideos);
    }

    public static Intent createIntent(Context context, FrequencyVideo video, String feedId, boolean isPaging) {
        return companion.createIntent(context, video, feedId, isPaging);
    }

    public final LifecycleOwner getContentScope() {
        return getLifecycleOwner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_frequency);
        // The player view is also the transport controller the overlay and the presenter drive.
        player = binding.playerView;
        presenter = new PlaybackViewModel(player);
        // The view model reads the playhead from the player view, in seconds.
        presenter.setPlayer(binding.playerView);
        searchPresenter = track(new RelatedVideosViewModel(this, channelRepository));
        controller = track(new VideoSearchViewModel(this, this));
        // Each key on the overlay's controls or lane restarts the overlay's auto-hide.
        playerListener = new FrequencyPlayerListener(this, presenter, player, this::keepOverlay,
                new LoadPageAction(this), new PagingLoadAction(this));
        // A related video chosen in the overlay's lane plays next.
        NowPlayingView nowPlaying = new NowPlayingView(searchPresenter,
                chosen -> controller.setQuery(getContentScope(), chosen.getVideoId()), this::keepOverlay, new LoadMoreLikeThisRef(this));
        overlay = new OverlayController(binding.frame, playerListener, nowPlaying);
        // The screen's frame hands the keys that no overlay part takes to the player's key handler.
        keyHandler = new PlayerKeyHandler(this, overlay);
        binding.frame.setKeyListener(keyHandler);
        // The player view is set up only once the settings name the player's address.
        settingsCache.getSettings()
                .onSuccess(new ResultHandler(this))
                .onError(new FrequencyVideoErrorHandler(this))
                .observe(getLifecycleOwner());
    }

    @Override
    public void onStop() {
        // The overlay's clock ticks on the app's scheduler; a screen that is no longer shown drops
        // its overlay at once, so no tick reads the released player.
        overlay.resetOverlay();
        super.onStop();
    }

    private Unit keepOverlay() {
        overlay.scheduleAutoHide();
        return Unit.INSTANCE;
    }

    public final void applySettings(Settings settings) {
        FrequencySettings bestOfWeb = settings.getBestOfWeb();
        if (bestOfWeb == null) {
            finish();
            return;
        }
        binding.playerView.initialize(this, bestOfWeb.playerApiUrl, frequencySession.getAccessToken(),
                frequencySession.getDeviceId(), null, null, this);
    }

    /**
     * Starts what the intent names: its video with the videos of its feed (or those related to it),
     * or else the first video of its channel.
     */
    public final void startFromIntent() {
        Intent intent = getIntent();
        FrequencyVideo first = intent.getParcelableExtra("frequencyVideo");
        String feedId = intent.getStringExtra("feedId");
        boolean isPaging = intent.getBooleanExtra("isPaging", true);
        if (first != null) {
            ArrayList<FrequencyVideo> videos = intent.getParcelableArrayListExtra("videos");
            if (videos != null) {
                searchPresenter.appendVideos(videos);
            } else if (feedId != null && isPaging) {
                searchPresenter.load(getContentScope(), feedId, true);
            } else {
                searchPresenter.load(getContentScope(), first.getVideoId(), false);
            }
            setVideo(first);
        } else {
            FrequencyChannel channel = intent.getParcelableExtra("frequencyChannel");
            if (channel == null) {
                throw new IllegalStateException("No video or channel included with intent");
            }
            // The first video arrives through onSelected; SearchAction then loads the channel's feed.
            report(channelRepository.onChannelSelected(channel.getChannelId()));
            controller.searchWithCallback(getContentScope(), channel.getChannelId(), new SearchAction(this));
        }
    }

    public final void setVideo(FrequencyVideo video) {
        synchronized (this) {
            this.video = video;
            watched = false;
        }
        if (video != null) {
            presenter.bindVideo(video);
            playerListener.onChannelSelected(video.getVideoId());
            // The overlay's lane highlights the playing video.
            keyHandler.setUrl(video.getVideoId());
            binding.playerView.setOption(video.getVideoId(), true);
            started = false;
            report(channelRepository.onVideoSelected(video.getVideoId()));
        }
    }

    /**
     * Sends a tracking call; it is not tied to this screen, so the call for the last video still
     * goes out when the screen closes.
     */
    private static void report(ObservableFuture<?> call) {
        call.observe(Markers.getFirst());
    }

    public final void loadMoreLikeThis() {
        searchPresenter.loadMore(getContentScope());
    }

    /**
     * Plays the video after the current one in the related list, or closes the screen when there is
     * none.
     */
    public final void playNext() {
        FrequencyVideo current = video;
        ObservableFuture<String> next = searchPresenter.findNextVideo(getContentScope(), current == null ? null : current.getVideoId());
        if (next == null) {
            finish();
        } else {
            controller.handleSearchResult(getContentScope(), next, new FinishActivityRef(this));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The remote's menu key opens the playing video's options: save it (or remove it from the saved videos).
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            playerListener.getDelegate().onStop();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** The video options' "Go to channel": the playing video's channel page. */
    @Override
    public void onGoToChannel() {
        if (video != null && video.getChannel() != null) {
            startActivity(FrequencyChannelDetailActivity.companion.createIntent(this, video.getChannel()));
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onSelected(FrequencyVideo selectedVideo) {
        setVideo(selectedVideo);
    }

    @Override
    public void onCleared() {
        presenter.resetPosition();
    }

    @Override
    public void onReady() {
        if (video == null) {
            startFromIntent();
        } else {
            binding.playerView.setOption(video.getVideoId(), true);
        }
    }

    @Override
    public void onStateChange(PlaybackState playbackState) {
        presenter.bufferingState.set(playbackState == PlaybackState.BUFFERING);
        FrequencyVideo current = video;
        if (playbackState == PlaybackState.PLAYING && current != null && !started) {
            started = true;
            report(channelRepository.onVideoStart(current.getVideoId()));
        }
        if (playbackState == PlaybackState.ENDED) {
            if (current != null) {
                report(channelRepository.onVideoCompleted(current.getVideoId()));
            }
            playNext();
        }
    }

    @Override
    public void onAdSkippable() {
    }

    @Override
    public void onProgress(double currentPosition, double totalDuration) {
        // Arrives on the player's script thread.
        synchronized (this) {
            FrequencyVideo current = video;
            if (current != null && !watched && currentPosition >= 10) {
                watched = true;
                report(channelRepository.onVideoWatchFor10Seconds(current.getVideoId()));
            }
        }
    }

    @Override
    public void onError(Error errt) {
        LogFacade.error(errt);
    }

    @Override
    public void onAd(String title, double duration, double skipOffset) {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Plays the channel's videos from the given feed, starting with its first video.
         */
        public final Intent createIntent(Context context, FrequencyChannel channel, String feedId, boolean launchVideos) {
            return new Intent(context, FrequencyVideoActivity.class)
                    .putExtra("frequencyChannel", channel)
                    .putExtra("feedId", feedId)
                    .putExtra("isPaging", launchVideos);
        }

        /**
         * Plays the video, then the videos of feedId when isPaging is set, else the videos related
         * to it.
         */
        public final Intent createIntent(Context context, FrequencyVideo video, String feedId, boolean isPaging) {
            return new Intent(context, FrequencyVideoActivity.class)
                    .putExtra("frequencyVideo", video)
                    .putExtra("feedId", feedId)
                    .putExtra("isPaging", isPaging);
        }

        /**
         * Plays the video, then the others of the given list in order.
         */
        public final Intent newIntent(Context context, FrequencyVideo video, List<FrequencyVideo> videos) {
            return new Intent(context, FrequencyVideoActivity.class)
                    .putExtra("frequencyVideo", video)
                    .putParcelableArrayListExtra("videos", new ArrayList<>(videos));
        }
    }
}
