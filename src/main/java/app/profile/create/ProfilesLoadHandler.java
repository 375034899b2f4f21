/*
 * A success callback that turns a pair of profiles and a channel guide into the view model's
 * channel order list. It finds the profile whose id equals the current profile id. It takes the
 * pending channel ids, or failing those that profile's favourite channels, and resolves each id to
 * a guide channel. The pending ids are then cleared and the matches are wrapped as
 * PersonalizationChannelItems and published. onContentLoaded is called before loading is cleared.
 */
package app.profile.create;

public final class ProfilesLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void onProfilesLoaded(kotlin.Pair pair)
   {
      java.lang.Iterable profiles = (java.util.List)pair.getFirst();
      app.guide.model.ChannelGuide guide = (app.guide.model.ChannelGuide)pair.getSecond();

      // 선택된 프로필 찾기
      java.util.Iterator iterator = (profiles == null ? kotlin.collections.CollectionsKt.emptyList() : profiles).iterator();
      Object found;
      do
      {
         if(!iterator.hasNext())
         {
            found = null;
            break;
         }
         found = iterator.next();
      } while(!kotlin.jvm.internal.Intrinsics.areEqual(((app.personalization.PersonalizationProfile) found).getProfileId(), this.viewModel.getCurrentProfileId()));
      app.personalization.PersonalizationProfile selectedProfile = (app.personalization.PersonalizationProfile) found;

      // 보류 중인 채널 ID가 없으면 선택된 프로필의 즐겨찾기 채널 사용
      java.lang.Iterable channelIds = app.profile.create.ProfileViewModel.getPendingChannelIds(this.viewModel);
      // Pending ids win even when the list is empty. Only a null value falls back to the selected
      // profile's favourites.
      if(channelIds == null)
      {
         if(selectedProfile != null)
         {
            channelIds = selectedProfile.getFavoriteChannels();
         } else
         {
            channelIds = null;
         }
      }

      // ID에 해당하는 채널만 가이드에서 찾아 추가
      java.util.List list;
      if(channelIds != null)
      {
         list = new java.util.ArrayList();
         for(java.lang.String channelId : (java.lang.Iterable<java.lang.String>) channelIds)
         {
            java.lang.Iterable channels = guide.getChannels();
            app.guide.model.Channel channel = null;
            if(channels != null)
            {
               for(Object candidate : channels)
               {
                  // Each id is matched against getFirstStationLogo, and the first matching channel
                  // is taken. An id with no match, or a null guide channel list, drops that id.
                  // The id order is kept, so ids a, x, b with x unknown give channel a then
                  // channel b. A repeated id adds its channel twice.
                  if(kotlin.jvm.internal.Intrinsics.areEqual(((app.guide.model.Channel) candidate).getFirstStationLogo(), channelId))
                  {
                     channel = (app.guide.model.Channel) candidate;
                     break;
                  }
               }
            }
            if(channel != null)
            {
               list.add(channel);
            }
         }
      } else
      {
         list = null;
      }
      // With no ids at all, the order list ends up empty rather than null.
      if(list == null)
      {
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      // The pending ids are cleared after use, so a later load falls back to the profile's
      // favourites.
      app.profile.create.ProfileViewModel.setPendingChannelIds(this.viewModel, null);

      java.util.Collection items = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
      for(Object item : list)
      {
         app.guide.model.Channel channel = (app.guide.model.Channel) item;
         // Each item gets the channel, its title and false for both boolean arguments.
         items.add(new app.account.settings.PersonalizationChannelItem(channel, channel.getTitle(), false, false));
      }
      ((androidx.databinding.ObservableField) this.viewModel.getChannelOrder()).set(items);

      // onContentLoaded runs before loading is cleared.
      app.profile.create.ProfileViewModel.onContentLoaded(this.viewModel);
      this.viewModel.getLoading().set(false);
   }

   public ProfilesLoadHandler(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onProfilesLoaded((kotlin.Pair) arg);
      return kotlin.Unit.INSTANCE;
   }
}
