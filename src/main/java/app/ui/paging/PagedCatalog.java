/*
 * Paged catalog of media groups in pages of 30. load resets the catalog and fetches page 0 when
 * any of its five query values change. getPage lazily creates the page that covers an item
 * position, requestPage turns a page into a "first-last" range for the media API, and pageItems
 * extracts the list. Pages live in a SparseArray keyed by page number.
 */
package app.ui.paging;

import android.content.Context;
import android.util.SparseArray;

import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;
import app.content.mapping.MediaRepository;
import app.login.session.SessionManager;
import app.lifecycle.LifecycleItem;
import app.ui.episodes.EpisodeAdapter;
import app.observable.ObservableFuture;

import androidx.databinding.ObservableBoolean;

import java.util.List;

public final class PagedCatalog extends LifecycleItem implements PageProvider<DetailMedia, MediaGroupFeed> {

   public String query;
   public String filter;
   public String sortKey;
   /**
    * Stays -1 until the first page's result sets it to the feed's total result count.
    */
   public int position = -1;
   public String sortOrder;
   public String extra = "";
   /**
    * Starts true and is set back to true on each load that reloads; PageResultHandler clears it.
    */
   public final ObservableBoolean loadingState = new ObservableBoolean(true);
   public final SparseArray<Page<DetailMedia, MediaGroupFeed>> pages = new SparseArray<>();
   public final Context context;
   public final SessionManager scheduler;
   public final MediaRepository api;

   static {
      new Companion(null);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // query and extra are reset to the empty string, not null, so a later load with a null query
      // still counts as a change. sortOrder is not reset here, so load keeps comparing against its
      // previous value.
      this.query = "";
      this.filter = null;
      this.sortKey = null;
      this.extra = "";
      SparseArray<Page<DetailMedia, MediaGroupFeed>> loadedPages = this.pages;
      int size = loadedPages.size();
      // Page.onDestroy cancels each page's pending request before the map is cleared.
      for (int index = 0; index < size; index++) {
         loadedPages.valueAt(index).onDestroy();
      }
      this.pages.clear();
   }

   public void setPosition(int value) {
      this.position = value;
   }

   @Override
   public int getPosition() {
      return this.position;
   }

   public final ObservableBoolean getLoadingState() {
      return this.loadingState;
   }

   public final void load(String query, EpisodeAdapter adapter, String filter, String sortKey, String sortOrder,
           String extra) {
      // When all five values equal the current ones, the call does nothing: no page is fetched and
      // the adapter passed in is not given this catalog again.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.query, query) ||
              !kotlin.jvm.internal.Intrinsics.areEqual(this.filter, filter) || (!kotlin.jvm.internal.Intrinsics.areEqual(this.sortKey, sortKey)) ||
              !kotlin.jvm.internal.Intrinsics.areEqual(this.sortOrder, sortOrder) ||
              !kotlin.jvm.internal.Intrinsics.areEqual(this.extra, extra)) {
         this.onDestroy();
         this.query = query;
         this.extra = extra;
         this.filter = filter;
         this.sortKey = sortKey;
         this.sortOrder = sortOrder;
         this.loadingState.set(true);
         Page<DetailMedia, MediaGroupFeed> page = new Page<>(this.context, this.scheduler, this, 0, 30);
         this.pages.put(0, page);
         page.fetch(new PageResultHandler(this, adapter));
      }
   }

   @Override
   public Page<DetailMedia, MediaGroupFeed> getPage(int position) {
      // Integer division picks the page. Position 45 gives page 1, which is created with offsets
      // 30 and 60 if it does not exist yet.
      int pageNumber = position / 30;
      Page<DetailMedia, MediaGroupFeed> page = this.pages.get(pageNumber);
      if (page == null) {
         page = new Page<>(this.context, this.scheduler, this, pageNumber * 30, (pageNumber + 1) * 30);
         this.pages.put(pageNumber, page);
      }

      return page;
   }

   @Override
   public ObservableFuture<MediaGroupFeed> requestPage(Page<DetailMedia, MediaGroupFeed> page) {
      // range in the form "<first>-<last>"
      String pageIndex = page.getPageIndex() + 1 + "-" + page.getPageSize();
      return api.getMediaGroupFeedRouted(this.query, this.sortKey, this.sortOrder, pageIndex, this.extra, this.filter);
   }

   @Override
   public List<DetailMedia> pageItems(MediaGroupFeed response) {
      return response.getMediaGroups();
   }

   public PagedCatalog(Context context, SessionManager scheduler, MediaRepository api) {
     this.context = context;
     this.scheduler = scheduler;
     this.api = api;
   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
