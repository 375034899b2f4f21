/*
 * Models a category with an id, an HTML title and an image URL, and reuses the id as the inherited
 * key. A shared ThumbnailSizes helper maps a requested pixel width to one size string from a fixed
 * ladder.
 */
package app.frequency.model;

import com.squareup.moshi.Json;

import app.json2.HtmlText;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrequencyCategory extends FrequencyBase {
   /**
    * Single shared helper built through the marker constructor, which only delegates to the
    * no-argument one.
    */
   public static final ThumbnailSizes THUMBNAIL_SIZES = new ThumbnailSizes(null);
   public final String categoryId;
   public final String imageUrl;
   public final HtmlText title;

   public final String getCategoryId() {
      return this.categoryId;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final HtmlText getTitle() {
      return this.title;
   }

   public FrequencyCategory(@Json(name = "category_id") String categoryId, HtmlText title, @Json(name = "image_url") String imageUrl) {
      // The base key is the category id itself, so getKey and getCategoryId return the same
      // string.
      super(categoryId);
      this.categoryId = categoryId;
      this.title = title;
      this.imageUrl = imageUrl;
   }

   public static final class ThumbnailSizes {
      public ThumbnailSizes() {
      }

      public ThumbnailSizes(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the smallest preset whose width is at least the given width. For example, 300
       * gives the 480w270h preset, zero or a negative width gives the 234w132h one, and anything
       * above 1280 is capped at the 1920w1080h preset.
       */
      public final String resolutionFor(int width) {
         String resolution;
         if(width <= 234) {
            resolution = "234w132h,solid,rectangle";
         } else if(width <= 256) {
            resolution = "256w144h,solid,rectangle";
         } else if(width <= 480) {
            resolution = "480w270h,solid,rectangle";
         } else if(width <= 640) {
            resolution = "640w360h,solid,rectangle";
         } else if(width <= 960) {
            resolution = "960w540h,solid,rectangle";
         } else if(width <= 1280) {
            resolution = "1280w720h,solid,rectangle";
         } else {
            resolution = "1920w1080h,solid,rectangle";
         }

         return resolution;
      }

   }
}
