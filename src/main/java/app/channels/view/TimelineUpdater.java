/*
 * Copies a listing into the program detail view model. It sets the title from the listing's
 * program, the start and end dates, the current time, and the entitlement result for the session
 * and profile under the given settings and exclusions. Unlike EpgScreenUpdater, it does not call
 * onUpdate first.
 */
package app.channels.view;

import androidx.databinding.ObservableField;

import app.drm.status.Listing;
import app.entitlement2.EntitlementChecker;
import app.image.CatalogItem;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TimelineUpdater extends Lambda implements Function1 {
  public final void updateTimeline(Triple<Settings, ? extends List<StationExclusion>, Listing> triple) {
    Settings settings = triple.component1();
    List<StationExclusion> exclusions = triple.component2();
    Listing listing = triple.component3();
    ObservableField<String> title = presenter.getTitle();
    CatalogItem program = listing.getProgram();
    // A listing without a program sets the title to null instead of keeping the old title.
    title.set(program != null ? program.getTitle() : null);
    // Either time may be missing, and that date then stays as it was, so a listing with only a
    // start time updates just the start date.
    if (listing.getStartTime() != null) {
      presenter.getStartDate().set(presenter.getUserSession().calendarAt(listing.getStartTime().longValue()));
    }

    if (listing.getEndTime() != null) {
      presenter.getEndDate().set(presenter.getUserSession().calendarAt(listing.getEndTime().longValue()));
    }

    // The current time comes from the session's current calendar, in milliseconds.
    presenter.getTimeOffset().set(presenter.getUserSession().currentCalendar().getTimeInMillis());
    // The loading flag is set to the entitlement result for this listing, using the session and
    // profile from preferences.
    presenter.getLoadingFlag().set(EntitlementChecker.isEntitledForListing$default(EntitlementChecker.INSTANCE, listing, null,
      presenter.getPreferences().getSession(), presenter.getPreferences().getProfile(),
      settings, exclusions, 2, null));
  }

  @Override
  public Object invoke(Object obj) {
    updateTimeline((Triple) obj);
    return Unit.INSTANCE;
  }

  public final ProgramDetailViewModel presenter;

  public TimelineUpdater(ProgramDetailViewModel presenter) {
    super(1);
    this.presenter = presenter;
  }
}
