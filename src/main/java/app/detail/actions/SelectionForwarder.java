/*
 * Function1 that takes a chosen FrequencyVideo and calls onSelected on the navigator read from
 * VideoSearchViewModel. The navigator is looked up on each call, not at construction, so whichever
 * one the view model holds at that moment receives the video.
 */
package app.detail.actions;

import app.frequency.model.FrequencyVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards the selected video to the navigator.
 */
public final class SelectionForwarder extends Lambda<Unit> implements Function1<FrequencyVideo, Unit> {

    private final VideoSearchViewModel presenter;

    public SelectionForwarder(VideoSearchViewModel videoSearchViewModel) {
        super(1);
        this.presenter = videoSearchViewModel;
    }

    public void forwardSelection(FrequencyVideo it) {
        // Goes through the static accessor because the navigator is not reachable from this class
        // directly.
        VideoSearchViewModel.getNavigator(presenter).onSelected(it);
    }

    @Override
    public Unit invoke(FrequencyVideo frequencyVideo) {
        forwardSelection(frequencyVideo);
        return Unit.INSTANCE;
    }
}
