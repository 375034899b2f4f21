/*
 * Turns a loaded CategoryPage into genre entries on a FeedGridActivity and then asks the activity
 * to refresh its genre display. An entry with id "0" and the localized all-categories title goes
 * first, followed by one entry per qualifying category in the page's order. Entries are appended
 * to the activity's list without clearing it first.
 */
package app.feed;

import app.R;
import app.model.genre.GenreViewModel;
import categories.Category;
import categories.CategoryPage;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FeedCategoriesBuilder
  extends Lambda
  implements Function1
{
  public final FeedGridActivity activity;
  
  public FeedCategoriesBuilder(FeedGridActivity paramFeedGridActivity)
  {
    super(1);
    activity = paramFeedGridActivity;
  }
  
  public final void buildGenres(CategoryPage paramCategoryPage)
  {
    FeedGridActivity.getGenres(activity).add(new GenreViewModel("0", activity.getString(R.string.best_of_web_all_categories)));
    ArrayList localList = new ArrayList();
    Iterator localIterator = paramCategoryPage.getCategories().iterator();
    for (;;)
    {
      boolean bool1 = localIterator.hasNext();
      boolean bool2 = true;
      if (!bool1) {
        break;
      }
      Object localObject = localIterator.next();
      Category localCategory = (Category)localObject;
      // Only top-level categories that are not marked as adult
      if ((!Intrinsics.areEqual(localCategory.getLevel(), "0")) || (Intrinsics.areEqual(localCategory.isAdult(), Boolean.valueOf(true)))) {
        // A null isAdult keeps the category, because only Boolean true excludes it; a null or
        // non-"0" level drops it. Example: levels "0", "1", "0" with isAdult false, false, true
        // yield only the first category.
        bool2 = false;
      }
      if (bool2) {
        localList.add(localObject);
      }
    }
    Collection localCollection = FeedGridActivity.getGenres(activity);
    localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      Category localCategory = (Category)localIterator.next();
      localCollection.add(new GenreViewModel(localCategory.getCategoryId(), localCategory.getTitle()));
    }
    FeedGridActivity.callUpdateGenres(activity);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    buildGenres((CategoryPage)paramObject);
    return Unit.INSTANCE;
  }
}
