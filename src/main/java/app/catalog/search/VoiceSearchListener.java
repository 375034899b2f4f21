/*
 * Speech recognizer callback that drives a microphone view and a speech analytics tracker and
 * shows recognized text in a TextView. Level changes animate the microphone, and the start and end
 * of speech toggle its listening state along with the tracker session. Both partial and final
 * results write the first recognized string into the text view. The onFinished callback fires at
 * the end of speech, not on results.
 */
package app.catalog.search;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.widget.TextView;

import app.analytics.events.SpeechActionEvents;
import com.ralrevex.horizongo.core.view.search.MicrophoneView;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class VoiceSearchListener implements RecognitionListener {
    public final MicrophoneView microphone;
    public final TextView resultView;
    public final SpeechActionEvents tracker;
    public final Function0<Unit> onFinished;

    public VoiceSearchListener(MicrophoneView microphone, TextView resultView, SpeechActionEvents tracker, Function0<Unit> onFinished) {
        super();

        this.microphone = microphone;
        this.resultView = resultView;
        this.tracker = tracker;
        this.onFinished = onFinished;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        // Starts the microphone's listening state and ends a tracker session at the same moment.
        microphone.startListening();
        tracker.endSession();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        microphone.setLevel(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        // Order matters: the view stops, a tracker session starts, then onFinished runs, so the
        // callback sees the microphone already stopped.
        microphone.stopListening();
        tracker.startSession();
        onFinished.invoke();
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onResults(Bundle results) {
        TextView resultView = this.resultView;
        // A null bundle, a missing list or an empty list all lead to setText(null), which clears
        // the view.
        ArrayList<String> results2 = results == null ? null : results.getStringArrayList("results_recognition");
        resultView.setText(results2 == null ? null : CollectionsKt.firstOrNull(results2));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        TextView resultView = this.resultView;
        // Partial results use the same key and the same first-entry rule, so the text view follows
        // the recognizer's running guess.
        ArrayList<String> partialResults2 = partialResults == null ? null : partialResults.getStringArrayList("results_recognition");
        resultView.setText(partialResults2 == null ? null : CollectionsKt.firstOrNull(partialResults2));
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
