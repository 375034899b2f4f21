/*
 * A function that, given the response with a new profile's id, updates that profile with a station
 * order built from the checked channels. The order comes from each checked channel's first
 * schedule station service id, in list order, the same selection ChannelListRouter makes. The
 * repository is called only when there are three or more ids. Both branches return an
 * ObservableFuture, so the caller can chain on the result either way.
 */
package app.profile.create;

public final class ChannelOrderRequest extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<kotlin.Unit>> implements kotlin.jvm.functions.Function1<app.personalization.PersonalizationProfileIdResponse, app.observable.ObservableFuture<kotlin.Unit>>
{
   public final app.profile.create.ProfileViewModel viewModel;
   public ChannelOrderRequest(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final app.observable.ObservableFuture<kotlin.Unit> invoke(app.personalization.PersonalizationProfileIdResponse response)
   {
      // 채널 목록을 가져옴
      java.lang.Iterable items = (java.util.List) this.viewModel.getChannels().get();
      // A null channel list is treated as empty, which yields zero ids and the Unit future below.
      if(items == null)
      {
         items = kotlin.collections.CollectionsKt.emptyList();
      }

      // 선택된 항목만 필터링
      java.util.ArrayList checkedItems = new java.util.ArrayList();
      for(Object item : items)
      {
         if(((app.account.settings.PersonalizationChannelItem) item).getChecked())
         {
            checkedItems.add(item);
         }
      }

      // 각 채널의 첫 스케줄 방송국 serviceId 추출 (station order)
      java.util.ArrayList orderedStations = new java.util.ArrayList();
      java.util.Iterator iterator = checkedItems.iterator();
      while(iterator.hasNext())
      {
         java.util.List<app.guide.model.StationSchedule> schedules = ((app.account.settings.PersonalizationChannelItem) iterator.next()).getChannel().getStationSchedules();
         app.guide.model.StationSchedule schedule;
         app.guide.model.Station station;
         java.lang.String serviceId;
         // A channel missing schedules, a first schedule, a station or a service id is skipped
         // rather than failing. The order can therefore be shorter than the number of checked
         // channels.
         if(schedules != null && (schedule = kotlin.collections.CollectionsKt.firstOrNull(schedules)) != null && (station = schedule.getStation()) != null)
         {
            serviceId = station.getServiceId();
         } else
         {
            serviceId = null;
         }
         if(serviceId != null)
         {
            orderedStations.add(serviceId);
         }
      }

      // This uses the same three-id threshold as ChannelListRouter.route. For example, with two
      // ids no update is sent.
      if(orderedStations.size() >= 3)
      {
         // The ordered service ids are passed as the fourth argument beside the new profile id,
         // and the remaining arguments are null.
         return app.personalization2.PersonalizationRepository.updateProfile$default(app.profile.create.ProfileViewModel.getPersonalizationRepository(this.viewModel), response.getProfileId(), null, null, orderedStations, null, 22, null);
      } else
      {
         // Returns ObservableFuture.just(Unit), so callers get a future in this branch as well.
         return app.observable.ObservableFuture.Companion.just(kotlin.Unit.INSTANCE);
      }
   }
}
