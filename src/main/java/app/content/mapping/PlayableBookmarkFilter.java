/*
 * Keeps, in order, the collate characters of a CollateCharacterFeed whose facet count is above
 * zero and returns them as a new list; the shared INSTANCE holds no state.
 */
package app.content.mapping;

import app.media.detail.CollateCharacter;
import app.media.detail.CollateCharacterFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PlayableBookmarkFilter extends Lambda<List<? extends CollateCharacter>> implements Function1<CollateCharacterFeed, List<? extends CollateCharacter>> {
   public static final PlayableBookmarkFilter INSTANCE = new PlayableBookmarkFilter();

   public PlayableBookmarkFilter() {
      super(1);
   }

   @Override
   public final List<CollateCharacter> invoke(CollateCharacterFeed feed) {
      Iterable characters = feed.getCollateCharacters();
      ArrayList withFacets = new ArrayList<>();
      for (Object character : characters) {
         // A count of exactly 0 drops the character; for counts [0, 4, 1] the second and third
         // remain.
         if (((CollateCharacter) character).getFacetCount() > 0L) {
            withFacets.add(character);
         }
      }
      return withFacets;
   }
}
