/*
 * Serves an already-known list of channels to the paging code as one page, so nothing is ever
 * fetched. The constructor builds that page over positions zero to the list size and fills it with
 * the list. getPage returns the same page for any position, and requestPage throws because no load
 * should ever be requested.
 */
package app.ui.grid;

import android.content.Context;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyChannelFeed;
import app.ui.paging.Page;
import app.ui.paging.PageProvider;
import app.login.session.SessionManager;

import app.observable.ObservableFuture;

import java.util.List;

public final class TitleListSource implements PageProvider<FrequencyChannel, FrequencyChannelFeed> {
   public final SessionManager loader;
   public final List<FrequencyChannel> items;
   /**
    * Captured once in the constructor, so it keeps the size the list had at that moment.
    */
   public final int itemCount;
   public final Page<FrequencyChannel, FrequencyChannelFeed> pagingList;

   @Override
   public ObservableFuture<FrequencyChannelFeed> requestPage(Page<FrequencyChannel, FrequencyChannelFeed> page) {
      throw new IllegalStateException("No need to call load");
   }

   @Override
   public int getPosition() {
      return this.itemCount;
   }

   @Override
   public Page<FrequencyChannel, FrequencyChannelFeed> getPage(int position) {
      return this.pagingList;
   }

   @Override
   public List<FrequencyChannel> pageItems(FrequencyChannelFeed response) {
      // Unwraps a feed response into its channel list.
      return response.getChannels();
   }

   public TitleListSource(Context context, SessionManager loader, List<FrequencyChannel> items) {
      this.loader = loader;
      this.items = items;
      // Must be set before the Page is built, because getPosition supplies the page's end bound
      // from it.
      this.itemCount = this.items.size();
      // All items are known up front, so the single page is filled directly
      Page<FrequencyChannel, FrequencyChannelFeed> page = new Page<>(context, this.loader, this, 0, this.getPosition());
      page.setItems(this.items);
      page.setLoading(true);
      page.setLoaded(false);
      this.pagingList = page;
   }
}
