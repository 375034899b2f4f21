/*
 * A TV-program search hit holding an id, title, station, images and an optional episode match,
 * with value equality. toProgram converts a hit into a Listing. It copies the id into both the
 * listing id and the VodItem item id and passes the station to the Listing. It also gives the
 * VodItem the title, the episode match's secondary title and the images.
 */
package app.content;

import app.common.data.ParcelableList;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.guide.model.Image;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TVProgramSearchResult {
   public final EpisodeMatch episodeMatch;
   public final String id;
   public final List<Image> images;
   public final String stationId;
   public final String title;

   public TVProgramSearchResult(String id, String title, List<Image> images, String stationId, EpisodeMatch episodeMatch) {
      this.id = id;
      this.title = title;
      this.images = images;
      this.stationId = stationId;
      this.episodeMatch = episodeMatch;
   }

   public final EpisodeMatch getEpisodeMatch() {
      return this.episodeMatch;
   }

   public final String getId() {
      return this.id;
   }

   public final List<Image> getImages() {
      return this.images;
   }

   public final String getStationId() {
      return this.stationId;
   }

   public final String getTitle() {
      return this.title;
   }

   public final Listing toProgram() {
      String listingId = this.id;
      String stationId = this.stationId;
      String title = this.title;
      EpisodeMatch match = this.episodeMatch;
      String secondaryTitle;
      // Without an episode match, the VodItem gets a null secondary title.
      if(match != null) {
         secondaryTitle = match.getSecondaryTitle();
      } else {
         secondaryTitle = null;
      }

      // The same id is used for both the listing id above and the VodItem's item id.
      String itemId = this.id;
      List<Image> images = this.images;
      ParcelableList imageList;
      // Images are wrapped in a ParcelableList only when present; a null list stays null.
      if(images != null) {
         imageList = new ParcelableList(images);
      } else {
         imageList = null;
      }

      // Trailing mask and marker select the default values for all arguments passed as null
      VodItem vodItem = new VodItem(null, null, null, null, null, null, null, null, null, null, null, title, secondaryTitle, itemId, null, null, imageList, null, null, null, null, null, null, null, null, null, null, null, null, null);
      Listing listing = new Listing(listingId, null, null, null, null, null, null, null, stationId, null, vodItem, null, null, null, null, null, 32768, null);
      return listing;
   }

   /**
    * Intrinsics.areEqual matches null only with null; images compare through List.equals, element
    * by element in order.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof TVProgramSearchResult) {
            TVProgramSearchResult searchResult = (TVProgramSearchResult)other;
            if(Intrinsics.areEqual(this.id, searchResult.id) && Intrinsics.areEqual(this.title, searchResult.title) && Intrinsics.areEqual(this.images, searchResult.images) && Intrinsics.areEqual(this.stationId, searchResult.stationId) && Intrinsics.areEqual(this.episodeMatch, searchResult.episodeMatch)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Fields fold in constructor order, each counted as 0 when null, with a multiply by 31 between
    * them. With only stationId "a" set, the hash is (0+97)*31 = 3007.
    */
   @Override
   public int hashCode() {
      int hash = (this.id != null ? this.id.hashCode() : 0) * 31;
      hash = (hash + (this.title != null ? this.title.hashCode() : 0)) * 31;
      hash = (hash + (this.images != null ? this.images.hashCode() : 0)) * 31;
      hash = (hash + (this.stationId != null ? this.stationId.hashCode() : 0)) * 31;
      return hash + (this.episodeMatch != null ? this.episodeMatch.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "TVProgramSearchResult(id=" + this.id + ", title=" + this.title + ", images=" + this.images + ", stationId=" + this.stationId + ", episodeMatch=" + this.episodeMatch + ")";
   }
}
