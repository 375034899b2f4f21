/*
 * Handles a click on a FrequencyVideo by starting FrequencyVideoActivity from the lanes view's
 * context. The intent carries the clicked video together with the list currently held in the view
 * model's messages.
 */
package app.view.component.detail;

import android.content.Context;

import app.frequency.model.FrequencyVideo;
import app.detail.DetailsViewModel;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;
import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.List;

public final class LanesFrequencyClickHandler extends Lambda implements Function1 {
    public final DetailLanesView view;
    public final DetailsViewModel listProvider;

    public final void openVideo(FrequencyVideo frequencyVideo) {
        Context context = view.getContext();
        FrequencyVideoActivity.Companion companion = FrequencyVideoActivity.companion;
        Context intentContext = view.getContext();
        // The list is read at click time, not at construction. The unchecked cast assumes the
        // observable holds FrequencyVideo items.
        List<FrequencyVideo> list = (List) listProvider.getMessages().get();
        if (list == null) {
            // With no list loaded yet, a one-item list holding only the clicked video is sent, so
            // newIntent always receives a non-null list.
            list = Collections.singletonList(frequencyVideo);
        }
        // The same view context both builds the intent and starts the activity.
        context.startActivity(companion.newIntent(intentContext, frequencyVideo, list));
    }

    @Override
    public Object invoke(Object p1) {
        openVideo((FrequencyVideo) p1);
        return Unit.INSTANCE;
    }

    public LanesFrequencyClickHandler(DetailLanesView detailLanesView, DetailsViewModel detailsViewModel) {
        super(1);
        view = detailLanesView;
        listProvider = detailsViewModel;
    }
}
