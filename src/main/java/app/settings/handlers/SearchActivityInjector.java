/*
 * Sets four collaborators of the search activity by direct field assignment, one static method
 * each: the section tracker, the speech-action events, the search events and the learn actions.
 * injectMembers always throws UnsupportedOperationException, so a field is filled only when its
 * own static method is called.
 */
package app.settings.handlers;

import app.learn.LearnActions;
import app.analytics.SectionTracker;
import app.analytics.events.SearchEvents;
import app.analytics.events.SpeechActionEvents;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

public final class SearchActivityInjector implements dagger.MembersInjector<SearchActivity> {
    public static void injectPresenter(SearchActivity receiver, SectionTracker sectionTracker) {
        (receiver).tracker = sectionTracker;
    }

    public static void injectAnalytics(SearchActivity receiver, SpeechActionEvents speechActionEvents) {
        (receiver).speechActionEvents = speechActionEvents;
    }

    public static void injectRouter(SearchActivity receiver, SearchEvents searchEvents) {
        (receiver).searchEvents = searchEvents;
    }

    public static void injectNavigator(SearchActivity receiver, LearnActions learnActions) {
        (receiver).learnActions = learnActions;
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        throw new UnsupportedOperationException("The SearchActivityInjector cannot be used for actual injection.");
    }
}
