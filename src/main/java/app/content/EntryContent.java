/*
 * Immutable value holder for one content entry, which EntryContentAdapter fills from JSON.
 * Equality, hashing and the text form all cover the same eight fields in declaration order. Two
 * entries are therefore equal exactly when every field matches, with nulls counted as matching.
 */
package app.content;

import app.common.data.ParcelableList;
import app.guide.model.Image;
import categories.Category;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EntryContent {
   public final String id;
   public final String title;
   public final String type;
   public final String groupType;
   public final ParcelableList<Image> images;
   public final Boolean isReplayTv;
   public final String stationId;
   public final List<Category> categories;

   public EntryContent(String id, String title, String type, String groupType, ParcelableList<Image> images, Boolean isReplayTv, String stationId, List<Category> categories) {
      this.id = id;
      this.title = title;
      this.type = type;
      this.groupType = groupType;
      this.images = images;
      this.isReplayTv = isReplayTv;
      this.stationId = stationId;
      this.categories = categories;
   }

   /**
    * Getters exist only for groupType, id, images, title and isReplayTv; type, stationId and
    * categories are reached through their public fields.
    */
   public final String getGroupType() {
      return this.groupType;
   }

   public final String getId() {
      return this.id;
   }

   public final ParcelableList<Image> getImages() {
      return this.images;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Boxed, so it has three states: true, false, or null when the JSON left the key out or held
    * null.
    */
   public final Boolean getIsReplayTv() {
      return this.isReplayTv;
   }

   @Override
   public boolean equals(Object o) {
      if(this != o) {
         if(o instanceof EntryContent) {
            EntryContent other = (EntryContent)o;
            // Intrinsics.areEqual is null-safe: two null fields count as equal, and a null never
            // equals a non-null value.
            if(Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.type, other.type)
                  && Intrinsics.areEqual(this.groupType, other.groupType) && Intrinsics.areEqual(this.images, other.images)
                  && Intrinsics.areEqual(this.isReplayTv, other.isReplayTv) && Intrinsics.areEqual(this.stationId, other.stationId)
                  && Intrinsics.areEqual(this.categories, other.categories)) {
               return true;
            }
         }

         // Reached when the argument is null or not an EntryContent, or when any field differs.
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      String id = this.id;
      // Each step adds one field's hash, using 0 for null, and then multiplies by 31, with int
      // overflow wrapping. If only id is set, with hash h, the result is h times 31 to the seventh
      // power: seven more multiplications follow, and categories adds 0 at the end.
      int result = (id != null ? id.hashCode() : 0) * 31;
      String title = this.title;
      result = (result + (title != null ? title.hashCode() : 0)) * 31;
      String type = this.type;
      result = (result + (type != null ? type.hashCode() : 0)) * 31;
      String groupType = this.groupType;
      result = (result + (groupType != null ? groupType.hashCode() : 0)) * 31;
      ParcelableList<Image> images = this.images;
      result = (result + (images != null ? images.hashCode() : 0)) * 31;
      Boolean isReplayTv = this.isReplayTv;
      result = (result + (isReplayTv != null ? isReplayTv.hashCode() : 0)) * 31;
      String stationId = this.stationId;
      result = (result + (stationId != null ? stationId.hashCode() : 0)) * 31;
      List<Category> categories = this.categories;
      return result + (categories != null ? categories.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "EntryContent(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ", groupType=" + this.groupType + ", images=" + this.images
            + ", isReplayTv=" + this.isReplayTv + ", stationId=" + this.stationId + ", categories=" + this.categories + ")";
   }
}
