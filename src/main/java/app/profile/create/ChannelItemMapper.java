/*
 * Builds switcher items for the colours that no existing profile already uses. It takes a pair of
 * all colours and existing profiles and collects each profile's colour name. It keeps the colours
 * whose name is not in that set and turns each one into a ProfileSwitcherItem carrying its parsed
 * code. It then publishes the list to the view model's profiles field and clears loading.
 */
package app.profile.create;

public final class ChannelItemMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void updateChannels(kotlin.Pair pair)
   {
      java.lang.Iterable colors = (java.util.List)pair.getFirst();
      java.lang.Iterable profiles = (java.util.List)pair.getSecond();
      // A null profile list counts as empty, so every colour stays available.
      if(profiles == null)
      {
         profiles = kotlin.collections.CollectionsKt.emptyList();
      }

      // 기존 프로필이 이미 사용 중인 색상
      java.util.ArrayList usedColours = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(profiles, 10));
      for(Object profile : profiles)
      {
         usedColours.add(((app.personalization.PersonalizationProfile) profile).getColour());
      }

      java.util.ArrayList available = new java.util.ArrayList();
      for(Object color : colors)
      {
         // A colour is matched by its name against each profile's colour. For example, profiles
         // using "red" remove the "red" colour and keep "blue".
         if(!usedColours.contains(((app.personalization.PersonalizationColor) color).getName()))
         {
            available.add(color);
         }
      }

      androidx.databinding.ObservableField channelItems = this.viewModel.getProfiles();
      java.util.Collection items = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(available, 10));
      for(Object item : available)
      {
         app.personalization.PersonalizationColor color = (app.personalization.PersonalizationColor) item;
         // Color.parseColor turns the colour's code string into an ARGB int, and it throws
         // IllegalArgumentException for a string it cannot parse.
         items.add(new app.account.settings.ProfileSwitcherItem(color.getName(), 0, android.graphics.Color.parseColor(color.getCode()), "", 0, false, null, color, 64, null));
      }
      channelItems.set(items);

      // Loading is cleared only after the new items have been set.
      this.viewModel.getLoading().set(false);
   }

   public ChannelItemMapper(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.updateChannels((kotlin.Pair)arg);
      return kotlin.Unit.INSTANCE;
   }
}
