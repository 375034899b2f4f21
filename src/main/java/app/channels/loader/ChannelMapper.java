/*
 * Turns a page of categories into genre view models appended to a list shared with the caller,
 * then reports completion. Categories at level "0" that are not flagged adult are kept in page
 * order. Each becomes a GenreViewModel of its id and title. After the list is filled, the adapter
 * is finished and passed with the menu item's id to the presenter's updateKeys.
 */
package app.channels.loader;

import app.model.genre.GenreViewModel;
import app.settings.model.MenuItem;
import app.ui.genres.GenreAdapter;

import categories.Category;
import categories.CategoryPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChannelMapper extends Lambda implements Function1 {
  public final BaseFeedPresenter presenter;
  public final List mappedChannels;
  public final GenreAdapter progressReporter;
  public final MenuItem scheduleSource;

  public final void mapChannels(CategoryPage categoryPage) {
    Iterable categories = categoryPage.getCategories();
    ArrayList uniqueCategories = new ArrayList();

    // Keep only top-level categories that are not marked as adult
    for (Object category : categories) {
      Category innerCategory = (Category) category;
      boolean included;
      label24: {
        // Level is compared with the string "0", and isAdult with TRUE, so a null flag counts as
        // not adult. Example: ("0", null), ("1", false) and ("0", true) keep only the first.
        if (Intrinsics.areEqual(innerCategory.getLevel(), "0")) {
          if (!Intrinsics.areEqual(innerCategory.isAdult(), Boolean.valueOf(true))) {
            included = true;
            break label24;
          }
        }

        included = false;
      }
      if (included) uniqueCategories.add(category);
    }

    Iterable selected = uniqueCategories;
    // Genres are appended to the captured list, which is not cleared here, so a second call adds
    // the same genres again.
    Collection destination = mappedChannels;

    for (Object item : selected) {
      Category selectedCategory = (Category) item;
      destination.add(
        new GenreViewModel(
          selectedCategory.getCategoryId(),
          selectedCategory.getTitle()));
    }

    // finish runs only after every genre has been added, and before the adapter is handed to
    // updateKeys.
    progressReporter.finish();
    presenter.updateKeys(scheduleSource.getId(), progressReporter);
  }

  @Override
  public Object invoke(Object obj) {
    mapChannels((CategoryPage) obj);
    return Unit.INSTANCE;
  }

  public ChannelMapper(BaseFeedPresenter presenter,
                       List mappedChannels,
                       GenreAdapter progressReporter,
                       MenuItem scheduleSource) {
    super(1);
    this.presenter = presenter;
    this.mappedChannels = mappedChannels;
    this.progressReporter = progressReporter;
    this.scheduleSource = scheduleSource;
  }
}
