/*
 * Handles a loaded bundle of session, permissions, page list and settings. It passes any EOS
 * migration value to the controller, takes the first page entry matching "home" under the current
 * permissions, and searches that entry's layout for the first permitted item of type
 * "most_watched". When that item is found, its item limit and parameter map go to sendEvent
 * together with the lifecycle owner given at construction; otherwise a debug message is logged.
 * Timing is reported under "Layout" after the page search, and a second time when no most_watched
 * item is found.
 */
package app.rating2;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.log.LogFacade;
import app.observable.Quad;
import app.settings.model.FrequencyLimits;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.settings.model.MenuItem;
import app.settings.model.PageList;
import app.settings.model.Settings;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutLoadObserver extends Lambda implements Function1 {
    /**
     * Lifecycle owner handed through unchanged to sendEvent.
     */
    public final LifecycleOwner layoutKey;
    public final long startTime;
    public final RatingController controller;

    public LayoutLoadObserver(RatingController owner, long startTime_, LifecycleOwner layoutKey_) {
        super(1);
        controller = owner;
        startTime = startTime_;
        layoutKey = layoutKey_;
    }

    public final void onLayoutLoaded(Quad<WebSession, SessionPermissions, PageList, Settings> data) {
        WebSession session = data.getFirst();
        SessionPermissions permissions = data.getSecond();
        PageList page = data.getThird();
        Settings settings = data.getFourth();

        if (settings.getEosMigration() != null) {
            controller.updateKnownEos(session, permissions, settings.getEosMigration());
        }

        MenuEntry origin = null;

        for (MenuEntry entry : page.getPages()) {
            if (entry.matches("home", permissions)) {
                origin = entry;
                break;
            }
        }

        // Reported before the home check, so it runs even when no home entry is found.
        controller.countFailure("Layout", startTime, System.currentTimeMillis());

        if (origin == null) {
            LogFacade.debug("No viable home found");
            return;
        }

        ListingConfig layout = origin.findLayout(permissions);
        // A home entry with no layout for these permissions leaves available null, which skips the
        // item search and leads to the not-found branch.
        Iterable<MenuItem> available = layout != null ? layout.getItems() : null;
        MenuItem liveAndPopular = null;
        if (available != null) {
            for (MenuItem menuItem : available) {
                if (menuItem.matches(permissions) && Intrinsics.areEqual(menuItem.getType(), "most_watched")) {
                    liveAndPopular = menuItem;
                    break;
                }
            }
        }

        if (liveAndPopular == null) {
            LogFacade.debug("Failed to find live and popular feed");
            controller.countFailure("Layout", startTime, System.currentTimeMillis());
        } else {
            int items;
            {
                FrequencyLimits options = liveAndPopular.getOptions();
                Integer maxItems;
                // Example: options with maxItems 20 give 20; missing options or a null maxItems
                // give the default of 15.
                if (options != null && (maxItems = options.getMaxItems()) != null) {
                    items = maxItems;
                } else {
                    items = 15;
                }
            }
            controller.sendEvent(layoutKey, items, liveAndPopular.getParamsMap());
        }
    }

    @Override
    public Object invoke(Object data) {
        //noinspection unchecked
        onLayoutLoaded((Quad<WebSession, SessionPermissions, PageList, Settings>) data);
        return Unit.INSTANCE;
    }
}
