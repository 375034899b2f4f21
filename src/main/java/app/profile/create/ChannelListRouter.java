/*
 * Chooses the wizard step after channel selection. If channels are already loaded, it goes
 * straight to the channel list overview. Otherwise it gathers a service id from the first station
 * of each checked channel. Three or more ids move the wizard to CHOOSE_CHANNEL_ORDER. Fewer ids
 * set loading and fetch the profile asynchronously, with ProfileResultHandler and ErrorNavigation
 * receiving the outcome. ErrorNavigation reads both fields of this router back.
 */
package app.profile.create;

public final class ChannelListRouter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
   public final void route()
   {
      // 이미 채널이 로드된 경우 채널 목록 개요로 이동
      if(app.profile.create.ProfileViewModel.isChannelsLoaded(this.viewModel))
      {
         this.viewModel.navigateTo(app.profile.create.ProfileWizardStep.CHANNEL_LIST_OVERVIEW);
         return;
      }

      // 채널 목록을 가져옴
      java.lang.Iterable items = (java.util.List) this.viewModel.getChannels().get();
      // A null channel list counts as empty. That yields zero ids and so leads to the profile
      // fetch.
      if(items == null)
      {
         items = kotlin.collections.CollectionsKt.emptyList();     // null인 경우 빈 리스트 할당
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
         // A channel adds an id only when it has schedules, a first schedule, a station and a
         // non-null service id. For example, five checked channels of which two lack a station
         // give three ids. Duplicate ids are each counted.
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

      // 방송국이 3개 이상이면 채널 순서 선택 단계로 이동
      if(orderedStations.size() >= 3)
      {
         // Example: four usable ids reach this branch, and two ids fall through to the fetch
         // below.
         this.viewModel.navigateTo(app.profile.create.ProfileWizardStep.CHOOSE_CHANNEL_ORDER);
      } else
      {
         this.viewModel.getLoading().set(true);
         // The subscription is bound to lifecycleOwner, the same owner that ErrorNavigation later
         // passes to navigateOnDone.
         app.profile.create.ProfileViewModel.getSessionManager(this.viewModel).getProfileAsync()
            .onSuccess(new app.profile.create.ProfileResultHandler(this))
            .onError(new app.profile.create.ErrorNavigation(this))
            .subscribe(this.lifecycleOwner);
      }
   }

   public ChannelListRouter(app.profile.create.ProfileViewModel viewModel, androidx.lifecycle.LifecycleOwner lifecycleOwner)
   {
      super(0);
      this.viewModel = viewModel;
      this.lifecycleOwner = lifecycleOwner;
   }

   @Override
   public final Object invoke()
   {
      this.route();
      return kotlin.Unit.INSTANCE;
   }
}
